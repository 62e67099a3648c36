/*
 * Wires up the form popup once it is shown. It finds the phone, file and amount fields and the
 * back and submit buttons in the popup view, then attaches their click handlers. The card
 * identifiers given at construction are carried through to the submit handler.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.view.PopupCallback;
import com.belmerix.view.PopupDialog;

class OpenFormBinder implements PopupCallback {
    final ActivityCreditOnline activity;
    private final String creditNo;
    private final String cardNo;

    OpenFormBinder(final ActivityCreditOnline activity, final String creditNo, final String cardNo) {
        this.activity = activity;
        this.creditNo = creditNo;
        this.cardNo = cardNo;
    }

    @Override
    public void onPopupShown(final View popView, final PopupDialog popupDialog) {
        // The view ids must exist in the popup's layout, or findViewById returns null.
        final EditText inputPhone = (EditText) popView.findViewById(R.id.et_phone);
        final EditText inputFile = (EditText) popView.findViewById(R.id.et_file);
        final EditText inputAmount = (EditText) popView.findViewById(R.id.et_amount);
        DialogUtil.bindAmountFilter(inputAmount);
        Button btnBack = (Button) popView.findViewById(R.id.btn_back);
        Button btnSubmit = (Button) popView.findViewById(R.id.btn_submit);
        // Both handlers receive this binder to reach the activity, plus the popup so they can
        // dismiss it or submit it along with the form.
        btnBack.setOnClickListener(new FormBackClickListener(this, popupDialog));
        btnSubmit.setOnClickListener(new FormSubmitClickListener(this, inputAmount, inputPhone, inputFile, popupDialog, creditNo,
                cardNo));
    }
}
