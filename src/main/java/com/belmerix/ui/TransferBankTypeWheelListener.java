/*
 * Updates the transfer form when the payee wheel moves. It reads the selected record's recBankType
 * and shows its name. It also resets the date to today and switches field visibility and the
 * amount hint to suit that bank type.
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

class TransferBankTypeWheelListener implements OnWheelChangedListener {
    /**
     * Payee records indexed by wheel position; newValue must be a valid index into this array.
     */
    private final HashMap[] records;
    private final TextView bankTypeView;
    private final TextView dateView;
    private final RelativeLayout layoutA;
    private final View viewA;
    private final EditText amountEdit;
    private final View viewB;
    private final RelativeLayout layoutB;
    final ActivityTransferAccount activity;
    TransferBankTypeWheelListener(ActivityTransferAccount activity, HashMap[] records,
                                  TextView bankTypeView, TextView dateView, RelativeLayout layoutA, View viewA,
                                  EditText amountEdit, View viewB, RelativeLayout layoutB) {
        this.activity = activity;
        this.records = records;
        this.bankTypeView = bankTypeView;
        this.dateView = dateView;
        this.layoutA = layoutA;
        this.viewA = viewA;
        this.amountEdit = amountEdit;
        this.viewB = viewB;
        this.layoutB = layoutB;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The bank type is a String code. The comparisons below put the constant first, so a null
        // code falls through to every else branch.
        final String bankType = (String) records[newValue].get("recBankType");
        bankTypeView.setText(activity.getTransferTypeName(bankType));
        // Changing the payee discards any date picked earlier and shows today's date.
        dateView.setText(DateUtils.formatDate(new Date()));

        // Codes "0" and "1" show layoutA and viewA. Any other code hides them with GONE, so they
        // take up no space.
        int visibility = "0".equals(bankType) || "1".equals(bankType)
                ? View.VISIBLE : View.GONE;

        layoutA.setVisibility(visibility);
        viewA.setVisibility(visibility);

        // Code "3" gets a hint stating a minimum of 5; every other code gets the generic amount
        // prompt.
        if ("3".equals(bankType)) {
            amountEdit.setHint("行内还款最低金额5元");
        } else {
            amountEdit.setHint("请输入金额");
        }

        // Only code "4" shows viewB and layoutB; all other codes hide both.
        if ("4".equals(bankType)) {
            viewB.setVisibility(View.VISIBLE);
            layoutB.setVisibility(View.VISIBLE);
        } else {
            viewB.setVisibility(View.GONE);
            layoutB.setVisibility(View.GONE);
        }
    }
}
