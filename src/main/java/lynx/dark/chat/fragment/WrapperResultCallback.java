package lynx.dark.chat.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.kik.events.PromiseListener;

/**
 * Turns the wrapped fragment's outcome into the activity result.
 */
final class WrapperResultCallback
  extends PromiseListener
{
  final SimpleFragmentWrapperActivity activity;
  
  WrapperResultCallback(SimpleFragmentWrapperActivity paramSimpleFragmentWrapperActivity)
  {
    super();
    this.activity = paramSimpleFragmentWrapperActivity;
  }
  
  public final void done()
  {
    super.done();
  }
  
  public final void succeeded(Object paramObject)
  {
    Bundle localBundle = (Bundle)paramObject;
    super.succeeded(localBundle);
    // Success sets RESULT_OK (-1) with the bundle under this key. Failure sets RESULT_CANCELED (0)
    // with no data.
    Intent localIntent = new Intent();
    localIntent.putExtra("SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_RESULT", localBundle);
    this.activity.setResult(-1, localIntent);
  }
  
  public final void failed(Throwable paramThrowable)
  {
    super.failed(paramThrowable);
    this.activity.setResult(0);
  }
}
