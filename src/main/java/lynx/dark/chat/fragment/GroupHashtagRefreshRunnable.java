/*
 * Runs on the UI thread when the hashtag debounce timer fires: it bumps the fragment's
 * hashtagCheckCount, then calls checkTypedHashtag for the current text.
 */
package lynx.dark.chat.fragment;

final class GroupHashtagRefreshRunnable implements Runnable {
    GroupHashtagRefreshRunnable(HashtagSearchTask hashtagSearchTask) {
        this.task = hashtagSearchTask;
    }

    final HashtagSearchTask task;

    public final void run() {
        this.task.owner.fragment.hashtagCheckCount += 1;
        KikStartGroupFragment.checkTypedHashtag(this.task.owner.fragment);
    }
}
