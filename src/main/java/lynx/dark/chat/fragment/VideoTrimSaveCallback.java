package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.kik.events.PromiseListener;

import lynx.dark.R;

/**
 * Returns the saved path under "photoUrl" and closes the fragment. On failure or cancel it only
 * shows a toast, so the user can try again.
 */
final class VideoTrimSaveCallback
  extends PromiseListener
{
  final VideoTrimSaveClickListener listener;
  
  VideoTrimSaveCallback(VideoTrimSaveClickListener paramVideoTrimSaveClickListener)
  {
    super();
    this.listener = paramVideoTrimSaveClickListener;
  }
  
  public final void succeeded(Object paramObject)
  {
    String str = (String)paramObject;
    Bundle localBundle = new Bundle();
    localBundle.putString("photoUrl", str);
    this.listener.fragment.setResult(localBundle);
    this.listener.fragment.finish();
  }
  
  public final void failed(Throwable paramThrowable)
  {
    Toast.makeText(this.listener.fragment.getActivity(), R.string.sorry_trimming_failed, 0).show();
  }
}
