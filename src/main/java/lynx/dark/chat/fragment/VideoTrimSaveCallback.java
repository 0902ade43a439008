/*
 * Receives the trimmed video's path from the save task. On success it returns the path to the
 * caller under the "photoUrl" key and finishes the fragment; on failure it shows a toast and
 * leaves the fragment open.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.kik.events.PromiseListener;

import lynx.dark.R;

final class VideoTrimSaveCallback
  extends PromiseListener
{
  final VideoTrimSaveClickListener listener;
  
  VideoTrimSaveCallback(VideoTrimSaveClickListener listener)
  {
    super();
    this.listener = listener;
  }
  
  public final void succeeded(Object result)
  {
    String path = (String)result;
    Bundle bundle = new Bundle();
    bundle.putString("photoUrl", path);
    this.listener.fragment.setResult(bundle);
    this.listener.fragment.finish();
  }
  
  public final void failed(Throwable error)
  {
    Toast.makeText(this.listener.fragment.getActivity(), R.string.sorry_trimming_failed, Toast.LENGTH_SHORT).show();
  }
}
