/*
 * On tap, shows this row's title and summary in a dialog tagged "emotes", with
 * EmotesDismissListener on its OK button and EmotesRefreshTask as its dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class emotes_LYNX extends KikModalPreference
{
	public emotes_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("emotes", R.string.ok, new EmotesDismissListener(this), new EmotesRefreshTask(this, preference));
	}
}
