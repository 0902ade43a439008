/*
 * Turns the wrapper activity's result promise into the activity result. A Bundle success becomes
 * RESULT_OK with the bundle in an extra, and a failure becomes RESULT_CANCELED.
 */
package lynx.dark.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kik.events.PromiseListener;

final class WrapperResultCallback
  extends PromiseListener
{
  final SimpleFragmentWrapperActivity activity;
  
  WrapperResultCallback(SimpleFragmentWrapperActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public final void done()
  {
    super.done();
  }
  
  public final void succeeded(Object result)
  {
    Bundle bundle = (Bundle)result;
    super.succeeded(bundle);
    Intent data = new Intent();
    // Callers read the bundle back from the returned Intent under this exact key.
    data.putExtra("SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_RESULT", bundle);
    this.activity.setResult(Activity.RESULT_OK, data);
  }
  
  public final void failed(Throwable error)
  {
    super.failed(error);
    this.activity.setResult(Activity.RESULT_CANCELED);
  }
}
