/*
 * Confirm button of the user check screen: an empty password shows the length error resource, and
 * any other text goes to submitPassword.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class UserCheckPasswordListener implements View.OnClickListener {
    final ActivityUserCheck activity;
    private final EditText passwordField;

    UserCheckPasswordListener(ActivityUserCheck activity, EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (StringUtils.isEmpty(this.passwordField.getText().toString())) {
            DialogUtil.showResourceMessage(this.activity, (int) R.string.M_MSG_PASSLENGTH_ERR);
        } else {
            // There is no check here beyond non-empty, so a single character is submitted as is.
            this.activity.submitPassword(this.passwordField.getText().toString());
        }
    }
}
