/*
 * Shows the home screen: a list of conversations taken from the server roster, plus buttons that
 * launch the scan, suggested chats, settings, start-group and own-code screens. The list is
 * rebuilt on every onResume, so changes made while another screen was open show on return. Tapping
 * a row opens the chat for that row's jid, with animation.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import kik.core.model.ConversationInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * The home screen: the user's conversations, and a button for each screen nothing else opens.
 */
public class KikConversationsFragment extends KikScopedDialogFragment {
    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikConversationsFragment.class);
        }
    }

    ListView conversationsList;
    /**
     * Rows in adapter order; rebuilt on each resume.
     */
    final List<ConversationInfo> conversations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home, container, false);
        conversationsList = (ListView) view.findViewById(R.id.conversations_list);
        view.findViewById(R.id.home_scan_button).setOnClickListener(v -> ActivityLauncher.from(new lynx.dark.scan.fragment.ScanFragment.FragmentBundle(), getActivity()).start());
        view.findViewById(R.id.home_suggested_chats).setOnClickListener(v -> ActivityLauncher.from(new KikPromotedChatsFragment.FragmentBundle(), getActivity()).start());
        view.findViewById(R.id.settings_button).setOnClickListener(v -> ActivityLauncher.from(new KikPreferenceLaunchpad.FragmentBundle(), getActivity()).start());
        view.findViewById(R.id.home_start_group).setOnClickListener(v -> ActivityLauncher.from(new KikStartGroupFragment.FragmentBundle(), getActivity()).start());
        // No group jid is set, so the code screen shows the user's own code.
        view.findViewById(R.id.home_my_code).setOnClickListener(v -> ActivityLauncher.from(new KikCodeFragment.FragmentBundle(), getActivity()).start());
        // The position indexes conversations directly, which holds because the adapter's names are
        // built in the same order from that list.
        conversationsList.setOnItemClickListener((parent, row, position, id) -> ActivityLauncher.from(new KikChatFragment.ChatFragmentBuilder().setQuery(conversations.get(position).getJid()).setAnimated(true), getActivity()).start());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps each resume from appending the roster again; rows follow the
        // iteration order of roster.values().
        conversations.clear();
        conversations.addAll(KikApplication.get().server.roster.values());
        List<String> names = new ArrayList<>();
        for (ConversationInfo conversation : conversations) {
            names.add(conversation.getDisplayName());
        }
        conversationsList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
