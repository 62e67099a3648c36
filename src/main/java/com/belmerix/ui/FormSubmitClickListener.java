/*
 * Checks the form fields in a fixed order: phone, file, amount present, then amount range. Only
 * when all checks pass does it hand the popup, card identifiers, phone, file and amount text to
 * the activity. The first failing check shows its own message and stops.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.view.PopupDialog;

class FormSubmitClickListener implements android.view.View.OnClickListener {
    final OpenFormBinder binder;
    private final EditText inputAmount;
    private final EditText inputPhone;
    private final EditText inputFile;
    private final PopupDialog popupDialog;
    private final String creditNo;
    private final String cardNo;

    FormSubmitClickListener(final OpenFormBinder binder, final EditText inputAmount, final EditText inputPhone,
                            final EditText inputFile, final PopupDialog popupDialog, final String creditNo, final String cardNo) {
        this.binder = binder;
        this.inputAmount = inputAmount;
        this.inputPhone = inputPhone;
        this.inputFile = inputFile;
        this.popupDialog = popupDialog;
        this.creditNo = creditNo;
        this.cardNo = cardNo;
    }

    @Override
    public void onClick(final View view) {
        // The amount is parsed before any check. Unparsable text keeps 0.0, but empty text is
        // caught by its own check before the range check.
        Double amount = 0.0;
        try {
            amount = Double.parseDouble(inputAmount.getText().toString());
        } catch (Exception exception) {
        }
        // The check counts characters only. For example, "1380013800" (10 characters) is rejected,
        // while any text of 11 or more characters passes.
        if (StringUtils.isEmpty(inputPhone.getText().toString()) || inputPhone.getText().toString().length() < 11) {
            DialogUtil.showResMessage(binder.activity, R.string.CREDIT_ONLINE_OPEN_NOPHONE);
        } else if (StringUtils.isEmpty(inputFile.getText().toString())) {
            DialogUtil.showResMessage(binder.activity, R.string.CREDIT_ONLINE_OPEN_NOFILE);
        } else if (StringUtils.isEmpty(inputAmount.getText().toString())) {
            DialogUtil.showResMessage(binder.activity, R.string.CREDIT_ONLINE_OPEN_NOAMOUNT);
        } else if (amount < 1.0 || amount > 100000.0) {
            DialogUtil.showResMessage(binder.activity, R.string.CREDIT_ONLINE_OPEN_ERRAMOUNT);
        } else {
            binder.activity.submitOnlineOpen(popupDialog, creditNo, cardNo, inputPhone.getText().toString(), inputFile.getText().toString(), inputAmount.getText().toString());
        }
    }
}
