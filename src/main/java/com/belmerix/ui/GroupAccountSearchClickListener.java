/*
 * Handles the search button on the group-account search screen. It reads the date fields from the
 * activity and the amount fields given at construction, then converts the dates to compact form
 * with DateUtils. Only when both the date-range check and the amount-range check pass does it
 * start the result screen. The extras sent are account, branch, currency, dates and amounts.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DateUtils;

class GroupAccountSearchClickListener implements View.OnClickListener {
    final ActivityPBGroupAccountSearch activity;
    private final EditText beginAmountField;
    private final EditText endAmountField;

    GroupAccountSearchClickListener(ActivityPBGroupAccountSearch owner, EditText beginAmt, EditText endAmt) {
        this.activity = owner;
        this.beginAmountField = beginAmt;
        this.endAmountField = endAmt;
    }

    @Override
    public void onClick(View v) {
        ActivityPBGroupAccountSearch owner = activity;
        // Clicks from any view other than btn_Search fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_Search:
                // The converted dates, not the raw text, are validated and then passed on, so the
                // result screen receives the compact strings.
                String beginDate = DateUtils.toCompactDate(owner.startDateEdit.getText().toString());
                String endDate = DateUtils.toCompactDate(owner.endDateEdit.getText().toString());
                String beginAmt = beginAmountField.getText().toString();
                String endAmt = endAmountField.getText().toString();
                // The && short-circuits, so the amount check is not run when the date check fails.
                // The 3 is passed to checkDateRange as its last argument.
                if (owner.checkDateRange(owner, beginDate, endDate, 3)
                        && owner.checkAmountRange(owner, beginAmt, endAmt)) {
                    Intent intent = new Intent();
                    intent.setClass(owner, ActivityPBGroupAccountResult.class);
                    intent.putExtra("accountNo", owner.accountNo);
                    intent.putExtra("openBranch", owner.openBranch);
                    intent.putExtra("beginDate", beginDate);
                    intent.putExtra("endDate", endDate);
                    intent.putExtra("beginAmt", beginAmt);
                    intent.putExtra("endAmt", endAmt);
                    intent.putExtra("currencyType", owner.currencyType);
                    owner.startActivityForResult(intent, 10);
                }
                break;
        }
    }
}
