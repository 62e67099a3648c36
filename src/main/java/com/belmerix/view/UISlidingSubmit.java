/*
 * Slide-to-submit control: a background bitmap centred horizontally on the screen, with a button
 * bitmap the user drags from its left edge to its right edge. Touch down on the button starts a
 * drag, moves clamp slideX between the bounds, and releasing at the right end calls the listener's
 * onSubmit unless submitted is set, after which the button returns left. onDraw also fades and
 * positions the activity's et_ss EditText as a hint, and it redraws continuously, which is how
 * position changes appear.
 */
package com.belmerix.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import com.belmerix.util.DialogUtil;

public class UISlidingSubmit extends View {
	private final String logTag = "[UISlidingSubmit]";

	private SlidingListener listener;

	private final int slideStep = 5;


	private int state = 2;

	private Paint paint;

	/**
	 * Left x of the button in view coordinates, kept within leftBound and rightBound minus the
	 * button width.
	 */
	int slideX;

	int leftBound = 0;

	int rightBound;

	/**
	 * Distance from the button's left edge to the touch point at ACTION_DOWN, so dragging keeps
	 * the grab point under the finger.
	 */
	int touchOffset;

	/**
	 * When true, a release at the right end neither returns the button nor calls onSubmit; this
	 * class never sets it.
	 */
	public boolean submitted = false;

	boolean dragging;

	private Bitmap bgImage;

	private Bitmap slideBtnImage;

	private Bitmap slideBtnUpImage;

	private Bitmap slideBtnSelectImage;

	public String hintText = "移动按钮来登录";

	public int textAlpha = 0xff;

	Activity activity;
	public  EditText editText;
	public UISlidingSubmit(Context context) {
		super(context);
		init(context);
	}

	public UISlidingSubmit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UISlidingSubmit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The context must be an Activity, since it is cast here and later used to find et_ss.
	 */
	public void init(Context context) {
		this.setFocusable(true);
		this.activity = (Activity) context;
		// 背景框框
		final Resources res = getResources();
		BitmapDrawable bgDrawable = (BitmapDrawable) res
				.getDrawable(R.drawable.ss_et_bg);
		bgImage = bgDrawable.getBitmap();

		BitmapDrawable frameDrawable = (BitmapDrawable) res
				.getDrawable(R.drawable.btn_ss_submit);
		slideBtnUpImage = frameDrawable.getBitmap();
		DialogUtil.log("-----------------------------------------");
		DialogUtil.log("mBgImage.getWidth()=" + bgImage.getWidth()
				+ ", mBgImage.getHeight()" + bgImage.getHeight());
		DialogUtil.log("mSlideBtnUpImage.getWidth()="
				+ slideBtnUpImage.getWidth() + ", mSlideBtnUpImage.getHeight()"
				+ slideBtnUpImage.getHeight());
		DialogUtil.log("-----------------------------------------");

		BitmapDrawable frameDrawable2 = (BitmapDrawable) res
				.getDrawable(R.drawable.btn_ss_submit_select);
		slideBtnSelectImage = frameDrawable2.getBitmap();
		slideBtnImage = slideBtnUpImage;
		// 左右边界：背景框在屏幕中水平居中
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Bounds use the display width, so they match view coordinates when the view starts at the
		// screen's left edge; e.g. width 480 and a 400 px background give leftBound 40 and
		// rightBound 440.
		leftBound = (dm.widthPixels - bgImage.getWidth()) / 2;
		rightBound = leftBound + bgImage.getWidth();
		slideX = leftBound;

		touchOffset = 0;
		dragging = false;

		paint = new Paint();
		
	}

	/**
	 * 绘制Sprite的核心函数。Android 的坐标系是，原点在左上角，X 轴向右方向增长，Y 轴向下方向增长 。
	 * 
	 * @param canvas
	 *            绘图对象引用
	 * @param bitmp
	 *            图片对象
	 * @param spx
	 *            要绘制的sprite图像区域在图片中的左上角x
	 * @param spy
	 *            要绘制的sprite图像区域在图片中的左上角y
	 * @param spwidth
	 *            要绘制到屏幕上的sprite图像的宽度
	 * @param spheight
	 *            要绘制到屏幕上的sprite图像的高度
	 * @param tpx
	 *            绘制Sprite到屏幕上的左上角x
	 * @param tpy
	 *            绘制Sprite到屏幕上的左上角y
	 */
	public void drawSprite(Canvas canvas, Bitmap bitmp, int spx, int spy,
			int spwidth, int spheight, int tpx, int tpy) {
		// src 代表 需要绘制的矩形的坐标
		Rect src = new Rect();
		// src and dst share width and height, so the bitmap region is copied unscaled.
		src.left = spx;
		src.top = spy;
		src.right = spx + spwidth;
		src.bottom = spy + spheight;

		// dst 代表 绘制到屏幕上的区域
		Rect dst = new Rect();
		dst.left = tpx;
		dst.top = tpy;
		dst.bottom = tpy + spheight;
		dst.right = tpx + spwidth;
		// 绘制入屏幕
		canvas.drawBitmap(bitmp, src, dst, paint);
	}

