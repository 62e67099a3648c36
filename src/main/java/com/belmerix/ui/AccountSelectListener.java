/*
 * Fills the account summary views from the map at the chosen spinner position, and stores on
 * ActivityCreditMy the state that other listeners read later. selectedPosition indexes accountMaps
 * for BalanceSelectListener and MyMenuItemClick. loaded decides whether MyMenuItemClick consults
 * its currency spinner. cardNoText and dateText feed the QR-code screen. Each value read is cast
 * to String or CharSequence, so a value of any other type throws ClassCastException.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.belmerix.util.RateUtil;

import java.util.HashMap;

class AccountSelectListener implements AdapterView.OnItemSelectedListener {
    final ActivityCreditMy myActivity;

    private final Spinner accountSpinner;

    private final TextView accountNoView;

    /**
     * Holds one map per account and is indexed by the position passed to onItemSelected, so that
     * position must be within the array's length.
     */
    private final HashMap[] accountMaps;

    private final TextView balanceView;

    private final TextView billDateView;

    private final TextView creditLimitView;

    private final TextView availableView;

    private final TextView cashLimitView;

    private final TableRow creditRow;

    private final TableRow debitRow;

    AccountSelectListener(final ActivityCreditMy myActivity,
                          final Spinner accountSpinner, final TextView accountNoView,
                          final HashMap[] accountMaps, final TextView balanceView,
                          final TextView billDateView, final TextView creditLimitView,
                          final TextView availableView, final TextView cashLimitView,
                          final TableRow creditRow, final TableRow debitRow) {
        this.myActivity = myActivity;
        this.accountSpinner = accountSpinner;
        this.accountNoView = accountNoView;
        this.accountMaps = accountMaps;
        this.balanceView = balanceView;
        this.billDateView = billDateView;
        this.creditLimitView = creditLimitView;
        this.availableView = availableView;
        this.cashLimitView = cashLimitView;
        this.creditRow = creditRow;
        this.debitRow = debitRow;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
                               final int position, final long id) {
        // Stored first so that the other listeners index the same map this method shows.
        this.myActivity.selectedPosition = position;
        // Put back to its first entry on every account change, before the fields are refilled.
        accountSpinner.setSelection(0);
        this.accountNoView.setText((CharSequence) accountMaps[position]
                .get("accountNo"));
        // The balance text is balanceFlag followed by balance, e.g. flag "-" and balance "12.00"
        // give "-12.00"; a missing flag appears as the text "null".
        this.balanceView.setText(new StringBuilder(String.valueOf(
                (String) accountMaps[position].get("balanceFlag"))).append(
                (String) accountMaps[position].get("balance")).toString());
        this.billDateView.setText((CharSequence) accountMaps[position]
                .get("billDate"));
        this.creditLimitView.setText((CharSequence) accountMaps[position]
                .get("creditLimitAmt"));
        this.availableView.setText((CharSequence) accountMaps[position]
                .get("limitAmtAvailable"));
        this.cashLimitView.setText((CharSequence) accountMaps[position]
                .get("debitCashLimitAmtRMB"));

        // The result of RateUtil.startsWithFive on the account number decides the rows: true shows
        // creditRow and hides debitRow, and false does the reverse.
        this.myActivity.loaded = RateUtil
                .startsWithFive((String) accountMaps[position].get("accountNo"));
        creditRow.setVisibility(this.myActivity.loaded ? View.VISIBLE
                : View.GONE);
        debitRow.setVisibility(this.myActivity.loaded ? View.GONE
                : View.VISIBLE);
        myActivity.cardNoText = (String) accountMaps[position].get("accountNo");
        // Keeps the part of userName before its first space, e.g. "AB CD" gives "AB", and a name
        // without a space is kept whole. It is later sent as the account name.
        myActivity.dateText = ((String) accountMaps[position].get("userName"))
                .split(" ")[0];
    }

    /**
     * Nothing is cleared when the selection is lost, so the previous values stay on screen.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
