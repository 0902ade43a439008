package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

public class CopyrightPreference extends KikModalPreference
{
	public CopyrightPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return showInfoDialog("copyright", R.string.ok, new CopyrightDismissListener(this), new CopyrightDialogCallback(this, preference));
	}
}
