/*
 * Shows a video for trimming. onCreateView binds the views, gives touches, clicks, handle moves,
 * errors and completion to listener objects, reads the duration from the MP4 header and selects
 * the whole length. prepareVideo pauses playback and is used before a handle moves and on onPause.
 * Playback runs through a VideoTrimPlaybackTask held in playbackTask until onPlaybackFinished
 * clears it. Saving goes through createSaveTask, whose promise receives the trimmed file's path.
 */
package lynx.dark.chat.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.kik.events.Promise;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

import java.io.File;

import lynx.dark.R;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.util.ViewUtils;
import lynx.dark.widget.VideoKeyFrameView;

/**
 * Trims a video: plays it, lets the user pick the part to keep with the handles and hands back
 * the path of the original or of a trimmed copy under "photoUrl".
 */
public class VideoTrimmingFragment extends KikScopedDialogFragment {
    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(VideoTrimmingFragment.class);
        }

        public FragmentBundle setVideoUrl(String path) {
            args.putString("videoUrl", path);
            return this;
        }
    }

    VideoView _videoView;
    VideoKeyFrameView _videoKeyFrameView;
    View _videoPlayIcon;
    TextView _editedSizeText;
    /**
     * volatile because the playback task reads and writes it from another thread.
     */
    volatile boolean isPlaying;
    /**
     * The trim bounds are in seconds, while durationMs is in milliseconds.
     */
    float trimStart;
    float trimEnd;
    long durationMs;
    volatile VideoTrimPlaybackTask playbackTask;
    String videoUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_trim_screen, container, false);
        _videoView = (VideoView) view.findViewById(R.id.video_trim_video);
        _videoKeyFrameView = (VideoKeyFrameView) view.findViewById(R.id.video_trim_key_frames);
        _videoPlayIcon = view.findViewById(R.id.video_trim_play);
        _editedSizeText = (TextView) view.findViewById(R.id.video_trim_size);
        videoUrl = getArguments().getString("videoUrl");
        VideoTrimErrorListener errorListener = new VideoTrimErrorListener(this);
        _videoView.setOnErrorListener(errorListener);
        _videoView.setOnCompletionListener(new VideoTrimCompletionListener(this));
        _videoView.setOnTouchListener(new VideoTrimPlayTouchListener(this));
        _videoPlayIcon.setOnClickListener(new VideoTrimPlayClickListener(this));
        _videoKeyFrameView.setOnHandleMovedListener(new VideoTrimKeyFrameListener(this));
        view.findViewById(R.id.video_trim_save).setOnClickListener(new VideoTrimSaveClickListener(this));
        // Duration in ms is the header duration times 1000, divided by the timescale. For example,
        // 90000 at a timescale of 600 gives 150000 ms.
        try (IsoFile file = new IsoFile(videoUrl)) {
            MovieHeaderBox header = file.getMovieBox().getMovieHeaderBox();
            durationMs = header.getDuration() * 1000 / header.getTimescale();
        } catch (Exception e) {
            // An unreadable file goes to the same handler as a playback error, with no player. The
            // view is returned without a video path.
            errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return view;
        }
        // The selection starts as the whole video.
        trimEnd = durationMs / 1000.0F;
        _editedSizeText.setText(getEditedSizeText(this));
        _videoView.setVideoPath(videoUrl);
        return view;
    }

    @Override
    public void onPause() {
        // Playback is paused whenever the screen pauses.
        prepareVideo(this);
        super.onPause();
    }

    /** Pauses playback before a handle moves. */
    static void prepareVideo(VideoTrimmingFragment fragment) {
        if (fragment.isPlaying) {
            fragment.isPlaying = false;
            fragment._videoView.pause();
            ViewUtils.show(fragment._videoPlayIcon);
        }
    }

    /** The size of the part between the handles, in proportion to the whole file. */
    static CharSequence getEditedSizeText(VideoTrimmingFragment fragment) {
        // The size is the file size times the kept share of the duration; the factor 1000 turns
        // seconds into ms. A 10 MB file, a 5 s selection and 20000 ms give 2.5 MB.
        long size = (long) (new File(fragment.videoUrl).length() * (fragment.trimEnd - fragment.trimStart) * 1000 / fragment.durationMs);
        return Formatter.formatShortFileSize(fragment.getActivity(), size);
    }

    static void startPlaybackTask(VideoTrimmingFragment fragment) {
        fragment.playbackTask = new VideoTrimPlaybackTask(fragment);
        fragment.playbackTask.execute();
    }

    static void onPlaybackFinished(VideoTrimmingFragment fragment) {
        fragment.playbackTask = null;
    }

    static Promise createSaveTask(VideoTrimmingFragment fragment) {
        Promise promise = new Promise();
        // The timestamp in the name keeps each save in a new file in the app's cache directory.
        File target = new File(fragment.getActivity().getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4");
        // The promise is returned at once and is settled later with the new path or the error.
        new VideoTrimSaveTask(fragment.videoUrl, target.getPath(), fragment.trimStart, fragment.trimEnd, promise).execute();
        return promise;
    }
}
