/*
 * Ties the shake animation to the transfer flow. submitTransfer runs when the animation starts and
 * submitShake runs when it ends, so within one run they happen in that order. Repeats trigger
 * nothing.
 */
package com.belmerix.ui;

import android.view.animation.Animation;

class ShakeAnimationListener implements Animation.AnimationListener {
    final ActivityTransferShake shake;

    ShakeAnimationListener(ActivityTransferShake shake) {
        this.shake = shake;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        shake.submitShake();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        shake.submitTransfer();
    }
}
