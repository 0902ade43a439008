/*
 * On any event, posts WrapperFinishRunnable to the UI thread, so the activity finishes there
 * whatever thread fired the event.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class WrapperUiCallback
  extends EventListener
{
  final SimpleFragmentWrapperActivity activity;
  
  WrapperUiCallback(SimpleFragmentWrapperActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onEvent(Object sender, Object data)
  {
    this.activity.runOnUiThread(new WrapperFinishRunnable(this));
  }
}
