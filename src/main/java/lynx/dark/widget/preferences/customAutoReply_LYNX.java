/*
 * Edit-text preference for the custom auto-reply text, kept under "night.autoreply_custom" in the
 * "KikPreferences" shared preferences file. When the dialog is bound, the saved text is shown,
 * with "AUTO REPLIED" as the default and the cursor at the end. Pressing OK stores the trimmed
 * entry if it has at most 2048 characters, and a toast tells the user whether it was set.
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

public class customAutoReply_LYNX extends EditTextPreference
{
	public customAutoReply_LYNX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setLayoutResource(R.layout.preference_layout_modal);
		setDialogLayoutResource(R.layout.customAutoReplyHint_LYNX);
	}
	
	/**
	 * These fields are filled only when the dialog view is bound, and onDialogClosed reads them.
	 */
	private EditText hintEditText_LYNX;
	private SharedPreferences prefs_LYNX;
	private String hintText_LYNX;
  
	@Override
	protected void onBindDialogView(View view)
	{
		super.onBindDialogView(view);
		this.hintEditText_LYNX = view.findViewById(R.id.cARH_LYNX);
		this.prefs_LYNX = getContext().getSharedPreferences("KikPreferences", Context.MODE_PRIVATE);
		this.hintText_LYNX = this.prefs_LYNX.getString("night.autoreply_custom", "AUTO REPLIED");
		this.hintEditText_LYNX.setText(this.hintText_LYNX);
		this.hintEditText_LYNX.setSelection(this.hintText_LYNX.length());
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);
		if (positiveResult)
		{
			String str = this.hintEditText_LYNX.getText().toString().trim();
			// 2048 characters are accepted, while 2049 are rejected.
			if (str.length() > 2048) {
				Toast.makeText(getContext(), "Auto Reply is too long! Please trim it down.", Toast.LENGTH_LONG).show();
			} else {
				this.hintText_LYNX = str;
				Toast.makeText(getContext(), "Auto Reply was successfully set.", Toast.LENGTH_LONG).show();
			}
			// Runs on both paths. A rejected entry leaves the value loaded at bind time in place,
			// for example "AUTO REPLIED" if nothing was saved yet. commit blocks until the write
			// is done.
			this.prefs_LYNX.edit().putString("night.autoreply_custom", this.hintText_LYNX).commit();
		}
	}
	
	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		theme_LYNX.setSettingSelector_LYNX(view.findViewById(R.id.preference_list_item));
	}
}
