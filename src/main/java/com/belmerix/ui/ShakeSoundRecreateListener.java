/*
 * When playback completes, it releases the activity's shared player and replaces it with a new
 * player for R.raw.shake, so the sound can be played again. The mp argument is not used.
 */
package com.belmerix.ui;

import android.media.MediaPlayer;

import com.belmerix.R;

class ShakeSoundRecreateListener implements MediaPlayer.OnCompletionListener {
    final ActivityTransferShake shake;

    ShakeSoundRecreateListener(ActivityTransferShake shake) {
        this.shake = shake;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        shake.player.release();

        shake.player = MediaPlayer.create(shake, R.raw.shake);
    }

}
