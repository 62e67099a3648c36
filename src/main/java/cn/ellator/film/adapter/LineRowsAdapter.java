package cn.ellator.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list whose rows are built in code: one text line per value that lines() gives for an item.
 */
abstract class LineRowsAdapter extends BaseAdapter {
	final Context context;
	private List items;

	LineRowsAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/** The texts of an item's row, one per line. */
	abstract String[] lines(Object item);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String[] lines = lines(items.get(position));
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(16, 12, 16, 12);
			for (int i = 0; i < lines.length; i++) {
				row.addView(new TextView(context));
			}
		}
		for (int i = 0; i < lines.length; i++) {
			((TextView) row.getChildAt(i)).setText(lines[i]);
		}
		return row;
	}
}
