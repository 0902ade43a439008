/*
 * Preference entry that checks for an update when clicked and reports the result in a modal
 * dialog. The click handler fetches a version text, compares it first with a fixed error message
 * and then with CURRENT_VERSION_LYNX, and from that picks the message, the button label and the
 * flag handed to UpdateLinkClickListener. When the dialog is dismissed, UpdateRefreshTask runs
 * with this preference.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.chat.fragment.KikDialogFragment;
import lynx.dark.chat.fragment.KikScopedDialogFragment;

public class update_LYNX extends KikModalPreference
{
	/**
	 * Compared as an exact string with the fetched text, so any difference counts as a newer
	 * version.
	 */
	public static final String CURRENT_VERSION_LYNX =  "1100";
	public update_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs, com.kik.preferences.model.PreferenceTypes.PreferenceType.LICENSES);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		KikDialogFragment.Builder builder = new KikDialogFragment.Builder(this.getHostContext().getResources());

		String message;
		String value = "OK";
		boolean getUpdate = true;

		// The fetch runs inline on the thread that delivers the click, before the dialog is built.
		String content = url_LYNX.getContent_LYNX("http://pastebin.com/raw/UPDATE_VERSION");

		// An exact match with this text counts as a failed fetch: the same text is shown and the
		// button only closes the dialog.
		if (content.equals("There was an error. If there is an update, the newest download will be available at the below link.\n\"modclient.example"))
		{
			message = "There was an error. If there is an update, the newest download will be available at the below link.\n\"modclient.example";
			getUpdate = false;
		}
		else if (!content.equals(CURRENT_VERSION_LYNX)){
			message = "There is an update avaialble! Please visit the website to get the update! DONT CLICK GET UPDATE IT MAY CRASH! GO TO THE FREAKING WEBSITE STOP BEING LAZY";
			value = "GET UPDATE";		
		}
		else {
			message = "You are up to date!";
			getUpdate = false;
		}
		// Sends the above string to the dialog.
		builder.setMessage(message);
		// Sets title.
		builder.setTitle("Check for Update");
		builder.setCancelable(true);
		// getUpdate stays true only in the update branch, so only the "GET UPDATE" button opens
		// the site.
		builder.setPositiveButton(value, new UpdateLinkClickListener(this, getUpdate));
		builder.setCallback(new UpdateRefreshTask(this, preference));

		// Shown fragment-modal under the tag "about"; returning true marks the click as handled.
		this.getHostContext().showDialog(builder.build(), KikScopedDialogFragment.DialogScope.DialogScopeFragmentModal, "about");

		return true;
	}
}
