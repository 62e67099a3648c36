/*
 * Checks the repayment amount, then calls ActivityHelper.bindResendSms. It binds the submit button
 * to a repay request built by detail.buildRepayRequest from the card number, transfer sequence,
 * transfer date and loan end date in the screen's extras.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

/**
 * 提交还款金额监听器。
 */
class RepayAmountSubmitListener implements View.OnClickListener
{
    /** 所属Activity。 */
    final ActivityCreditZunshangXpressAheadRepayDetail detail;

    /** 还款金额输入框。 */
    private final EditText amountText;

    /** 提交按钮。 */
    private final Button submitButton;

    /**
     * 构造函数。
     * 
     * @param detailL       所属Activity
     * @param amountTextL   还款金额输入框。
     * @param submitButtonL 提交按钮
     */
    RepayAmountSubmitListener(final ActivityCreditZunshangXpressAheadRepayDetail detailL,
        final EditText amountTextL, final Button submitButtonL)
    {
        // 保存参数
        this.detail = detailL;
        this.amountText = amountTextL;
        this.submitButton = submitButtonL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v)
    {
        String amount = amountText.getText().toString();

        // Only the exact empty string is rejected here. It must be caught before parseDouble,
        // which throws on empty text.
        if ("".equals(amount))
        {
            DialogUtil.showError(detail, "请输入还款金额");
            return;
        }

        // Amounts equal to the remaining principal pass. For example, with leftPrinciple 5000,
        // 5000 is accepted and 5000.01 is refused.
        if (Double.parseDouble(amount) > Double.parseDouble(detail.getIntent().getExtras().get("leftPrinciple")
            .toString()))
        {
            DialogUtil.showError(detail, "还款金额不能超过剩余本金");
            return;
        }

        // 提交还款请求
        ActivityHelper.bindResendSms(detail, submitButton, detail.buildRepayRequest(detail.getIntent().getExtras()
            .get("cardNo").toString(), detail.getIntent().getExtras().get("transferSeq").toString(), detail
            .getIntent().getExtras().get("transferDate").toString(), detail.getIntent().getExtras().get("loanEndDate")
            .toString()));
    }
}
