/*
 * Opens the single-record detail screen for a tapped row of the transfer-detail list. Position
 * picks the entry in details, and its fields go into the Intent. The Intent also carries the page
 * total from the list response and the start date that this screen was itself started with. The
 * target is started for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class ResultQueryDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTransferResultQueryDetail detail;
    /**
     * Indexed directly by row position, so it must be in the same order as the displayed rows.
     */
    private final HashMap[] details;
    private final SmsResponse response;

    ResultQueryDetailItemClickListener(ActivityTransferResultQueryDetail ctx, HashMap[] details, SmsResponse infoResponse) {
        detail = ctx;
        this.details = details;
        response = infoResponse;
    }

    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        Intent intent = new Intent(detail, ActivityTransferResultQueryDetailForOne.class);
        intent.putExtra("recAccountName", (String) details[position].get("recAccountName"));//收款人名称
        intent.putExtra("payAccount", (String) details[position].get("payAccount"));//付款人账号
        intent.putExtra("recAccount", (String) details[position].get("recAccount"));//收款人账号
        // Every row sends the same turnPageTotalNum, taken from the shared response.
        intent.putExtra("turnPageTotalNum",
                (String) response.sequenceData.get("turnPageTotalNum"));//总页数
        // Forwards the beDate extra that ResultQueryDetailClickListener supplied, under the new
        // key intentBeDate.
        intent.putExtra("intentBeDate", detail.getIntent().getExtras().getString("beDate"));//开始日期
        intent.putExtra("orderFlowNo", (String) details[position].get("orderFlowNo"));//预约流水号
        intent.putExtra("state", (String) details[position].get("state"));//处理状态
        detail.startActivityForResult(intent, 10);
    }

}
