/*
 * Handles the result of looking up a username code. A resolved ConversationInfo is opened through
 * openConversation with a result built from the code. Failures are sorted into the user-not-found
 * path or the generic lookup-failed path.
 */
package lynx.dark.scan.fragment;

import com.kik.events.PromiseListener;
import com.kik.scan.UsernameKikCode;

import kik.core.model.ConversationInfo;
import kik.base.net.RequestException;
import lynx.dark.scan.result.ScanResultFactory;

final class UsernameLookupCallback extends PromiseListener {
    final ScanFragment fragment;
    final UsernameKikCode usernameCode;

    UsernameLookupCallback(ScanFragment fragment, UsernameKikCode usernameCode) {
        this.fragment = fragment;
        this.usernameCode = usernameCode;
    }

    @Override
    public final void succeeded(Object result) {
        // A successful promise value of any other type throws ClassCastException here, before any
        // conversation opens.
        ConversationInfo conversation = (ConversationInfo) result;
        ScanFragment.openConversation(this.fragment, conversation, ScanResultFactory.create(this.usernameCode));
    }

    @Override
    public final void failed(Throwable error) {
        // RequestException codes 202 and 201 (no such user) reach showUserNotFound; every other failure
        // takes the generic path with the code.
        if ((error instanceof RequestException) && (((RequestException) error).getErrorCode() == 202 || ((RequestException) error).getErrorCode() == 201)) {
            // Unlike the generic path, this call gets no code, only the fragment.
            ScanFragment.showUserNotFound(this.fragment);
        } else {
            // Example: a RequestException with code 404, or any error that is not a
            // RequestException, ends here.
            ScanFragment.showLookupFailed(this.fragment, this.usernameCode);
        }
    }
}
