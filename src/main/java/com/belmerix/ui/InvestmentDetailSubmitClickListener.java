/*
 * Chooses how an investment review is submitted when its button is pressed. Three business codes
 * go through a notice dialog whose confirm listener insists on a password. Other codes are first
 * checked here for an empty password with the checkbox ticked, then confirmed through a dialog
 * that passes the password only if the box is ticked. The order keys and input widgets given at
 * construction go to whichever confirm listener is used.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.StringUtils;
import com.belmerix.util.DialogUtil;

class InvestmentDetailSubmitClickListener implements View.OnClickListener {
    final ActivityPBReviewInvestmentDetail detailPage;
    private final String businessCode;
    private final EditText passwordInput;
    private final CheckBox dynamicPasswordBox;
    private final String orderFlowNo;
    private final String orderState;

    InvestmentDetailSubmitClickListener(final ActivityPBReviewInvestmentDetail activity, final String businessCode, final EditText edit, final CheckBox checkBox, final String orderFlowNo, final String orderState) {
        this.detailPage = activity;
        this.businessCode = businessCode;
        this.passwordInput = edit;
        this.dynamicPasswordBox = checkBox;
        this.orderFlowNo = orderFlowNo;
        this.orderState = orderState;
    }

    public void onClick(final View v) {
        // these business codes show a payment notice and always require the dynamic password
        if ("041401".equals(this.businessCode) || "041201".equals(this.businessCode) || "041002".equals(this.businessCode)) {
            new AlertDialog.Builder(this.detailPage).setTitle("温馨提示").setMessage(this.detailPage.getString(R.string.PUBLIC_REVIEW_PAYNOTICE)).setNegativeButton("取消", new InvestmentDetailSubmitCancelListener(this)).setPositiveButton("确认", new InvestmentDetailSubmitConfirmListener(this, this.passwordInput, this.orderFlowNo, this.orderState, this.businessCode)).show();
        }
        else if (!StringUtils.isNotEmpty(this.passwordInput.getText().toString()) && this.dynamicPasswordBox.isChecked()) {
            DialogUtil.showMessage(this.detailPage, "请输入动态密码！");
        }
        else {
            // The password is read again when confirm is pressed rather than taken from the check
            // above.
            new AlertDialog.Builder(this.detailPage).setTitle("温馨提示").setMessage("是否确认提交？").setNegativeButton("取消", new InvestmentDetailSubmitNoopCancelListener(this)).setPositiveButton("确认", new InvestmentDetailSubmitCheckedConfirmListener(this, this.passwordInput, this.dynamicPasswordBox, this.orderFlowNo, this.orderState, this.businessCode)).show();
        }
    }
}
