/*
 * Inflates the settings rows from an XML preference resource into a plain ListView and listens for
 * server contact changes while the view exists. Tapping the profile picture row opens a dialog
 * with choose, remove and cancel buttons; choose opens the picker, and onActivityResult reads the
 * picked image into memory and starts a background save behind a cancelable progress dialog.
 */
package lynx.dark.chat.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.kik.cache.CacheManager;

import java.io.IOException;
import java.io.InputStream;

import kik.core.interfaces.DataStore;
import kik.core.interfaces.UserStore;
import kik.core.settings.PreferenceStore;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.util.ErrorFormatter;
import lynx.dark.util.ProfilePictureManager;
import lynx.dark.widget.preferences.KikProfilePicPreference;

/**
 * The settings screen: the rows of res/xml/settings_launchpad.xml, and the profile picture's
 * choose, save and remove steps.
 */
public class KikPreferenceLaunchpad extends KikScopedDialogFragment {
    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikPreferenceLaunchpad.class);
        }
    }


    PreferenceStore preferenceStore;
    UserStore userStore;
    DataStore dataStore;
    CacheManager cacheManager;
    ProgressDialog progressDialog;
    PreferenceScreen preferenceScreen;
    /**
     * A single final instance, so the listener removed in onDestroyView is the very object added
     * in onCreateView; a fresh instance per call would leave the first one registered.
     */
    private final PreferenceLaunchpadCallback profileCallback = new PreferenceLaunchpadCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PreferenceManager manager = new PreferenceManager(getActivity(), 1);
        preferenceScreen = manager.inflateFromResource(getActivity(), R.xml.settings_launchpad, null);
        ((KikProfilePicPreference) preferenceScreen.findPreference("profile_picture")).setClickHandler(new PreferenceLaunchpadProfilePicListener(this));
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        // bind gives the list the screen's root adapter, which refresh later reaches through
        // getRootAdapter.
        preferenceScreen.bind(list);
        KikApplication.get().server.contactChanged.add(profileCallback);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than called, so the refresh runs on a later pass of the main loop, after
        // onResume has returned.
        runOnUiThread(new PreferenceLaunchpadRefreshRunnable(this));
    }

    @Override
    public void onDestroyView() {
        KikApplication.get().server.contactChanged.remove(profileCallback);
        super.onDestroyView();
    }

    /**
     * Makes the list redraw its rows from the current preference values; the root adapter is cast
     * to BaseAdapter to reach notifyDataSetChanged.
     */
    public void refresh() {
        ((BaseAdapter) preferenceScreen.getRootAdapter()).notifyDataSetChanged();
    }

    void onProfilePicClicked() {
        KikDialogFragment.Builder builder = new KikDialogFragment.Builder(getResources()).setTitle(getString(R.string.settings_profile_picture))
                .setMessage(getString(R.string.settings_profile_picture_message)).setCancelable(true)
                .setPositiveButton(R.string.settings_choose, new PreferenceLaunchpadActionClickListener(this))
                .setNeutralButton(getString(R.string.settings_remove), new PreferenceLaunchpadClearClickListener(this))
                .setNegativeButton(getString(android.R.string.cancel), new PreferenceLaunchpadDismissClickListener(this));
        showDialog(builder.build(), DialogScope.DialogScopeFragmentModal, "profile_picture");
    }

    /** The profile picture dialog's choose button: opens a picture picker. */
    void onDialogConfirmed() {
        ProfilePictureManager.getInstance().choosePicture(this, getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled pick stops here; the steps below expect data to
        // carry a content Uri.
        if (requestCode != ProfilePictureManager.REQUEST_PICK_PICTURE || resultCode != Activity.RESULT_OK) {
            return;
        }
        byte[] picture;
        // try-with-resources closes the stream even when readAllBytes throws; an IOException shows
        // an error dialog and no save starts.
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            picture = in.readAllBytes();
        } catch (IOException e) {
            showMessageDialog(getString(R.string.title_error), ErrorFormatter.format(e));
            return;
        }
        // The task exists before the progress dialog, so the cancel listener can hold it;
        // cancelling the dialog reaches the task through that listener.
        PreferenceLaunchpadBackgroundTask task = new PreferenceLaunchpadBackgroundTask(this, picture);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.settings_saving_picture));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new PreferenceLaunchpadTaskCancelListener(this, task));
        progressDialog.show();
        task.execute();
    }
}
