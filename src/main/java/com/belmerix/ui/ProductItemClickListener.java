/*
 * Opens the detail screen for a tapped product. It passes that row's map as productMap, plus
 * assPerUrl and assPageType from the sequence data of the page reply that built the list.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 根据条目索引，跳转到对应的理财产品详情页面
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
   final FinancialSupermarketTabActivity activity;
   private final ArrayList list;
   private final SmsResponse response;
   ProductItemClickListener(FinancialSupermarketTabActivity a, ArrayList lst, SmsResponse r){
	   this.activity=a;
	   this.list=lst;
	   this.response=r;
   }
   @Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				ActivityFinancialSupermarketDetail.class);
		// The row map is sent as a Serializable extra, which the HashMap rows built in
		// onPageLoaded satisfy.
		intent.putExtra("productMap", (Serializable) list.get(position));
		intent.putExtra("assPerUrl", (String) response.sequenceData
				.get("assPerUrl"));
		intent.putExtra("assPageType", (String) response.sequenceData
				.get("assPageType"));
		activity.startActivityForResult(intent, 10);
	}

}
