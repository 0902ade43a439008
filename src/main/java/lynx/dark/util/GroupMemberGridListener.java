package lynx.dark.util;

import kik.core.model.ConversationInfo;

/** Hears the taps in a group's member grid. */
public interface GroupMemberGridListener {
    void onMembersLoaded();

    void onAddMemberTapped();

    /**
     * Receives the conversation info of the member that was tapped.
     */
    void onMemberTapped(ConversationInfo member);
}
