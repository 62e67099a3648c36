/*
 * Handles the reply to an investment authorisation submit by hiding progress. It then shows a
 * server error message when no reply arrived, or a success dialog whose OK button closes the
 * detail page.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class InvestmentDetailSubmitCallback implements SmsListener {
    final ActivityPBReviewInvestmentDetail detailPage;

    InvestmentDetailSubmitCallback(final ActivityPBReviewInvestmentDetail activity) {
        this.detailPage = activity;
    }

    @Override
    public void onSms(final SmsResponse m) {
        DialogUtil.hideProgress();
        if (m == null) {
            DialogUtil.showMessage(this.detailPage, "服务器错误，请重新尝试操作");
            // Returning here keeps the success dialog from showing for a null reply.
            return;
        }
        new AlertDialog.Builder(this.detailPage).setTitle("温馨提示").setMessage("提交成功").setPositiveButton("确认", new InvestmentDetailSubmitOkListener(this)).show();
    }
}
