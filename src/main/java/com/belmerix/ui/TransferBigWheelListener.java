/*
 * Refreshes ActivityTransferBig's form each time the wheel moves. The constructor stores the views
 * once, and onChanged looks up recAccounts at the wheel's new index. It then uses that entry's
 * recBankType code to set the type label, the bank row, the amount hint and the fee row.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmerix.util.DateUtils;
import com.belmerix.view.wheel.OnWheelChangedListener;
import com.belmerix.view.wheel.WheelView;

import java.util.Date;
import java.util.HashMap;

class TransferBigWheelListener implements OnWheelChangedListener {
    final ActivityTransferBig activity;
    private final HashMap[] recAccounts;
    private final TextView bankTypeView;

    private final TextView dateView;
    private final RelativeLayout bankLayout;
    private final View bankDivider;
    private final EditText amountInput;
    private final View feeDivider;
    private final RelativeLayout feeLayout;
    TransferBigWheelListener(ActivityTransferBig activity, HashMap[] recAccounts, TextView bankTypeView,TextView dateView, RelativeLayout bankLayout, View bankDivider,EditText amountInput, View feeDivider,RelativeLayout feeLayout) {
        this.activity = activity;
        this.recAccounts = recAccounts;
        this.bankTypeView=bankTypeView;
        this.dateView=dateView;
        this.bankLayout=bankLayout;
        this.bankDivider=bankDivider;
        this.amountInput=amountInput;
        this.feeDivider=feeDivider;
        this.feeLayout=feeLayout;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue must be a valid index into recAccounts, or the lookup throws.
        String bankType = (String)recAccounts[newValue].get("recBankType");
        bankTypeView.setText(activity.getTransferTypeName(bankType));
        // The date field is reset to today on every wheel change, replacing any date chosen
        // earlier.
        dateView.setText(DateUtils.formatDate(new Date()));
        int vis;
        // Codes "0" and "1" show the bank row and its divider; every other code, including a
        // missing one, hides them.
        if("0".equals( bankType)||"1".equals(bankType)){ vis = View.VISIBLE;}
        else {vis =  View.GONE;}
        bankLayout.setVisibility(vis);
        bankDivider.setVisibility(vis);

        // Only code "3" gets the 5-yuan minimum hint. The hint is just text; the limit itself is
        // checked on submit.
        if("3".equals(bankType)){amountInput.setHint("行内还款最低金额5元");}//行内还款限制
        else{amountInput.setHint("请输入金额");}

        // Only code "4" shows the fee row and its divider.
        if("4".equals(bankType)){
            feeDivider.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.VISIBLE);
        }else{
            feeDivider.setVisibility(View.GONE);
            feeLayout.setVisibility(View.GONE);
        }
    }
}
