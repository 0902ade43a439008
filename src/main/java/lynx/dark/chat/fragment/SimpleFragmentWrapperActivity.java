/*
 * Hosts one fragment chosen at run time. The fragment's class name and arguments come from the
 * Intent extras, and the fragment fills the activity's content area. resultPromise is tied to the
 * launch Intent so the fragment's outcome reaches WrapperResultCallback, and a session-end
 * listener is added while the activity lives. onDestroy undoes both.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.kik.events.Promise;

import kik.core.ClientSession;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;

/**
 * Hosts the fragment screen named in its Intent; the screen's result becomes this activity's
 * result.
 */
public class SimpleFragmentWrapperActivity extends FragmentActivity {
    public static final String EXTRA_FRAGMENT_CLASS = "SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS";
    public static final String EXTRA_FRAGMENT_ARGS = "SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS";
    public static final String EXTRA_FRAGMENT_RESULT = "SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_RESULT";

    ClientSession clientSession;
    final Promise resultPromise = new Promise();
    private WrapperUiCallback closeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because clientSession is used a few lines later.
        KikApplication.inject(this);
        resultPromise.add(new WrapperResultCallback(this));
        ActivityLauncher.forwardResult(getIntent(), resultPromise);
        closeCallback = new WrapperUiCallback(this);
        // Removed again in onDestroy, so an ended session does not call back into a destroyed
        // activity.
        clientSession.sessionEnded.add(closeCallback);
        // After recreation the fragment manager restores the fragment it already had, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS),
                    getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    /**
     * Returns whichever fragment currently fills the content area.
     */
    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        clientSession.sessionEnded.remove(closeCallback);
        resultPromise.cancel();
        super.onDestroy();
    }
}
