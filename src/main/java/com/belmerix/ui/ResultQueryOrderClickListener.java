/*
 * Opens the cancel-booking screen for a tapped booking row. Position picks the entry in orders and
 * seven of its fields are copied into the Intent. ActivityTransferResultQueryOrderStop is then
 * started with request code 10, the same code the detail listeners use.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ResultQueryOrderClickListener implements AdapterView.OnItemClickListener {
    final ActivityTransferResultQuery resultQuery;
    /**
     * Indexed by row position, so its order must match the list's rows.
     */
    private final HashMap[] orders;

    ResultQueryOrderClickListener(ActivityTransferResultQuery ctx, HashMap[] orders) {
        resultQuery = ctx;
        this.orders = orders;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(resultQuery, ActivityTransferResultQueryOrderStop.class);
        // Values are cast to String as read, so a key missing from the map gives a null extra
        // rather than an error.
        intent.putExtra("recAccount", (String) orders[position].get("recAccount"));//收款人账号
        intent.putExtra("payAmount", (String) orders[position].get("payAmount"));//金额
        intent.putExtra("payAccount", (String) orders[position].get("payAccount"));//付款人账号
        intent.putExtra("recAccountName", (String) orders[position].get("recAccountName"));//收款人名称
        intent.putExtra("orderSubmitTime", (String) orders[position].get("orderSubmitTime"));//预约提交时间
        intent.putExtra("endDate", (String) orders[position].get("endDate"));//预约截止日期
        intent.putExtra("orderFlowNo", (String) orders[position].get("orderFlowNo"));//预约流水号
        resultQuery.startActivityForResult(intent, 10);
    }
}
