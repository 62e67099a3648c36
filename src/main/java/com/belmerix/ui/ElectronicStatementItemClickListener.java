/*
 * Opens the check screen for a tapped statement row. The position indexes the checkAccountsList
 * array in the reply that filled the list. The row's bill number, rightFlag and openChannel go on
 * as they are, and yearMonth is first converted with DateUtils.toDashedDate.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;

import java.util.HashMap;

class ElectronicStatementItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityPBElectronicStatement activity;
	/**
	 * Kept from the reply that built the list, so positions map onto the same array.
	 */
	private final SmsResponse response;

	ElectronicStatementItemClickListener(
			ActivityPBElectronicStatement activity, SmsResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent();
		// Each extra repeats the lookup; the position must lie within checkAccountsList or the
		// array access fails.
		intent.putExtra("billNo",
				(String) ((HashMap[]) response.detailMap
						.get("checkAccountsList"))[pos].get("billNo"));
		// Only yearMonth is reformatted before it is sent.
		intent.putExtra("yearMonth", DateUtils.toDashedDate((String) ((HashMap[]) response.detailMap
				.get("checkAccountsList"))[pos].get("yearMonth")));
		intent.putExtra("rightFlag",
				(String) ((HashMap[]) response.detailMap
						.get("checkAccountsList"))[pos].get("rightFlag"));
		intent.putExtra("openChannel",
				(String) ((HashMap[]) response.detailMap
						.get("checkAccountsList"))[pos].get("openChannel"));
		intent.setClass(activity, ActivityPBElectronicCheck.class);
		// Request code 10, as in the other list screens.
		activity.startActivityForResult(intent, 10);

	}
}
