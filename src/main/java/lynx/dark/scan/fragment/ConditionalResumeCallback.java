/*
 * Resumes scanning in the parent runnable's fragment when the promise reports done, but only if
 * the flag fixed at construction is true.
 */
package lynx.dark.scan.fragment;

import com.kik.events.PromiseListener;

final class ConditionalResumeCallback extends PromiseListener {
    final ResolveLookupRunnable parent;
    final boolean shouldResume;

    ConditionalResumeCallback(ResolveLookupRunnable parent, boolean shouldResume) {
        this.parent = parent;
        this.shouldResume = shouldResume;
    }

    @Override
    public final void done() {
        // The flag holds what was decided when this listener was made, not the fragment's pause
        // state now.
        if (this.shouldResume) {
            this.parent.fragment.resumeScanning();
        }
    }
}
