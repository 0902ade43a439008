/*
 * Reacts to the start-group member grid: the add tile opens the member picker, and tapping a
 * member records it as selected, logs a metrics event and opens the grid's context menu.
 */
package lynx.dark.chat.fragment;

import android.app.Activity;

import kik.core.model.ConversationInfo;
import lynx.dark.util.GroupMemberGridListener;

final class GroupMemberActionListener implements GroupMemberGridListener {
    GroupMemberActionListener(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    /**
     * Nothing needs to happen when the members finish loading.
     */
    @Override
    public final void onMembersLoaded() {
    }

    @Override
    public final void onAddMemberTapped() {
        KikStartGroupFragment.pickMembers(fragment);
    }

    @Override
    public final void onMemberTapped(ConversationInfo conversationInfo) {
        fragment.selectedMember = conversationInfo;
        fragment.metrics.event("Chat Info Group Member Tapped").send();
        // Any context menu already open on the activity is closed first; a detached fragment has
        // no activity, hence the null check.
        Activity activity = fragment.getActivity();
        if(activity != null) {
            activity.closeContextMenu();
        }
        fragment._groupMemberGridView.showContextMenu();
    }
}
