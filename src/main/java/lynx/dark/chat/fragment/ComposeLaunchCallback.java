/*
 * Handles the result of the compose screen that SendLauncher opens. On success, after the base
 * listener sees the Bundle, the send fragment finishes; on failure it aborts.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

final class ComposeLaunchCallback
  extends PromiseListener
{
  final SendLauncher launcher;
  
  ComposeLaunchCallback(SendLauncher launcher)
  {
    super();
    this.launcher = launcher;
  }
  
  public final void succeeded(Object result)
  {
    super.succeeded((Bundle)result);
    this.launcher.fragment.finish();
  }
  
  public final void failed(Throwable error)
  {
    this.launcher.fragment.abort();
  }
}
