/*
 * Opens the around-search screen from the branch search screen in menu mode. Menu mode is flagged
 * by the string extra "isMenu" set to "true", and no coordinates are passed.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.ui.around.ActivityAround;

/** 周边搜索菜单-搜索菜单事件监听器 */
class AroundMenuClickListener implements View.OnClickListener {
	final ActivityBranchSearch owner;

	AroundMenuClickListener(ActivityBranchSearch owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(owner, ActivityAround.class);
		it.putExtra("isMenu", "true");
		owner.startActivityForResult(it, 10);
	}
}
