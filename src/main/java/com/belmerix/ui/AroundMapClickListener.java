/*
 * Opens the around-search screen from a branch detail screen and passes on the branch coordinates
 * that the detail screen got in its own launch intent.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.ui.around.ActivityAround;

/** 周边搜索-进入地图事件监听器 */
class AroundMapClickListener implements View.OnClickListener {
	final ActivityBranchDetail owner;

	AroundMapClickListener(ActivityBranchDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(owner, ActivityAround.class);
		// The coordinates are forwarded as the same strings, and request code 10 matches the other
		// launchers here.
		it.putExtra("longitude", owner.getIntent().getExtras().getString("longitude"));
		it.putExtra("latitude", owner.getIntent().getExtras().getString("latitude"));
		
		owner.startActivityForResult(it, 10);
	}
}
