/*
 * On tap, shows this row's title and summary in a dialog tagged "developer", whose only button is
 * the platform's Cancel wired to DeveloperModeCancelListener, with no dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class DeveloperModePreference extends KikModalPreference
{
	public DeveloperModePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("developer", android.R.string.cancel, new DeveloperModeCancelListener(this), null);
	}
}
