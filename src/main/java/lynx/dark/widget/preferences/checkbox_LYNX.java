package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.kik.preferences.model.PreferenceTypes.PreferenceType;
import lynx.dark.chat.listeners.CheckedChangeListener;

public class checkbox_LYNX extends KikCheckBoxPreference
{
	private CheckedChangeListener listener;
	
	public checkbox_LYNX(Context paramContext, AttributeSet paramAttributeSet)
	{
		this(paramContext, paramAttributeSet, android.R.attr.checkBoxPreferenceStyle);
	}
	
	public checkbox_LYNX(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt, PreferenceType.ENTER_KEY_SEND);
	}
	
	public final void setListener(CheckedChangeListener value)
	{
		this.listener = value;
	}
	
	@Override
	public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
	{
		if ((paramObject instanceof Boolean) && (this.listener != null)) {
			this.listener.onCheckedChanged(((Boolean)paramObject).booleanValue());
		}
		return true;
	}
}
