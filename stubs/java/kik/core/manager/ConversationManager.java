package kik.core.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kik.events.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kik.core.ChatServer;
import kik.core.model.ChatMessage;
import kik.core.model.SuggestedResponse;
import kik.core.model.content.MessageItem;

/**
 * Stand-in for the chat client's conversation manager: the messages of each conversation, kept in
 * the app's database (messagesTable, content in KIKContentTable).
 */
public class ConversationManager {
    public static final String LOCAL_FILE = "int-file-url-local";

    final SQLiteDatabase database;
    /** Fires with the partner's jid when a message is sent, received or deleted. */
    public final Event messagesChanged = new Event();
    /** Fires with {jid, topic} when a group's topic changes. */
    public final Event topicChanged = new Event();

    public ConversationManager(ChatServer server) {
        this.database = server.database;
    }

    public List<ChatMessage> getMessages(String jid) {
        List<ChatMessage> messages = new ArrayList<>();
        try (Cursor c = database.rawQuery("SELECT m._id, m.body, m.outgoing, m.read, m.suggested, m.app_id, m.content_id, c.uri FROM messagesTable m"
                + " LEFT JOIN KIKContentTable c ON c.content_id = m.content_id WHERE m.partner_jid = ? ORDER BY m._id", new String[]{jid})) {
            while (c.moveToNext()) {
                MessageItem item = null;
                if (!c.isNull(5)) {
                    item = new MessageItem(c.getString(5));
                    item.setUid(c.getString(6));
                    item.putString(LOCAL_FILE, c.getString(7));
                }
                ChatMessage message = new ChatMessage(c.getLong(0), jid, c.getString(1), c.getInt(2) == 1, c.getInt(3) == 1, item);
                readSuggestions(c.getString(4), message.getSuggestedResponses());
                messages.add(message);
            }
        }
        return messages;
    }

    public ChatMessage send(String jid, String body, MessageItem item) {
        return store(jid, body, item, true, null);
    }

    /** A message from the partner arrives, with the responses it suggests (may be null). */
    public ChatMessage receive(String jid, String body, MessageItem item, List<SuggestedResponse> suggested) {
        return store(jid, body, item, false, suggested);
    }

    private ChatMessage store(String jid, String body, MessageItem item, boolean outgoing, List<SuggestedResponse> suggested) {
        ContentValues values = new ContentValues();
        values.put("partner_jid", jid);
        values.put("body", body);
        values.put("outgoing", outgoing ? 1 : 0);
        values.put("read", outgoing ? 1 : 0);
        values.put("timestamp", System.currentTimeMillis());
        if (item != null) {
            values.put("app_id", item.getAppId());
            values.put("content_id", item.getUid());
            ContentValues content = new ContentValues();
            content.put("content_id", item.getUid());
            content.put("app_id", item.getAppId());
            content.put("uri", item.getString(LOCAL_FILE));
            database.insertWithOnConflict("KIKContentTable", null, content, SQLiteDatabase.CONFLICT_REPLACE);
        }
        if (suggested != null) {
            JSONArray array = new JSONArray();
            for (SuggestedResponse response : suggested) {
                array.put(suggestion(response));
            }
            values.put("suggested", array.toString());
        }
        long id = database.insert("messagesTable", null, values);
        messagesChanged.fire(this, jid);
        return new ChatMessage(id, jid, body, outgoing, outgoing, item);
    }

    public void markRead(String jid) {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        database.update("messagesTable", values, "partner_jid = ? AND read = 0", new String[]{jid});
    }

    public void delete(ChatMessage message) {
        database.delete("messagesTable", "_id = ?", new String[]{String.valueOf(message.getId())});
        messagesChanged.fire(this, message.getConversationId());
    }

    private static JSONObject suggestion(SuggestedResponse response) {
        try {
            return new JSONObject().put("type", response.getType().getValue()).put("body", response.getBody());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void readSuggestions(String json, List<SuggestedResponse> into) {
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject response = array.getJSONObject(i);
                into.add(new SuggestedResponse(SuggestedResponse.ResponseType.fromValue(response.getInt("type")), response.getString("body")));
            }
        } catch (JSONException e) {
            into.clear();
        }
    }
}
