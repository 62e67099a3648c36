/*
 * Validates a transfer from the current account into a fixed deposit, then calls the activity's
 * submitFixedDeposit with the chosen term and account details. The term comes from the spinner
 * position, which indexes three parallel arrays for code, name and rate, so those arrays must line
 * up with the spinner entries.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class TimeDepositSubmitListener implements View.OnClickListener {
    final ActivityAccountInfoCurrent activity;
    private final Spinner typeSpinner;
    private final EditText amountEdit;
    private final HashMap accountInfo;
    /**
     * Parallel arrays indexed by spinner position; index 0 is never submitted because position 0
     * is rejected.
     */
    private final String[] termCodes;
    private final String[] termNames;
    private final String[] rateValues;

    TimeDepositSubmitListener(ActivityAccountInfoCurrent activity, Spinner typeSpinner, EditText amountEdit,
                              HashMap accountInfo, String[] termCodes, String[] termNames, String[] rateValues) {
        this.activity = activity;
        this.typeSpinner = typeSpinner;
        this.amountEdit = amountEdit;
        this.accountInfo = accountInfo;
        this.termCodes = termCodes;
        this.termNames = termNames;
        this.rateValues = rateValues;
    }

    @Override
    public void onClick(View v) {
        // Position 0 counts as no selection.
        if (typeSpinner.getSelectedItemPosition() == 0) {
            DialogUtil.showMessage(activity, "请选择转存储种");
        } else if (StringUtils.isEmpty(amountEdit.getText().toString())) {
            DialogUtil.showMessage(activity, "请输入转存金额");
        } else {
            Double inputAmount = 0.0;
            // -1.0 marks an unknown available balance. If parsing fails, both values keep their
            // defaults and the balance check below is skipped.
            Double available = -1.0;
            try {
                inputAmount = Double.parseDouble(amountEdit.getText().toString());
                available = Double.parseDouble((String) accountInfo.get("balanceAvailable"));
            } catch (Exception e) {
                // Ignore
            }
            if (available != -1.0 && inputAmount > available) {
                DialogUtil.showMessage(activity, "输入的金额超过卡内可用余额，请重新输入");
            } else if (("24".equals(activity.saveType) || "25".equals(activity.saveType)) && inputAmount < 50000.0) {
                DialogUtil.showMessage(activity, "通知存款5万起存");
            } else if (("012202".equals(activity.saveType) || "036202".equals(activity.saveType) || "060202".equals(activity.saveType)) && inputAmount < 5.0) {
                DialogUtil.showMessage(activity, "零存整取5元起存");
            } else if (inputAmount < 50.0) {
                DialogUtil.showMessage(activity, "定期存款50元起存");
            } else {
                // Passes the raw amount text, not the parsed value, along with fields from the
                // account info map.
                activity.submitFixedDeposit(activity.saveType,
                        termCodes[typeSpinner.getSelectedItemPosition()],
                        termNames[typeSpinner.getSelectedItemPosition()],
                        (String) accountInfo.get("currencyType"),
                        (String) accountInfo.get("cashFlag"),
                        (String) accountInfo.get("subAccountNo"),
                        (String) accountInfo.get("interestEndDate"),
                        rateValues[typeSpinner.getSelectedItemPosition()],
                        amountEdit.getText().toString());
            }
        }
    }
}
