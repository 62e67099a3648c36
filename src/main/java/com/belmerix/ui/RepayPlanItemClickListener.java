/*
 * Opens the early-repayment detail screen for a tapped repayment plan. The card number and
 * currency type come from the list screen's own launch extras, and the other fields come from the
 * plan map at the tapped position. The detail screen is started for result code 10, so its result
 * comes back to this list.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class RepayPlanItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivityCreditInstallmentAheadRepay repay;
    /**
     * Plan maps in list row order; the click position indexes directly into this array.
     */
    private final HashMap[] repayPlans;

    RepayPlanItemClickListener(ActivityCreditInstallmentAheadRepay repay, HashMap[] repayPlans) {
        this.repay = repay;
        this.repayPlans = repayPlans;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.repay, ActivityCreditInstallmentAheadRepayDetail.class);
        // The list screen must have been started with extras, because creditNo and currencyType
        // are both read from them here.
        intent.putExtra("creditNo", this.repay.getIntent().getExtras().getString("creditNo"));
        intent.putExtra("transferDate", (String) this.repayPlans[position].get("transferDate"));
        intent.putExtra("divMonths", (String) this.repayPlans[position].get("divMonths"));
        intent.putExtra("pmsAmt", (String) this.repayPlans[position].get("pmsAmt"));
        intent.putExtra("amortizeMonths", (String) this.repayPlans[position].get("amortizeMonths"));
        intent.putExtra("amortizeAmt", (String) this.repayPlans[position].get("amortizeAmt"));
        intent.putExtra("spareMonths", (String) this.repayPlans[position].get("spareMonths"));
        intent.putExtra("spareCorpus", (String) this.repayPlans[position].get("spareCorpus"));
        intent.putExtra("spareCharge", (String) this.repayPlans[position].get("spareCharge"));
        intent.putExtra("transferSeq", (String) this.repayPlans[position].get("transferSeq"));
        intent.putExtra("currencyType", this.repay.getIntent().getExtras().getString("currencyType"));
        this.repay.startActivityForResult(intent, 10);
    }
}
