/*
 * Steps back one page and reloads, but only from page 2 or higher, so currentPage never drops
 * below 1.
 */
package com.belmerix.ui;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {

	final BasePagedActivity activity;

	PrevPageClickListener(BasePagedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (activity.currentPage > 1) {
			activity.currentPage--;
			activity.loadCurrentPage();
		}

	}
}
