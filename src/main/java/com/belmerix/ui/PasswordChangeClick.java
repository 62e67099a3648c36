/*
 * Validates the old, new and confirmation password fields on ActivityCreditManager in that order.
 * Only when all checks pass does it call changePassword with the selected period key and the three
 * texts. The first check that fails shows its message and stops, so one click reports at most one
 * problem.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;

class PasswordChangeClick implements View.OnClickListener {
    final ActivityCreditManager manager;

    private final EditText oldPassField;

    private final EditText newPassField;

    private final EditText confirmPassField;

    /**
     * Indexed by periodSpinner's selected position, so it must match that spinner's entries in
     * order and count.
     */
    private final ArrayList periodKeys;

    private final Spinner periodSpinner;

    PasswordChangeClick(final ActivityCreditManager activity,
                        final EditText oldPassField,
                        final EditText newPassField,
                        final EditText confirmPassField,
                        final ArrayList periodKeys, final Spinner periodSpinner) {
        this.manager = activity;
        this.oldPassField = oldPassField;
        this.newPassField = newPassField;
        this.confirmPassField = confirmPassField;
        this.periodKeys = periodKeys;
        this.periodSpinner = periodSpinner;
    }

    @Override
    public void onClick(final View v) {
        if (StringUtils.isEmpty(oldPassField.getText().toString())) {
            DialogUtil.showMessage(this.manager,
                    R.string.CREDIT_MANAGER_NO_OLDPASS);

        } else if (StringUtils.isEmpty(newPassField.getText().toString())) {
            DialogUtil.showMessage(this.manager,
                    R.string.CREDIT_MANAGER_NO_NEWPASS);

        } else if (StringUtils.isEmpty(confirmPassField.getText().toString())
                || !confirmPassField.getText().toString()
                .equals(newPassField.getText().toString())) {
            // Reached when the confirmation is empty or differs from the new password, e.g. "abc1"
            // against "abc2"; both cases share one message.
            DialogUtil.showMessage(this.manager,
                    R.string.CREDIT_MANAGER_NO_CHECK);

        } else {
            // The confirmation is passed as well, although at this point it always equals the new
            // password.
            this
                    .manager
                    .changePassword(
                            (String) this.periodKeys.get(periodSpinner
                                    .getSelectedItemPosition()), oldPassField
                                    .getText().toString(), newPassField
                                    .getText().toString(), confirmPassField
                                    .getText().toString());
        }
    }
}
