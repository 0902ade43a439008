/*
 * On tap, shows this row's title and summary in a dialog tagged "notes", with NotesDismissListener
 * on its OK button and NewRefreshTask as its dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class new_LYNX extends KikModalPreference
{
	public new_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("notes", R.string.ok, new NotesDismissListener(this), new NewRefreshTask(this, preference));
	}
}
