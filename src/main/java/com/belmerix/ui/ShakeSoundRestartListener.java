/*
 * Same steps as ShakeSoundRecreateListener: on completion it releases shake.player and stores a
 * new player for R.raw.shake, ready for the next play.
 */
package com.belmerix.ui;

import android.media.MediaPlayer;

import com.belmerix.R;

class ShakeSoundRestartListener implements MediaPlayer.OnCompletionListener {
    final ActivityTransferShake shake;

    ShakeSoundRestartListener(ActivityTransferShake shake) {
        this.shake = shake;
    }

    public void onCompletion(MediaPlayer mp) {
        shake.player.release();
        shake.player = MediaPlayer.create(shake, R.raw.shake);
    }

}
