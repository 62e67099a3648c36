/*
 * Receives the reply to the loan-application query, closes the progress dialog and passes the
 * reply's sequence data to the application screen's fillDetail.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * Xpress贷款申请画面信息取得回调。
 */
class ApplyQueryCallback implements SmsListener
{
    /**
     * Xpress贷款申请画面。
     */
    final ActivityCreditZunshangXpressApply apply;

    /**
     * 构造函数。
     *
     * @param a      所属Activity
     */
    ApplyQueryCallback(final ActivityCreditZunshangXpressApply a)
    {
        this.apply = a;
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
        if (queryResult == null || queryResult.sequenceData == null)
        {
            // Null replies and replies without sequence data return here, so fillDetail is called
            // only with a non-null map.
            return;
        }

        // 显示信息
        this.apply.fillDetail(queryResult.sequenceData);
    }

}
