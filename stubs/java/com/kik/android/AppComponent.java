package com.kik.android;

/** Stand-in for the client's dependency component; screens only receive it. */
public class AppComponent {
}
