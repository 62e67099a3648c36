package com.belmerix.view.wheel.adapters;

import android.content.Context;

import java.util.List;

/**
 * The same adapter under the package name the transfer screens import.
 */
public class ListWheelAdapter extends com.belmerix.view.wheel.adapter.ListWheelAdapter {

	public ListWheelAdapter(Context context, List items) {
		super(context, items);
	}
}
