package lynx.dark.chat.fragment;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

import lynx.dark.util.SponsoredHelper;

/**
 * Base of the screens that list sponsored content: its load state, and the list positions shown
 * to the user, queued for reporting.
 */
public class KikSponsoredBaseFragment extends KikScopedDialogFragment {
    public enum LoadState {
        LOADING, LOADED, TIMED_OUT
    }

    CacheManager imageCache;
    SponsoredHelper sponsoredHelper;
    AppComponent appComponent;
    /**
     * Both lists are final, so empty them in place rather than replacing them; any holder of the
     * list keeps the same instance.
     */
    final List<Integer> reportedPositions = new ArrayList<>();
    final List<Integer> pendingPositions = new ArrayList<>();
}
