/*
 * Switches the repayment amount box between two states. For full repayment it is filled with the
 * remaining principal and locked; for any other choice it is cleared and made editable.
 */
package com.belmerix.ui;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 还款方式监听器，动态调整金额输入框为可输入或不可输入。
 */
class RepayModeCheckListener implements RadioGroup.OnCheckedChangeListener
{
    /** 所属Activity。 */
    final ActivityCreditZunshangXpressAheadRepayDetail detail;

    /** 全额还款radio button。 */
    private final RadioButton fullRadioButton;

    /** 还款金额输入框。 */
    private final EditText amountText;

    /**
     * 构造函数。
     * 
     * @param detailL           所属Activity
     * @param fullRadioButtonL  全额还款radio button
     * @param amountTextL       还款金额输入框
     */
    RepayModeCheckListener(final ActivityCreditZunshangXpressAheadRepayDetail detailL,
        final RadioButton fullRadioButtonL, final EditText amountTextL)
    {
        // 保存参数
        this.detail = detailL;
        this.fullRadioButton = fullRadioButtonL;
        this.amountText = amountTextL;
    }

    /**
     * 选中状态改变时调整还款金额输入框。
     * 
     * @param group     RadioGroup
     * @param checkedId 选中的RadioButton ID
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Only the full-repayment button is recognised. Every other checked id, including -1 when
        // the group is cleared, takes the editable branch.
        if (checkedId == fullRadioButton.getId())
        {
            amountText.setText(detail.getIntent().getExtras().get("leftPrinciple").toString());
            amountText.setEnabled(false);
        }
        else
        {
            // Clearing forces a fresh entry, so the principal filled in by the full option is not
            // kept as a partial amount.
            amountText.setText("");
            amountText.setEnabled(true);
        }
    }
}
