/*
 * Draws the scanner overlay. Everything outside the framing rectangle from CameraManager is
 * darkened. Inside it, the view either shows a result bitmap or draws a two-pixel border, a moving
 * laser line and the candidate points fed in through addPossibleResultPoint. While no result
 * bitmap is set, each draw schedules a redraw of the frame region 50 ms later, which keeps the
 * animation running. clearResultBitmap returns the view to that mode.
 */
package com.belmerix.qrdecoder.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.belmerix.R;
import com.belmerix.qrdecoder.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
	private static final int[] scanAlphas = { 0, 64, 128, 192, 255, 192, 128,
			64 };
	private static final int SCAN_Y_DELTA = 10;
	/**
	 * Static, so the laser position is shared by every instance and survives from one view to the
	 * next while the class stays loaded.
	 */
	private static int scanLinePos = 0;

	private final Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int resultPointColor;
	private int scanAlphaIndex;
	/**
	 * Points added since the last draw that had any; onDraw swaps in a fresh set before drawing
	 * them.
	 */
	private Collection possibleResultPoints;
	/**
	 * Points drawn in the previous pass, drawn once more on the next pass and then dropped.
	 */
	private Collection lastResultPoints;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		scanAlphaIndex = 0;
		possibleResultPoints = new HashSet(5);
	}

	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		// Without a framing rectangle nothing is drawn and no redraw is scheduled, so the
		// animation only starts with a later invalidate.
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four mask strips leave a hole whose right and bottom edges start one pixel past
		// frame.right and frame.bottom, so those edge pixels count as inside the frame.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			paint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			paint.setColor(frameColor);
			canvas.drawRect(frame.left, frame.top, frame.right + 1,
					frame.top + 2, paint);
			canvas.drawRect(frame.left, frame.top + 2, frame.left + 2,
					frame.bottom - 1, paint);
			canvas.drawRect(frame.right - 1, frame.top, frame.right + 1,
					frame.bottom - 1, paint);
			canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1,
					frame.bottom + 1, paint);

			paint.setColor(laserColor);
			paint.setAlpha(255);
			scanAlphaIndex = (scanAlphaIndex + 1) % scanAlphas.length;
			int middle = frame.height() / 2 + frame.top;
			// move the laser line down the frame, wrapping at the bottom
			scanLinePos = (scanLinePos + SCAN_Y_DELTA)
					% (frame.bottom - frame.top);
			// With a 200-pixel-high frame the offset steps 10, 20 … 190 and then wraps to 0; the
			// 2-pixel line is inset from the left and right border.
			canvas.drawRect(frame.left + 2, frame.top + scanLinePos,
					frame.right - 1, frame.top + scanLinePos + 2, paint);

			// Both sets are read before the swap, so points added while drawing go into the new
			// set and appear on the next pass.
			Collection currentPossible = possibleResultPoints;
			Collection currentLast = lastResultPoints;
			if (currentPossible.isEmpty()) {
				// With no new points, the previous ones are still drawn below from currentLast,
				// and then nothing is kept for the pass after.
				lastResultPoints = null;
			} else {
				possibleResultPoints = new HashSet(5);
				lastResultPoints = currentPossible;
				paint.setAlpha(255);
				paint.setColor(resultPointColor);
				for (ResultPoint point : (Collection<ResultPoint>) currentPossible) {

					canvas.drawCircle(frame.left + point.getX(), (float)
							 (frame.top + point.getY()), 6.0f,
					 paint);
				}

			}
			// points from the previous frame are drawn smaller and faded
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(resultPointColor);
				for (ResultPoint point : (Collection<ResultPoint>) currentLast) {
					canvas.drawCircle(frame.left + point.getX(),
					 frame.top + point.getY(), 3.0f, paint);
				}
			}

			// Only the frame region is invalidated; this call sits in the non-result branch, so
			// the loop stops while a result bitmap is shown.
			postInvalidateDelayed(50, frame.left, frame.top, frame.right,
					frame.bottom);
		}
	}
}
