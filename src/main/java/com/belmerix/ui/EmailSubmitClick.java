/*
 * Checks the email field and the agreement box in a fixed order. Only when all checks pass does it
 * hand the address to ActivityCreditManagerEmail.submitEmail. The first check that fails shows its
 * message and stops, so one click reports at most one problem.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class EmailSubmitClick implements View.OnClickListener {
    final ActivityCreditManagerEmail emailActivity;

    private final EditText emailField;

    private final CheckBox agreeBox;

    EmailSubmitClick(final ActivityCreditManagerEmail activity,
                     final EditText emailField, final CheckBox agreeBox) {
        this.emailActivity = activity;
        this.emailField = emailField;
        this.agreeBox = agreeBox;
    }

    public void onClick(final View v) {
        if (StringUtils.isEmpty(emailField.getText().toString())) {
            DialogUtil.showMessage(this.emailActivity,
                    R.string.CREDIT_MANAGER_NOEMAIL);

        } else if (!DialogUtil.isValidEmail(emailField.getText().toString())) {
            // The error text replaces #EMAIL in the string resource with the typed address, so the
            // rejected value is shown.
            DialogUtil.showError(
                    this.emailActivity,
                    this.emailActivity.getString(R.string.CREDIT_MANAGER_ERREMAIL)
                            .replace("#EMAIL",
                                    emailField.getText().toString()));

        } else if (!agreeBox.isChecked()) {
            // Reached only when the address is valid but the box is unchecked; the message is a
            // fixed literal here, not a resource.
            DialogUtil.showError(this.emailActivity, "\u8bf7\u9605\u8bfb\u5e76\u8ba4\u53ef\u5ba2\u6237\u987b\u77e5\u5185\u5bb9");

        } else {
            // The field is read again here, so the submitted text is what the checks saw.
            this.emailActivity.submitEmail(emailField.getText().toString());
        }
    }
}
