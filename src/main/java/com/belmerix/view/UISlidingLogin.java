/*
 * A slide-to-login control in which a button bitmap is dragged along a track bitmap centred on the
 * screen. init loads the bitmaps and derives leftLimit and rightLimit from the display width.
 * onTouchEvent and onKeyDown move slideX within those limits, and onDraw paints the track and the
 * button at slideX. onDraw also looks up the activity's et_sl EditText on the first draw,
 * positions it, and fades its text as the button leaves the left end. Releasing the button at the
 * right end calls OnSlidingSubmitListener, and touches are ignored while the field is empty.
 */
package com.belmerix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belmerix.R;

public class UISlidingLogin extends View
{

	private final String TAG = "[UISlidingLogin]";

	// bitmap resources
	private Bitmap trackBitmap;
	private Bitmap normalButton;
	private Bitmap pressedButton;
	private Bitmap currentButton;
	private int edgeMargin = 2; // Two pixel
	Activity activity;

	private Paint paint;

	// slides step
	private final int slideStep = 5;

	// slides threshold
	private final int slideThreshold = 15;

	// left most of slides
	int leftLimit = 0;

	// right most of slides
	int rightLimit;

	// x pos of left top corner of sliding window
	int slideX;

	// touch offset used while dragging
	int dragOffset;

	// if the button is dragging
	boolean dragging;

	// If submitted by onslide
	public boolean submitted = false;

	// Hint text
	public String hintText = "移动按钮来登录";
	public int textAlpha = 255;

	// Text
	public EditText inputField;

	/**
	 * Called without a null check on a completed slide, so it must be set through
	 * setOnSlidingSubmit before the user can finish one.
	 */
	private OnSlidingSubmitListener submitListener;

	public UISlidingLogin(Context context)
	{
		super(context);
		init(context);
	}

	public UISlidingLogin(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public UISlidingLogin(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public void init(Context context)
	{
		// EditText等而言,默认获得焦点
		setFocusable(true);

		// The view must be created with an Activity context, otherwise this cast throws.
		activity = (Activity) context;
		trackBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.sl_et_bg)).getBitmap();
		normalButton = ((BitmapDrawable) getResources().getDrawable(R.drawable.btn_login)).getBitmap();
		pressedButton = ((BitmapDrawable) getResources().getDrawable(R.drawable.btn_login_select)).getBitmap();
		currentButton = normalButton;

		// Magic, get the width of device
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		// Centres the track on the screen width, plus a 2-pixel margin. For example, a width of
		// 480 and a track of 300 give leftLimit 92 and rightLimit 392.
		leftLimit = (width - trackBitmap.getWidth()) / 2 + edgeMargin;
		rightLimit = leftLimit + trackBitmap.getWidth();

		slideX = leftLimit;
		dragOffset = 0;
		dragging = false;

		paint = new Paint();

	}

	/**
	 * Draw a bitmap with region define by parameter.
	 */
	public void drawBitmapRegion(Canvas canvas, Bitmap src, int sx, int sy, int width, int height, int dx, int dy)
	{
		// Source and destination rectangles are the same size, so the region is copied without
		// scaling.
		Rect srcR = new Rect(sx, sy, sx + width, sy + height);
		Rect dstR = new Rect(dx, dy, dx + width, dy + height);
		canvas.drawBitmap(src, srcR, dstR, paint);
	}

