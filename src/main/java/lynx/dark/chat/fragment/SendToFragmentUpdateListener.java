package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

/**
 * Recomputes the fragment's send state on any event; the sender and payload are ignored.
 */
final class SendToFragmentUpdateListener
  extends EventListener
{
  final SendToFragment fragment;
  
  SendToFragmentUpdateListener(SendToFragment paramSendToFragment)
  {
    this.fragment = paramSendToFragment;
  }
  
  public final void onEvent(Object paramObject1, Object paramObject2)
  {
    SendToFragment.updateSendState(this.fragment);
  }
}
