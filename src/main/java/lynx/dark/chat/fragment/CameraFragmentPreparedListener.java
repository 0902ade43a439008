/*
 * Marks a prepared media player as looping, so the clip starts over each time it reaches its end
 * instead of stopping.
 */
package lynx.dark.chat.fragment;

import android.media.MediaPlayer;

final class CameraFragmentPreparedListener implements MediaPlayer.OnPreparedListener {
	final CameraFragment fragment;

	CameraFragmentPreparedListener(CameraFragment fragment) {
		this.fragment = fragment;
	}

	public final void onPrepared(MediaPlayer player) {
		player.setLooping(true);
	}
}
