/*
 * Checks the transfer-in form and passes its values to activity.requestTransfer: the source
 * account from the left wheel, the shown currency, the target card, the remark, the amount and the
 * password. The amount is checked before the password, and only for emptiness. The first empty
 * field stops the request with its own message.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class CreditInsetSubmitListener implements View.OnClickListener {

    final ActivityCreditInset activity;
    private final EditText amountInput;
    private final EditText passwordInput;
    private final TextView currencyView;
    private final TextView remarkView;

    CreditInsetSubmitListener(ActivityCreditInset activity, EditText amountInput, EditText passwordInput, TextView currencyView, TextView remarkView) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.passwordInput = passwordInput;
        this.currencyView = currencyView;
        this.remarkView = remarkView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (StringUtils.isEmpty(this.amountInput.getText().toString())) {
            DialogUtil.showMessage(this.activity, (int) R.string.M_MSG_CREDIT_PAYBACK_NOAMOUNT);
        } else if (StringUtils.isEmpty(this.passwordInput.getText().toString())) {
            DialogUtil.showMessage(this.activity, (int) R.string.M_MSG_PASSLENGTH_ERR);
        } else {
            // The wheel card is read only when the intent gives none, so rightItems is touched
            // only on that path.
            String creditNo = null;
            // The card number from the intent extras is used when present; otherwise the wheel
            // card is used.
            if (this.activity.getIntent().getExtras() != null) {
                creditNo = this.activity.getIntent().getExtras().getString("creditNo");
            }
            if (StringUtils.isEmpty(creditNo)) {
                creditNo = ((HashMap) this.activity.rightItems.get(this.activity.rightWheel.getCurrentItem())).get("title").toString();
            }
            // Argument order matters: the card number comes before the remark, and the amount
            // before the password.
            this.activity.requestTransfer(((HashMap) this.activity.leftItems.get(this.activity.leftWheel.getCurrentItem())).get("title").toString(), this.currencyView.getText().toString(), creditNo, this.remarkView.getText().toString(), this.amountInput.getText().toString(), this.passwordInput.getText().toString());
        }
    }
}
