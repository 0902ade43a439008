/*
 * Marks a non-text suggestion; the adapter checks for this type when binding.
 */
package lynx.dark.chat.fragment;

import android.view.View;

public final class SuggestedUnsupportedViewHolder
  extends SuggestedResponseViewHolder
{
  public SuggestedUnsupportedViewHolder(View itemView)
  {
    super(itemView);
  }
}
