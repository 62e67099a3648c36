/*
 * Routes a tap on a plan in the easy installment list according to the screen's state field. In
 * state 0 it asks for confirmation and leaves opening the operation screen to
 * EasyOperaConfirmOkListener. In state 1 it opens the easy-cancel screen, and any other state
 * opens the easy early-repayment screen. Each path copies fields of the tapped plan map, plus the
 * card number from the screen's own extras, and starts the target for result code 10.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.R;

import java.util.HashMap;

class EasyItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityCreditInstallmentEasy easy;
    /**
     * Plan maps behind the list. The click position indexes straight into this array, so its order
     * must match the adapter's rows.
     */
    private final HashMap[] plans;

    EasyItemClickListener(ActivityCreditInstallmentEasy easy, HashMap[] plans) {
        this.easy = easy;
        this.plans = plans;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // State 0 needs a confirmation before leaving the list; the position is passed along so
        // that the OK handler reads the same plan.
        if (this.easy.state == 0) {
            new AlertDialog.Builder(this.easy).setTitle(this.easy.getString(R.string.PROMPT)).setMessage(
                    this.easy.getString(R.string.CREDIT_INSTALLMENT_EASY_ASK)).setPositiveButton(
                    this.easy.getString(R.string.OK), new EasyOperaConfirmOkListener(this, this.plans, position)).setNegativeButton(
                    this.easy.getString(R.string.CANCEL), new EasyConfirmDismissListener(this)).show();
        } else if (this.easy.state == 1) {
            // creditNo and orderType come from this screen's launch extras and the rest from the
            // tapped plan. A key absent from the plan map is sent as a null extra.
            Intent intent = new Intent();
            intent.setClass(this.easy, ActivityCreditInstallmentEasyCancel.class);
            intent.putExtra("creditNo", this.easy.getIntent().getExtras().getString("creditNo"));
            intent.putExtra("orderType", this.easy.getIntent().getExtras().getString("orderType"));
            intent.putExtra("valDate", (String) this.plans[position].get("valDate"));
            intent.putExtra("divMonths", (String) this.plans[position].get("divMonths"));
            intent.putExtra("purchaseDate", (String) this.plans[position].get("purchaseDate"));
            intent.putExtra("purchaseTime", (String) this.plans[position].get("purchaseTime"));
            intent.putExtra("transferSum", (String) this.plans[position].get("transferSum"));
            intent.putExtra("transferType", (String) this.plans[position].get("transferType"));
            intent.putExtra("desline1", (String) this.plans[position].get("desline1"));
            intent.putExtra("orderFlowNo", (String) this.plans[position].get("orderFlowNo"));
            intent.putExtra("creditPlanNo", this.easy.creditPlanNo);
            this.easy.startActivityForResult(intent, 10);
        } else {
            // Every state other than 0 and 1 lands here, so an unexpected state value also opens
            // the early-repayment screen. Unlike the cancel path, it sends transferSeq and the
            // spare and amortize fields, and no creditPlanNo.
            Intent intent = new Intent();
            intent.setClass(this.easy, ActivityCreditInstallmentEasyAheadRepay.class);
            intent.putExtra("creditNo", this.easy.getIntent().getExtras().getString("creditNo"));
            intent.putExtra("transferSeq", (String) this.plans[position].get("transferSeq"));
            intent.putExtra("transferDate", (String) this.plans[position].get("transferDate"));
            intent.putExtra("divMonths", (String) this.plans[position].get("divMonths"));
            intent.putExtra("pmsAmt", (String) this.plans[position].get("pmsAmt"));
            intent.putExtra("amortizeAmt", (String) this.plans[position].get("amortizeAmt"));
            intent.putExtra("amortizeMonths", (String) this.plans[position].get("amortizeMonths"));
            intent.putExtra("spareMonths", (String) this.plans[position].get("spareMonths"));
            intent.putExtra("spareCorpus", (String) this.plans[position].get("spareCorpus"));
            intent.putExtra("spareCharge", (String) this.plans[position].get("spareCharge"));
            this.easy.startActivityForResult(intent, 10);
        }
    }
}
