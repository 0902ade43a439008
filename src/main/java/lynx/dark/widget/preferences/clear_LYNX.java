/*
 * Preference that deletes every row of messagesTable in kikDatabase.db when clicked. It then shows
 * a fragment-modal confirmation dialog. The dialog's OK button uses ClearDismissListener, and a
 * ClearRefreshTask built with this preference is set as the dialog callback.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.kik.preferences.model.PreferenceTypes.PreferenceType;
import lynx.dark.R;
import lynx.dark.chat.fragment.KikDialogFragment;
import lynx.dark.chat.fragment.KikScopedDialogFragment;

public class clear_LYNX extends KikModalPreference
{
  private static final String AntiSkid_Credits = "AntiSkid courtesy of Corvel Inspired By Wrenfold";
  private static final String Dont_Skid_Now_Go_Learn_Something = "Don't be a script kiddy, go actually learn something. Stealing credit is pathetic, you didn't make this or even contribute to it and you know it. Google and DuckDuckGo are amazing tools for searching. Did you know both of those have tons of links to learning material for almost any topic imaginable including Java, smali, Android, programming, and reverse engineering? AntiSkid written by Corvel";
  
  public clear_LYNX(Context context, AttributeSet attrs)
  {
    // Reuses the LICENSES preference type from the base modal preference.
    super(context, attrs, PreferenceType.LICENSES);
  }
  
  @Override
  public boolean onPreferenceClick(Preference preference)
  {
    // The delete runs before the dialog is built, so rows are removed even if the confirmation is
    // never seen.
    prefs_LYNX.execSQL_LYNX("kikDatabase.db", "DELETE FROM messagesTable");
    KikDialogFragment.Builder builder = new KikDialogFragment.Builder(getHostContext().getResources());
    // The message is a literal, not a string resource. Only the OK button label comes from
    // resources.
    builder.setMessage("Sucessfully Cleared All Chat").setTitle("Clear All Chat").setCancelable(true).setPositiveButton(R.string.ok, new ClearDismissListener(this)).setCallback(new ClearRefreshTask(this, preference));
    // Shown with the tag "clear" in the fragment-modal scope.
    getHostContext().showDialog(builder.build(), KikScopedDialogFragment.DialogScope.DialogScopeFragmentModal, "clear");
    // Returning true marks the click as handled.
    return true;
  }
}
