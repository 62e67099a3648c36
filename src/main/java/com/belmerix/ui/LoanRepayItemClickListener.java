/*
 * Opens the repayment screen for a tapped loan row, with request code 10. As in the entry-screen
 * listener, display names come from loanList and raw fields from loanMaps at the same position, so
 * the two must stay aligned. Here the constructor takes loanMaps before loanList.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

class LoanRepayItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySelfLoan activity;
    private final HashMap[] loanMaps;
    private final ArrayList loanList;

    LoanRepayItemClickListener(ActivitySelfLoan activity, HashMap[] loanMaps, ArrayList loanList) {
        this.activity = activity;
        this.loanMaps = loanMaps;
        this.loanList = loanList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 贷款还款界面
        Intent selfLoanRepay = new Intent(activity, ActivitySelfLoanRepay.class);
        selfLoanRepay.putExtra("accountNo", (String) loanMaps[position].get("accountNo"));
        // The keys differ between rows: the currency name is read under currencyTypeName, while
        // the product name comes from tv_self_loan_type.
        selfLoanRepay.putExtra("currencyTypeName",
                (String) ((HashMap) this.loanList.get(position)).get("currencyTypeName"));
        selfLoanRepay.putExtra("productNoName",
                (String) ((HashMap) this.loanList.get(position)).get("tv_self_loan_type"));
        // endDate alone is converted, by DateUtils.formatCompactAsDashedDate, before being sent;
        // every other value is forwarded unchanged.
        selfLoanRepay.putExtra(
                "endDate",
                DateUtils.formatCompactAsDashedDate(((String) loanMaps[position]
                        .get("endDate"))));
        selfLoanRepay.putExtra("oweInterest", (String) loanMaps[position]
                .get("oweInterest"));
        selfLoanRepay
                .putExtra("balance", (String) loanMaps[position].get("balance"));
        selfLoanRepay.putExtra("openNode", (String) loanMaps[position]
                .get("openNode"));
        selfLoanRepay.putExtra("productNo",
                (String) loanMaps[position].get("productNo"));
        selfLoanRepay.putExtra("currencyType",
                (String) loanMaps[position].get("currencyType"));
        activity.startActivityForResult(selfLoanRepay,
                10);
    }
}
