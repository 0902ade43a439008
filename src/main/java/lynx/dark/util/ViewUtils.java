/*
 * Small view helpers used across screens: show and hide set visibility on views, skipping nulls;
 * isHidden, setText, setHeight and Margins each act on a single view; ViewActionBase turns a click
 * into onAction.
 */
package lynx.dark.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Small view helpers shared by the screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * Null entries are skipped, so callers may pass views that have not been found.
     */
    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static boolean isHidden(View view) {
        // A null view counts as hidden, and so does one that is INVISIBLE rather than GONE.
        return view == null || view.getVisibility() != View.VISIBLE;
    }

    public static void setText(String text, View view) {
        // Views that are not TextViews are left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Setting the params again makes the view lay out with the new height.
        params.height = height;
        view.setLayoutParams(params);
    }

    /** A click that runs an action. */
    public abstract static class ViewActionBase implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The clicked view is not passed on; subclasses act only through onAction.
            onAction();
        }

        public abstract void onAction();
    }

    /** The view's margins, to change in place. */
    public static Margins marginsOf(View view) {
        return new Margins(view);
    }

    public static final class Margins {
        private final View view;

        Margins(View view) {
            this.view = view;
        }

        public void setRight(int px) {
            // The cast needs margin layout params; a view in a parent without them throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.rightMargin = px;
            view.setLayoutParams(params);
        }
    }
}
