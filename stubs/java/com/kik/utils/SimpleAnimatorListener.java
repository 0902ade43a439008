package com.kik.utils;

import android.animation.AnimatorListenerAdapter;

/** Stand-in for the client library's animator listener: every hook does nothing by default. */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
