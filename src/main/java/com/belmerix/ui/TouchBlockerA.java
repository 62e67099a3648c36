/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * and click handling never runs.
 */
package com.belmerix.ui;

class TouchBlockerA implements android.view.View.OnTouchListener {

    final ActivityTicketOrderTrue orderTrue;

    TouchBlockerA(ActivityTicketOrderTrue atot) {
        this.orderTrue = atot;
    }

    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        return true;
    }
}
