package com.belmerix.qrdecoder.view;

import com.a.a.o;
import com.a.a.p;

/**
 * Sends each point reported through p to the viewfinder, to be drawn on its next frame.
 */
public final class ResultPointForwarder implements p {
	private final ViewfinderView viewfinder;

	public ResultPointForwarder(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void a(o point) {
		viewfinder.addPossibleResultPoint(point);
	}
}
