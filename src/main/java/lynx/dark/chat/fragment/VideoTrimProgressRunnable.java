package lynx.dark.chat.fragment;

/**
 * Moves the progress marker on the UI thread. It does nothing once playback has stopped.
 */
final class VideoTrimProgressRunnable
  implements Runnable
{
  final VideoTrimPlaybackTask task;
  
  VideoTrimProgressRunnable(VideoTrimPlaybackTask task)
  {
    this.task = task;
  }
  
  public final void run()
  {
    if (!this.task.fragment.isPlaying) {
      return;
    }
    // Progress is position over duration: 3000ms of 10000ms is 0.3. Before the start handle it is
    // held at the start, past the end handle at the end.
    if ((float)this.task.fragment._videoView.getCurrentPosition() / this.task.fragment.durationMs < this.task.fragment._videoKeyFrameView.getStartPosition()) {
      this.task.fragment._videoKeyFrameView.setProgress(this.task.fragment._videoKeyFrameView.getStartPosition());
    } else if ((float)this.task.fragment._videoView.getCurrentPosition() / this.task.fragment.durationMs > this.task.fragment._videoKeyFrameView.getEndPosition()) {
      this.task.fragment._videoKeyFrameView.setProgress(this.task.fragment._videoKeyFrameView.getEndPosition());
    } else {
      this.task.fragment._videoKeyFrameView.setProgress((float)this.task.fragment._videoView.getCurrentPosition() / this.task.fragment.durationMs);
    }
  }
}
