/*
 * Guards the purchase button of a product detail screen. The agreement box must be ticked first;
 * then the user goes either to login or straight to the suitability assessment. Both routes
 * forward the product map and the two explanation-URL extras, so the next screen receives the same
 * product and link parts.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class SupermarketPurchaseClickListener implements View.OnClickListener {
	final ActivityFinancialSupermarketDetail activity;
	private final CheckBox checkBox;
	private final HashMap productMap;
	
	SupermarketPurchaseClickListener(
			ActivityFinancialSupermarketDetail activity, 
			CheckBox checkBox, 
			HashMap productMap) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.productMap = productMap;
	}

	@Override
	public void onClick(View v) {
		if (!checkBox.isChecked()) {
			DialogUtil.showMessage(this.activity, R.string.M_MSG_FINANCIAL_CHECK_08);
		} else if (!UserInfo.isLoggedIn()) {
			Intent intent = new Intent(this.activity, ActivityLoginForOther.class);
			intent.putExtra("from", "financial");
			intent.putExtra("productMap", this.productMap);
			intent.putExtra("assPerUrl", this.activity.getIntent().getStringExtra("assPerUrl"));
			intent.putExtra("assPageType", this.activity.getIntent().getStringExtra("assPageType"));
			this.activity.startActivityForResult(intent, 10);
		} else {
			Intent intent = new Intent(this.activity, ActivityFinancialSupermarketAssessment.class);
			intent.putExtra("productMap", this.productMap);
			intent.putExtra("assPerUrl", this.activity.getIntent().getStringExtra("assPerUrl"));
			intent.putExtra("assPageType", this.activity.getIntent().getStringExtra("assPageType"));
			this.activity.startActivityForResult(intent, 10);
		}
	}

}
