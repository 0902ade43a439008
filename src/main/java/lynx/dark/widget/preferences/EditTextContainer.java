package lynx.dark.widget.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The box an EditTextPreference puts its own edit field in (the platform's edittext_container,
 * which it needs in its dialog to show the keyboard). It stays hidden: the dialog layouts show
 * their own field.
 */
public class EditTextContainer extends FrameLayout {
    public EditTextContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform id is looked up by name at runtime. getIdentifier yields 0 if the platform
        // has no such id.
        setId(Resources.getSystem().getIdentifier("edittext_container", "id", "android"));
        setVisibility(GONE);
    }
}
