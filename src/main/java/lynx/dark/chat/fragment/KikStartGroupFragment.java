/*
 * Builds the screen for creating a group. onCreateView binds the views, hands clicks to small
 * listener objects, makes the group public by default and draws the member grid. The members list
 * is the shared state: updateMembers redraws the grid from it, with one trailing "add member"
 * cell, and the context menu removes selectedMember from it. A hashtag check goes through
 * checkTypedHashtag, which records checkedHashtag, and then onHashtagChecked, which shows the
 * answer. handleGroupCreate sends the hashtag, name, member jids, privacy and status to
 * groupManager, and on success opens the new group's chat and closes this screen.
 */
package lynx.dark.chat.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kik.events.PromiseListener;
import com.kik.metrics.Metrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import kik.core.manager.ContactManager;
import kik.core.manager.GroupManager;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.util.GroupMemberGridListener;
import lynx.dark.util.ViewUtils;

/**
 * Starts a group: its hashtag (checked with the server as it is typed), name, picture, status,
 * privacy and members; a taken hashtag offers to open the group that has it.
 */
public class KikStartGroupFragment extends KikScopedDialogFragment {
    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikStartGroupFragment.class);
        }
    }

    /**
     * These three are read from the application object when the fragment is constructed, so the
     * application must already be set up by then.
     */
    final Metrics metrics = KikApplication.get().metrics;
    final ContactManager contactManager = KikApplication.get().contactManager;
    final GroupManager groupManager = KikApplication.get().groupManager;

    EditText _groupHashtagEditText;
    GridView _groupMemberGridView;
    EditText nameEditText;
    EditText statusEditText;
    TextView statusView;
    TextView privacyView;
    TextView hashtagErrorView;
    ImageView pictureView;

    /**
     * Cancelled in onDestroy. A cancelled Timer accepts no new tasks, so no check can be scheduled
     * on it afterwards.
     */
    Timer hashtagCheckTimer = new Timer();
    int previousHashtagLength;
    /**
     * When set, handleGroupCreate shows the taken-hashtag dialog instead of creating the group.
     */
    boolean hashtagRejected;
    boolean ignoreHashtagChange;
    int hashtagCheckCount;
    /**
     * The exact text sent with the latest check, so the taken message names the hashtag that was
     * checked, even if the field has changed since.
     */
    String checkedHashtag;
    /**
     * The member the context menu acts on; onCreateContextMenu reads its name, so it must be set
     * before the menu opens.
     */
    ConversationInfo selectedMember;
    boolean isPublic;
    /**
     * Positions 0 to size-1 in the grid are these members in order, and position size is the add
     * cell.
     */
    final List<ConversationInfo> members = new ArrayList<>();
    final GroupMemberGridListener memberGridListener = new GroupMemberActionListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.startgroup, container, false);
        _groupHashtagEditText = view.findViewById(R.id.startgroup_hashtag);
        _groupMemberGridView = view.findViewById(R.id.startgroup_members);
        nameEditText = view.findViewById(R.id.startgroup_name);
        statusEditText = view.findViewById(R.id.startgroup_status_edit);
        statusView = view.findViewById(R.id.startgroup_status);
        privacyView = view.findViewById(R.id.startgroup_privacy);
        hashtagErrorView = view.findViewById(R.id.startgroup_hashtag_error);
        pictureView = view.findViewById(R.id.startgroup_picture);

        _groupHashtagEditText.addTextChangedListener(new HashtagTextWatcher(this));
        pictureView.setOnClickListener(new FullScreenPreviewClickListener(this));
        statusView.setOnClickListener(new GroupStatusClickListener(this));
        // The item order matters: index 0 is public and index 1 is private, and the dialog
        // listener gets the picked index.
        privacyView.setOnClickListener(v -> showDialog(new KikDialogFragment.Builder(getResources())
                .setItems(new String[] {getString(R.string.startgroup_public), getString(R.string.startgroup_private)}, new GroupPrivacyDialogListener(this))
                .build()));
        view.findViewById(R.id.startgroup_create).setOnClickListener(new GroupCreateClickListener(this));
        _groupMemberGridView.setOnItemClickListener((parent, item, position, id) -> {
            // With two members, positions 0 and 1 open that member's actions and position 2 starts
            // adding members.
            if (position < members.size()) {
                memberGridListener.onMemberTapped(members.get(position));
            } else {
                memberGridListener.onAddMemberTapped();
            }
        });
        // The menu opens on a tap (GroupMemberActionListener), not on a long press.
        registerForContextMenu(_groupMemberGridView);
        _groupMemberGridView.setLongClickable(false);
        // This must come after privacyView is bound, because setGroupPublic writes its label.
        setGroupPublic(this, true);
        // The list is empty at first, so the grid shows only the add cell.
        updateMembers();
        return view;
    }

    @Override
    public void onDestroy() {
        hashtagCheckTimer.cancel();
        super.onDestroy();
    }

    void updateMembers() {
        // A new adapter is built on every call, from the display names plus the add label, and the
        // grid listener is told once the grid is redrawn.
        List<String> names = new ArrayList<>();
        for (ConversationInfo member : members) {
            names.add(member.getDisplayName());
        }
        names.add(getString(R.string.startgroup_add_member));
        _groupMemberGridView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        memberGridListener.onMembersLoaded();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(selectedMember.getDisplayName());
        menu.add(R.string.startgroup_remove_member);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The member is removed by equality, and the grid is rebuilt. Returning true marks the
        // menu choice as handled.
        members.remove(selectedMember);
        updateMembers();
        return true;
    }

    static void pickMembers(KikStartGroupFragment fragment) {
        // Opens the multi-select contact picker for a result; GroupBundleCallback receives the
        // picked contacts.
        ActivityLauncher.from(new KikMultiselectContactsListFragment.MultiselectBundle(), fragment.getActivity()).startForResult().add(new GroupBundleCallback(fragment));
    }

    /** The picked contacts join the members. */
    static void addPickedMembers(KikStartGroupFragment fragment, Bundle bundle) {
        // Each jid is looked up in the roster. Unknown jids are skipped, and so are contacts that
        // are already members, so picking someone twice leaves one entry.
        for (String jid : bundle.getStringArrayList(KikMultiselectContactsListFragment.EXTRA_SELECTED_JIDS)) {
            ConversationInfo contact = KikApplication.get().server.roster.get(jid);
            if (contact != null && !fragment.members.contains(contact)) {
                fragment.members.add(contact);
            }
        }
        fragment.updateMembers();
    }

    static void setGroupPublic(KikStartGroupFragment fragment, boolean isPublic) {
        // This flag is what handleGroupCreate sends as the group's privacy.
        fragment.isPublic = isPublic;
        fragment.privacyView.setText(isPublic ? R.string.startgroup_public : R.string.startgroup_private);
    }

    /** Shows the check's answer; a taken hashtag offers to open the group that has it. */
    static boolean onHashtagChecked(KikStartGroupFragment fragment, boolean available) {
        // The progress icon is cleared whatever the answer, and the flag is passed back to the
        // caller unchanged.
        fragment.clearHashtagProgress();
        if (!available) {
            fragment.showHashtagTaken(fragment.checkedHashtag);
        }
        return available;
    }

    /** Typing stopped: asks the server whether the hashtag is free. */
    static void checkTypedHashtag(KikStartGroupFragment fragment) {
        fragment.checkedHashtag = fragment._groupHashtagEditText.getText().toString();
        // GroupNameCheckCallback receives the server's answer for this hashtag.
        fragment.groupManager.checkHashtag(fragment.checkedHashtag).add(new GroupNameCheckCallback(fragment));
    }

    void showHashtagTaken(String hashtag) {
        // The inline error stays visible under the field. In the dialog, the positive button opens
        // the group that has this hashtag and the negative button returns to editing the hashtag.
        hashtagErrorView.setText(getString(R.string.startgroup_taken, hashtag));
        ViewUtils.show(hashtagErrorView);
        showDialog(new KikDialogFragment.Builder(getResources())
                .setTitle(getString(R.string.startgroup_taken, hashtag))
                .setMessage(getString(R.string.startgroup_taken_message, hashtag))
                .setPositiveButton(R.string.startgroup_open, new GroupCreateConfirmListener(this, hashtag))
                .setNegativeButton(R.string.startgroup_change, new HashtagFocusDialogListener(this))
                .build());
    }

    void clearHashtagError() {
        ViewUtils.hide(hashtagErrorView);
    }

    void clearHashtagProgress() {
        _groupHashtagEditText.setCompoundDrawables(null, null, null, null);
    }

    void hideProgressDialog() {
        replaceDialog(null);
    }

    void openFragment(LaunchBundle bundle) {
        ActivityLauncher.from(bundle, getActivity()).start();
    }

    /** 0: the group could not be opened; 1: it could not be created. */
    void showError(int code) {
        // The code indexes the startgroup_errors array, so it must be 0 or 1.
        showMessageDialog(getString(R.string.title_error), getResources().getStringArray(R.array.startgroup_errors)[code]);
    }

    void showFullScreenPreview() {
        // Shows the picture's current drawable in a full-screen dialog; tapping the image closes
        // it.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView preview = new ImageView(getActivity());
        preview.setImageDrawable(pictureView.getDrawable());
        preview.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(preview);
        dialog.show();
    }

    void changeGroupStatusClicked() {
        // The status label is swapped for its edit field, and the field gets focus so the user can
        // type at once.
        ViewUtils.hide(statusView);
        ViewUtils.show(statusEditText);
        statusEditText.requestFocus();
    }

    void handleGroupCreate() {
        String hashtag = _groupHashtagEditText.getText().toString();
        // A rejected hashtag stops here, before any progress dialog or server call.
        if (hashtagRejected) {
            showHashtagTaken(hashtag);
            return;
        }
        // The server gets jids, not contacts, in the same order as the grid.
        List<String> memberJids = new ArrayList<>();
        for (ConversationInfo member : members) {
            memberJids.add(member.getJid());
        }
        // Both outcomes close this dialog through hideProgressDialog before doing anything else.
        showProgressDialog(getString(R.string.working_), false);
        groupManager.createGroup(hashtag, nameEditText.getText().toString(), memberJids, isPublic, statusEditText.getText().toString()).add(new PromiseListener() {
            @Override
            public void succeeded(Object group) {
                hideProgressDialog();
                // Opens the chat of the new group by its jid. finish then closes this screen, so
                // going back does not return to a form that has already been used.
                ActivityLauncher.from(new KikChatFragment.ChatFragmentBuilder().setQuery(((Group) group).getJid()).setAnimated(true), getActivity()).start();
                finish();
            }

            @Override
            public void failed(Throwable error) {
                hideProgressDialog();
                // Code 1 is the "could not be created" message.
                showError(1);
            }
        });
    }
}
