/*
 * Applies the hashtag availability answer on the UI thread and records on the fragment whether the
 * hashtag was rejected.
 */
package lynx.dark.chat.fragment;

final class GroupNameCheckRunnable implements Runnable {
    GroupNameCheckRunnable(GroupNameCheckCallback groupNameCheckCallback, Boolean value) {
        this.owner = groupNameCheckCallback;
        this.value = value;
    }

    final GroupNameCheckCallback owner;
    final Boolean value;

    public final void run() {
        // Boolean.TRUE.equals treats a null result the same as false.
        boolean mayBeAvailable = KikStartGroupFragment.onHashtagChecked(this.owner.fragment, Boolean.TRUE.equals(this.value));
        // hashtagRejected is the inverse of what onHashtagChecked returns.
        this.owner.fragment.hashtagRejected = !mayBeAvailable;
    }
}
