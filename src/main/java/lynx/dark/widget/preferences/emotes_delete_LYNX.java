/*
 * On tap, shows this row's title and summary in a dialog tagged "emotes_delete", with
 * EmotesDeleteDismissListener on its OK button and no dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class emotes_delete_LYNX extends KikModalPreference
{
	public emotes_delete_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("emotes_delete", R.string.ok, new EmotesDeleteDismissListener(this), null);
	}
}
