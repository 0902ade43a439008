/*
 * Edit-text preference for blocked-message text, kept in a shared preferences file reached through
 * the static getPreferences, under keys produced by decode. Binding the dialog loads the stored
 * value into the field. Closing with OK stores the trimmed entry when it is at most 100
 * characters, and a toast is shown either way. The static getBlockedText reads the stored value,
 * first writing a default if it is empty.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;

public class customBlocked_LYNX
  extends EditTextPreference
  {

  private EditText blockedEditText;
  private String blockedText;
  
  @Override
  protected void onBindDialogView(View view)
  {
    super.onBindDialogView(view);
    blockedEditText = view.findViewById(R.id.hintText_LYNX);
    // Cached in blockedText, which is read nowhere in this class.
    blockedText = getPreferences().getString(decode(""), "");
    blockedEditText.setText(getPreferences().getString(decode(""), ""));
    // Puts the cursor after the loaded text.
    blockedEditText.setSelection(blockedEditText.getText().length());
  }
  
  public customBlocked_LYNX(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setLayoutResource(R.layout.preference_layout_modal);
    setDialogLayoutResource(R.layout.blockedEntry_LYNX);
  }
  
  @Override
  protected void onDialogClosed(boolean positiveResult)
  {
    super.onDialogClosed(positiveResult);
    if (positiveResult)
    {
      String str = blockedEditText.getText().toString().trim();
      // An entry over 100 characters is refused with a toast and nothing is written, so the
      // previous value stays.
      if (str.length() > 100) {
        Toast.makeText(getContext(), decode(""), 0).show();
        return;
      }
      // apply saves asynchronously, unlike the synchronous commit used by the sibling preferences.
      getPreferences().edit().putString(decode(""), str).apply();
      blockedText = str;
      Toast.makeText(getContext(), decode(""), 0).show();
    }
  }
  
  @Override
  protected void onBindView(View view)
  {
    super.onBindView(view);
    theme_LYNX.setSettingSelector_LYNX(view.findViewById(R.id.preference_list_item));
  }
  
  public static String getBlockedText()
  {
    getPreferences().getString(decode(""), "");
    // Stores a default value when nothing has been saved yet
    if (getPreferences().getString(decode(""), "").equals("")) {
      // After this write, the read below returns the stored default instead of an empty string.
      getPreferences().edit().putString(decode(""), decode("")).apply();
    }
    return getPreferences().getString(decode(""), "");
  }
  
  public static SharedPreferences getPreferences()
  {
    // Uses the static app_LYNX context, so it works with no preference instance and before any
    // dialog is bound.
    return KikApplication.app_LYNX.getSharedPreferences(decode(""), 0);
  }
  
  // Walks the string from the end, XOR-ing characters alternately with 0x66 and 0x56
  public static String decode(String paramString)
  {
    // A string of length n is mapped to one of the same length. Because XOR with a fixed key
    // undoes itself, decode(decode(s)) equals s.
    int i = paramString.length();
    char[] arrayOfChar = new char[i];
    for (int j = i - 1; j >= 0;)
    {
      int k = j - 1;
      // The last character always takes 0x66. For a 3-character input, index 2 gets 0x66, index 1
      // gets 0x56 and index 0 gets 0x66.
      arrayOfChar[j] = ((char)(paramString.charAt(j) ^ 0x66));
      // An odd-length input ends here after index 0 has taken the 0x66 step. Even lengths end
      // through the loop test instead.
      if (k < 0) {
        break;
      }
      j = k - 1;
      arrayOfChar[k] = ((char)(paramString.charAt(k) ^ 0x56));
    }
    return new String(arrayOfChar);
  }
}
