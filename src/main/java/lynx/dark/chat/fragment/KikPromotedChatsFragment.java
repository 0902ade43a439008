/*
 * Creates a SuggestionStore over the chat store, subscribes to its chatsLoaded event and to server
 * contact changes, starts the load and posts a timeout ten seconds out on a main-looper handler.
 * refreshList copies the SUGGESTED chats into the adapter's list once the store has them;
 * shouldRefresh and pending let a refresh wanted while paused wait for onResume. onDestroy undoes
 * what onCreate registered.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kik.metrics.Metrics;

import java.util.ArrayList;
import java.util.List;

import kik.core.interfaces.ChatStore;
import kik.core.model.ConversationInfo;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.util.SuggestionStore;

/**
 * The suggested chats: a tap opens the chat, or the profile of a bot the user has not added. The
 * list shows without the suggestions if they take too long.
 */
public class KikPromotedChatsFragment extends KikSponsoredBaseFragment {
    /**
     * 10000 ms, ten seconds, the delay of the timeout runnable posted in onCreate.
     */
    static final long LOAD_TIMEOUT_MS = 10000;

    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikPromotedChatsFragment.class);
        }
    }

    ChatStore chatStore;
    SuggestionStore suggestionStore;
    Metrics analytics;
    /**
     * Starts at LOADING and turns LOADED only in refreshList, the first time the store returns a
     * non-null list.
     */
    LoadState sponsorState = LoadState.LOADING;
    /** The list needs a reload. */
    boolean shouldRefresh;
    /** The screen is paused: a reload waits until it resumes. */
    boolean pending;
    ListView _contactsList;
    /**
     * Shared with the adapter: refreshList edits this list in place and then notifies, so the
     * reference must not be replaced.
     */
    final List<ConversationInfo> chats = new ArrayList<>();
    private ArrayAdapter<ConversationInfo> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PromotedChatsRefreshRunnable timeout = new PromotedChatsRefreshRunnable(this);
    private final PromotedChatsLoadCallback loadCallback = new PromotedChatsLoadCallback(this);
    private final PromotedChatsCallback contactCallback = new PromotedChatsCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = KikApplication.get().metrics;
        suggestionStore = new SuggestionStore(chatStore);
        suggestionStore.chatsLoaded.add(loadCallback);
        KikApplication.get().server.contactChanged.add(contactCallback);
        suggestionStore.load();
        // onDestroy's removeCallbacks cancels this if it has not run yet.
        handler.postDelayed(timeout, LOAD_TIMEOUT_MS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _contactsList = new ListView(getActivity());
        // Reuses the stock one-line row but sets its text to the display name rather than the
        // item's toString.
        adapter = new ArrayAdapter<ConversationInfo>(getActivity(), android.R.layout.simple_list_item_1, chats) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getDisplayName());
                return row;
            }
        };
        _contactsList.setAdapter(adapter);
        _contactsList.setOnItemClickListener(new PromotedChatsItemClickListener(this));
        _contactsList.setOnScrollListener(new SponsoredScrollListener(this));
        return _contactsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the check, so a refresh requested while paused runs once here.
        pending = false;
        if (shouldRefresh) {
            refreshList();
        }
    }

    @Override
    public void onPause() {
        pending = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeout);
        suggestionStore.chatsLoaded.remove(loadCallback);
        KikApplication.get().server.contactChanged.remove(contactCallback);
        super.onDestroy();
    }

    /** Shows the suggestions that have arrived; once they have, the load is done. */
    void refreshList() {
        shouldRefresh = false;
        // A null return means the suggestions have not arrived: the old rows stay and the state
        // stays LOADING.
        ArrayList<ConversationInfo> loaded = suggestionStore.getChats(SuggestionStore.ChatType.SUGGESTED);
        if (loaded != null) {
            sponsorState = LoadState.LOADED;
            chats.clear();
            chats.addAll(loaded);
        }
        // The adapter is null until onCreateView, and since the load starts in onCreate this can
        // run before the view exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    void openChat(String jid) {
        ActivityLauncher.from(new KikChatFragment.ChatFragmentBuilder().setQuery(jid).setAnimated(true), getActivity()).start();
    }

    void showProfile(String jid, String name) {
        ActivityLauncher.from(new KikChatInfoFragment.FragmentBundle().setContactJid(jid).setName(name), getActivity()).start();
    }
}
