/*
 * Validates the ahead-repayment form and asks the user to confirm. The submission happens only in
 * RepayConfirmOkListener if OK is tapped; Cancel just closes the dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 提交还款确认监听器。
 */
class RepayConfirmClickListener implements View.OnClickListener
{
    /** 所属Activity。 */
    final ActivityCreditZunshangXpressAheadRepayDetail detail;

    /** 还款金额输入框。 */
    private final EditText amountText;

    /**
     * 构造函数。
     * 
     * @param detailL       所属Activity
     * @param amountTextL   还款金额输入框
     */
    RepayConfirmClickListener(final ActivityCreditZunshangXpressAheadRepayDetail detailL,
        final EditText amountTextL)
    {
        // 保存参数
        this.detail = detailL;
        this.amountText = amountTextL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v)
    {
        // Checks run in the order password, amount, then amount limit, and the first failure shows
        // its error and stops.
        if (StringUtils.isEmpty(detail.passwordField.getText().toString()))
        {
            DialogUtil.showError(detail, "请输入动态密码");
            return;
        }

        if (StringUtils.isEmpty(amountText.getText().toString()))
        {
            DialogUtil.showError(detail, "请输入还款金额");
            return;
        }

        // Both values are parsed as doubles, so 1000 and 1000.00 compare equal, and an amount
        // equal to leftPrinciple is allowed.
        if (Double.parseDouble(amountText.getText().toString()) > Double
            .parseDouble(detail.getIntent().getExtras().get("leftPrinciple").toString()))
        {
            DialogUtil.showError(detail, "还款金额不能超过剩余本金");
            return;
        }

        // The amount box itself is handed to the OK listener, so its text is read again when OK is
        // tapped.
        new AlertDialog.Builder(detail)
            .setTitle(detail.getString(R.string.PROMPT))
            .setMessage("是否确定提前还款？")
            .setPositiveButton(detail.getString(R.string.OK),
                 new RepayConfirmOkListener(this, amountText))
            .setNegativeButton(detail.getString(R.string.CANCEL), new RepayConfirmCancelListener(this))
            .show();
    }
}
