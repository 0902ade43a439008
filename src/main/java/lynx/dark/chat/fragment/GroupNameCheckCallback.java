/*
 * Moves the hashtag availability result onto the UI thread: success goes to GroupNameCheckRunnable
 * with the Boolean result, failure goes to ErrorRunnable.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;

final class GroupNameCheckCallback extends PromiseListener {
    GroupNameCheckCallback(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    @Override
    public final void succeeded(Object obj) {
        this.fragment.runOnUiThread(new GroupNameCheckRunnable(this, (Boolean) obj));
    }

    @Override
    public final void failed(Throwable th) {
        this.fragment.runOnUiThread(new ErrorRunnable(this));
    }
}
