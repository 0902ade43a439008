package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import lynx.dark.R;

final class VideoTrimSaveClickListener
  implements View.OnClickListener
{
  final VideoTrimmingFragment fragment;
  
  VideoTrimSaveClickListener(VideoTrimmingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * trimStart and trimEnd are in seconds and durationMs in milliseconds, hence the factor 1000:
   * trimEnd 8.0 matches 8000.
   */
  public final void onClick(View view)
  {
    // Nothing was trimmed: hand back the original video.
    if ((this.fragment.trimStart == 0.0F) && (this.fragment.trimEnd * 1000.0F == this.fragment.durationMs))
    {
      // A missing source URL or a clip that did not load shows a toast instead of returning a
      // result. The result key is "photoUrl" here and after a save.
      String videoUrl = this.fragment.videoUrl;
      if ((videoUrl == null) || (this.fragment.durationMs == 0L))
      {
        Toast.makeText(this.fragment.getActivity(), R.string.sorry_trimming_failed, Toast.LENGTH_SHORT).show();
      }
      else
      {
        Bundle bundle = new Bundle();
        bundle.putString("photoUrl", videoUrl);
        this.fragment.setResult(bundle);
        this.fragment.finish();
      }
      return;
    }
    // Otherwise the trimmed copy is saved in the background, and the callback returns it.
    VideoTrimmingFragment.createSaveTask(this.fragment).add(new VideoTrimSaveCallback(this));
  }
}
