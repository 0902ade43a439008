package lynx.dark.callbacks;

/** Hears how a profile picture upload ended. */
public interface PictureUploadListener {
    /**
     * Called with the uploaded picture's URL when the upload succeeds.
     */
    void onPictureUploaded(String url);

    /**
     * Called with the cause when the upload does not succeed.
     */
    void onPictureUploadFailed(Throwable error);
}
