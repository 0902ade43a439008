/*
 * Continues loading a user's Kik code once a promise yields an Integer. It enables touch handling
 * on the draw area and builds the code for the profile's username. Short usernames get a local
 * UsernameKikCode, and longer ones fetch bytes through the code service, which RemoteCodeCallback
 * then handles. Failures are logged and passed to the fragment's failure path together with its
 * retryTask.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;
import com.kik.scan.UsernameKikCode;
import kik.core.model.UserInfo;
import lynx.dark.util.ErrorLogger;

final class CodeGenerationCallback extends PromiseListener
{
    final KikCodeFragment fragment;
    final int kind;
    
    CodeGenerationCallback(KikCodeFragment codeFragment, int i)
    {
        fragment = codeFragment;
        kind = i;
    }
    
    @Override
    public final void succeeded(Object result)
    {
        Integer integer = (Integer)result;
        // Touches are enabled before the code is shown, so CodeTouchListener can already receive
        // taps while a remote fetch runs.
        fragment._drawArea.setOnTouchListener(fragment.codeTouchListener);
        UserInfo userinfo = fragment.profile.getUserInfo();
        // usernames longer than 20 characters use a fetched code instead of a locally built one
        if(userinfo.username.length() > 20)
        {
            // For example, a 21-character username is fetched here, while one of exactly 20
            // characters is built locally.
            fragment.codeService.fetchCode(userinfo, integer.intValue()).add(new RemoteCodeCallback(this));
        } else
        {
            UsernameKikCode usernameKikCode = new UsernameKikCode(userinfo.username, integer, kind);
            KikCodeFragment.onCodeLoaded(fragment, usernameKikCode);
        }
    }
    
    @Override
    public final void failed(Throwable throwable)
    {
        ErrorLogger.log(throwable);
        KikCodeFragment.onCodeLoadFailed(fragment, fragment.retryTask);
    }
}
