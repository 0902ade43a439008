/*
 * Handles taps on the items of the username dialog. Index 0 copies the current user's username to
 * the clipboard, index 1 hands the user info to ExportUtil for sharing, and any other index does
 * nothing. Every value used comes from fields of the owning UsernamePreference.
 */
package lynx.dark.widget.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import kik.core.model.UserInfo;
import lynx.dark.util.ExportUtil;

final class UsernameClickListener
implements DialogInterface.OnClickListener
{
  final UsernamePreference owner;
  
  UsernameClickListener(UsernamePreference usernamePreference)
  {
    owner = usernamePreference;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int n)
  {
    switch (n)
    {
    default:
      return;
    case 0:
      ClipboardManager clipboardManager = (ClipboardManager)owner.getHostContext().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
      UserInfo userInfo = owner.userSession.getUserInfo();
      // If the clipboard service is unavailable, nothing is copied and the switch breaks out
      // silently.
      if (clipboardManager != null)
      {
        clipboardManager.setText(userInfo.username);
        return;
      }
      break;
    case 1:
      ExportUtil.shareUsername(owner.userSession.getUserInfo(), owner.context, owner.appComponent, owner.cacheManager);
      return;
    }
  }
}
