package kik.core.services;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

import kik.core.ChatServer;

/**
 * Stand-in for the chat client's message store: content in KIKContentTable and sent messages in
 * messagesTable of the app's database.
 */
public class MessageStore {
    final SQLiteDatabase database;

    public MessageStore(ChatServer server) {
        this.database = server.database;
    }

    /** Keeps content shared from an app and returns its new content id. */
    public String addContent(String appId, String uri) {
        String contentId = UUID.randomUUID().toString();
        ContentValues values = new ContentValues();
        values.put("content_id", contentId);
        values.put("app_id", appId);
        values.put("uri", uri);
        database.insertOrThrow("KIKContentTable", null, values);
        return contentId;
    }

    /** The uri of the content, or null when there is none under that id. */
    public String getContentUri(String contentId) {
        return column("uri", contentId);
    }

    /** Sends a message to the partner, with the content (if any) attached. */
    public void send(String partnerJid, String body, String contentId) {
        ContentValues values = new ContentValues();
        values.put("partner_jid", partnerJid);
        values.put("body", body);
        values.put("app_id", column("app_id", contentId));
        values.put("content_id", contentId);
        values.put("outgoing", 1);
        values.put("read", 1);
        values.put("timestamp", System.currentTimeMillis());
        database.insertOrThrow("messagesTable", null, values);
    }

    private String column(String name, String contentId) {
        if (contentId == null) {
            return null;
        }
        try (Cursor cursor = database.query("KIKContentTable", new String[] {name}, "content_id = ?", new String[] {contentId}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
