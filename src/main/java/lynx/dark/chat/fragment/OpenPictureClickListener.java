/*
 * Opens a full-screen picture viewer for a contact's photo. The contact's display name is the
 * title and its photo URL is the image.
 */
package lynx.dark.chat.fragment;

import android.app.Activity;
import android.view.View;

import kik.common.model.Contact;
import lynx.dark.chat.activity.ActivityLauncher;

final class OpenPictureClickListener
        implements View.OnClickListener
{

    final KikCodeFragment fragment;
    final Contact user;

    OpenPictureClickListener(KikCodeFragment codeFragment, Contact contact)
    {
        super();
        fragment = codeFragment;
        user = contact;
    }

    @Override
    public final void onClick(View v)
    {
        // A null contact or a contact without a photo URL makes the click do nothing, and the idle
        // animation keeps running.
        if(user != null && user.getPhotoUrl() != null)
        {
            // The idle animation is stopped before the viewer activity is launched.
            KikCodeFragment.stopIdleAnimation(fragment);
            ViewPictureFragment.ViewPictureBuilder builder = new ViewPictureFragment.ViewPictureBuilder();
            // The builder itself, not the value returned by done(), is what ActivityLauncher
            // receives.
            builder.setTitle(user.getDisplayName()).setImageUrl(user.getPhotoUrl()).done();
            Activity activity = fragment.getActivity();
            ActivityLauncher.from(builder, activity).start();
        }
    }
}
