package lynx.dark.scan.fragment;

/**
 * Second step after the fade: stopScanner, then lookupCode for the same scan code, in that order.
 */
final class DelayedRestartRunnable implements Runnable {
    final FadeAnimationListener listener;

    DelayedRestartRunnable(FadeAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ScanFragment.stopScanner(this.listener.parent.fragment);
        ScanFragment.lookupCode(this.listener.parent.fragment, this.listener.parent.scanCode);
    }
}
