package lynx.dark.chat.fragment;

import android.media.MediaPlayer;
import android.view.View;

final class VideoTrimCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final VideoTrimmingFragment fragment;
  
  VideoTrimCompletionListener(VideoTrimmingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Rewinds to the start handle and shows the play icon again. E.g. a start of 0.1
   * of 9000ms seeks to 900ms.
   */
  public final void onCompletion(MediaPlayer player)
  {
    this.fragment.isPlaying = false;
    if ((this.fragment._videoKeyFrameView != null) && (this.fragment._videoView != null))
    {
      this.fragment._videoView.seekTo((int)(this.fragment._videoKeyFrameView.getStartPosition() * this.fragment.durationMs));
      this.fragment._videoKeyFrameView.setProgress(this.fragment._videoKeyFrameView.getStartPosition());
    }
    this.fragment._videoPlayIcon.setVisibility(View.VISIBLE);
  }
}
