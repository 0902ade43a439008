package lynx.dark.chat.activity;

import android.os.Bundle;

/** Names the fragment a screen shows and carries the arguments it opens with. */
public class LaunchBundle {
    final Class<?> fragmentClass;
    /**
     * Each instance owns its arguments, and ActivityLauncher copies them into every intent.
     */
    public final Bundle args = new Bundle();

    protected LaunchBundle(Class<?> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
