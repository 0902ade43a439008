/*
 * Cuts an MP4 file down to the part between start and end, on a background task. The first track
 * that has key frames sets a start time moved back to a key frame, and every track is then clipped
 * from that time to end by counting its sample durations. The clipped movie is written to target.
 * The path, or the exception, is returned from doInBackground and then settles the promise in
 * onPostExecute.
 */
package lynx.dark.chat.fragment;

import com.kik.events.Promise;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lynx.dark.util.BackgroundTask;

/**
 * Writes the part of an MP4 between two times (in seconds) to a new file; the copy starts on the
 * last key frame at or before the start. The promise gets the new path or the error.
 */
final class VideoTrimSaveTask extends BackgroundTask {
    final String source;
    final String target;
    final double start;
    final double end;
    final Promise promise;

    VideoTrimSaveTask(String source, String target, double start, double end, Promise promise) {
        this.source = source;
        this.target = target;
        this.start = start;
        this.end = end;
        this.promise = promise;
    }

    protected final Object doInBackground(Object[] params) {
        try {
            Movie movie = MovieCreator.build(source);
            // The original tracks are copied out and the movie's list is emptied, so only the
            // clipped tracks are written.
            List<Track> tracks = new ArrayList<>(movie.getTracks());
            movie.setTracks(new ArrayList<>());
            double from = start;
            // Only the first track with key frames sets the start, and all tracks use it, so audio
            // and video start together. With start 3.2 s and key frames at 0 s and 2.5 s, from
            // becomes 2.5 s.
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    from = keyFrameTime(track, from);
                    break;
                }
            }
            for (Track track : tracks) {
                long first = 0;
                long last = 0;
                long time = 0;
                long scale = track.getTrackMetaData().getTimescale();
                long[] durations = track.getSampleDurations();
                for (int i = 0; i < durations.length; i++) {
                    // first ends up as the last sample that starts at or before from. With a
                    // timescale of 1000, durations of 500 and from 1.2 s, the samples start at 0,
                    // 500, 1000 and 1500, so first is 2.
                    if (time <= Math.round(from * scale)) {
                        first = i;
                    }
                    // last ends up one past the last sample that starts before end. With end 2.0 s
                    // in the same example, last is 4, and ClippedTrack keeps samples 2 and 3.
                    if (time < Math.round(end * scale)) {
                        last = i + 1;
                    }
                    time += durations[i];
                }
                movie.addTrack(new ClippedTrack(track, first, last));
            }
            Container out = new DefaultMp4Builder().build(movie);
            // try-with-resources closes the stream even when writing fails.
            try (FileOutputStream stream = new FileOutputStream(target)) {
                out.writeContainer(stream.getChannel());
            }
            return target;
        } catch (Exception e) {
            // The exception is returned rather than thrown, so onPostExecute can fail the promise
            // with it.
            return e;
        }
    }

    /** The time of the last key frame at or before the given time. */
    private static double keyFrameTime(Track track, double before) {
        long[] durations = track.getSampleDurations();
        long scale = track.getTrackMetaData().getTimescale();
        long time = 0;
        long keyTime = 0;
        // The loop stops once a sample starts after the given time. Sync sample numbers start at
        // 1, hence i + 1, and binarySearch relies on that array being sorted.
        for (int i = 0; i < durations.length && time <= Math.round(before * scale); i++) {
            if (Arrays.binarySearch(track.getSyncSamples(), i + 1) >= 0) {
                keyTime = time;
            }
            time += durations[i];
        }
        // Sample time units are converted back to seconds; with no key frame found the result is
        // 0.
        return (double) keyTime / scale;
    }

    protected final void onPostExecute(Object result) {
        // A Throwable fails the promise; any other value is the written path and resolves it.
        if (result instanceof Throwable) {
            promise.fail((Throwable) result);
        } else {
            promise.resolve(result);
        }
    }
}
