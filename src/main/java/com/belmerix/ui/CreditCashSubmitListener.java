/*
 * Checks the expiry date and amount on the cash form and, if both pass, opens
 * ActivityCreditCashSure with the chosen accounts, date, amount and currency as extras. The paying
 * and receiving cards are the titles of the entries currently shown on the two wheels, and the
 * currency comes from activity.selectedCurrency. Every invalid input ends in one of two messages,
 * a date error or an amount error, depending on which field failed.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.view.wheel.WheelView;

import java.util.HashMap;
import java.util.List;

class CreditCashSubmitListener implements View.OnClickListener {

    final ActivityCreditCash activity;
    private final EditText dateInput;
    private final EditText amountInput;
    private final List payWheelItems;
    private final WheelView payWheel;
    private final List getWheelItems;
    private final WheelView getWheel;

    CreditCashSubmitListener(ActivityCreditCash activity, EditText dateInput, EditText amountInput, List payWheelItems, WheelView payWheel, List getWheelItems, WheelView getWheel) {
        this.activity = activity;
        this.dateInput = dateInput;
        this.amountInput = amountInput;
        this.payWheelItems = payWheelItems;
        this.payWheel = payWheel;
        this.getWheelItems = getWheelItems;
        this.getWheel = getWheel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        try {
            // date is entered as MMYY; the first two digits are the month
            Double MM;
            try {
                // The month is parsed before the length check, so a date shorter than two
                // characters makes substring throw StringIndexOutOfBoundsException, which the last
                // catch turns into a date error. Text like "ab25" fails here with
                // NumberFormatException.
                MM = Double.parseDouble(this.dateInput.getText().toString().substring(0, 2));
            } catch (NumberFormatException e) {
                DialogUtil.showMessage(this.activity, (int) R.string.M_NO_CREDIT_CASH_DATEERR);
                return;
            }
            // For example, "0525" gives MM 5 with length 4 and passes. "1325" gives 13 and "0025"
            // gives 0, and both are rejected. "05251" fails on length.
            if (StringUtils.isEmpty(this.dateInput.getText().toString()) || this.dateInput.getText().toString().length() != 4 || MM < 1.0d || MM > 12.0d) {
                DialogUtil.showMessage(this.activity, (int) R.string.M_NO_CREDIT_CASH_DATEERR);
            } else if (StringUtils.isEmpty(this.amountInput.getText().toString()) || Double.parseDouble(this.amountInput.getText().toString()) < 1.0d || Double.parseDouble(this.amountInput.getText().toString()) > 1000000.0d) {
                DialogUtil.showMessage(this.activity, (int) R.string.M_NO_CREDIT_CASH_AMOUNTERR);
            } else {
                Intent intent = new Intent();
                intent.setClass(this.activity, ActivityCreditCashSure.class);
                // Each wheel's current index selects a map from its item list, and that map's
                // "title" is sent as the card number.
                intent.putExtra("payNo", ((HashMap) this.payWheelItems.get(this.payWheel.getCurrentItem())).get("title").toString());
                intent.putExtra("getNo", ((HashMap) this.getWheelItems.get(this.getWheel.getCurrentItem())).get("title").toString());
                intent.putExtra("date", this.dateInput.getText().toString());
                intent.putExtra("amount", this.amountInput.getText().toString());
                intent.putExtra("typeValue", this.activity.selectedCurrency.accountNo);
                intent.putExtra("typeDisplay", this.activity.selectedCurrency.accountName);
                // Uses request code 10, the same code as the other launches shown here.
                this.activity.startActivityForResult(intent, 10);
            }
        } catch (NumberFormatException e) {
            DialogUtil.showMessage(this.activity, (int) R.string.M_NO_CREDIT_CASH_AMOUNTERR);
        } catch (StringIndexOutOfBoundsException e) {
            DialogUtil.showMessage(this.activity, (int) R.string.M_NO_CREDIT_CASH_DATEERR);
        }
    }
}
