/*
 * Moves a paged screen forward by one page and reloads it, stopping at the last page.
 */
package com.belmerix.ui;

import android.view.View;

/** 分页事件监听器：下一页 */
class NextPageClickListener implements View.OnClickListener {
	final BasePagedActivity owner;

	NextPageClickListener(BasePagedActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// E.g. on page 3 of 3 nothing happens; on page 2 of 3 the page becomes 3 before
		// loadCurrentPage reads it.
		if (owner.currentPage < owner.pageCount) {
			owner.currentPage = owner.currentPage + 1;
			owner.loadCurrentPage();
		}
	}
}
