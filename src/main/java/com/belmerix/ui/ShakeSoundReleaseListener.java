/*
 * Releases the finished player passed to the completion callback. The activity's player field is
 * left as it was, and the stored activity is unused.
 */
package com.belmerix.ui;

import android.media.MediaPlayer;

class ShakeSoundReleaseListener implements MediaPlayer.OnCompletionListener {
    final ActivityTransferShake shake;

	ShakeSoundReleaseListener(ActivityTransferShake shake) {
		this.shake = shake;
	}

	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
