/*
 * When playback completes, moves the player back to position zero so the clip is ready to play
 * again from its start.
 */
package com.belmerix.ui;

import android.media.MediaPlayer;

class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {
    final ActivityTransferQRCode activity;

    LoopPlaybackListener(ActivityTransferQRCode activityTransferQRCode) {
        this.activity = activityTransferQRCode;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
