/*
 * Share action for the displayed code. It logs an analytics event with the chat colour name,
 * renders the code onto a square bitmap filled with that colour, picks personal or group share
 * texts, and hands everything to ExportUtil.shareImage.
 */
package lynx.dark.chat.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.theme.ChatColors;
import lynx.dark.util.ExportUtil;
import lynx.dark.util.ViewUtils;

final class ShareCodeAction extends ViewUtils.ViewActionBase
{

    final KikCodeFragment fragment;

    ShareCodeAction(KikCodeFragment codeFragment)
    {
        super();
        fragment = codeFragment;
    }

    @Override
    public final void onAction()
    {
        fragment.analytics.event("Share Code Tapped").put("Colour", ChatColors.nameOf(fragment.chat)).send();
        // Both sides use the draw area's width plus 40, so a 500-pixel-wide area gives a 540 × 540
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(40 + fragment._drawArea.getWidth(), 40 + fragment._drawArea.getWidth(), android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ChatColors.colorOf(fragment.chat));
        Bitmap codeBitmap = fragment._drawArea.getCodeBitmap();
        // Drawing at (20, 20) leaves a 20-pixel border of chat colour on each side when the code
        // bitmap is as wide as the draw area.
        canvas.drawBitmap(codeBitmap, 20F, 20F, null);
        String username = fragment.kikCode.getUserInfo().username;
        String shareText;
        String subject;
        // A null group means a personal code: the share text joins the code subject and the
        // website text, both formatted with the username, with a single space between them.
        if(fragment.group == null)
        {
            String codeText = KikApplication.get().getString(R.string.share_kik_code_subject, username);
            String websiteText = KikApplication.get().getString(R.string.code_download_website, username);
            shareText = (new StringBuilder()).append(codeText).append(" ").append(websiteText).toString();
            subject = KikApplication.getStringResource(R.string.share_code_subject);

        }
        else
        {
            shareText = KikApplication.getStringResource(R.string.share_kik_code_group);
            subject = KikApplication.getStringResource(R.string.share_kik_code_group_subject);
        }

        ExportUtil.shareImage(fragment.kikCode.getUserInfo(), fragment.getActivity(), fragment.analytics, bitmap, shareText, null, subject, ChatColors.nameOf(fragment.chat));
    }
}
