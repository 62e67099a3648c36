/*
 * Submits the loan on the confirmation screen. It requires a dynamic password, then calls
 * confirmLoan with the card, amount, period and accum values from the stored loan map plus that
 * password.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 提交按钮被点击监听器。
 */
class ApplyConfirmSubmitListener implements View.OnClickListener
{
    /**
     * Xpress贷款申请确认画面。
     */
    final ActivityCreditZunshangXpressApplyConfirm confirm;

    /** 贷款数据。 */
    private final HashMap params;

    /**
     * 构造函数。
     * 
     * @param c         所属Activity
     * @param paramsL   贷款参数
     */
    ApplyConfirmSubmitListener(final ActivityCreditZunshangXpressApplyConfirm c,
        final HashMap paramsL)
    {
        // 保存参数
        this.confirm = c;
        // The keys read on click are the same names ApplySubmitClickListener uses for its intent
        // extras.
        this.params = paramsL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v)
    {
        // 输入检查
        if (StringUtils.isEmpty(confirm.passwordField.getText().toString()))
        {
            // An empty password stops here with an error dialog, and no request is sent.
            DialogUtil.showError(confirm, "请输入动态密码");
            return;
        }

        // 贷款确认(调用申请接口)
        confirm.confirmLoan((String) params.get("cardNo"), (String) params.get("loanAmt"),
            (String) params.get("loanPeriod"), (String) params.get("accum"), confirm.passwordField.getText()
                .toString());
    }
}
