package lynx.dark.util;

import com.kik.events.Event;
import com.kik.events.PromiseListener;

import java.util.ArrayList;
import java.util.List;

import kik.core.interfaces.ChatStore;
import kik.core.model.ConversationInfo;

/** The chats suggested to the user, fetched from the chat store. */
public class SuggestionStore {
    public enum ChatType {
        SUGGESTED
    }

    /** Fires once the suggestions have arrived. */
    public final Event chatsLoaded = new Event();
    private final ChatStore chatStore;
    private ArrayList<ConversationInfo> suggested;

    public SuggestionStore(ChatStore chatStore) {
        this.chatStore = chatStore;
    }

    public void load() {
        // Only success is heard. After a failure, chatsLoaded does not fire and getChats stays
        // null.
        chatStore.fetchSuggestedChats().add(new PromiseListener() {
            @Override
            public void succeeded(Object result) {
                // Copied, so later changes to the fetched list do not reach it.
                suggested = new ArrayList<>((List<ConversationInfo>) result);
                chatsLoaded.fire(SuggestionStore.this, null);
            }
        });
    }

    /** The chats of that type; null until they have arrived. */
    public ArrayList<ConversationInfo> getChats(ChatType type) {
        // SUGGESTED is the only type, so every call returns the same list.
        return suggested;
    }
}
