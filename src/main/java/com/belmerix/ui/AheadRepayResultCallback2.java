/*
 * Handles the reply to an ahead-repayment submission. The progress dialog is closed first. When
 * the reply carries sequence data, a prompt shows the accepted transfer amount and fee, and its OK
 * button is handled by AheadRepayResultOkListener through this object's detail field.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 提前还款结果回调。
 */
class AheadRepayResultCallback2 implements SmsListener
{
    /** 所属Activity。 */
    final ActivityCreditZunshangXpressAheadRepayDetail detail;

    /**
     * 构造函数。
     * 
     * @param detail    所属Activity
     */
    AheadRepayResultCallback2(final ActivityCreditZunshangXpressAheadRepayDetail detail)
    {
        // 保存参数
        this.detail = detail;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSms(final SmsResponse aheadRepayResult)
    {
        // 消除对话框
        DialogUtil.dismissProgress();

        // 操作成功后显示提示信息
        if (aheadRepayResult == null || aheadRepayResult.sequenceData == null)
        {
            // A null reply, or one without sequence data, ends here with the progress dialog
            // already gone, so the detail screen stays open.
            return;
        }

        // A missing spareCharge is shown as 0, while transferAmt is concatenated as it is.
        new AlertDialog.Builder(detail)
            .setTitle(detail.getString(R.string.PROMPT))
            .setMessage("提前还款受理成功!\n提前还款金额：" + (String)aheadRepayResult.sequenceData.get("transferAmt")
                 + "\n提前还款手续费：" + (aheadRepayResult.sequenceData.get("spareCharge") == null ? "0" : (String)aheadRepayResult.sequenceData.get("spareCharge")))
                .setPositiveButton(detail.getString(R.string.OK), 
                    new AheadRepayResultOkListener(this))
            .show();

    }
}
