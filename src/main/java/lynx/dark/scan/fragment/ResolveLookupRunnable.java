/*
 * Attaches a ConditionalResumeCallback to the lookup holder's result promise and decides, when
 * run, whether scanning resumes afterwards.
 */
package lynx.dark.scan.fragment;

import lynx.dark.chat.activity.lookup.LookupHolder;

final class ResolveLookupRunnable implements Runnable {
    final ScanFragment fragment;
    final LookupHolder holder;

    ResolveLookupRunnable(ScanFragment fragment, LookupHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The pause state is sampled at this moment: if the fragment is paused now, scanning is
        // not resumed when the promise completes.
        this.holder.getResultPromise().add(new ConditionalResumeCallback(this, !this.fragment.pauseState.isPaused()));
    }
}
