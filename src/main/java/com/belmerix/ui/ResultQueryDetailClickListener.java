/*
 * Starts the transfer-detail query screen from the current form. On click it reads the selected
 * date and payer account from two spinners, plus the typed payee account and name. It then starts
 * ActivityTransferResultQueryDetail for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.HashMap;

class ResultQueryDetailClickListener implements View.OnClickListener {
    final ActivityTransferResultQuery resultQuery;
    /**
     * Parallel to dateSpinner's items: the spinner's selected position indexes this array, so both
     * must have the same order and length.
     */
    private final String[] dates;
    private final Spinner dateSpinner;
    /**
     * Indexed by accountSpinner's selected position in the same way; each entry is read for the
     * payer number under the accountNo key.
     */
    private final HashMap[] accountMaps;
    private final Spinner accountSpinner;
    private final EditText recAccountInput;
    private final EditText recNameInput;

    ResultQueryDetailClickListener(ActivityTransferResultQuery ctx, String[] dateToChange, Spinner dateChange, HashMap[] accountMap, Spinner accountLast, EditText recAccountInput, EditText recNameInput) {
        resultQuery = ctx;
        dates = dateToChange;
        dateSpinner = dateChange;
        this.accountMaps = accountMap;
        accountSpinner = accountLast;
        this.recAccountInput = recAccountInput;
        this.recNameInput = recNameInput;
    }

    public void onClick(View v) {
        Intent intent = new Intent(resultQuery,
                ActivityTransferResultQueryDetail.class);
        intent.putExtra("beDate", dates[dateSpinner.getSelectedItemPosition()]);//开始日期
        intent.putExtra("accountNo", (String) accountMaps[accountSpinner.getSelectedItemPosition()].get("accountNo"));//付款人账号
        // The payee account and name are passed exactly as typed, including empty strings; nothing
        // is checked here.
        intent.putExtra("recAccount", recAccountInput.getText().toString());//收款人帐号
        intent.putExtra("recAccountName", recNameInput.getText().toString());//收款人名称
        resultQuery.startActivityForResult(intent, 10);
    }

}
