package lynx.dark.chat.fragment;

import com.kik.android.AppComponent;

/**
 * The A/B tests screen; it receives the app component (ABTestsMembersInjector).
 */
public class ABTestsFragment extends KikScopedDialogFragment {
    /**
     * Package-private so its injector can set it. It stays null until injected.
     */
    AppComponent appComponent;
}
