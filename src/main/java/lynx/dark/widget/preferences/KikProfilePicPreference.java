/*
 * A settings row in the modal layout whose tap goes to a ClickHandler set by the caller; the base
 * handler does nothing.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.dark.R;

/** The profile picture row; a tap goes to its click handler. */
public class KikProfilePicPreference extends Preference {
    public static class ClickHandler {
        public void onClick() {
        }
    }

    private ClickHandler clickHandler;

    public KikProfilePicPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_layout_modal);
    }

    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    protected void onClick() {
        // setClickHandler must run before the first tap, since a null handler here throws
        // NullPointerException.
        clickHandler.onClick();
    }
}
