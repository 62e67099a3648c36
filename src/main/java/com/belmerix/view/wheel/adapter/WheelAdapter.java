package com.belmerix.view.wheel.adapter;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Items of a WheelView. Each item is shown as its toString(); a '\n' in the text starts a smaller
 * second line.
 */
public class WheelAdapter {

	protected final Context context;

	protected final List items;

	public WheelAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public WheelAdapter(Context context, Object[] items) {
		this(context, Arrays.asList(items));
	}

	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	public String getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return String.valueOf(items.get(index));
	}
}
