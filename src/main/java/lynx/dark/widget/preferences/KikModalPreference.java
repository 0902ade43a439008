/*
 * The base for settings rows that act on taps. Each instance uses the modal row layout and handles
 * its own clicks. Subclasses either call showInfoDialog or build their own dialog, and both are
 * shown on the KikPreferenceLaunchpad reached through getHostContext.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.util.AttributeSet;

import com.kik.preferences.model.PreferenceTypes.PreferenceType;
import lynx.dark.R;
import lynx.dark.chat.fragment.KikDialogFragment;
import lynx.dark.chat.fragment.KikPreferenceLaunchpad;
import lynx.dark.chat.fragment.KikScopedDialogFragment;
import lynx.dark.chat.fragment.SimpleFragmentWrapperActivity;

/** A settings row whose tap opens a dialog on the launchpad hosting it. */
public abstract class KikModalPreference extends Preference implements Preference.OnPreferenceClickListener {
    public KikModalPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_layout_modal);
        // Because the row is its own listener, a subclass only overrides onPreferenceClick to
        // react to taps.
        setOnPreferenceClickListener(this);
    }

    public KikModalPreference(Context context, AttributeSet attrs, PreferenceType type) {
        this(context, attrs);
    }

    /** The launchpad showing this row. */
    public KikPreferenceLaunchpad getHostContext() {
        // This holds only while the row lives in a SimpleFragmentWrapperActivity whose fragment is
        // a KikPreferenceLaunchpad; any other context throws ClassCastException.
        return (KikPreferenceLaunchpad) ((SimpleFragmentWrapperActivity) getContext()).getFragment();
    }

    /** Shows this row's title and summary in a dialog with one button. */
    protected boolean showInfoDialog(String tag, int buttonText, DialogInterface.OnClickListener button, KikDialogFragment.DismissCallback callback) {
        KikDialogFragment.Builder builder = new KikDialogFragment.Builder(getHostContext().getResources());
        builder.setTitle(String.valueOf(getTitle())).setMessage(String.valueOf(getSummary())).setCancelable(true).setPositiveButton(buttonText, button).setCallback(callback);
        // Shown with fragment-modal scope under the given tag. Returning true tells the preference
        // framework the click was handled.
        getHostContext().showDialog(builder.build(), KikScopedDialogFragment.DialogScope.DialogScopeFragmentModal, tag);
        return true;
    }
}
