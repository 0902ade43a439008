/*
 * Common base type for the adapter's two holder kinds; it adds nothing to RecyclerView.ViewHolder.
 */
package lynx.dark.chat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SuggestedResponseViewHolder
  extends RecyclerView.ViewHolder
{
  public SuggestedResponseViewHolder(View itemView)
  {
    super(itemView);
  }
}
