package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.belmerix.adapter.PayInTimeCheckAdapter;

class ConfirmItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityPayInTimeConfirm confirm;
	private final PayInTimeCheckAdapter adapter;

	ConfirmItemClickListener(ActivityPayInTimeConfirm activityPayInTimeConfirm, PayInTimeCheckAdapter adapter) {
		this.confirm = activityPayInTimeConfirm;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// currentIndex picks the bill row that ConfirmSubmitClickListener sends. The adapter is
		// updated and its rows bound again so the checked row matches.
		confirm.currentIndex = position;
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
	}
}
