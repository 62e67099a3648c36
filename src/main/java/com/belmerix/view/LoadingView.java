/*
 * Full-screen loading screen on a SurfaceView: the logo stretched over the screen, one of nine
 * animation frames centred horizontally, and loadingText centred near the bottom. surfaceCreated
 * starts a LoadingThread that repeatedly calls onDraw then advanceFrame off the UI thread, and
 * surfaceDestroyed stops it and waits for it to end. Positions come from DialogUtil.screenWidth
 * and screenHeight, and the context must be an Activity, since the constructor casts it to read
 * display metrics.
 */
package com.belmerix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

public class LoadingView extends SurfaceView implements SurfaceHolder.Callback {

	private Bitmap logo;
	private Bitmap[] frames;
	private LoadingThread thread;
	private Paint paint;
	private int frameIndex = 1;
	private int dotCount = 0;
	public String loadingText = "正在连接网络 ...";
	private int bottomMargin = 80;
	private float textSize = 18;
	private boolean running;
	private int density;

	public LoadingView(Context context) {
		super(context);
		adjustBottomMargin();
		getHolder().addCallback(this);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		density = dm.densityDpi;
		// density / 160f is the density ratio. For example, 240 dpi multiplies by 1.5 and 320 dpi
		// by 2.
		textSize *= (density / 160f);
		running = true;
		paint = new Paint();
		frames = new Bitmap[9];
		int loadingResId[] = { R.drawable.loading1, R.drawable.loading2,
				R.drawable.loading3, R.drawable.loading4, R.drawable.loading5,
				R.drawable.loading6, R.drawable.loading7, R.drawable.loading8,
				R.drawable.loading9 };
		for (int i = 1; i < 10; i++) {
			frames[i - 1] = DialogUtil.loadBitmap(context,
					loadingResId[i - 1]);
		}
		logo = DialogUtil
				.loadBitmap(context, R.drawable.logo);
	}

	/**
	 * Screens taller than 800 px get a margin of one tenth of their height, e.g. 1280 gives 128;
	 * others keep 80.
	 */
	private void adjustBottomMargin() {
		if (DialogUtil.screenHeight > 800)
			bottomMargin = DialogUtil.screenHeight / 10;
	}

	private String getLoadingText() {
		String result = " ";
		for (int i = 0; i < dotCount; i++) {
			result = result + ".";
		}
		return result;
	}

	/**
	 * frameIndex cycles 0 to 8 over the nine frames, starting from 1 so the first draw shows the
	 * second frame; dotCount cycles 0 to 3.
	 */
	public void advanceFrame() {
		frameIndex = (frameIndex + 1) % 9;
		dotCount = (dotCount + 1) % 4;
	}

	public void onDraw(Canvas canvas) {
		if (canvas != null) {
			canvas.save();

			RectF coverRect = new RectF(0, 0, DialogUtil.screenWidth, DialogUtil.screenHeight);
			canvas.drawBitmap(logo, null, coverRect, paint);
			// The frame's top sits 66 density-scaled pixels plus bottomMargin above the screen
			// bottom: at 240 dpi, height 800 and margin 80 it is 800 - (99 + 80) = 621, above the
			// text baseline at 720.
			canvas.drawBitmap(frames[frameIndex],
					(DialogUtil.screenWidth - frames[frameIndex].getWidth()) / 2,
					DialogUtil.screenHeight - (66 * (density / 160f) + bottomMargin), paint);
			paint.setColor(Color.GRAY);
			paint.setTextSize(textSize);
			canvas.drawText(loadingText, (DialogUtil.screenWidth - paint.measureText(loadingText)) / 2, DialogUtil.screenHeight - bottomMargin, paint);
			canvas.restore();
		}
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
	}

	public void surfaceCreated(SurfaceHolder surfaceholder) {
		thread = new LoadingThread(LoadingView.this, getHolder());
		running = true;
		thread.setRunning(running);
		thread.start();
	}

	/**
	 * Joining retries after each interruption so the thread has stopped drawing before the surface
	 * is released.
	 */
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		DialogUtil.log("UILogoView surfaceDestroyed");
		thread.setRunning(false);

		boolean retry = true;
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
