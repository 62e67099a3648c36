/*
 * A ListView that switches its selector on each touch-down to match the touched row's place in the
 * list. This lets rounded top, bottom, single and middle highlight shapes line up with the rows.
 */
package com.belmerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.belmerix.R;

/**
 * 仿ios 列表项选中样式
 */
public class UIListView extends ListView {

	// --------------------------------------------------------------------------------------------
	// Constructor(s)
	// --------------------------------------------------------------------------------------------
	public UIListView(Context context) {
		super(context);
	}

	public UIListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UIListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// --------------------------------------------------------------------------------------------
	// Method(s) - @Override
	// --------------------------------------------------------------------------------------------
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The selector is chosen before the default handling draws the press. For example,
			// with 3 items, row 0 gets the top selector, row 2 the bottom one and row 1 the middle
			// one. A single-item list gets list_selector. Touches outside any row leave the
			// selector unchanged.
			int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (pos != INVALID_POSITION) {
				if (pos == 0) { // 第一条记录 
					if(pos == getAdapter().getCount()-1){ // 只有一条记录
						this.setSelector(R.drawable.list_selector);
					} else {
						this.setSelector(R.drawable.list_top_selector);
					}
				} else if (pos == (getAdapter().getCount() - 1)) { // 最后一条记录 
					this.setSelector(R.drawable.list_bottom_selector);
				} else { // 中间的记录
					this.setSelector(R.drawable.list_middle_selector);
				}
			}
			break;
		}
		// Interception itself is still decided by ListView, so scrolling behaves as normal.
		return super.onInterceptTouchEvent(ev);
	}
}
