/*
 * Handles OK on the plan prompt from EasyItemClickListener. It closes the dialog, then opens the
 * easy operation screen for result code 10. The screen gets the card number and order type from
 * the list screen's extras, the chosen plan's fields, and the list screen's creditPlanNo.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.HashMap;

class EasyOperaConfirmOkListener implements android.content.DialogInterface.OnClickListener {
    final EasyItemClickListener parent;
    private final HashMap[] plans;
    /**
     * Position of the tapped row, captured at click time so that the plan read here is the one the
     * user confirmed.
     */
    private final int index;

    EasyOperaConfirmOkListener(EasyItemClickListener parent, HashMap[] plans, int index) {
        this.parent = parent;
        this.plans = plans;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.parent.easy, ActivityCreditInstallmentEasyOpera.class);
        intent.putExtra("creditNo", this.parent.easy.getIntent().getExtras().getString("creditNo"));
        intent.putExtra("orderType", this.parent.easy.getIntent().getExtras().getString("orderType"));
        // These are the same plan fields the cancel path sends, except divMonths, which is not
        // sent here.
        intent.putExtra("valDate", (String) this.plans[this.index].get("valDate"));
        intent.putExtra("purchaseDate", (String) this.plans[this.index].get("purchaseDate"));
        intent.putExtra("purchaseTime", (String) this.plans[this.index].get("purchaseTime"));
        intent.putExtra("transferSum", (String) this.plans[this.index].get("transferSum"));
        intent.putExtra("transferType", (String) this.plans[this.index].get("transferType"));
        intent.putExtra("desline1", (String) this.plans[this.index].get("desline1"));
        intent.putExtra("orderFlowNo", (String) this.plans[this.index].get("orderFlowNo"));
        intent.putExtra("creditPlanNo", this.parent.easy.creditPlanNo);
        this.parent.easy.startActivityForResult(intent, 10);
    }
}
