/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never runs.
 */
package com.belmerix.ui;

import android.view.MotionEvent;
import android.view.View;

class NoticeListTouchListener implements View.OnTouchListener {
    final NoticeCallback listener;

    NoticeListTouchListener(NoticeCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
