/*
 * Shows a single code-built button that opens the user picker limited to groups and attaches a
 * PickContactResultCallback to the picker's result. processResult then takes the picker's result
 * bundle and asks the user to confirm the group by name. The confirm listener is given the group's
 * jid, and a separate listener handles the cancel button.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kik.core.interfaces.DataStore;
import lynx.dark.R;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * Picks a group: the user picker lists the groups, and the chosen one is confirmed before its jid
 * is returned.
 */
public class KikPickContactFragment extends KikScopedDialogFragment {
    /**
     * Key under which this screen's chosen group jid is returned.
     */
    public static final String EXTRA_GROUP_JID = "kikpickcontactfrag.groupExtraJidReturn";

    public static class PickContactBundle extends LaunchBundle {
        public PickContactBundle() {
            super(KikPickContactFragment.class);
        }
    }

    DataStore dataStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button choose = new Button(getActivity());
        choose.setId(R.id.pick_choose);
        choose.setText(R.string.pick_choose_group);
        // GROUPS makes the picker's UserFilter.apply keep only Group contacts; the callback is
        // added to what startForResult returns after the picker has been launched.
        choose.setOnClickListener(v -> ActivityLauncher.from(new KikSelectUserFragment.SelectUserBundle()
                .withFilter(KikSelectUserFragment.UserFilter.GROUPS), getActivity()).startForResult().add(new PickContactResultCallback(this)));
        return choose;
    }

    /** Asks to confirm the group the picker returned. */
    void processResult(Bundle result) {
        // Both values come from the bundle KikSelectUserFragment.pick builds: the display name
        // serves as title and as the message's format argument, and the jid goes to the confirm
        // listener.
        String name = result.getString(KikSelectUserFragment.EXTRA_DISPLAY_NAME);
        showDialog(new KikDialogFragment.Builder(getResources()).setTitle(name).setMessage(getString(R.string.pick_group_confirm, name))
                .setPositiveButton(R.string.ok, new PickContactConfirmClickListener(this, result.getString(KikSelectUserFragment.EXTRA_JID)))
                .setNegativeButton(android.R.string.cancel, new PickContactDismissClickListener(this)).build());
    }
}
