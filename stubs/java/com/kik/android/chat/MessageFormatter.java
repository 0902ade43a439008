package com.kik.android.chat;

import android.content.Context;
import android.text.SpannableStringBuilder;

import lynx.dark.emoji.EmojiProvider;

/**
 * Stand-in for the client's message formatter. Plain text needs no markup here, so the text comes
 * back as a styled copy of itself.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static CharSequence format(Context context, CharSequence text, Object links, int flags, boolean large, EmojiProvider emoji) {
        return new SpannableStringBuilder(text);
    }
}
