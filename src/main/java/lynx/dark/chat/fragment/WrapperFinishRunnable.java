/*
 * Cancels the wrapper activity's result promise, then finishes the activity; posted to the UI
 * thread.
 */
package lynx.dark.chat.fragment;

final class WrapperFinishRunnable
  implements Runnable
{
  final WrapperUiCallback owner;
  
  WrapperFinishRunnable(WrapperUiCallback owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    this.owner.activity.resultPromise.cancel();
    this.owner.activity.finish();
  }
}
