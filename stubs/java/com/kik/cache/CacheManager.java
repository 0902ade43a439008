package com.kik.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import kik.core.ChatServer;

/**
 * Stand-in for the client's image cache: loads pictures (one uploaded to the chat service from the
 * bytes the server keeps for its URL) and hands them to a callback.
 */
public class CacheManager {
    final ChatServer server;

    public CacheManager(ChatServer server) {
        this.server = server;
    }

    public interface Callback {
        void onResponse(Entry entry, boolean cached);

        void onErrorResponse(VolleyError error);
    }

    public static class Entry {
        final Bitmap bitmap;

        Entry(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /** Loads the picture at the uri, then answers on the main thread; an unreadable one is an error. */
    public void loadImage(Context context, Uri uri, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> load(context, uri, callback));
    }

    private void load(Context context, Uri uri, Callback callback) {
        Bitmap bitmap;
        byte[] uploaded = server.pictures.get(uri.toString());
        try (InputStream in = uploaded != null ? new ByteArrayInputStream(uploaded) : context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            callback.onErrorResponse(new VolleyError(e));
            return;
        }
        if (bitmap == null) {
            callback.onErrorResponse(new ParseError());
        } else {
            callback.onResponse(new Entry(bitmap), false);
        }
    }
}
