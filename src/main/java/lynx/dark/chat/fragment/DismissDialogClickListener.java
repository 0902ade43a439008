/*
 * Dialog button handler that only closes the block confirmation dialog, without starting any block
 * request.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener
{
    final BlockChatConfirmation owner;
    
    DismissDialogClickListener(BlockChatConfirmation confirmation)
    {
        owner = confirmation;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
