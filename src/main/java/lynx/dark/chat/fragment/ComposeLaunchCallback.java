package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

/**
 * Closes the send fragment once compose succeeds; the returned bundle is not read here. Any
 * failure aborts it.
 */
final class ComposeLaunchCallback
  extends PromiseListener
{
  final SendLauncher launcher;
  
  ComposeLaunchCallback(SendLauncher paramSendLauncher)
  {
    super();
    this.launcher = paramSendLauncher;
  }
  
  public final void succeeded(Object paramObject)
  {
    super.succeeded((Bundle)paramObject);
    this.launcher.fragment.finish();
  }
  
  public final void failed(Throwable paramThrowable)
  {
    this.launcher.fragment.abort();
  }
}
