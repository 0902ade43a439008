/*
 * Passes every touch on a suggestion, with the position it was bound at, to the adapter's
 * listener; the listener's return value decides whether the touch is consumed.
 */
package lynx.dark.chat.fragment;

import android.view.MotionEvent;
import android.view.View;

final class SuggestedResponseTouchListener
  implements View.OnTouchListener
{
  final SuggestedResponseAdapter adapter;
  final int position;
  
  SuggestedResponseTouchListener(SuggestedResponseAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  public final boolean onTouch(View v, MotionEvent event)
  {
    return this.adapter.listener.onSuggestionTouched(event, this.position);
  }
}
