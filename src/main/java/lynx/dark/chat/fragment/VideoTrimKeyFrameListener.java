/*
 * Reacts to the trim handles being dragged on the key-frame strip. It updates the fragment's trim
 * bounds in seconds and its edited-size label, and seeks the video view.
 */
package lynx.dark.chat.fragment;

import lynx.dark.widget.VideoKeyFrameView;

final class VideoTrimKeyFrameListener
  implements VideoKeyFrameView.OnHandleMovedListener
{
  final VideoTrimmingFragment fragment;
  
  VideoTrimKeyFrameListener(VideoTrimmingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * fraction is the handle's fraction of the clip. The call is ignored until the video view
   * exists.
   */
  public final void onHandleMoved(float fraction, int which)
  {
    if (this.fragment._videoView == null) {
      return;
    }
    // 1 moves the trim start, 2 the trim end, 3 only seeks
    switch (which)
    {
    default: 
      break;
    case 1: 
      try
      {
        // The video is prepared again before the seek; an exception from either call is printed,
        // and the trim start is still updated.
        VideoTrimmingFragment.prepareVideo(this.fragment);
        this.fragment._videoView.seekTo((int)(this.fragment.durationMs * fraction));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Converts the fraction to seconds: 0.25 of an 8000ms clip gives 2.0.
      this.fragment.trimStart = (this.fragment.durationMs * fraction / 1000.0F);
      this.fragment._editedSizeText.setText(VideoTrimmingFragment.getEditedSizeText(this.fragment));
      break;
    case 2: 
      try
      {
        // The end handle prepares the video but does not seek, so the shown frame stays where it
        // was.
        VideoTrimmingFragment.prepareVideo(this.fragment);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      this.fragment.trimEnd = (this.fragment.durationMs * fraction / 1000.0F);
      this.fragment._editedSizeText.setText(VideoTrimmingFragment.getEditedSizeText(this.fragment));
      break;
    case 3: 
      try
      {
        // Only seeks; the trim bounds and the size label are left unchanged.
        this.fragment._videoView.seekTo((int)(this.fragment.durationMs * fraction));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    }
  }
}
