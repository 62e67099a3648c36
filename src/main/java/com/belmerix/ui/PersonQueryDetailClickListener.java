/*
 * Opens the query-detail screen for an associated person. It forwards the ten protocol and party
 * extras this query screen was started with, adds the chosen time range under "Date", and adds the
 * activity's accountType.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class PersonQueryDetailClickListener implements View.OnClickListener {
	
	final ActivityAssociatedPersonQuery activity;
	
	PersonQueryDetailClickListener(ActivityAssociatedPersonQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent();
		i.setClass(activity, ActivityAssociatedPersonQueryDetail.class);
		// selectedTimeIndex is set by the time-range spinner listener and must be a valid index
		// into queryTimeOptions.
		i.putExtra("Date", activity.queryTimeOptions[activity.selectedTimeIndex]);
		// Each extra is read again from the Intent that started this screen, so a missing one
		// arrives as null.
		i.putExtra("replierAccount", activity.getIntent().getStringExtra("replierAccount"));
		i.putExtra("protocolNo", activity.getIntent().getStringExtra("protocolNo"));
		i.putExtra("protocolType", activity.getIntent().getStringExtra("protocolType"));
		i.putExtra("queristName", activity.getIntent().getStringExtra("queristName"));
		i.putExtra("queristBankName", activity.getIntent().getStringExtra("queristBankName"));
		i.putExtra("queristBankNo", activity.getIntent().getStringExtra("queristBankNo"));
		i.putExtra("replierName", activity.getIntent().getStringExtra("replierName"));
		i.putExtra("replierBankName", activity.getIntent().getStringExtra("replierBankName"));
		i.putExtra("replierBankNo", activity.getIntent().getStringExtra("replierBankNo"));
		i.putExtra("queristAccount", activity.getIntent().getStringExtra("queristAccount"));
		i.putExtra("accountType", activity.accountType);
		activity.startActivityForResult(i, 10);
	}

}
