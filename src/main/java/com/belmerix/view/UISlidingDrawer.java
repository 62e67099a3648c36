/*
 * A SlidingDrawer whose measured size is the sum of handle, offset and content, rather than the
 * size offered by the parent. The constructors read the orientation and topOffset attributes into
 * private fields. onMeasure then measures the handle first, gives the content what remains along
 * the sliding axis, and reports the combined size, with the cross axis taken from the wider or
 * taller of handle and content.
 */
package com.belmerix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 重新封装SlidingDrawer的实现
 */
public class UISlidingDrawer extends SlidingDrawer {

	// --------------------------------------------------------------------------------------------
	// Private variable(s)
	// --------------------------------------------------------------------------------------------
	private boolean vertical = true;
	/**
	 * Gap in pixels between the handle and the content along the sliding axis, from the topOffset
	 * attribute.
	 */
	private int topOffset = 0;

	// --------------------------------------------------------------------------------------------
	// Constructor(s)
	// --------------------------------------------------------------------------------------------
	public UISlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle);
	}

	public UISlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		// Values are read by their index in this array: 0 for orientation, 1 for topOffset.
		// Missing attributes default to vertical and 0.
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.orientation, android.R.attr.topOffset }, defStyle, 0);
		int orientation = a.getInt(0, SlidingDrawer.ORIENTATION_VERTICAL);
		topOffset = a.getDimensionPixelSize(1, 0);
		// The TypedArray is recycled once both values are copied out.
		a.recycle();
		vertical = orientation == SlidingDrawer.ORIENTATION_VERTICAL;
	}

	// --------------------------------------------------------------------------------------------
	// Method(s) - Protected
	// --------------------------------------------------------------------------------------------
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int childWidthMeasureSpec;
		int childHeightMeasureSpec;
		int measuredWidth;
		int measuredHeight;

		View handle = getHandle();
		View content = getContent();
		// The handle is measured first because its size is subtracted from the space offered to
		// the content.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		if (vertical) {
			// The content gets the remaining height in the parent's mode. For example, a height of
			// 800 with a 60-pixel handle and an offset of 20 gives 720.
			childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
					heightSpecSize - handle.getMeasuredHeight() - topOffset,
					heightSpecMode);
			content.measure(widthMeasureSpec, childHeightMeasureSpec);
			// The reported height is the actual sum, so with wrap_content the drawer can be
			// shorter than the offered space.
			measuredHeight = handle.getMeasuredHeight() + topOffset
					+ content.getMeasuredHeight();
			measuredWidth = content.getMeasuredWidth();
			if (handle.getMeasuredWidth() > measuredWidth) {
				measuredWidth = handle.getMeasuredWidth();
			}
		} else {
			// The horizontal case mirrors the vertical one on width, subtracting topOffset there
			// as well.
			childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
					widthSpecSize - handle.getMeasuredWidth() - topOffset,
					widthSpecMode);
			getContent().measure(childWidthMeasureSpec, heightMeasureSpec);
			measuredWidth = handle.getMeasuredWidth() + topOffset
					+ content.getMeasuredWidth();
			measuredHeight = content.getMeasuredHeight();
			if (handle.getMeasuredHeight() > measuredHeight) {
				measuredHeight = handle.getMeasuredHeight();
			}
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
