/*
 * Fires when the hashtag debounce delay ends; Timer tasks run on the timer's own thread, so the
 * refresh is posted to the UI thread instead.
 */
package lynx.dark.chat.fragment;

import java.util.TimerTask;

final class HashtagSearchTask extends TimerTask {
    HashtagSearchTask(HashtagTextWatcher owner) {
        this.owner = owner;
    }

    final HashtagTextWatcher owner;

    public final void run() {
        this.owner.fragment.runOnUiThread(new GroupHashtagRefreshRunnable(this));
    }
}
