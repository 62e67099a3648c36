/*
 * Opens the product detail screen for a tapped row of the steadyFancingProducts list. It passes
 * type 1 and that row's HashMap from the response captured at construction.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class SteadyProductItemListener implements AdapterView.OnItemClickListener {
    final ActivityPBInvestmentFinancialProducts activity;
    private final SmsResponse response;

    SteadyProductItemListener(ActivityPBInvestmentFinancialProducts activity, SmsResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActivityPBInvestmentFinancialProducts owner = activity;
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        // The key is spelled steadyFancingProducts here and must match the reply's key exactly.
        // position must index the same array the list adapter shows.
        intent.putExtra("responseCommonInfo", ((HashMap[]) response.detailMap.get("steadyFancingProducts"))[position]);
        intent.setClass(owner, ActivityPBInvestmentFinancialProductsDetail.class);
        owner.startActivityForResult(intent, 10);
    }
}