	/**
	 * Passes key events on to the default dispatch so onKeyDown receives them.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 绘制背景框
		canvas.drawBitmap(bgImage, leftBound, 0, paint);

		Rect bounds = new Rect();
		paint.getTextBounds(hintText, 0, hintText.length(), bounds);
		int textHeight = bounds.height();
		int textWidth = bounds.width();
		
		// 根据滑块位置计算提示文字的透明度
		textAlpha =(slideX==leftBound)?0xff:(slideBtnSelectImage.getWidth()-(slideX-leftBound)>0)?(slideBtnSelectImage.getWidth()-(slideX-leftBound)):0;
		// et_ss is looked up and positioned only on the first draw.
		if(editText==null){
			// 提示文字放在滑块右侧的剩余区域中居中
			editText=(EditText) activity.findViewById(R.id.et_ss);
			RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The left margin centres the text in the background area right of the button:
			// leftBound 40, button 100, background 400 and text 120 give 40 + 100 + 90 = 230; the
			// top is a quarter of the background height plus 2.
			lp.setMargins(leftBound+slideBtnSelectImage.getWidth()+(bgImage.getWidth()-slideBtnSelectImage.getWidth()-textWidth)/2, (bgImage.getHeight()/4+2), 0, 0);
			editText.setLayoutParams(lp);
		}
		// The alpha computed above is 0xff only with the button at leftBound. Otherwise it is the
		// selected-image width minus (slideX - leftBound), floored at 0. For example, width 100
		// and a button 60 px right of leftBound give 40.
		editText.setTextColor(Color.argb(textAlpha, 168, 168, 168));
		// 绘制滑块
		paint.setAlpha(0xff);
		// The button is centred vertically in the background, e.g. heights 80 and 60 give y 10;
		// onTouchEvent uses the same top for hit testing.
		drawSprite(canvas, slideBtnImage, 0, 0, slideBtnImage.getWidth(),
				slideBtnImage.getHeight(), slideX, (bgImage.getHeight()
						- slideBtnImage.getHeight()) / 2
						+ 0);
		// Schedules the next draw, so the view keeps redrawing; this is how slideX changes made in
		// ACTION_MOVE reach the screen.
		postInvalidate();
	}

	// 左右方向键微调滑块位置
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (slideX - slideStep >= leftBound) {
				slideX -= slideStep;
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// Right moves only while the button's right edge stays within rightBound; key moves
			// never submit, since only ACTION_UP checks the right end.
			if (slideX + slideBtnImage.getWidth() <= rightBound
					- slideStep) {
				slideX += slideStep;
			}
		}
		postInvalidate();
		return super.onKeyDown(keyCode, event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int x = (int) event.getX();
			int y = (int) event.getY();

			int top = (bgImage.getHeight() - slideBtnImage.getHeight()) / 2
					+ 0;
			int bottom = top + slideBtnImage.getHeight();
			if ((y > top && y < bottom) && x > slideX
					&& x < (slideX + slideBtnImage.getWidth())) {
				slideBtnImage = slideBtnSelectImage;
				touchOffset = (int) event.getX() - slideX;
				dragging = true;
			} else {
				dragging = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			// The unpressed image is restored before the end check, so its width defines the right
			// end here.
			slideBtnImage = slideBtnUpImage;
			// 接口回调
			if (!submitted && slideX == (rightBound - slideBtnImage.getWidth())) {
				// This loop finishes within the call, so slideX is back at leftBound before
				// onSubmit runs.
				while (slideX > leftBound) {
					slideX--;
					postInvalidate();
				}
				if (listener != null) {
					listener.onSubmit();
				}
			}
			// Any other release position returns to leftBound; only a right-end release with
			// submitted true stays put.
			while (slideX > leftBound
					&& slideX != (rightBound - slideBtnImage.getWidth())) {
				slideX--;
				postInvalidate();
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				x = (int) event.getX();
				y = (int) event.getY();
				int tempSlideX = x - touchOffset;
				// Snap rule: with rightBound 440 and width 100, tempSlideX above 340 sets slideX
				// to exactly 340. Only this branch produces the exact value that
				// ACTION_UP checks for submission.
				if (tempSlideX > (rightBound - slideBtnImage
						.getWidth())) {
					slideX = rightBound - slideBtnImage.getWidth();
				} else if (tempSlideX < leftBound) {
					slideX = leftBound;
				} else {
					slideX = ((int) event.getX()) - touchOffset;
				}

			}
			break;

		default:
			break;

		}
		// Returning true for every action keeps ACTION_MOVE and ACTION_UP coming to this view
		// after any ACTION_DOWN, even one off the button.
		return true;
	}

	public void setOnSlidingSubmit(SlidingListener listener) {
		this.listener = listener;
	}
}
