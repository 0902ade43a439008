/*
 * Receives the result of an image save. Both outcomes record a metrics save event with the success
 * flag, the app id and the gallery choice. Each then posts a saved or failed toast through
 * runOnUiThread. The result object itself is not used.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;

import kik.core.model.content.MessageItem;
import lynx.dark.util.GalleryUtils;

final class SaveImageCallback extends PromiseListener {
    final KikChatFragment fragment;
    final MessageItem item;
    final boolean saveToGallery;

    SaveImageCallback(KikChatFragment fragment, MessageItem messageItem, boolean saveToGallery) {
        this.fragment = fragment;
        this.item = messageItem;
        this.saveToGallery = saveToGallery;
    }

    @Override
    public final void succeeded(Object result) {
        GalleryUtils.trackSave(this.fragment.metrics, true, this.item.getAppId(), this.saveToGallery, true);
        // The toast is posted through runOnUiThread rather than shown directly in this callback.
        this.fragment.runOnUiThread(new ImageSavedToast(this));
    }

    @Override
    public final void failed(Throwable error) {
        // The error is not inspected here. The video callback, by contrast, passes its error on to
        // its toast.
        GalleryUtils.trackSave(this.fragment.metrics, false, this.item.getAppId(), this.saveToGallery, true);
        this.fragment.runOnUiThread(new ImageSaveFailedToast(this));
    }
}
