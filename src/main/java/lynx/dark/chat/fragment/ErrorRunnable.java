/*
 * Posted to the UI thread when the hashtag availability check fails; it only clears the hashtag
 * progress indicator.
 */
package lynx.dark.chat.fragment;

final class ErrorRunnable implements Runnable {
    ErrorRunnable(GroupNameCheckCallback groupNameCheckCallback) {
        this.owner = groupNameCheckCallback;
    }

    final GroupNameCheckCallback owner;

    public final void run() {
        this.owner.fragment.clearHashtagProgress();
    }
}
