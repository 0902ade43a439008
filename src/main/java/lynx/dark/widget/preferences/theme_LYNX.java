/*
 * Builds a two-state background for settings rows from the app's pressed and normal colour
 * resources.
 */
package lynx.dark.widget.preferences;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;

public class theme_LYNX {
    /** Gives a settings row its pressed and normal backgrounds. */
    public static void setSettingSelector_LYNX(View row) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the pressed entry must
        // come before the empty-state entry, which matches every state.
        selector.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(KikApplication.getColorValue(R.color.settings_row_pressed)));
        selector.addState(new int[0], new ColorDrawable(KikApplication.getColorValue(R.color.settings_row_normal)));
        row.setBackground(selector);
    }
}
