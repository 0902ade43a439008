/*
 * Wraps a deferred call to SendToFragment.sendBundle with a fixed fragment and bundle, so it can
 * be posted as a Runnable.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;

final class SendToFragmentBundleRunnable
  implements Runnable
{
  final Bundle bundle;
  final SendToFragment fragment;
  
  SendToFragmentBundleRunnable(SendToFragment fragment, Bundle bundle)
  {
    this.fragment = fragment;
    this.bundle = bundle;
  }
  
  public final void run()
  {
    SendToFragment.sendBundle(this.fragment, this.bundle);
  }
}
