/*
 * Flips the activity's saveCheckBox to the opposite of its current state on each click of the view
 * this listener is attached to.
 */
package com.belmerix.ui;

import android.view.View;

class LoginCheckToggleListener implements View.OnClickListener {
    final ActivityLogin activity;

    LoginCheckToggleListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveCheckBox.setChecked(!this.activity.saveCheckBox.isChecked());
    }
}
