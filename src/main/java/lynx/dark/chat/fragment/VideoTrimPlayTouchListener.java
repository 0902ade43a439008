/*
 * Toggles playback on each touch event it receives: it either starts the video and, if none
 * exists, the progress task, or it pauses the video and shows the play icon.
 */
package lynx.dark.chat.fragment;

import android.view.MotionEvent;
import android.view.View;

import lynx.dark.util.ViewUtils;

final class VideoTrimPlayTouchListener
  implements View.OnTouchListener
{
  final VideoTrimmingFragment fragment;
  
  VideoTrimPlayTouchListener(VideoTrimmingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final boolean onTouch(View view, MotionEvent event)
  {
    this.fragment.isPlaying = !this.fragment.isPlaying;
    if (this.fragment.isPlaying)
    {
      ViewUtils.hide(this.fragment._videoPlayIcon);
      this.fragment._videoView.start();
      if (this.fragment.playbackTask == null) {
        VideoTrimmingFragment.startPlaybackTask(this.fragment);
      }
    }
    else
    {
      this.fragment._videoView.pause();
      ViewUtils.show(new View[] { this.fragment._videoPlayIcon });
    }
    // Returning false leaves the event unconsumed, so the view's own handling still runs.
    return false;
  }
}