	/**
	 * Dispatches key events through the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawBitmap(trackBitmap, leftLimit, 0, paint);

		// Draw text
		Rect bound = new Rect();
		paint.getTextBounds(hintText, 0, hintText.length(), bound);
		int yOffset = bound.height();

		if (slideX == leftLimit)
		{
			textAlpha = 255;
		} else
		{
			// Text fades as the button moves: button width minus distance from leftLimit, floored
			// at 0. For example, width 120 and a move of 100 give alpha 20.
			textAlpha = (pressedButton.getWidth() - (slideX - leftLimit)) > 0 ? (pressedButton.getWidth() - (slideX - leftLimit)) : 0;
		}
		// onTouchEvent reads inputField without a check, so it relies on this lookup having run in
		// an earlier draw.
		if (null == inputField)
		{
			inputField = (EditText) activity.findViewById(R.id.et_sl);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			p.setMargins(0, trackBitmap.getHeight() / 4, leftLimit + 10, 0);
			p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			inputField.setLayoutParams(p);
		}
		// The typed text fades with the same alpha that was computed above.
		inputField.setTextColor(Color.argb(textAlpha, 0, 0, 0));

		// Alpha
		paint.setAlpha(255);
		drawBitmapRegion(
				canvas,
				currentButton,
				0,
				0,
				currentButton.getWidth(),
				currentButton.getHeight(),
				slideX,
				(trackBitmap.getHeight() - currentButton.getHeight()) / 2
		);
		// Invalidating from onDraw schedules another frame each time, so the view keeps redrawing
		// continuously.
		postInvalidate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			// Key presses move the button 5 pixels at a time and stop before it would pass either
			// limit.
			if (slideX >= leftLimit + slideStep)
			{
				slideX -= slideStep;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			if (slideX + currentButton.getWidth() <= rightLimit - slideStep)
			{
				slideX += slideStep;
			}
		}
		postInvalidate();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// While the field is empty, every event is still consumed but nothing moves.
		if (!"".equals(inputField.getText().toString()))
		{
			final int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN)
			{
				int touchX = (int) event.getX();
				int touchY = (int) event.getY();
				// The button is vertically centred in the track, and the strict comparisons
				// exclude its edges. For example, a 60-pixel track and a 40-pixel button accept y
				// values from 11 to 49.
				int topLimit = (trackBitmap.getHeight() - currentButton.getHeight()) / 2 + 0;
				int bottomLimit = topLimit + currentButton.getHeight();
				// Touched button? start drag
				if ((touchY > topLimit && touchY < bottomLimit)
						&& touchX > slideX
						&& touchX < (slideX + currentButton.getWidth()))
				{
					currentButton = pressedButton;
					// Stores where the finger is within the button, so the button does not jump
					// under the finger during a move.
					dragOffset = (int) event.getX() - slideX;
					dragging = true;
				} else
				{
					dragging = false;
				}
			} else if (action == MotionEvent.ACTION_UP)
			{
				currentButton = normalButton;
				dragging = false;
				// A submit needs a release exactly at rightLimit minus the button width, a
				// position that moves snap to. The decrement loop runs synchronously, so the next
				// frame shows the button already back at leftLimit before the listener runs.
				if (submitted == false && slideX == (rightLimit - currentButton.getWidth()))
				{
					// Return to initial position
					while (slideX > leftLimit)
					{
						--slideX;
						postInvalidate();
					}
					submitListener.onSlidingSubmit();
				}
				// A release anywhere short of the submit position returns the button to leftLimit
				// in the same way.
				while (slideX > leftLimit && slideX != rightLimit - currentButton.getWidth())
				{
					--slideX;
					postInvalidate();
				}
			} else if ((action == MotionEvent.ACTION_MOVE) && dragging)
			{
				final int X = (int) event.getX();
				final int Y = (int) event.getY();

				int newSlideX = X - dragOffset;
				// Overshoot snaps to the exact submit position. For example, with rightLimit 392
				// and button 100, anything past 292 becomes 292.
				if (newSlideX > rightLimit - currentButton.getWidth())
				{
					slideX = rightLimit - currentButton.getWidth();
				} else if (newSlideX < leftLimit)
				{
					slideX = leftLimit;
				} else
				{
					slideX = (int) event.getX() - dragOffset;
				}
			}
			super.onTouchEvent(event);

		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

	public void setOnSlidingSubmit(OnSlidingSubmitListener l)
	{
		submitListener = l;
	}

}
