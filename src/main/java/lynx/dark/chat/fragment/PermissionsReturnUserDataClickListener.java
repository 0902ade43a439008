package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.View;

import com.kik.cards.util.UserDataParcelable;
import kik.core.model.UserInfo;

/**
 * Returns the chosen user's username, display name and photo to the caller, then closes.
 */
final class PermissionsReturnUserDataClickListener
    implements android.view.View.OnClickListener
{

    final KikPermissionsFragment fragment;
    final UserInfo userData;

    PermissionsReturnUserDataClickListener(KikPermissionsFragment fragment, UserInfo userData)
    {
        this.fragment = fragment;
        this.userData = userData;
    }

    public final void onClick(View view)
    {
        // The display name is the first and last name joined by one space. For example, Ann and
        // Lee give "Ann Lee". A missing part is left out: Kai with no last name gives "Kai".
        UserDataParcelable parcelable = new UserDataParcelable(userData.username, userData.getDisplayName(), userData.photoUrl);
        Bundle result = new Bundle();
        result.putParcelable("kik.permissionFragment.extra.returned.userdata", parcelable);
        fragment.setResult(result);
        fragment.finish();
    }
}
