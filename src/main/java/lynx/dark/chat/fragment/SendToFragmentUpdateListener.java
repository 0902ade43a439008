/*
 * Re-evaluates the send fragment's send state on every event it receives, ignoring the event's
 * sender and data.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class SendToFragmentUpdateListener
  extends EventListener
{
  final SendToFragment fragment;
  
  SendToFragmentUpdateListener(SendToFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onEvent(Object sender, Object data)
  {
    SendToFragment.updateSendState(this.fragment);
  }
}
