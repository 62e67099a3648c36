/*
 * Builds the intent that opens ActivityPayInTimeSubmit from the bill-confirm screen. Query extras
 * are copied from the confirm screen's own intent, and fee fields come from map. When
 * confirm.selectable is set, the bill-specific fields and a one-element ownList come from the row
 * at confirm.currentIndex, which ConfirmItemClickListener sets. Otherwise the whole-bill values
 * from map and the full ownList are sent.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;

class ConfirmSubmitClickListener implements View.OnClickListener {
	final ActivityPayInTimeConfirm confirm;
	private final HashMap[] maps;
	private final HashMap map;
	private final ArrayList accountNos;
	private final Spinner accountSpinner;

	ConfirmSubmitClickListener(ActivityPayInTimeConfirm activityPayInTimeConfirm, HashMap[] maps, HashMap map,
			ArrayList accountNos, Spinner spinner) {
		this.confirm = activityPayInTimeConfirm;
		this.maps = maps;
		this.map = map;
		this.accountNos = accountNos;
		this.accountSpinner = spinner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("location", confirm.getIntent().getStringExtra("location"));
		intent.putExtra("kindValue", confirm.getIntent().getStringExtra("kindValue"));
		intent.putExtra("number", confirm.getIntent().getStringExtra("number"));
		// In selectable mode currentIndex must point at a valid row of both maps and
		// confirm.ownList, because the two are read at the same index.
		if (confirm.selectable) {
			intent.putExtra("startDate", (String) maps[confirm.currentIndex].get("startDate"));
			intent.putExtra("accBalance", (String) map.get("accBalance"));
			intent.putExtra("balance", (String) map.get("balance"));
			intent.putExtra("totalAmount", (String) maps[confirm.currentIndex].get("totalAmount"));
			intent.putExtra("queryNumber", (String) maps[confirm.currentIndex].get("queryNumber"));
			// The chosen entry goes into a new one-element list, so the submit screen receives the
			// same list shape as in the non-selectable branch.
			ArrayList list = new ArrayList();
			list.add(confirm.ownList.get(confirm.currentIndex));
			intent.putExtra("ownList", list);
		} else {
			// In non-selectable mode startDate and queryNumber are sent as empty strings instead
			// of being left out, and totalAmount comes from the overall map.
			intent.putExtra("startDate", "");
			intent.putExtra("accBalance", (String) map.get("accBalance"));
			intent.putExtra("balance", (String) map.get("balance"));
			intent.putExtra("totalAmount", (String) map.get("totalAmount"));
			intent.putExtra("queryNumber", "");
			intent.putExtra("ownList", confirm.ownList);
		}
		// The spinner position indexes accountNos directly, so the spinner's items must be in the
		// same order as this list.
		intent.putExtra("accountNo", (String) accountNos.get(accountSpinner.getSelectedItemPosition()));

		intent.putExtra("billMonth", (String) map.get("billMonth"));
		intent.putExtra("currencyType", (String) map.get("currencyType"));
		intent.putExtra("currentStep", (String) map.get("currentStep"));
		intent.putExtra("customerId", (String) map.get("customerId"));
		intent.putExtra("accountName", (String) map.get("accountName"));
		intent.putExtra("serviceContent", (String) map.get("serviceContent"));
		intent.putExtra("contractNo", (String) map.get("contractNo"));
		intent.putExtra("messageType", (String) map.get("messageType"));
		intent.putExtra("applyFlowNo", (String) map.get("applyFlowNo"));
		intent.putExtra("kindKey", confirm.getIntent().getStringExtra("kindKey"));
		intent.putExtra("hostFlowNo", (String) map.get("hostFlowNo"));
		intent.putExtra("billCode", (String) map.get("billCode"));
		intent.putExtra("subBSN", (String) map.get("subBSN"));
		intent.putExtra("feeTypeShow", (String) map.get("feeTypeShow"));
		intent.setClass(confirm, ActivityPayInTimeSubmit.class);
		// The screen is started for a result; SuccessOkListener closes the submit screen with
		// result code 12.
		confirm.startActivityForResult(intent, 10);
	}
}
