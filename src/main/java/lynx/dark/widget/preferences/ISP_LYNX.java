/*
 * On tap, shows this row's title and summary in a dialog tagged "about", with AboutDismissListener
 * on its OK button and AboutRefreshTask as its dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class ISP_LYNX extends KikModalPreference
{
	public ISP_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("about", R.string.ok, new AboutDismissListener(this), new AboutRefreshTask(this, preference));
	}
}
