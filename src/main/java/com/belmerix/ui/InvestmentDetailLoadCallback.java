/*
 * Fills the investment detail page from the server reply after hiding progress. When the reply
 * carries an xmllist entry, it stores the ComType value as the page's bizCode, builds the notice
 * text around it and hands the reply to showDetailList.
 */
package com.belmerix.ui;

import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class InvestmentDetailLoadCallback implements SmsListener {
    final ActivityPBReviewInvestmentDetail detailPage;

    InvestmentDetailLoadCallback(final ActivityPBReviewInvestmentDetail activity) {
        this.detailPage = activity;
    }

    @Override
    public void onSms(final SmsResponse m) {
        DialogUtil.hideProgress();
        // A null reply or a null detail map shows the no-result alert; a detail map without
        // xmllist shows nothing and leaves the page as it was.
        if (m != null && m.detailMap != null) {
            if (m.detailMap.get("xmllist") != null) {
                // bizCode must be set before the next step, which embeds it in the notice text.
                this.detailPage.bizCode = (String)m.sequenceData.get("ComType");
                ((TextView)this.detailPage.findViewById(R.id.textNotion)).setText("须知\n √1. 我单位已仔细阅读《产品说明书》，愿意且有能力承担投资风险\n\n√2.  我单位具有完全适当的资格与能力购买本期理财产品，并已办妥必要的授权，批准，备案等相关手续，相关经办人员都已获得充分有效的正式授权。若因内部授权过期和不当，网银数字证书遗失及泄漏等原因所引起的一切损失，由我单位自行承担。\n\n√3本单位已仔细阅读《示例金融集团" + this.detailPage.bizCode + "理财协议书》，并同意签约");
                this.detailPage.showDetailList(m);
            }
        }
        else {
            DialogUtil.showResAlert(this.detailPage, R.string.M_MSG_LIST_NO_RESULT, true);
        }
    }
}
