/*
 * Relays each candidate point reported by the ZXing decoder to a ViewfinderView, which collects it
 * for the next draw.
 */
package com.belmerix.qrdecoder.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointForwarder implements ResultPointCallback {
	private final ViewfinderView viewfinder;

	public ResultPointForwarder(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinder.addPossibleResultPoint(point);
	}
}
