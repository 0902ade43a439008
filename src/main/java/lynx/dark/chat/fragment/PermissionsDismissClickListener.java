/*
 * Closes the permissions fragment on click and sets no result, the same action as the cancel
 * listener.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class PermissionsDismissClickListener implements View.OnClickListener
{
	final KikPermissionsFragment fragment;

    PermissionsDismissClickListener(KikPermissionsFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onClick(View view)
    {
        fragment.finish();
    }
}
