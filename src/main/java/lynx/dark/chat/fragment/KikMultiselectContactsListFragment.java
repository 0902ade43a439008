package lynx.dark.chat.fragment;

import lynx.dark.chat.activity.LaunchBundle;

/**
 * Skeleton (issue 6 fills it): picks several contacts; its result lists their jids under
 * EXTRA_SELECTED_JIDS.
 */
public class KikMultiselectContactsListFragment extends KikScopedDialogFragment {
    public static final String EXTRA_SELECTED_JIDS = "KikMultiselectContactsListFragment.EXTRA_SELECTED_JIDS";

    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikMultiselectContactsListFragment.class);
        }
    }
}
