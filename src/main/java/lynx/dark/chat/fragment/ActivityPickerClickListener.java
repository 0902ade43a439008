/*
 * Click handler that asks the shared ProfilePictureManager instance to start choosing a picture,
 * passing the registration fragment and the activity it is currently attached to.
 */
package lynx.dark.chat.fragment;

import android.view.View;

import lynx.dark.util.ProfilePictureManager;

final class ActivityPickerClickListener implements View.OnClickListener {
    ActivityPickerClickListener(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    public final void onClick(View v) {
        ProfilePictureManager.getInstance().choosePicture(fragment, fragment.getActivity());
    }
}
