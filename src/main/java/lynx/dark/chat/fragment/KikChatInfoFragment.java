/*
 * Shows and keeps current the info screen of one contact or group, found by the jid in the launch
 * arguments. onCreate finds the contact in the server roster, or else through the contact manager
 * with an optional passed name. It then registers four listeners on the server's contact changes
 * and on the group manager's update start and finish, and onDestroy removes the same four. refresh
 * re-reads the roster record and posts a redraw to the main thread, while a main-looper handler
 * turns message 1 into a progress dialog and any other message into closing it.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.kik.metrics.Metrics;

import kik.core.ChatServer;
import kik.core.interfaces.UserAccount;
import kik.core.manager.ContactManager;
import kik.core.manager.ConversationManager;
import kik.core.manager.GroupManager;
import kik.core.manager.StorageManager;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import kik.core.net.Communicator;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.scan.ScanSettings;
import lynx.dark.util.ImageLoader;
import lynx.dark.util.ViewUtils;

/**
 * The chat info screen of a contact or group: its header, a group's members and the block action.
 * It stays current with the server's changes and closes when the group is deleted.
 */
public class KikChatInfoFragment extends BaseChatInfoFragment {
    /**
     * Argument key for the jid; onCreate reads it once for the roster lookup and again for the
     * contact manager fallback.
     */
    public static final String EXTRA_CONTACT_JID = "KikChatInfoFragment.EXTRA_CONTACT_JID";
    static final String EXTRA_NAME = "KikChatInfoFragment.EXTRA_NAME";

    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikChatInfoFragment.class);
        }

        public FragmentBundle setContactJid(String jid) {
            args.putString(EXTRA_CONTACT_JID, jid);
            return this;
        }

        /** The name to show for a contact the user does not have, e.g. a suggested bot's. */
        public FragmentBundle setName(String name) {
            args.putString(EXTRA_NAME, name);
            return this;
        }
    }

    ImageLoader imageLoader;
    ConversationManager conversationManager;
    ContactManager contactManager;
    UserAccount userAccount;
    StorageManager storageManager;
    Communicator communicator;
    GroupManager groupManager;
    ScanSettings scanSettings;

    /**
     * Both are taken from the application singleton when the fragment is constructed, before
     * onCreate runs.
     */
    final Metrics metrics = KikApplication.get().metrics;
    final ChatServer server = KikApplication.get().server;
    /** Message 1: a block request is pending; message 2: it settled. */
    final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    ConversationInfo contact;
    Button blockButton;

    private final ContactChangeListener contactChangeListener = new ContactChangeListener(this);
    private final PostRefreshListener postRefreshListener = new PostRefreshListener(this);
    private final ShowUpdatingListener showUpdatingListener = new ShowUpdatingListener(this);
    private final ReloadInfoListener reloadInfoListener = new ReloadInfoListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The roster holds the contact's current record; a jid not in it gives null.
        contact = server.roster.get(getArguments().getString(EXTRA_CONTACT_JID));
        if (contact == null) {
            // The fallback record comes from the contact manager instead of the roster.
            contact = contactManager.getContact(getArguments().getString(EXTRA_CONTACT_JID), true);
            // When EXTRA_NAME is absent the default is the contact's own display name, so the name
            // is written back unchanged.
            contact.setDisplayName(getArguments().getString(EXTRA_NAME, contact.getDisplayName()));
        }
        // Each add here is matched by a remove in onDestroy; the listeners are final fields, so
        // the same instances are removed.
        server.contactChanged.add(contactChangeListener);
        server.contactChanged.add(postRefreshListener);
        groupManager.updateStarted.add(showUpdatingListener);
        groupManager.updateFinished.add(reloadInfoListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        blockButton = view.findViewById(R.id.chatinfo_block);
        blockButton.setOnClickListener(new ChatInfoBlockActionListener(this));
        view.findViewById(R.id.chatinfo_code).setOnClickListener(v -> ActivityLauncher.from(new KikCodeFragment.FragmentBundle().setGroupJid(contact.getJid()), getActivity()).start());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drawing first shows the known record while a group's fresh info is still being
        // requested.
        refresh();
        if (contact.isGroup()) {
            // Only groups ask for fresh info; a one-to-one contact is drawn from the roster alone.
            groupManager.requestGroupInfo(contact.getJid());
        }
    }

    @Override
    public void onDestroy() {
        server.contactChanged.remove(contactChangeListener);
        server.contactChanged.remove(postRefreshListener);
        groupManager.updateStarted.remove(showUpdatingListener);
        groupManager.updateFinished.remove(reloadInfoListener);
        super.onDestroy();
    }

    private boolean handleMessage(Message message) {
        // Only what == 1 opens the progress dialog; any other value, e.g. 2, replaces the shown
        // dialog with none.
        if (message.what == 1) {
            showProgressDialog(getString(R.string.working_), false);
        } else {
            replaceDialog(null);
        }
        // Returning true marks the message as handled.
        return true;
    }

    /** Takes the contact's latest record from the roster and redraws. */
    void refresh() {
        ConversationInfo latest = server.roster.get(contact.getJid());
        // A null lookup, e.g. for a contact that is not in the roster, keeps the current object,
        // so the fallback contact from onCreate survives refreshes.
        if (latest != null) {
            contact = latest;
        }
        // Posting to the main-looper handler lets refresh be called from any thread; the redraw
        // itself runs later, on the main thread.
        handler.post(new UpdateViewsRunnable(this));
    }

    /** The group's info arrived: the updating progress closes and the screen redraws. */
    void reloadInfo() {
        // The progress dialog closes before the redraw, so the screen is not left blocked once
        // info has arrived.
        replaceDialog(null);
        refresh();
    }

    /**
     * Unlike refresh, this runs the redraw at once on the calling thread instead of posting it.
     */
    static void updateViews(KikChatInfoFragment fragment, ConversationInfo contact) {
        new UpdateViewsRunnable(fragment).run();
    }

    void closeInfo() {
        finish();
    }

    void updateHeader() {
        // A group shows its hashtag under the name and a person shows the username; the cast
        // depends on isGroup being true only for Group instances.
        showHeader(contact.getDisplayName(), contact.isGroup() ? ((Group) contact).getHashtag() : contact.getUsername());
    }

    void updateMembers() {
        // A one-to-one contact passes null, as it has no member list.
        showMembers(contact.isGroup() ? ((Group) contact).getMemberJids() : null);
    }

    /** A one-to-one contact can be blocked once; a group has no block action, and its members open its code. */
    void updateActions() {
        if (contact.isGroup()) {
            ViewUtils.hide(blockButton);
            // The code button is shown only when the user is a member of the group and is gone
            // otherwise.
            contentView.findViewById(R.id.chatinfo_code).setVisibility(((Group) contact).isMember() ? View.VISIBLE : View.GONE);
            return;
        }
        // If the jid is in the server's blocked set, the button turns disabled and reads as
        // blocked; if not, it stays enabled with the block label.
        boolean blocked = server.blocked.contains(contact.getJid());
        blockButton.setEnabled(!blocked);
        blockButton.setText(blocked ? R.string.chatinfo_blocked : R.string.chatinfo_block);
    }
}
