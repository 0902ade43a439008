/*
 * Receives the result of a video save; on success the result is the saved File. It records the
 * save metric, has content storage scan the file, then posts a saved toast through runOnUiThread.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;

import java.io.File;

import kik.core.model.content.MessageItem;
import lynx.dark.util.GalleryUtils;

final class SaveVideoCallback extends PromiseListener {
    final KikChatFragment fragment;
    final MessageItem item;
    final boolean saveToGallery;

    SaveVideoCallback(KikChatFragment fragment, MessageItem messageItem, boolean saveToGallery) {
        this.fragment = fragment;
        this.item = messageItem;
        this.saveToGallery = saveToGallery;
    }

    @Override
    public final void succeeded(Object result) {
        // The cast throws ClassCastException if the promise resolves to anything other than a
        // File.
        File videoFile = (File) result;
        GalleryUtils.trackSave(this.fragment.metrics, true, this.item.getAppId(), this.saveToGallery, true);
        this.fragment.contentStorage.scanMediaFile(videoFile);
        this.fragment.runOnUiThread(new VideoSavedToast(this));
    }

    @Override
    public final void failed(Throwable error) {
        GalleryUtils.trackSave(this.fragment.metrics, false, this.item.getAppId(), this.saveToGallery, true);
        // The error is passed on so that the toast can report a too-large file with its own
        // message.
        this.fragment.runOnUiThread(new VideoSaveFailedToast(this, error));
    }
}
