/*
 * Flips the given check box on each click, so a tap on the view this listener is attached to acts
 * like a tap on the box.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggle implements View.OnClickListener {
    final ActivityCreditManagerEmail emailActivity;

    private final CheckBox checkBox;

    CheckBoxToggle(final ActivityCreditManagerEmail activity,
                   final CheckBox checkBox) {
        this.emailActivity = activity;
        this.checkBox = checkBox;
    }

    public void onClick(final View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
