/*
 * Handles the reply to the loan request. The progress dialog is closed, and any non-null reply
 * produces a success prompt whose OK button, through ApplyConfirmOkListener, finishes the
 * confirmation screen.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 贷款成功回调。
 */
class ApplyConfirmSuccessCallback implements SmsListener
{
    /**
     * Xpress贷款申请确认画面。
     */
    final ActivityCreditZunshangXpressApplyConfirm confirm;

    /**
     * 构造函数。
     *
     * @param c      所属Activity
     */
    ApplyConfirmSuccessCallback(final ActivityCreditZunshangXpressApplyConfirm c)
    {
        this.confirm = c;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSms(final SmsResponse queryResult)
    {
        // 消除对话框
        DialogUtil.dismissProgress();

        // 操作成功后显示提示信息
        if (queryResult == null)
        {
            // Only null counts as no result here; sequence data is not inspected because the
            // message is fixed text.
            return;
        }

        new AlertDialog.Builder(confirm)
            .setTitle(confirm.getString(R.string.PROMPT))
            .setMessage("尊尚卡随心分申请执行成功")
                .setPositiveButton(confirm.getString(R.string.OK), 
                    new ApplyConfirmOkListener(this))
            .show();

    }
}
