/*
 * Shows the accum amount box while the checkbox is ticked and removes it otherwise, so the form
 * follows the box's state.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 是否归还循环额度被选中监听器。
 */
class ApplyAccumToggleListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Xpress贷款申请画面。
     */
    final ActivityCreditZunshangXpressApply apply;

    /** 循环额度输入框。 */
    private final EditText accumText;

    /**
     * 构造函数。
     * 
     * @param a             所属Activity
     * @param accumTextL    循环额度输入框
     */
    ApplyAccumToggleListener(final ActivityCreditZunshangXpressApply a, final EditText accumTextL)
    {
        // 保存参数
        this.apply = a;
        this.accumText = accumTextL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        // GONE also frees the box's layout space. Its text is kept, but ApplySubmitClickListener
        // reads it only while the box is checked and sends 0 otherwise.
        if (isChecked)
        {
            // 被选中时显示
            accumText.setVisibility(View.VISIBLE);
        }
        else
        {
            // 消除选中时隐藏
            accumText.setVisibility(View.GONE);
        }
    }
}
