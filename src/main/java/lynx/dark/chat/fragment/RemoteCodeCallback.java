/*
 * Finishes the remote code fetch that CodeGenerationCallback starts for usernames over 20
 * characters. The returned bytes become a RemoteKikCode of the same kind and are shown. A failure
 * goes to the fragment's retryTask path. Both handlers first call PromiseListener's own method.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;
import com.kik.scan.RemoteKikCode;

final class RemoteCodeCallback extends PromiseListener
{
    final CodeGenerationCallback owner;
    
    RemoteCodeCallback(CodeGenerationCallback callback)
    {
        owner = callback;
    }
    
    @Override
    public final void succeeded(Object result)
    {
        byte codeBytes[] = (byte[])result;
        super.succeeded(codeBytes);
        RemoteKikCode remoteKikCode = new RemoteKikCode(codeBytes, owner.kind);
        KikCodeFragment.onCodeLoaded(owner.fragment, remoteKikCode);
    }
    
    @Override
    public final void failed(Throwable throwable)
    {
        super.failed(throwable);
        KikCodeFragment.onCodeLoadFailed(owner.fragment, owner.fragment.retryTask);
    }
}
