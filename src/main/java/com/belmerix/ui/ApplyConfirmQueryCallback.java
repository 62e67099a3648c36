/*
 * Receives the reply to the loan-confirmation query, closes the progress dialog and, when the
 * reply carries sequence data, hands that map to the confirmation screen's showConfirm.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 贷款申请确认画面信息取得回调。
 */
class ApplyConfirmQueryCallback implements SmsListener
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
    ApplyConfirmQueryCallback(final ActivityCreditZunshangXpressApplyConfirm c)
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

        // 将查询到的数据显示在画面上
        if (queryResult != null && queryResult.sequenceData != null)
        {
            // A null reply or missing sequence data leaves the screen as it was, apart from the
            // dismissed progress dialog.
            this.confirm.showConfirm(queryResult.sequenceData);
        }
    }

}
