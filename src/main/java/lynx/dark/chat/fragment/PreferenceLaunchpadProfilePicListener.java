/*
 * Sends profile-picture preference clicks to the launchpad's onProfilePicClicked.
 */
package lynx.dark.chat.fragment;

import lynx.dark.widget.preferences.KikProfilePicPreference;

final class PreferenceLaunchpadProfilePicListener
    extends KikProfilePicPreference.ClickHandler
{

    final KikPreferenceLaunchpad launchpad;

    PreferenceLaunchpadProfilePicListener(KikPreferenceLaunchpad launchpad)
    {
        this.launchpad = launchpad;
    }

    @Override
    public final void onClick()
    {
        launchpad.onProfilePicClicked();
    }
}
