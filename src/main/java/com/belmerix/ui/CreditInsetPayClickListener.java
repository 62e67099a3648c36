/*
 * Starts the signing step for a transfer into a credit card. After checking that an amount was
 * entered, it builds a sign request from the source account on the left wheel, the shown currency,
 * the target card and the amount. It hands that request, with the pay button, to
 * ActivityHelper.bindResendSms.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class CreditInsetPayClickListener implements View.OnClickListener {

    final ActivityCreditInset activity;
    private final EditText amountInput;
    private final Button payButton;
    private final TextView currencyView;

    CreditInsetPayClickListener(ActivityCreditInset activity, EditText amountInput, Button payButton, TextView currencyView) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.payButton = payButton;
        this.currencyView = currencyView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (StringUtils.isEmpty(this.amountInput.getText().toString())) {
            DialogUtil.showMessage(this.activity, (int) R.string.M_MSG_CREDIT_PAYBACK_NOAMOUNT);
            return;
        }
        // The wheel title is read first even when the intent supplies a card, so rightItems must
        // hold an entry at the right wheel's current index in both cases.
        String value = ((HashMap) this.activity.rightItems.get(this.activity.rightWheel.getCurrentItem())).get("title").toString();
        // a card number passed in the intent takes precedence over the wheel selection
        if (this.activity.getIntent().getExtras() != null) {
            // An empty "creditNo" extra is ignored and the wheel value is kept.
            value = StringUtils.isEmpty(this.activity.getIntent().getExtras().getString("creditNo")) ? value : this.activity.getIntent().getExtras().getString("creditNo");
        }
        // The argument order is source account, currency text, target card, then amount; here the
        // amount is only checked for emptiness, not parsed.
        ActivityHelper.bindResendSms(this.activity, this.payButton, this.activity.buildSignRequest(((HashMap) this.activity.leftItems.get(this.activity.leftWheel.getCurrentItem())).get("title").toString(), this.currencyView.getText().toString(), value, this.amountInput.getText().toString()));
    }
}
