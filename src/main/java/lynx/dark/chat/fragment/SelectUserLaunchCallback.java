package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

/**
 * Hands the picker's result bundle to the fragment. A failure aborts the fragment instead.
 */
final class SelectUserLaunchCallback
  extends PromiseListener
{
  final SendLauncher launcher;
  
  SelectUserLaunchCallback(SendLauncher paramSendLauncher)
  {
    super();
    this.launcher = paramSendLauncher;
  }
  
  public final void succeeded(Object paramObject)
  {
    Bundle localBundle = (Bundle)paramObject;
    super.succeeded(localBundle);
    SendToFragment.handleLaunchResult(this.launcher.fragment, localBundle);
  }
  
  public final void failed(Throwable paramThrowable)
  {
    this.launcher.fragment.abort();
  }
}
