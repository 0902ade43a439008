package lynx.dark.chat.fragment;

import lynx.dark.util.ViewUtils;

/**
 * Shows the stopped state once playback has paused at the trim end: the marker back on the start
 * handle and the play icon.
 */
final class VideoTrimStopRunnable implements Runnable {
    final VideoTrimPlaybackTask task;

    VideoTrimStopRunnable(VideoTrimPlaybackTask task) {
        this.task = task;
    }

    public final void run() {
        // Touches views, so this must run on the UI thread.
        task.fragment._videoKeyFrameView.setProgress(task.fragment._videoKeyFrameView.getStartPosition());
        ViewUtils.show(task.fragment._videoPlayIcon);
    }
}
