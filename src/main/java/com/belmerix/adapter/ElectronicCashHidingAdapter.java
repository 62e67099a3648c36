/*
 * Lets SimpleAdapter bind each row, then hides the row01 table row when the tv04 text equals one
 * fixed label and shows it otherwise.
 */
package com.belmerix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.belmerix.R;

import java.util.List;
import java.util.Map;

public class ElectronicCashHidingAdapter extends SimpleAdapter {

	public ElectronicCashHidingAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TableRow tr = (TableRow) view.findViewById(R.id.row01);
		TextView tv04 = (TextView) view.findViewById(R.id.tv04);
		// Both branches set visibility because a recycled row may still be hidden from a previous
		// item.
		if (tv04.getText().toString().equals("电子现金")) {
			tr.setVisibility(View.GONE);
		} else {
			tr.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
