/*
 * Receives the result of a group code request for the code fragment. On success it wraps the
 * response's code data in a GroupKikCode and shows it. On failure it logs the error and hands the
 * fragment a GroupCodeRetryTask.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;
import com.kik.scan.GroupKikCode;
import kik.core.model.Group;
import kik.core.net.response.GroupCodeResponse;
import lynx.dark.util.ErrorLogger;

final class GroupCodeCallback extends PromiseListener
{
    final KikCodeFragment fragment;
    final Group contact;
    
    GroupCodeCallback(KikCodeFragment codeFragment, Group group)
    {
        fragment = codeFragment;
        contact = group;
    }
    
    @Override
    public final void succeeded(Object result)
    {
        GroupCodeResponse response = (GroupCodeResponse)result;
        GroupKikCode groupKikCode = new GroupKikCode(response.getCodeData(), 0);
        KikCodeFragment.onCodeLoaded(fragment, groupKikCode);
    }
    
    @Override
    public final void failed(Throwable throwable)
    {
        ErrorLogger.log(throwable);
        // A new retry task is made for each failure and holds this callback, so the retry reloads
        // the same group.
        KikCodeFragment.onCodeLoadFailed(fragment, new GroupCodeRetryTask(this));
    }
}
