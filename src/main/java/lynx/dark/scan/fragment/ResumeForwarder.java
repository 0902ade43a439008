/*
 * Relays the lifecycle notifier's resume event to the fragment's handleResume, mirroring
 * PauseForwarder and keeping only the fragment.
 */
package lynx.dark.scan.fragment;

import lynx.dark.lifecycle.LifecycleNotifier;

final class ResumeForwarder extends LifecycleNotifier.ResumeListener {
    final ScanFragment fragment;

    ResumeForwarder(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResume() {
        this.fragment.handleResume();
    }
}
