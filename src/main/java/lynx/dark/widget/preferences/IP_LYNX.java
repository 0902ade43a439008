/*
 * On tap, shows this row's title and summary in a dialog tagged "settings", with
 * SettingsDismissListener on its OK button and SettingsRefreshTask as its dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class IP_LYNX extends KikModalPreference
{
	public IP_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("settings", R.string.ok, new SettingsDismissListener(this), new SettingsRefreshTask(this, preference));
	}
}
