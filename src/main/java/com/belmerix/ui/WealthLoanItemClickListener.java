/*
 * Row click handler for the debt list; params holds the wealth summary and is read only for its
 * tDebtLN entry.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class WealthLoanItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityWealth activity;
    private final HashMap params;

    WealthLoanItemClickListener(ActivityWealth activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                // Row 0 opens the credit card screen only for a logged-in user; otherwise it shows
                // the no-credit-card message.
                if (UserInfo.loggedIn) {
                    intent.setClass(this.activity, ActivityCreditMy.class);
                    this.activity.startActivityForResult(intent, 10);
                    return;
                }
                DialogUtil.showResourceMessage(this.activity, (int) R.string.MSG_NO_CREDIT_CARD);
                return;
            case 1:
                // loanAmount starts at zero, so a missing or non-numeric tDebtLN counts as no
                // loan; e.g. "1500.00" parses to 1500.0 and opens the self-loan screen, while "0"
                // or "abc" shows the no-loan message.
                Double loanAmount = Double.valueOf(0.0d);
                try {
                    loanAmount = Double.valueOf(Double.parseDouble((String) this.params.get("tDebtLN")));
                } catch (Exception e) {
                }
                if (loanAmount.doubleValue() > 0.0d) {
                    intent.setClass(this.activity, ActivitySelfLoan.class);
                    this.activity.startActivityForResult(intent, 10);
                    return;
                }
                DialogUtil.showResourceMessage(this.activity, (int) R.string.MSG_NO_LOAN);
                return;
            // Any other row does nothing.
            default:
                return;
        }
    }
}
