/*
 * Holds a text suggestion's body TextView, looked up once here, and the text the adapter last
 * bound to it.
 */
package lynx.dark.chat.fragment;

import android.view.View;
import android.widget.TextView;

import lynx.dark.R;

public final class SuggestedTextViewHolder
  extends SuggestedResponseViewHolder
{
  CharSequence text;
  TextView textView;
  
  public SuggestedTextViewHolder(View itemView)
  {
    super(itemView);
    this.textView = ((TextView)itemView.findViewById(R.id.text_body));
  }
}
