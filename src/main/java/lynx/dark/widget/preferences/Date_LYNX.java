/*
 * On tap, shows this row's title and summary in a dialog tagged "date", with DateDismissListener
 * on its OK button and DateRefreshTask as its dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class Date_LYNX extends KikModalPreference
{
	public Date_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("date", R.string.ok, new DateDismissListener(this), new DateRefreshTask(this, preference));
	}
}
