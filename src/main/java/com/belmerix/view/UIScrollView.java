/*
 * A ScrollView that never intercepts touches from its children.
 */
package com.belmerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 重写scrollview的方法，让scrollview不响应点击事件
 */
public class UIScrollView extends ScrollView {
	// --------------------------------------------------------------------------------------------
	// Constructor(s)
	// --------------------------------------------------------------------------------------------
	public UIScrollView(Context context) {
		super(context);
	}

	public UIScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UIScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// --------------------------------------------------------------------------------------------
	// Method(s) - @Override
	// --------------------------------------------------------------------------------------------
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false keeps the ScrollView from taking over a gesture. It only scrolls when a
		// child leaves the touch unhandled and the event falls through to its own onTouchEvent.
		return false;
	}

}
