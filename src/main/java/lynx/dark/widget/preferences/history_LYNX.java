/*
 * On tap, shows this row's title and summary in a dialog tagged "history", with
 * HistoryDismissListener on its OK button and HistoryRefreshTask as its dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class history_LYNX extends KikModalPreference
{
	public history_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("history", R.string.ok, new HistoryDismissListener(this), new HistoryRefreshTask(this, preference));
	}
}
