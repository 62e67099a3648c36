/*
 * Render loop for LoadingView: while running, it locks the surface canvas, draws and advances one
 * frame under the holder's lock, posts the canvas, then sleeps 200 ms, giving about five frames a
 * second.
 */
package com.belmerix.view;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

class LoadingThread extends Thread {

	final LoadingView view;
	/**
	 * Volatile so setRunning(false) from surfaceDestroyed is seen here; the loop exits after
	 * finishing its current frame and sleep.
	 */
	volatile boolean running;
	SurfaceHolder holder;
	Canvas canvas;

	public LoadingThread(LoadingView logoView, SurfaceHolder surfaceholder) {
		super();
		view = logoView;
		holder = surfaceholder;
	}

	public void setRunning(boolean flag) {
		running = flag;
	}

	public void run() {
		while (running) {
			try {
				canvas = holder.lockCanvas();
				synchronized (holder) {
					view.onDraw(canvas);
					view.advanceFrame();
				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
