/*
 * The username row: a tap opens a cancelable dialog titled with the account's username that offers
 * Copy and Share items. UsernameClickListener handles the picked item, and UsernameDialogCallback
 * is the dismiss callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;
import kik.core.interfaces.UserAccount;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.fragment.KikDialogFragment;
import lynx.dark.chat.fragment.KikScopedDialogFragment;

/** The username row: copies or shares the username. */
public class UsernamePreference extends KikModalPreference
{
	UserAccount userSession;
	AppComponent appComponent;
	CacheManager cacheManager;
	final Context context;

	public UsernamePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		// None of the injected fields is assigned elsewhere in this class, and onPreferenceClick
		// reads userSession, so this injection must happen before any tap.
		KikApplication.inject(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		KikDialogFragment.Builder builder = new KikDialogFragment.Builder(getHostContext().getResources());
		builder.setTitle(userSession.getUserInfo().username).setCancelable(true).setCallback(new UsernameDialogCallback(this, preference))
				.setItems(new String[] {"Copy Username", "Share Username"}, new UsernameClickListener(this));
		// Tagged "username" and shown fragment-modal, the same way showInfoDialog shows the other
		// rows.
		getHostContext().showDialog(builder.build(), KikScopedDialogFragment.DialogScope.DialogScopeFragmentModal, "username");
		return true;
	}
}
