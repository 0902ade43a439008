/*
 * The share row: a tap passes the account's user info, together with the app's context, component
 * and cache, to ExportUtil.shareUsername.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import kik.core.interfaces.UserAccount;
import lynx.dark.chat.KikApplication;
import lynx.dark.util.ExportUtil;

/** The share row: offers the user's username to other apps. */
public class ShareSocialPreference extends KikModalPreference
{
	UserAccount userSession;

	public ShareSocialPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		KikApplication.inject(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// userSession is assigned nowhere else in this class, so a tap relies on
		// KikApplication.inject having supplied it.
		ExportUtil.shareUsername(userSession.getUserInfo(), getContext(), KikApplication.get().appComponent, KikApplication.get().cacheManager);
		return true;
	}
}
