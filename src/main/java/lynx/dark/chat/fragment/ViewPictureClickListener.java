/*
 * Opens the full picture view for the profile's photo. When the user info has a photo URL, it
 * stops the code's idle animation and builds a ViewPictureFragment titled with the stored
 * profile's display name. It then launches that view from the fragment's activity. Without a photo
 * URL the click does nothing.
 */
package lynx.dark.chat.fragment;

import android.view.View;
import kik.core.UserProfileStore;
import kik.core.model.UserInfo;
import lynx.dark.chat.activity.ActivityLauncher;

final class ViewPictureClickListener implements View.OnClickListener
{
    final KikCodeFragment fragment;
    
    ViewPictureClickListener(KikCodeFragment codeFragment)
    {
        fragment = codeFragment;
    }
    
    @Override
    public final void onClick(View view)
    {
        UserInfo userinfo = fragment.profile.getUserInfo();
        if(userinfo.photoUrl != null)
        {
            KikCodeFragment.stopIdleAnimation(fragment);
            UserProfileStore profileStore = UserProfileStore.from(fragment.storage);
            ViewPictureFragment.ViewPictureBuilder viewpicturebuilder = new ViewPictureFragment.ViewPictureBuilder();
            // The title comes from the profile store built on the fragment's storage, while the
            // image URL comes from the user info read above.
            viewpicturebuilder.setTitle(profileStore.getProfile().getDisplayName()).setImageUrl(userinfo.photoUrl).done();
            ActivityLauncher.from(viewpicturebuilder, fragment.getActivity()).start();
        }
    }
}
