/*
 * Click handler that closes its tab activity, so that activity's keyboard-hiding finish runs.
 */
package com.belmerix.ui;

import android.view.View;

/** 返回事件监听器 */
class BackClickListener3 implements View.OnClickListener {
	final BaseTabActivity owner;

	BackClickListener3(BaseTabActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
