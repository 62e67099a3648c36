/*
 * Opens the loan entry screen for a tapped row, with request code 10. Display names come from the
 * adapter row at that position in loanList, while account, type and date values come from the
 * response map at the same index in loanMaps. Both collections must therefore be in the same order
 * and at least as long as the list shown.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class LoanEnterInfoItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySelfLoan activity;
    private final ArrayList loanList;
    private final HashMap[] loanMaps;

    LoanEnterInfoItemClickListener(ActivitySelfLoan activity, ArrayList loanList, HashMap[] loanMaps) {
        this.activity = activity;
        this.loanList = loanList;
        this.loanMaps = loanMaps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 贷款录入信息界面
        Intent selfLoanEnterInfo = new Intent(activity,
                ActivitySelfLoanEnterInfo.class);
        // loanList entries are HashMaps keyed by names such as tv_self_loan_amt_currency; a
        // missing key just yields a null extra.
        selfLoanEnterInfo.putExtra("currencyTypeName",
                (String) ((HashMap) this.loanList.get(position)).get("tv_self_loan_amt_currency"));
        selfLoanEnterInfo.putExtra("loanTypeName",
                (String) ((HashMap) this.loanList.get(position)).get("tv_self_loan_amt_type"));
        selfLoanEnterInfo.putExtra("creditAmtAvaiable", (String) loanMaps[position]
                .get("creditAmtAvaiable"));
        selfLoanEnterInfo.putExtra("creditAccount", (String) loanMaps[position]
                .get("creditAccount"));
        selfLoanEnterInfo.putExtra("openNode",
                (String) loanMaps[position].get("openNode"));
        selfLoanEnterInfo.putExtra("loanType",
                (String) loanMaps[position].get("loanType"));
        selfLoanEnterInfo.putExtra("currencyType", (String) loanMaps[position]
                .get("currencyType"));
        // endDate is passed exactly as stored in the map, while the repayment listener reformats
        // its endDate.
        selfLoanEnterInfo.putExtra("endDate",
                (String) loanMaps[position].get("endDate"));
        activity.startActivityForResult(selfLoanEnterInfo,
                10);
    }
}
