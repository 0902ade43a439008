/*
 * Preference that shows a fixed disclaimer text in a cancelable, fragment-modal dialog when
 * clicked. The OK button dismisses the dialog through disclaimerListener_LYNX. The dialog's
 * callback is a disclaimerPop_LYNX, which refreshes this preference when the dialog is dismissed.
 * Nothing is stored or changed by viewing it.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.kik.preferences.model.PreferenceTypes.PreferenceType;
import lynx.dark.R;
import lynx.dark.chat.fragment.KikDialogFragment;
import lynx.dark.chat.fragment.KikScopedDialogFragment;

public class disclaimer_LYNX extends KikModalPreference
{
	public disclaimer_LYNX(Context context, AttributeSet attrs)
	{
		// Shares the LICENSES preference type with the other modal entries in this package.
		super(context, attrs, PreferenceType.LICENSES);
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		KikDialogFragment.Builder builder = new KikDialogFragment.Builder(getHostContext().getResources());
		// The message is a hard-coded literal, so it is not taken from string resources or
		// localized.
		builder.setMessage(
				"Lynx developers, Lynx contributors, and Lynx distributors will be collectively known as \"us\" and \"we.\" By using Lynx you acknowledge that Lynx is not officially endorsed, supported, sponorsed, or otherwise affiliated with Kik Interactive or Kik Messenger. By using Lynx you acknowledge that Lynx is not the exact same as Kik Messenger. By using Lynx you acknowledge that Kik Messenger is made by Kik Interactive. By using Lynx you acknowledge that we are not affiliated or associated in any way with any variant of pikek. We will not be held accountable, responsible, or at fault for any use, misuse, or abuse originating from pikek. Kik Interactive owns 100% of the rights to Kik Messenger. By using Lynx you also agree to all Kik Interactive terms that apply to Kik Messenger. Lynx does not encourage malicious behavior and will cooperate with Kik Interactive as needed and make any reasonable effort to help deter any abuse that occurs while using Lynx or any variants. All rights are reserved by Kik Interactive and using any modified Kik Messenger is done so at your own risk. By using Lynx you agree to this entire agreement. We also reserve the right to modify this agreement at any time without notice.")
				.setTitle("Disclaimer").setCancelable(true).setPositiveButton(R.string.ok, new disclaimerListener_LYNX(this))
				.setCallback(new disclaimerPop_LYNX(this, preference));
		// The "disclaimer" tag sets this dialog apart from the "clear" dialogs of the other
		// preferences.
		getHostContext().showDialog(builder.build(), KikScopedDialogFragment.DialogScope.DialogScopeFragmentModal, "disclaimer");
		// Returning true tells the framework that the click was handled.
		return true;
	}
}
