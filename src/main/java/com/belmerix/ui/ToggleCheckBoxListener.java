/*
 * Flips ActivityLoginForOther's saveCheckBox on each click, so a view other than the box can
 * toggle it.
 */
package com.belmerix.ui;

import android.view.View;

class ToggleCheckBoxListener implements View.OnClickListener {
    final ActivityLoginForOther other;

    ToggleCheckBoxListener(ActivityLoginForOther activityLoginForOther) {
        this.other = activityLoginForOther;
    }

    public void onClick(View view) {
        other.saveCheckBox.setChecked(!(other.saveCheckBox.isChecked() ? true : false));
    }

}
