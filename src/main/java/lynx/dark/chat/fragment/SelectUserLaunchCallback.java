/*
 * Handles the result of the user picker that SendLauncher opens. The returned Bundle goes to
 * SendToFragment.handleLaunchResult after the base listener has seen it, and a failure aborts the
 * send fragment.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

final class SelectUserLaunchCallback
  extends PromiseListener
{
  final SendLauncher launcher;
  
  SelectUserLaunchCallback(SendLauncher launcher)
  {
    super();
    this.launcher = launcher;
  }
  
  public final void succeeded(Object result)
  {
    Bundle bundle = (Bundle)result;
    super.succeeded(bundle);
    SendToFragment.handleLaunchResult(this.launcher.fragment, bundle);
  }
  
  public final void failed(Throwable error)
  {
    this.launcher.fragment.abort();
  }
}
