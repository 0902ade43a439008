package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikPreferenceLaunchpad;

/** Helpers shared by the settings rows. */
public class KikPreference {
    /** Redraws the preference's row in the host's list. */
    public static void refresh(KikPreferenceLaunchpad host, Preference preference) {
        // The whole host is refreshed, not only this preference's row.
        host.refresh();
    }
}
