/*
 * Opens the product detail screen for a tapped row of the iGdFinancingProducts list. It passes
 * type 2 and that row's HashMap, taken from the response captured at construction.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class GdProductItemListener implements AdapterView.OnItemClickListener {
    final ActivityPBInvestmentFinancialProducts activity;
    private final SmsResponse response;

    GdProductItemListener(ActivityPBInvestmentFinancialProducts activity, SmsResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActivityPBInvestmentFinancialProducts owner = activity;
        Intent intent = new Intent();
        // The type extra tells the detail screen which list the row came from: 1, 2 and 3 are set
        // by the steady, Gd and general product listeners respectively.
        intent.putExtra("type", 2);
        intent.putExtra("responseCommonInfo", ((HashMap[]) response.detailMap.get("iGdFinancingProducts"))[position]);
        intent.setClass(owner, ActivityPBInvestmentFinancialProductsDetail.class);
        owner.startActivityForResult(intent, 10);
    }
}
