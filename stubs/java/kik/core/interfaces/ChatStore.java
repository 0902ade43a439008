package kik.core.interfaces;

import android.os.Handler;
import android.os.Looper;

import com.kik.events.Promise;

import java.util.ArrayList;
import java.util.List;

import kik.core.ChatServer;
import kik.core.model.ConversationInfo;

/**
 * Stand-in for the chat client's chat store: the chats the service suggests (bots and public
 * groups), fetched like a network request.
 */
public class ChatStore {
    final ChatServer server;
    /** The chats the service suggests. */
    public final List<ConversationInfo> suggested = new ArrayList<>();
    /** How long the service takes to answer, in milliseconds. */
    public long answerDelayMs;

    public ChatStore(ChatServer server) {
        this.server = server;
    }

    /** Answers on the main thread with the suggested chats; one the user has is the roster's entry. */
    public Promise fetchSuggestedChats() {
        Promise promise = new Promise();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            List<ConversationInfo> chats = new ArrayList<>();
            for (ConversationInfo info : suggested) {
                ConversationInfo known = server.roster.get(info.getJid());
                chats.add(known != null ? known : info);
            }
            promise.resolve(chats);
        }, answerDelayMs);
        return promise;
    }
}
