/*
 * The base for checkbox settings rows that register themselves as their own change listener, so a
 * subclass's onPreferenceChange sees each toggle and its boolean return decides whether the new
 * value is stored.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.AttributeSet;

import com.kik.preferences.model.PreferenceTypes.PreferenceType;

/** A settings checkbox that hears its own changes. */
public abstract class KikCheckBoxPreference extends CheckBoxPreference implements Preference.OnPreferenceChangeListener {
    public KikCheckBoxPreference(Context context, AttributeSet attrs, int defStyle, PreferenceType type) {
        super(context, attrs, defStyle);
        setOnPreferenceChangeListener(this);
    }
}
