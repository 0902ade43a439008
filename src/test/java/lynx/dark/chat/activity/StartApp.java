/*
 * Launches IntroActivity under Robolectric, builds the wrapper activity from the intent it starts,
 * and runs queued main-looper work. It then prints the shown fragment's class and its whole view
 * tree.
 */
package lynx.dark.chat.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lynx.dark.chat.fragment.SimpleFragmentWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in the Robolectric host: launches IntroActivity, opens the screen it starts and
 * prints that screen's views. Run: mvn -B test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent intent = shadowOf(intro).getNextStartedActivity();
        SimpleFragmentWrapperActivity screen = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, intent).setup().get();
        // Lets work posted during setup run, so the printed views reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getFragment().getClass().getSimpleName());
        print(screen.getFragment().getView(), "  ");
    }

    /**
     * Prints one line per view, two more spaces deep for each level. A TextView's text is shown in
     * quotes, or its hint when the text is empty.
     */
    private static void print(View view, String indent) {
        String text = "";
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            text = " \"" + (field.getText().length() > 0 ? field.getText() : field.getHint()) + "\"";
        }
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
