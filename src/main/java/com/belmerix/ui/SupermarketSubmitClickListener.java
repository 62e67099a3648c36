/*
 * On the assessment screen, lets the user continue to the purchase submit screen only when the
 * confirmation box is ticked and the risk check has set canLeave.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class SupermarketSubmitClickListener implements View.OnClickListener {
	final ActivityFinancialSupermarketAssessment activity;
	private final CheckBox checkBox;
	private final HashMap productMap;
	
	SupermarketSubmitClickListener(
			ActivityFinancialSupermarketAssessment activity, 
			CheckBox checkBox, HashMap productMap) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.productMap = productMap;
	}
	
	@Override
	public void onClick(View v) {
		if (checkBox.isChecked()) {
			// The assessment result callback sets canLeave when the client risk level is at least
			// the product's; before that reply arrives, the flag holds the activity's initial
			// value.
			if (this.activity.canLeave) {
				Intent intent = new Intent(this.activity,ActivityFinancialSupermarketSubmit.class);
				intent.putExtra("productMap", this.productMap);
				intent.putExtra("assPerUrl", this.activity.getIntent().getStringExtra("assPerUrl"));
				intent.putExtra("assPageType", this.activity.getIntent().getStringExtra("assPageType"));
				String from = this.activity.getIntent().getStringExtra("from");
				// The from tag is copied only when it equals "financial"; any other value, or
				// none, is dropped.
				if ("financial".equals(from)) {
					intent.putExtra("from", "financial");
				}
				this.activity.startActivityForResult(intent,10);
			} else {
				DialogUtil.showMessage(this.activity, "根据您的风险评估结果,您暂不适合投资本理财的客户群众，您可以重新评估您的风险等级。");
			}
		} else {
			DialogUtil.showMessage(this.activity, R.string.M_MSG_FINANCIAL_CHECK_15);
		}
	}

}
