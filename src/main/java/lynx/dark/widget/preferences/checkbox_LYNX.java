/*
 * Checkbox preference fixed to the ENTER_KEY_SEND preference type. It forwards each Boolean value
 * change to an optional CheckedChangeListener.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.kik.preferences.model.PreferenceTypes.PreferenceType;
import lynx.dark.chat.listeners.CheckedChangeListener;

public class checkbox_LYNX extends KikCheckBoxPreference
{
	private CheckedChangeListener listener;
	
	public checkbox_LYNX(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
	}
	
	public checkbox_LYNX(Context context, AttributeSet attrs, int defStyleAttr)
	{
		// The type is hard-wired here, so XML cannot choose another one.
		super(context, attrs, defStyleAttr, PreferenceType.ENTER_KEY_SEND);
	}
	
	/**
	 * Passing null turns off forwarding, without any other effect.
	 */
	public final void setListener(CheckedChangeListener value)
	{
		this.listener = value;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// Non-Boolean values, and changes made while no listener is set, are not forwarded. The
		// change is still accepted.
		if ((newValue instanceof Boolean) && (this.listener != null)) {
			this.listener.onCheckedChanged((Boolean) newValue);
		}
		// Returning true always lets the new value be persisted.
		return true;
	}
}
