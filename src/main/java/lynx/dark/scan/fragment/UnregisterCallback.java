/*
 * Removes a tracked task from the fragment's pendingPromises once that task reports done.
 */
package lynx.dark.scan.fragment;

import com.kik.events.Promise;
import com.kik.events.PromiseListener;

final class UnregisterCallback extends PromiseListener {
    final ScanFragment fragment;
    final Promise task;

    UnregisterCallback(ScanFragment fragment, Promise task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void done() {
        // Locks on the collection itself, so this removal does not interleave with other code that
        // synchronizes on pendingPromises.
        synchronized (this.fragment.pendingPromises) {
            this.fragment.pendingPromises.remove(this.task);
        }
    }
}
