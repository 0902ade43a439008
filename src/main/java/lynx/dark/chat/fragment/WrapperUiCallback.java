package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

/**
 * On any event, posts the cancel-and-finish step to the UI thread, where Activity work must run.
 */
final class WrapperUiCallback
  extends EventListener
{
  final SimpleFragmentWrapperActivity activity;
  
  WrapperUiCallback(SimpleFragmentWrapperActivity paramSimpleFragmentWrapperActivity)
  {
    this.activity = paramSimpleFragmentWrapperActivity;
  }
  
  public final void onEvent(Object paramObject1, Object paramObject2)
  {
    this.activity.runOnUiThread(new WrapperFinishRunnable(this));
  }
}
