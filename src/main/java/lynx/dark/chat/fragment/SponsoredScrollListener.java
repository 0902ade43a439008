/*
 * Collects visible list positions for later reporting: while the fragment is visible to the user,
 * each scroll adds every visible position that is neither reported nor pending to
 * pendingPositions.
 */
package lynx.dark.chat.fragment;

import android.widget.AbsListView;

final class SponsoredScrollListener implements AbsListView.OnScrollListener {
    SponsoredScrollListener(KikSponsoredBaseFragment kikSponsoredBaseFragment) {
        this.fragment = kikSponsoredBaseFragment;
    }

    final KikSponsoredBaseFragment fragment;

    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing is queued while the fragment's user-visible hint is false.
        if(fragment.getUserVisibleHint()) {
            int startWatchPosition = firstVisibleItem;
            int endWatchPosition = startWatchPosition + visibleItemCount;
            // Example: firstVisibleItem 4 with 3 visible items queues 4, 5 and 6; each new
            // position is added on one pass and the index advances on the next, once the contains
            // check finds it.
            while(startWatchPosition < endWatchPosition) {
                if((fragment.reportedPositions.contains(Integer.valueOf(startWatchPosition))) || (fragment.pendingPositions.contains(Integer.valueOf(startWatchPosition)))) {
                    startWatchPosition++;
                } else {
                    fragment.pendingPositions.add(Integer.valueOf(startWatchPosition));
                }
            }
        }
    }
}
