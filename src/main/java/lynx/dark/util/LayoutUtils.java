/*
 * Fades views in or out over 200 ms, skipping nulls in the given views, and hides faded-out views
 * only once their fade ends.
 */
package lynx.dark.util;

import android.view.View;

/** Fades views in and out. */
public final class LayoutUtils {
    private static final int DURATION = 200;

    private LayoutUtils() {
    }

    public static void animateIn(View... views) {
        for (View view : views) {
            if (view != null) {
                // Alpha goes to 0 before the view is made visible, so it never shows at full
                // opacity before fading in.
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1f).setDuration(DURATION);
            }
        }
    }

    public static void animateOut(View... views) {
        for (View view : views) {
            if (view != null) {
                fadeOut(view, DURATION);
            }
        }
    }

    public static void fadeOut(View view, int duration) {
        // GONE is set in the end action, so the view stays in the layout until the fade finishes.
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /** Shows the views inside the container, fading them in. */
    public static void reveal(View container, View... views) {
        // The container appears at once, while its views fade in.
        container.setVisibility(View.VISIBLE);
        animateIn(views);
    }
}
