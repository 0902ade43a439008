/*
 * Relays the lifecycle notifier's pause event to the fragment's handlePause, keeping only the
 * fragment reference it calls into.
 */
package lynx.dark.scan.fragment;

import lynx.dark.lifecycle.LifecycleNotifier;

final class PauseForwarder extends LifecycleNotifier.PauseListener {
    final ScanFragment fragment;

    PauseForwarder(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPause() {
        this.fragment.handlePause();
    }
}
