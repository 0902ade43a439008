/*
 * Tests VideoTrimmingFragment against a real MP4 written with mp4parser to the app's cache
 * directory before each test. open() launches the screen for a result and fills result, activity
 * and screen, which the helpers and tests share. drag() moves the trim handles on the key-frame
 * bar by fractions of its width. waitFor() polls, idling the main looper, for playback or saving
 * work that finishes outside the queued tasks. Tests check playback toggling, the trim bounds, the
 * progress marker, the duration of the saved file and the failure toasts.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;

import com.kik.events.Promise;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import lynx.dark.R;
import lynx.dark.chat.activity.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.tracks.TextTrackImpl;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File video;
    private Promise result;
    private SimpleFragmentWrapperActivity activity;
    private VideoTrimmingFragment screen;

    /** A real 10 s MP4: one timed-text track with a sample each second. */
    @Before
    public void makeVideo() throws Exception {
        video = new File(app.getCacheDir(), "clip.mp4");
        // Ten samples, each 1000 ms long, covering 0 to 10000 ms.
        writeVideo(new TextTrackImpl(), 10);
    }

    /**
     * Sample i runs from i*10000/samples to (i+1)*10000/samples, so the track always spans 10000.
     * With 100 samples, sample 20 covers 2000 to 2100. It appends to the given track and
     * overwrites the file.
     */
    private void writeVideo(TextTrackImpl text, int samples) throws Exception {
        for (int i = 0; i < samples; i++) {
            text.getSubs().add(new TextTrackImpl.Line(i * 10000 / samples, (i + 1) * 10000 / samples, "line " + i));
        }
        try (FileOutputStream out = new FileOutputStream(video)) {
            new DefaultMp4Builder().build(new Movie(List.of(text))).writeContainer(out.getChannel());
        }
    }

    /**
     * The path may be null, which the load-failure test uses; the idle lets the screen finish
     * loading before it is read.
     */
    private void open(String path) {
        result = ActivityLauncher.from(new VideoTrimmingFragment.FragmentBundle().setVideoUrl(path), app).startForResult();
        activity = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        screen = (VideoTrimmingFragment) activity.getFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ACTION_DOWN is 0, so the press lands at `from` and the move and release at `to`, each as a
     * fraction of the bar width at y 5. A fraction of 0 grabs the start handle and 1 grabs the end
     * handle.
     */
    private void drag(float from, float to) {
        View bar = screen._videoKeyFrameView;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (action == 0 ? from : to) * bar.getWidth(), 5, 0));
        }
    }

    /**
     * Gives the condition up to 250 rounds of 20 ms, about 5 s, idling the looper each round. It
     * idles once more and then asserts, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    private void touchVideo() {
        screen._videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void playAndPauseByButtonAndTouch() throws Exception {
        open(video.getPath());
        screen._videoPlayIcon.performClick();
        assertTrue(screen.isPlaying && screen._videoView.isPlaying());
        assertEquals(View.GONE, screen._videoPlayIcon.getVisibility());
        touchVideo();
        assertFalse(screen.isPlaying || screen._videoView.isPlaying());
        assertEquals(View.VISIBLE, screen._videoPlayIcon.getVisibility());
        // Pausing clears playbackTask only later, so the test waits for that before resuming with
        // a touch.
        waitFor(() -> screen.playbackTask == null);
        touchVideo();
        assertTrue(screen.isPlaying && screen._videoView.isPlaying());
        touchVideo();
    }

    @Test
    public void handlesSetTheTrimAndPlaybackStopsAtTheEnd() throws Exception {
        open(video.getPath());
        // Moving the start handle to 0.2 of the 10 s clip seeks the video to 2000 ms.
        drag(0f, 0.2f);
        assertEquals(2000, screen._videoView.getCurrentPosition());
        drag(1f, 0.5f);
        // With the end handle at 0.5, the trim covers 2 s to 5 s. The estimated size is 3/10 of
        // the file, since 3 s of 10 s are kept.
        assertEquals(2f, screen.trimStart, 0.001f);
        assertEquals(5f, screen.trimEnd, 0.001f);
        assertEquals(Formatter.formatShortFileSize(activity, video.length() * 3 / 10), screen._editedSizeText.getText().toString());

        // Playing from 6000 ms, past the 5 s trim end, stops playback and rewinds to the start
        // handle at 2000 ms, with the marker at 0.2.
        screen._videoView.seekTo(6000);
        screen._videoPlayIcon.performClick();
        waitFor(() -> screen.playbackTask == null);
        assertFalse(screen.isPlaying || screen._videoView.isPlaying());
        assertEquals(2000, screen._videoView.getCurrentPosition());
        assertEquals(0.2f, screen._videoKeyFrameView.getProgress(), 0.001f);
        assertEquals(View.VISIBLE, screen._videoPlayIcon.getVisibility());
    }

    @Test
    public void completionRewindsToTheStartHandle() {
        open(video.getPath());
        drag(0f, 0.3f);
        // Sets the playing state by hand and calls the completion listener directly, so the rewind
        // to the start handle (3000 ms) runs without real playback.
        screen.isPlaying = true;
        screen._videoPlayIcon.setVisibility(View.GONE);
        screen._videoView.seekTo(9000);
        shadowOf(screen._videoView).getOnCompletionListener().onCompletion(null);
        assertFalse(screen.isPlaying);
        assertEquals(3000, screen._videoView.getCurrentPosition());
        assertEquals(0.3f, screen._videoKeyFrameView.getProgress(), 0.001f);
        assertEquals(View.VISIBLE, screen._videoPlayIcon.getVisibility());
    }

    @Test
    public void markerStaysBetweenTheHandles() {
        open(video.getPath());
        drag(0f, 0.2f);
        drag(1f, 0.8f);
        screen.isPlaying = true;
        // The task is built but not started; each run of the runnable places the marker once. It
        // clamps 1000 ms to the start at 0.2 and 9000 ms to the end at 0.8, and maps 5000 ms
        // proportionally to 0.5.
        VideoTrimPlaybackTask task = new VideoTrimPlaybackTask(screen);
        int[] positions = {1000, 5000, 9000};
        float[] marks = {0.2f, 0.5f, 0.8f};
        for (int i = 0; i < positions.length; i++) {
            screen._videoView.seekTo(positions[i]);
            new VideoTrimProgressRunnable(task).run();
            assertEquals(marks[i], screen._videoKeyFrameView.getProgress(), 0.001f);
        }
    }

    @Test
    public void untrimmedSaveReturnsTheOriginal() {
        open(video.getPath());
        // With the handles untouched, saving returns the original path at once, which is why no
        // wait is needed before the checks.
        activity.findViewById(R.id.video_trim_save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(video.getPath(), ((Bundle) result.getResult()).getString("photoUrl"));
    }

    /**
     * Saves a trim and reads the movie header of the file returned under "photoUrl". Its duration
     * in timescale units becomes ms as duration*1000/timescale; for example 3000 units at
     * timescale 1000 give 3000 ms.
     */
    private long savedDurationMs(float start, float end) throws Exception {
        open(video.getPath());
        drag(0f, start);
        drag(1f, end);
        activity.findViewById(R.id.video_trim_save).performClick();
        waitFor(() -> result.isDone());
        try (IsoFile file = new IsoFile(((Bundle) result.getResult()).getString("photoUrl"))) {
            MovieHeaderBox header = file.getMovieBox().getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        }
    }

    @Test
    public void trimmedSaveReturnsTheCutCopy() throws Exception {
        // 0.2 to 0.5 of 10 s keeps 3000 ms.
        assertEquals(3000, savedDurationMs(0.2f, 0.5f));
    }

    /** 0.1 s samples, a key frame every 2 s: a trim from 2 s to 6 s keeps exactly 4 s. */
    @Test
    public void trimFromAKeyFrameKeepsOnlyTheTrim() throws Exception {
        writeVideo(new TextTrackImpl() {
            @Override
            public long[] getSyncSamples() {
                // Sync samples are numbered from 1, so sample 21 begins at 2000 ms. The 2 s trim
                // start therefore falls exactly on a key frame, and 2 s to 6 s keeps 4000 ms.
                return new long[] {1, 21, 41, 61, 81};
            }
        }, 100);
        assertEquals(4000, savedDurationMs(0.2f, 0.6f));
    }

    @Test
    public void trimmingFailureShowsTheToast() throws Exception {
        open(video.getPath());
        drag(0f, 0.2f);
        // The file is deleted after it has loaded but before saving, so only the trimming step
        // fails; the screen shows the toast and stays open.
        assertTrue(video.delete());
        activity.findViewById(R.id.video_trim_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.sorry_trimming_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videoWithoutPathShowsTheLoadToastAndIsNotSaved() {
        // With no path the screen shows the load toast, and a later save shows the trimming-failed
        // toast instead of finishing.
        open(null);
        assertEquals(app.getString(R.string.failed_to_load_video), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.video_trim_save).performClick();
        assertEquals(app.getString(R.string.sorry_trimming_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videoThatFailsToLoadIsNotSaved() {
        assertTrue(video.delete());
        open(video.getPath());
        activity.findViewById(R.id.video_trim_save).performClick();
        assertEquals(app.getString(R.string.sorry_trimming_failed), ShadowToast.getTextOfLatestToast());
        // A video that never loaded cannot be saved, so the caller's promise stays pending.
        assertFalse(result.isDone());
    }
}
