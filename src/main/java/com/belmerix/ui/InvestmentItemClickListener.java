/*
 * Opens the investment detail page for a tapped row. It copies that row's businessCode,
 * orderFlowNo and orderState from the transferOrderICollNew array of the held response into the
 * intent.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class InvestmentItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPBReviewInvestment investmentPage;
    private final SmsResponse response;

    InvestmentItemClickListener(final ActivityPBReviewInvestment activity, final SmsResponse sms) {
        this.investmentPage = activity;
        this.response = sms;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int index, final long id) {
        final Intent intent = new Intent();
        // The row position indexes the array directly, so the list must show these entries in
        // array order.
        intent.putExtra("businessCode", (String)((HashMap[])this.response.detailMap.get("transferOrderICollNew"))[index].get("businessCode"));
        intent.putExtra("orderFlowNo", (String)((HashMap[])this.response.detailMap.get("transferOrderICollNew"))[index].get("orderFlowNo"));
        intent.putExtra("orderState", (String)((HashMap[])this.response.detailMap.get("transferOrderICollNew"))[index].get("orderState"));
        intent.setClass(this.investmentPage, ActivityPBReviewInvestmentDetail.class);
        // Request code 10 lets this page receive the result the detail page sets when it finishes.
        this.investmentPage.startActivityForResult(intent, 10);
    }
}
