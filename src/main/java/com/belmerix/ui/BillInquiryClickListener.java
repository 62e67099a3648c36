/*
 * Reads two date views, converts both through DateUtils.toCompactDate and hands them to the
 * activity's validateAndQuery with 3 as the last argument. Both validation and the query itself
 * happen in the activity.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.TextView;

import com.belmerix.util.DateUtils;

class BillInquiryClickListener implements View.OnClickListener {
	final ActivityPBElectronicBillResultInquair activity;
	private final TextView beginDateView;
	private final TextView endDateView;

	BillInquiryClickListener(ActivityPBElectronicBillResultInquair activity,
			TextView beginDateView, TextView endDateView) {
		this.activity = activity;
		this.beginDateView = beginDateView;
		this.endDateView = endDateView;
	}

	@Override
	public void onClick(View view) {
		String beginDate = DateUtils.toCompactDate(beginDateView.getText()
				.toString());
		String endDate = DateUtils.toCompactDate(endDateView.getText()
				.toString());

		// The activity is passed as its own first argument, the same pattern as checkDateRange in
		// the account search.
		activity.validateAndQuery(activity, beginDate, endDate, 3);
	}
}
