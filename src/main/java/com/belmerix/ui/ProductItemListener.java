/*
 * Opens the product detail screen for a tapped row of the iFinancingProducts list. It passes type
 * 3 and that row's HashMap from the response captured at construction.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class ProductItemListener implements AdapterView.OnItemClickListener {
    final ActivityPBInvestmentFinancialProducts activity;
    private final SmsResponse response;

    ProductItemListener(ActivityPBInvestmentFinancialProducts activity, SmsResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActivityPBInvestmentFinancialProducts owner = activity;
        Intent intent = new Intent();
        intent.putExtra("type", 3);
        // The row map goes in as a Serializable extra, and position must index the same array the
        // list adapter shows.
        intent.putExtra("responseCommonInfo", ((HashMap[]) response.detailMap.get("iFinancingProducts"))[position]);
        intent.setClass(owner, ActivityPBInvestmentFinancialProductsDetail.class);
        owner.startActivityForResult(intent, 10);
    }
}
