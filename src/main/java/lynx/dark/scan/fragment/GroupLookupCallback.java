/*
 * Handles the reply to a group code lookup. A reply with a group JID loads the Group from
 * userSettings, and gets a join promise or an already-resolved one. That promise is registered
 * with the fragment and then passed to GroupJoinCallback. A missing JID or a failed lookup reports
 * the code through showLookupFailed.
 */
package lynx.dark.scan.fragment;

import com.kik.events.Promise;
import com.kik.events.PromiseListener;
import com.kik.events.Promises;
import com.kik.scan.GroupKikCode;

import kik.core.model.Group;
import kik.base.net.response.GroupLookupResponse;
import lynx.dark.scan.result.ScanResultFactory;

final class GroupLookupCallback extends PromiseListener {
    final ScanFragment fragment;
    final GroupKikCode groupCode;

    GroupLookupCallback(ScanFragment fragment, GroupKikCode groupCode) {
        this.fragment = fragment;
        this.groupCode = groupCode;
    }

    @Override
    public final void succeeded(Object result) {
        GroupLookupResponse response = (GroupLookupResponse) result;
        // A null JID leaves no group to open, so control falls through to the failure call below.
        if (response.getGroupJid() != null) {
            Group group = this.fragment.userSettings.getGroup(response.getGroupJid(), true);
            // The join runs when the user is not a member or was removed. Example: isMember true
            // with isRemoved true still joins; only a current member who was not removed skips
            // straight to the resolved group.
            Promise joinTask = (!group.isMember() || group.isRemoved()) ? ScanFragment.joinGroup(this.fragment, group, ScanResultFactory.create(this.groupCode)) : Promises.resolved(group);
            // trackPromise gets the join task before the completion listener is attached.
            ScanFragment.trackPromise(this.fragment, joinTask);
            joinTask.add(new GroupJoinCallback(this));
            return;
        }
        // This line is reached only when the JID is null, because the branch above returns.
        ScanFragment.showLookupFailed(this.fragment, this.groupCode);
    }

    @Override
    public final void failed(Throwable error) {
        ScanFragment.showLookupFailed(this.fragment, this.groupCode);
    }
}
