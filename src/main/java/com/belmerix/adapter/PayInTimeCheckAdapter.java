/*
 * Binds a list of maps to rows of date, amount, break-amount and count-amount texts, each with a
 * radio button. The radio only shows the selection: it has no listener here and is checked exactly
 * when the row's position equals selectedPosition. selectedPosition starts at 0, so the first row
 * is checked. When the adapter is built with show false, every row's radio is hidden instead.
 */
package com.belmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belmerix.R;

import java.util.HashMap;
import java.util.List;

/**
 * 实时到账查询的表格子页面数据适配器
 */
public class PayInTimeCheckAdapter extends BaseAdapter {
	
	private boolean showRadio = true;
	private LayoutInflater inflater;
	private List items;
	private int selectedPosition = 0;// 选中的位置
	
	public PayInTimeCheckAdapter(Context context, List objects, boolean show){
		this.items = objects;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.showRadio = show;
	}
	
	/**
	 * Only stores the position; rows already on screen keep their state until the list binds them
	 * again.
	 */
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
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
		PayInTimeCheckHolder holder;
		if(convertView == null){
			holder = new PayInTimeCheckHolder(this);
			convertView = inflater.inflate(R.layout.pay_intime_check_own_list_item, null);
			holder.dateView = (TextView)convertView.findViewById(R.id.tv_date);
			holder.amountView = (TextView)convertView.findViewById(R.id.tv_amount);
			holder.breakAmountView = (TextView)convertView.findViewById(R.id.tv_break_amount);
			holder.countAmountView = (TextView)convertView.findViewById(R.id.tv_count_amount);
			holder.radioButton = (RadioButton)convertView.findViewById(R.id.rb);

			convertView.setTag(holder);
		}else{
			holder = (PayInTimeCheckHolder)convertView.getTag();
		}
		// Values are cast to CharSequence, so each item must be a HashMap whose four text keys
		// hold CharSequence values.
		holder.dateView.setText((CharSequence)((HashMap)this.items.get(position)).get("tv_date"));
		holder.amountView.setText((CharSequence)((HashMap)this.items.get(position)).get("tv_amount"));
		holder.breakAmountView.setText((CharSequence)((HashMap)this.items.get(position)).get("tv_break_amount"));
		holder.countAmountView.setText((CharSequence)((HashMap)this.items.get(position)).get("tv_count_amount"));
		// showRadio is fixed at construction, so a recycled row never needs its visibility set
		// back to VISIBLE.
		if(showRadio){
			holder.radioButton.setChecked(selectedPosition == position);
		}else{
			holder.radioButton.setVisibility(View.GONE);
		}
		return convertView;
	}
}
