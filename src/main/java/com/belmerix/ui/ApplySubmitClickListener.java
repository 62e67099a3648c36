/*
 * Validates the loan application form when submit is tapped and, if every check passes, opens the
 * confirmation screen with the card data and entered values as extras. The amount, term and
 * optional accum text are first parsed into numbers that default to 0. They are then checked in
 * one fixed chain.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 提交按钮被点击监听器。
 */
class ApplySubmitClickListener implements View.OnClickListener
{
    /**
     * Xpress贷款申请画面。
     */
    final ActivityCreditZunshangXpressApply apply;

    /** 金额输入框。 */
    private final EditText amountText;

    /** 最大金额。 */
    private final double limit;

    /** 期限输入框。 */
    private final EditText dayText;

    /** 循环利用CheckBox。 */
    private final CheckBox accumCheckBox;

    /** 循环利用金额输入框。 */
    private final EditText accumText;

    /** 账户数据。 */
    private final HashMap cardInfo;

    /**
     * 构造函数。
     * 
     * @param a             所属Activity
     * @param amountL       金额输入框
     * @param limitL        最大金额
     * @param dayL          期限输入框
     * @param accumCGL      循环利用CheckBox
     * @param accumL        循环利用金额输入框
     * @param cardInfoL     账户数据
     */
    ApplySubmitClickListener(final ActivityCreditZunshangXpressApply a, final EditText amountL,
        final double limitL, final EditText dayL, final CheckBox accumCGL, final EditText accumL,
        final HashMap cardInfoL)
    {
        // 保存参数
        this.apply = a;
        this.amountText = amountL;
        this.limit = limitL;
        this.dayText = dayL;
        this.accumCheckBox = accumCGL;
        this.accumText = accumL;
        this.cardInfo = cardInfoL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v)
    {
        // Each failing branch clears this flag. Because the checks form one else-if chain, at most
        // one message appears per click.
        boolean isSuccess = true;

        // These stay 0 whenever their text is not parsed, and the later checks rely on that.
        double amount = 0;
        double max = 0;
        int day = 0;
        int accum = 0;
        // Parsing stops at the first exception, which is swallowed. For example, amount "abc"
        // leaves amount, day and accum at 0, so the below-100 message is shown.
        try
        {
            amount = Double.parseDouble(amountText.getText().toString());
            // The effective cap is the lower of limit and 300000. With limit 50000, 60000 is
            // refused; with limit 500000, anything over 300000 is refused.
            max = limit;
            // The term must parse as an int from 1 to 365 inclusive. Text like 30.5 throws, leaves
            // day at 0 and gets the range message.
            day = Integer.parseInt(dayText.getText().toString());
            if (accumCheckBox.isChecked())
            {
                // Read only when the box is checked. A decimal such as 1.5 throws, leaves accum at
                // 0 and is reported as missing.
                accum = Integer.parseInt(accumText.getText().toString());
            }
        }
        catch (Exception ex)
        {
            // 不处理
        }

        // 如果金额输入为空
        if (StringUtils.isEmpty(amountText.getText().toString()))
        {
            // 显示错误信息
            DialogUtil.showMessageRes(apply, R.string.CREDIT_ZUNSHANG_XPRESS_APPLY_NOAMOUNT);
            isSuccess = false;
        }
        // 如果金额小于100
        else if (amount < 100)
        {
            // 显示错误信息
            DialogUtil.showMessageRes(apply, R.string.CREDIT_ZUNSHANG_XPRESS_APPLY_MINERR);
            isSuccess = false;
        }
        // 如果金额超过最大金额限制
        else if (amount > max || amount > 300000)
        {
            // 显示错误信息
            DialogUtil.showMessageRes(apply, R.string.CREDIT_ZUNSHANG_XPRESS_APPLY_MAXERR);
            isSuccess = false;
        }
        // 如果期限输入为空
        else if (StringUtils.isEmpty(dayText.getText().toString()))
        {
            // 显示错误信息
            DialogUtil.showMessageRes(apply, R.string.CREDIT_ZUNSHANG_XPRESS_APPLY_NODAY);
            isSuccess = false;
        }
        // 如果期限输入超过范围
        else if (day < 1 || day > 365)
        {
            // 显示错误信息
            DialogUtil.showMessageRes(apply, R.string.CREDIT_ZUNSHANG_XPRESS_APPLY_DAY_LIMIT);
            isSuccess = false;
        }
        // 如果选择了循环使用
        else if (accumCheckBox.isChecked())
        {
            // 如果归还金额为空
            if (StringUtils.isEmpty(accumText.getText().toString()) || accum == 0)
            {
                // 显示错误信息
                DialogUtil.showMessageRes(apply, R.string.CREDIT_ZUNSHANG_XPRESS_APPLY_NOACCUM);
                isSuccess = false;
            }
            // 如果金额超过循环金额
            else if (accum > amount* day || accum > Double.parseDouble((String) cardInfo.get("accumLeft")))
            {
                // 显示错误信息
                DialogUtil.showMessageRes(apply, R.string.CREDIT_ZUNSHANG_XPRESS_APPLY_ACCUM_LIMIT);
                // Reached when accum exceeds amount times day or the card's accumLeft. For
                // example, amount 2000 over 15 days allows at most 30000.
                isSuccess = false;
            }
        }

        // 输入检查正常
        if (isSuccess)
        {
            // 跳转到确认画面
            Intent intent = new Intent();
            intent.setClass(apply, ActivityCreditZunshangXpressApplyConfirm.class);
            // Card fields pass through unchanged and loanAmt is reformatted. loanPeriod is the
            // parsed int as text, so 007 becomes 7, and accum is 0 when unchecked.
            intent.putExtra("cardNo", (String) cardInfo.get("cardNo"));
            intent.putExtra("xpressTotalAmt", (String) cardInfo.get("xpressTotalAmt"));
            intent.putExtra("xpressLeftAmt", (String) cardInfo.get("xpressLeftAmt"));
            intent.putExtra("accountOverAmt", (String) cardInfo.get("accountOverAmt"));
            intent.putExtra("accountLeftAmt", (String) cardInfo.get("accountLeftAmt"));
            intent.putExtra("accumLeft", (String) cardInfo.get("accumLeft"));
            intent.putExtra("loanAmt", StringUtils.formatAmount(amountText.getText().toString()));
            intent.putExtra("loanPeriod", day + "");
            intent.putExtra("accum", accumCheckBox.isChecked() ? accumText.getText().toString() : "0");

            // After a successful loan, the confirmation screen finishes with result code 12 for
            // this request code 10.
            apply.startActivityForResult(intent, 10);
        }
    }

}
