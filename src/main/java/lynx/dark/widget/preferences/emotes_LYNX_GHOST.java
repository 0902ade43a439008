/*
 * On tap, shows this row's title and summary in a dialog tagged "ghost", with GhostDismissListener
 * on its OK button and GhostEmotesRefreshTask as its dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class emotes_LYNX_GHOST extends KikModalPreference
{
	public emotes_LYNX_GHOST(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("ghost", R.string.ok, new GhostDismissListener(this), new GhostEmotesRefreshTask(this, preference));
	}
}
