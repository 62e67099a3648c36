package com.belmerix.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.belmerix.R;
import com.belmerix.view.wheel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker. It shows visibleItems rows of the adapter's texts with the current item in
 * the middle row over the wheel_val highlight. A drag moves the items, a fling keeps them moving,
 * and a tap on a row above or below brings that row to the middle; the wheel always comes to rest
 * on an item. Changing listeners hear every change of the current item, scrolling listeners hear
 * when a move starts and when the wheel has come to rest.
 */
public class WheelView extends View {

	/** Pixels per second below which a release does not fling. */
	private final int minFlingVelocity;

	private final int touchSlop;

	private final float textSize, subTextSize, padding;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Drawable centerDrawable;

	private final Scroller scroller;

	private VelocityTracker velocityTracker;

	private WheelAdapter adapter;

	private int visibleItems = 5;

	private int currentItem = 0;

	/** Scroll position in items: currentItem is the item nearest to it. */
	private float position = 0;

	/** Height of one row in pixels, from the text sizes and the most lines any item has. */
	private int itemHeight;

	private float downY, lastY;

	private boolean dragging, scrolling, animating;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration config = ViewConfiguration.get(context);
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		touchSlop = config.getScaledTouchSlop();
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		subTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
		padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		paint.setTextAlign(Paint.Align.CENTER);
		scroller = new Scroller(context);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
		if (getBackground() == null) {
			setBackgroundResource(R.drawable.wheel_bg);
		}
		itemHeight = computeItemHeight();
	}

	public void setViewAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		stopAnimation();
		// The current item stays where it was if the new items still reach it.
		int count = getItemsCount();
		setPosition(count == 0 ? 0 : Math.min(currentItem, count - 1));
		itemHeight = computeItemHeight();
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves straight to the item, clamped to the adapter's range. Changing listeners are told if
	 * the current item changes.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		if (animating) {
			// A running fling or snap is cut short and its scroll ends here.
			stopAnimation();
			setPosition(index);
			finishScrolling();
		} else {
			setPosition(index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int computeItemHeight() {
		int lines = 1;
		for (int i = 0; i < getItemsCount(); i++) {
			String text = adapter.getItemText(i);
			if (text != null) {
				lines = Math.max(lines, text.split("\n", -1).length);
			}
		}
		return (int) Math.ceil(2 * padding + lineHeight(textSize) + (lines - 1) * lineHeight(subTextSize));
	}

	private float lineHeight(float size) {
		paint.setTextSize(size);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.descent - fm.ascent;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			String text = adapter.getItemText(i);
			if (text == null) {
				continue;
			}
			String[] lines = text.split("\n");
			for (int j = 0; j < lines.length; j++) {
				paint.setTextSize(j == 0 ? textSize : subTextSize);
				textWidth = Math.max(textWidth, paint.measureText(lines[j]));
			}
		}
		int width = Math.max(getSuggestedMinimumWidth(), (int) Math.ceil(textWidth + 2 * padding));
		int height = Math.max(getSuggestedMinimumHeight(), itemHeight * Math.max(1, visibleItems));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		float centerY = getHeight() / 2f;
		centerDrawable.setBounds(0, Math.round(centerY - itemHeight / 2f), width, Math.round(centerY + itemHeight / 2f));
		centerDrawable.draw(canvas);
		int count = getItemsCount();
		// Rows far enough from the middle to be off the view are skipped.
		int reach = (int) Math.ceil(centerY / itemHeight) + 1;
		int first = Math.max(0, (int) Math.floor(position) - reach);
		int last = Math.min(count - 1, (int) Math.ceil(position) + reach);
		for (int i = first; i <= last; i++) {
			drawItem(canvas, adapter.getItemText(i), centerY + (i - position) * itemHeight, width, i == currentItem);
		}
	}

	private void drawItem(Canvas canvas, String text, float rowCenterY, int width, boolean current) {
		if (text == null) {
			return;
		}
		String[] lines = text.split("\n");
		float blockHeight = lineHeight(textSize) + (lines.length - 1) * lineHeight(subTextSize);
		float top = rowCenterY - blockHeight / 2;
		int color = !isEnabled() ? 0xFFAAAAAA : current ? 0xFF000000 : 0xFF808080;
		paint.setColor(color);
		paint.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		float available = width - 2 * padding;
		for (int j = 0; j < lines.length; j++) {
			float size = j == 0 ? textSize : subTextSize;
			paint.setTextSize(size);
			Paint.FontMetrics fm = paint.getFontMetrics();
			float baseline = top - fm.ascent;
			top += fm.descent - fm.ascent;
			// A line wider than the wheel is drawn smaller so it fits.
			float textWidth = paint.measureText(lines[j]);
			if (available > 0 && textWidth > available) {
				paint.setTextSize(size * available / textWidth);
			}
			canvas.drawText(lines[j], width / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			stopAnimation();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			downY = lastY = y;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
				startScrolling();
			}
			if (dragging) {
				setPosition(position - (y - lastY) / itemHeight);
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				int velocity = (int) velocityTracker.getYVelocity();
				if (Math.abs(velocity) > minFlingVelocity) {
					scroller.fling(0, Math.round(position * itemHeight), 0, -velocity, 0, 0, 0,
							(getItemsCount() - 1) * itemHeight);
					startAnimation();
				} else {
					settle();
				}
			} else {
				// A tap on a row above or below the middle brings that row to the middle.
				int target = currentItem + Math.round((y - getHeight() / 2f) / itemHeight);
				target = Math.max(0, Math.min(target, getItemsCount() - 1));
				if (target != currentItem) {
					startScrolling();
					scrollToItem(target);
				} else {
					settle();
				}
			}
			releaseTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			settle();
			releaseTracker();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (!animating) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			setPosition(scroller.getCurrY() / (float) itemHeight);
			postInvalidateOnAnimation();
		} else {
			animating = false;
			settle();
		}
	}

	/**
	 * Brings the wheel to rest on the nearest item, or ends the scroll if it is already there.
	 */
	private void settle() {
		dragging = false;
		int target = Math.round(position);
		if (Math.round(position * itemHeight) != target * itemHeight) {
			scrollToItem(target);
		} else {
			setPosition(target);
			finishScrolling();
		}
	}

	private void scrollToItem(int item) {
		int from = Math.round(position * itemHeight);
		scroller.startScroll(0, from, 0, item * itemHeight - from, 250);
		startAnimation();
	}

	private void startAnimation() {
		animating = true;
		invalidate();
	}

	private void stopAnimation() {
		if (!scroller.isFinished()) {
			scroller.forceFinished(true);
		}
		animating = false;
	}

	private void setPosition(float newPosition) {
		int count = getItemsCount();
		position = Math.max(0, Math.min(newPosition, Math.max(0, count - 1)));
		int item = Math.round(position);
		if (item != currentItem) {
			int old = currentItem;
			currentItem = item;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, item);
			}
		}
		invalidate();
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}

	private void releaseTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
