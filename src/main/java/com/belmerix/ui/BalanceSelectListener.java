/*
 * Switches the balance and limit views of the account at myActivity.selectedPosition between two
 * sets of map keys when this spinner changes. Position 0 reads the plain keys such as balance and
 * creditLimitAmt, and any other position reads the keys ending in FC. It relies on
 * AccountSelectListener having set selectedPosition first, so that both listeners show the same
 * account.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.HashMap;

class BalanceSelectListener implements AdapterView.OnItemSelectedListener {
    final ActivityCreditMy myActivity;

    private final TextView balanceView;

    /**
     * Shared with AccountSelectListener and indexed by selectedPosition, not by this spinner's own
     * position.
     */
    private final HashMap[] accountMaps;

    private final TextView creditLimitView;

    private final TextView availableView;

    private final TextView cashLimitView;

    BalanceSelectListener(final ActivityCreditMy myActivity,
                          final TextView balanceView, final HashMap[] accountMaps,
                          final TextView creditLimitView,
                          final TextView availableView, final TextView cashLimitView) {
        this.myActivity = myActivity;
        this.balanceView = balanceView;
        this.accountMaps = accountMaps;
        this.creditLimitView = creditLimitView;
        this.availableView = availableView;
        this.cashLimitView = cashLimitView;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
                               final int position, final long id) {
        // Position 0 shows the same figures AccountSelectListener fills in, so switching back
        // undoes the FC view.
        if (position == 0) {
            this.balanceView.setText(new StringBuilder(String.valueOf(
                    (String) accountMaps[myActivity.selectedPosition]
                            .get("balanceFlag"))).append(
                    (String) accountMaps[myActivity.selectedPosition]
                            .get("balance")).toString());
            this.creditLimitView.setText((CharSequence) accountMaps[myActivity.selectedPosition]
                    .get("creditLimitAmt"));
            this.availableView.setText((CharSequence) accountMaps[myActivity.selectedPosition]
                    .get("limitAmtAvailable"));
            this.cashLimitView.setText((CharSequence) accountMaps[myActivity.selectedPosition]
                    .get("debitCashLimitAmtRMB"));
        } else {
            // A missing balanceAmtFC is shown as 0.00, e.g. flag "-" with no amount gives "-0.00";
            // the other three FC keys get no default.
            this.balanceView.setText(new StringBuilder(String.valueOf(
                    (String) accountMaps[myActivity.selectedPosition]
                            .get("balanceFlagFC")))
                    .append(
                            accountMaps[myActivity.selectedPosition]
                                    .get("balanceAmtFC") == null ? "0.00"
                                    : (String) accountMaps[myActivity.selectedPosition]
                                    .get("balanceAmtFC")).toString());
            this.creditLimitView.setText((CharSequence) accountMaps[myActivity.selectedPosition]
                    .get("creditLimitAmtFC"));
            this.availableView.setText((CharSequence) accountMaps[myActivity.selectedPosition]
                    .get("limitAmtAvailableFC"));
            this.cashLimitView.setText((CharSequence) accountMaps[myActivity.selectedPosition]
                    .get("debitCashLimitAmtFC"));
        }
    }

    /**
     * Losing the selection leaves the current figures in place.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
