package lynx.dark.scan.fragment;

import com.kik.events.PromiseListener;

import kik.core.model.Group;
import kik.base.net.RequestException;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.scan.result.ScanResultFactory;

/**
 * Reacts to the group join task. On success it opens the group; on failure it picks the error
 * screen to show.
 */
final class GroupJoinCallback extends PromiseListener {
    final GroupLookupCallback parent;

    GroupJoinCallback(GroupLookupCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void succeeded(Object result) {
        Group conversation = (Group) result;
        // The superclass succeeded runs before the group is handed to openConversation.
        super.succeeded(conversation);
        ScanFragment.openConversation(this.parent.fragment, conversation, ScanResultFactory.create(this.parent.groupCode));
    }

    @Override
    public final void failed(Throwable error) {
        // Error code 404 shows the "can't join" title with the group-full message. Every other
        // error goes to the generic showLookupFailed path.
        if ((error instanceof RequestException) && ((RequestException) error).getErrorCode() == 404) {
            ScanFragment.showRetryableError(this.parent.fragment, this.parent.groupCode, KikApplication.getStringResource(R.string.scan_code_title_cant_join_group), KikApplication.getStringResource(R.string.public_group_already_full));
        } else {
            ScanFragment.showLookupFailed(this.parent.fragment, this.parent.groupCode);
        }
    }
}
