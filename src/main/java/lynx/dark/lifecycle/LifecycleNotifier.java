/*
 * Keeps two listener lists and a paused flag. pause and resume set the flag first and then call
 * each listener on the matching list, in the order they were added. The flag starts as paused, so
 * isPaused is true until the first resume.
 */
package lynx.dark.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when a screen pauses or resumes, and knows whether it is paused now. */
public class LifecycleNotifier {
    /**
     * A listener overrides the single callback it needs; the default does nothing.
     */
    public static class PauseListener {
        public void onPause() {
        }
    }

    public static class ResumeListener {
        public void onResume() {
        }
    }

    /**
     * Copy-on-write lists let a listener be added while pause or resume is looping over them.
     */
    private final List<PauseListener> pauseListeners = new CopyOnWriteArrayList<>();
    private final List<ResumeListener> resumeListeners = new CopyOnWriteArrayList<>();
    private volatile boolean paused = true;

    public void add(PauseListener listener) {
        pauseListeners.add(listener);
    }

    public void add(ResumeListener listener) {
        resumeListeners.add(listener);
    }

    public void pause() {
        // The flag changes before the listeners run, so a listener that calls isPaused already
        // sees the new state.
        paused = true;
        for (PauseListener listener : pauseListeners) {
            listener.onPause();
        }
    }

    public void resume() {
        paused = false;
        for (ResumeListener listener : resumeListeners) {
            listener.onResume();
        }
    }

    public boolean isPaused() {
        return paused;
    }
}
