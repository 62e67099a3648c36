/*
 * Starts a branch list search with the selected city, the typed keyword and the last located
 * coordinates. All of them are read from the search screen at tap time.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/** 搜索事件监听器 */
class BranchSearchClickListener implements View.OnClickListener {
	final ActivityBranchSearch owner;
	private final EditText keywordInput;

	BranchSearchClickListener(ActivityBranchSearch owner, EditText keywordInput) {
		this.owner = owner;
		this.keywordInput = keywordInput;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent();
		it.setClass(owner, ActivityBranchList.class);
		it.putExtra("cityName", owner.city);
		it.putExtra("keyWord", keywordInput.getText().toString());
		// The doubles become strings by concatenation, e.g. 31.2 becomes "31.2", because the list
		// screen reads these extras with getString.
		it.putExtra("myLatitude", owner.latitude + "");
		it.putExtra("myLongitude", owner.longitude + "");
		owner.startActivityForResult(it, 10);
	}
}
