/*
 * Handles the confirm button of the payment-confirmation activity in two stages. It first requires
 * the password field to be non-empty. It then shows a dialog whose OK button
 * (ConfirmDialogOkListener) submits the payment and whose cancel button
 * (ConfirmDialogCancelListener) only dismisses it. The account list, spinner, order map and
 * password field are passed unchanged to the OK listener, so their values are read only when OK is
 * pressed.
 */
package com.belmerix.ui.personal.pay;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

class PayConfirmClickListener implements View.OnClickListener {
    final ActivityPayInTimeShengFuTongConfirm activity;
    private final EditText passwordInput;
    private final ArrayList accounts;
    private final Spinner accountSpinner;
    private final HashMap orderInfo;

    PayConfirmClickListener(ActivityPayInTimeShengFuTongConfirm activity, EditText passwordInput, ArrayList accounts, Spinner accountSpinner, HashMap orderInfo) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.accounts = accounts;
        this.accountSpinner = accountSpinner;
        this.orderInfo = orderInfo;
    }

    public void onClick(View view) {
        // An empty password stops here with a tip, and no dialog opens.
        if (StringUtils.isEmpty(passwordInput.getText().toString())) {
            DialogUtil.showTip(activity, "\u8BF7\u8F93\u5165\u52A8\u6001\u5BC6\u7801");
            return;
        } else {
            (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.PROMPT)).setMessage("\u8BE5\u4EA4\u6613\u65E0\u6CD5\u64A4\u9500\uFF0C\u8BF7\u60A8\u6838\u5B9E\u7F34\u8D39\u4FE1\u606F\u540E\u518D\u63D0\u4EA4\u3002").setPositiveButton(activity.getString(R.string.OK), new ConfirmDialogOkListener(this, accounts, accountSpinner, orderInfo, passwordInput)).setNegativeButton(activity.getString(R.string.CANCEL), new ConfirmDialogCancelListener(this)).show();
            return;
        }
    }
}
