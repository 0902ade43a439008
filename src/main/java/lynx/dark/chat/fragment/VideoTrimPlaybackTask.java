package lynx.dark.chat.fragment;

import lynx.dark.util.BackgroundTask;

/**
 * Polls playback on a background thread and posts a progress update each pass, a frame time apart.
 */
final class VideoTrimPlaybackTask
  extends BackgroundTask
{
  final VideoTrimmingFragment fragment;
  
  VideoTrimPlaybackTask(VideoTrimmingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * The body runs at least once, even if the video has already stopped.
   */
  protected final Object doInBackground(Object[] params)
  {
    // Follows playback until the trim end is reached or the video stops.
    do
    {
      this.fragment.runOnUiThread(new VideoTrimProgressRunnable(this));
      // trimEnd is in seconds and the position in milliseconds. On reaching it, playback pauses,
      // rewinds to trimStart and posts the stop state to the UI.
      if (this.fragment._videoView.getCurrentPosition() >= this.fragment.trimEnd * 1000.0F)
      {
        this.fragment.isPlaying = false;
        this.fragment._videoView.pause();
        this.fragment._videoView.seekTo((int)(this.fragment.trimStart * 1000.0F));
        this.fragment.runOnUiThread(new VideoTrimStopRunnable(this));
        break;
      }
      try
      {
        Thread.sleep(16L);
      }
      catch (InterruptedException e)
      {
        break;
      }
    } while (this.fragment._videoView.isPlaying());
    VideoTrimmingFragment.onPlaybackFinished(this.fragment);
    return null;
  }
}
