/*
 * Starts playback from the play icon. It marks the fragment as playing, hides the icon, starts the
 * video, and starts the progress task if playbackTask is null.
 */
package lynx.dark.chat.fragment;

import android.view.View;

import lynx.dark.util.ViewUtils;

final class VideoTrimPlayClickListener
  implements View.OnClickListener
{
  final VideoTrimmingFragment fragment;
  
  VideoTrimPlayClickListener(VideoTrimmingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    this.fragment.isPlaying = true;
    ViewUtils.hide(this.fragment._videoPlayIcon);
    this.fragment._videoView.start();
    if (this.fragment.playbackTask == null) {
      VideoTrimmingFragment.startPlaybackTask(this.fragment);
    }
  }
}
