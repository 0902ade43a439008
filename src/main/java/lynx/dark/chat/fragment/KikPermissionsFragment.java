/*
 * Builds a prompt from the pick_permissions layout that names the requester from the launch
 * arguments, then wires the allow button, the cancel button and the backdrop around the prompt to
 * their own click listeners.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import kik.core.interfaces.UserAccount;
import lynx.dark.R;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * Asks the user to share their username, name and picture with a requester; allowing returns
 * them, cancel or a tap outside returns nothing.
 */
public class KikPermissionsFragment extends KikScopedDialogFragment {
    /**
     * Argument key written by setRequester and read in onCreateView; without that argument
     * getString yields null, and null is what fills the request text's format argument.
     */
    public static final String EXTRA_REQUESTER = "KikPermissionsFragment.EXTRA_REQUESTER";

    public static class PermissionsBundle extends LaunchBundle {
        public PermissionsBundle() {
            super(KikPermissionsFragment.class);
        }

        public PermissionsBundle setRequester(String requester) {
            args.putString(EXTRA_REQUESTER, requester);
            return this;
        }
    }

    UserAccount userAccount;
    CacheManager cacheManager;
    CacheManager chatCacheManager;
    AppComponent appComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pick_permissions, container, false);
        ((TextView) view.findViewById(R.id.pick_permissions_message))
                .setText(getString(R.string.pick_permission_request, getArguments().getString(EXTRA_REQUESTER)));
        // The user info is read from the account once, when the view is built, and handed to the
        // listener then, not when allow is tapped.
        view.findViewById(R.id.pick_allow).setOnClickListener(new PermissionsReturnUserDataClickListener(this, userAccount.getUserInfo()));
        view.findViewById(R.id.pick_cancel).setOnClickListener(new PermissionsCancelClickListener(this));
        view.findViewById(R.id.pick_permissions_backdrop).setOnClickListener(new PermissionsDismissClickListener(this));
        return view;
    }
}
