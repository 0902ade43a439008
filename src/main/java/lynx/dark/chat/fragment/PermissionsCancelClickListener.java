/*
 * Closes the permissions fragment on click without setting a result first, unlike the listener
 * that returns user data.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class PermissionsCancelClickListener implements View.OnClickListener
{
	final KikPermissionsFragment fragment;

    PermissionsCancelClickListener(KikPermissionsFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onClick(View view)
    {
        fragment.finish();
    }
}
