/*
 * Handles the confirm button for rejecting a reviewed order. It cancels the dialog, then reads
 * businessCode, orderFlowNo and orderState from the record at index.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import java.util.HashMap;

class ReviewConfirmListener implements DialogInterface.OnClickListener {
	final OneTransferItemClickListener holder;
	private final HashMap[] maps;
	private final int index;

	ReviewConfirmListener(OneTransferItemClickListener oneTransferItemClickListener, HashMap[] maps, int index) {
		this.holder = oneTransferItemClickListener;
		this.maps = maps;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		String businessCode = (String) maps[index].get("businessCode");
		String orderFlowNo = (String) maps[index].get("orderFlowNo");
		String orderState = (String) maps[index].get("orderState");
		// rejectOrder takes the fields as state, flow number, code; this order differs from the
		// order of submitAuth's parameters.
		holder.oneTransferPage.rejectOrder(orderState, orderFlowNo, businessCode);
	}
}
