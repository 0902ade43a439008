/*
 * On a text bubble click, fades the swatch background's alpha from 153 to 255, then reports the
 * bubble's shown text and the clicked view to the adapter's listener.
 */
package lynx.dark.chat.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.TextView;

final class SuggestedResponseTextClickListener
  implements View.OnClickListener
{
  final SuggestedResponseAdapter adapter;
  final TextView textView;
  final View view;
  
  SuggestedResponseTextClickListener(SuggestedResponseAdapter adapter, View view, TextView textView)
  {
    this.adapter = adapter;
    this.view = view;
    this.textView = textView;
  }
  
  public final void onClick(View v)
  {
    // Nothing here sets the alpha back to 153 afterwards.
    ObjectAnimator.ofPropertyValuesHolder(this.view.getBackground(), new PropertyValuesHolder[] { PropertyValuesHolder.ofInt("alpha", new int[] { 153, 255 }) }).start();
    this.adapter.listener.onSuggestionClicked(this.textView.getText().toString(), v);
  }
}
