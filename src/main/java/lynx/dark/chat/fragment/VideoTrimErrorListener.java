/*
 * Shows a short toast when the video player reports an error. Returning false makes MediaPlayer go
 * on to call its completion listener, per the OnErrorListener contract.
 */
package lynx.dark.chat.fragment;

import android.media.MediaPlayer;
import android.widget.Toast;

import lynx.dark.R;

final class VideoTrimErrorListener
  implements MediaPlayer.OnErrorListener
{
  final VideoTrimmingFragment fragment;
  
  VideoTrimErrorListener(VideoTrimmingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final boolean onError(MediaPlayer player, int what, int extra)
  {
    Toast.makeText(this.fragment.getActivity(), R.string.failed_to_load_video, Toast.LENGTH_SHORT).show();
    return false;
  }
}
