/*
 * Dialog button handler that only dismisses the dialog; neither the fragment it holds nor the
 * button index is used.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class RegistrationDismissListener implements DialogInterface.OnClickListener {
    RegistrationDismissListener(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
