/*
 * Reformats the amount box's text with StringUtils.formatAmount each time the box loses focus;
 * gaining focus does nothing.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.StringUtils;

/**
 * 金额输入框焦点状态改变监听器。
 */
class ApplyAmountFocusListener implements View.OnFocusChangeListener
{
    /**
     * Xpress贷款申请画面。
     */
    final ActivityCreditZunshangXpressApply apply;

    /** 金额输入框。 */
    private final EditText amountText;

    /**
     * 构造函数。
     *
     * @param a             所属Activity
     * @param amountL       金额输入框
     */
    ApplyAmountFocusListener(final ActivityCreditZunshangXpressApply a, final EditText amountL)
    {
        // 保存参数
        this.apply = a;
        this.amountText = amountL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
        // 获得焦点时不进行任何处理
        if (hasFocus)
        {
            return;
        }

        // 失去焦点时格式化金额
        if (!StringUtils.isEmpty(amountText.getText().toString()))
        {
            // Empty text is skipped so formatAmount never receives it. The formatted result
            // replaces the user's text in place, and ApplySubmitClickListener later parses this
            // text and formats it again.
            amountText.setText(StringUtils.formatAmount(amountText.getText().toString()));
        }
    }
}
