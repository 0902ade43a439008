/*
 * Retry action handed to the code fragment after a group code fails to load; calling retry reloads
 * the code for the same fragment and group.
 */
package lynx.dark.chat.fragment;

final class GroupCodeRetryTask extends KikCodeFragment.CodeCallback
{
    final GroupCodeCallback owner;
    
    GroupCodeRetryTask(GroupCodeCallback callback)
    {
        callback.fragment.super((byte)0);
        owner = callback;
    }
    
    @Override
    final void retry()
    {
        KikCodeFragment.loadGroupCode(owner.fragment, owner.contact);
    }
}
