package lynx.dark.scan.fragment;

/**
 * Second step after the fade: access$4700, then access$3800 for the same scan code, in that order.
 */
final class DelayedRestartRunnable implements Runnable {
    final FadeAnimationListener listener;

    DelayedRestartRunnable(FadeAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ScanFragment.access$4700(this.listener.parent.fragment);
        ScanFragment.access$3800(this.listener.parent.fragment, this.listener.parent.scanCode);
    }
}
