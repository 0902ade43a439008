/*
 * On tap, shows this row's title and summary in a dialog tagged "faq", with FaqDismissListener on
 * its OK button and no dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class faq_LYNX extends KikModalPreference
{
	public faq_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("faq", R.string.ok, new FaqDismissListener(this), null);
	}
}
