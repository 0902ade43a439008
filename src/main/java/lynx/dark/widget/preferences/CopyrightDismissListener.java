package lynx.dark.widget.preferences;

import android.content.DialogInterface;

final class CopyrightDismissListener
implements DialogInterface.OnClickListener
{
  final CopyrightPreference copyrightPreference;
  
  CopyrightDismissListener(CopyrightPreference copyrightPreference)
  {
    this.copyrightPreference = copyrightPreference;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int n)
  {
    dialogInterface.dismiss();
  }
}
