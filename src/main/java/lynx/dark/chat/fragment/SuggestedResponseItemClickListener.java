/*
 * Reports a click on a non-text suggestion by passing the body of the item at the position bound
 * in onBindViewHolder to the adapter's listener.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class SuggestedResponseItemClickListener
  implements View.OnClickListener
{
  final SuggestedResponseAdapter adapter;
  final int position;
  
  SuggestedResponseItemClickListener(SuggestedResponseAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  public final void onClick(View v)
  {
    this.adapter.listener.onSuggestionSelected(this.adapter.items.get(this.position).getBody());
  }
}
