/*
 * Turns an image loaded through the cache into an outgoing image message. The bitmap is
 * JPEG-encoded at quality 100 and saved to content storage under a new random uid. Its local path,
 * and any file URL already known, are stored on the content before a SendImageRequest is queued.
 * Every failure shown here produces the same could-not-attach error.
 */
package lynx.dark.chat.fragment;

import android.graphics.Bitmap;

import java.io.File;
import java.util.UUID;

import lynx.dark.R;
import lynx.dark.net.upload.NetworkManager;
import lynx.dark.net.upload.SendImageRequest;

final class ImageAttachCallback implements com.kik.cache.CacheManager.Callback {
    final AttachmentContext host;

    ImageAttachCallback(AttachmentContext host) {
        this.host = host;
    }

    @Override
    public final void onResponse(com.kik.cache.CacheManager.Entry entry, boolean cached) {
        // A response with no bitmap does nothing: it shows no error and sends nothing.
        if (entry.getBitmap() != null) {
            byte[] bitmapBytes = com.kik.utils.BitmapUtils.compress(entry.getBitmap(), Bitmap.CompressFormat.JPEG, 100);
            if (bitmapBytes == null) {
                KikChatFragment.showAttachError(this.host.fragment, this.host.fragment.getString(R.string.image_invalid_could_not_attach));
                return;
            }
            // The uid is set before saving because the save, the file lookup and the file URL
            // lookup are all keyed by it.
            this.host.content.setUid(UUID.randomUUID().toString());
            this.host.fragment.contentStorage.saveContent(this.host.content.getUid(), bitmapBytes, true, false, false);
            File destinationFile = this.host.fragment.contentStorage.getContentFile(this.host.content.getUid(), true);
            if (destinationFile == null) {
                KikChatFragment.showAttachError(this.host.fragment, this.host.fragment.getString(R.string.image_invalid_could_not_attach));
                return;
            }
            this.host.content.putString("int-file-url-local", destinationFile.getAbsolutePath());
            String fileUrl = this.host.fragment.fileUrlStore.getFileUrl(this.host.content.getUid());
            // file-url is set only when the store already has a URL for this uid. Otherwise the
            // content carries only the local path.
            if (fileUrl != null) {
                this.host.content.putString("file-url", fileUrl);
            }
            this.host.fragment.replaceDialog((KikDialogFragment) null);
            NetworkManager.getInstance().enqueue(new SendImageRequest(this.host.content, this.host.message.getConversationId(), this.host.content.getUid(), this.host.message.getCorrespondentId(), this.host.fragment.metrics, true, this.host.fragment.communicator, this.host.fragment.profileService, this.host.fragment.contentStorage, this.host.fragment.conversationService, this.host.fragment.networkService));
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError vError) {
        KikChatFragment.showAttachError(this.host.fragment, this.host.fragment.getString(R.string.image_invalid_could_not_attach));
    }
}
