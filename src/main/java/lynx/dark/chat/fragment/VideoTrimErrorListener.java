package lynx.dark.chat.fragment;

import android.media.MediaPlayer;
import android.widget.Toast;

import lynx.dark.R;

final class VideoTrimErrorListener
  implements MediaPlayer.OnErrorListener
{
  final VideoTrimmingFragment fragment;
  
  VideoTrimErrorListener(VideoTrimmingFragment paramVideoTrimmingFragment)
  {
    this.fragment = paramVideoTrimmingFragment;
  }
  
  public final boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
    Toast.makeText(this.fragment.getActivity(), R.string.failed_to_load_video, 0).show();
    // Returning false lets MediaPlayer go on to call the completion listener after the toast.
    return false;
  }
}
