package com.belmerix.view.wheel.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Items are maps with the keys "title" (first line, e.g. an account number) and "content"
 * (second, smaller line, e.g. the card kind or payee name). A missing key leaves its line out.
 */
public class ListWheelAdapter extends WheelAdapter {

	public ListWheelAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public String getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		Object item = items.get(index);
		if (!(item instanceof Map)) {
			return String.valueOf(item);
		}
		Object title = ((Map) item).get("title");
		Object content = ((Map) item).get("content");
		if (content == null) {
			return title == null ? "" : title.toString();
		}
		return (title == null ? "" : title.toString()) + "\n" + content;
	}
}
