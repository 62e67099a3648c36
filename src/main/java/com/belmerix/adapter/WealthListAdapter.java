/*
 * Binds a list of maps to rows of a kind text, an amount text and an icon whose visibility depends
 * on each item's "iv" value. Rows are reused through a WealthViewHolder kept as the tag.
 */
package com.belmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的理财中表格子页面数据适配器
 */
public class WealthListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private ArrayList items;
	
	public WealthListAdapter(Context context, ArrayList objects){
		this.items = objects;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		WealthViewHolder holder;
		if(convertView == null){
			holder = new WealthViewHolder(this);
			convertView = inflater.inflate(R.layout.wealth_list_item, null);
			holder.kindView = (TextView)convertView.findViewById(R.id.tv_kind);
			holder.amountView = (TextView)convertView.findViewById(R.id.tv_amount);
			holder.icon = (ImageView)convertView.findViewById(R.id.iv);

			convertView.setTag(holder);
		}else{
			holder = (WealthViewHolder)convertView.getTag();
		}
		// kind and amount are cast to CharSequence and iv to String, so each item must be a
		// HashMap holding those types.
		holder.kindView.setText((CharSequence)((HashMap)this.items.get(position)).get("kind"));
		holder.amountView.setText((CharSequence)((HashMap)this.items.get(position)).get("amount"));
		// isVisible is true when StringUtils.isEmpty reports iv as empty, and the icon is then
		// hidden. INVISIBLE keeps the icon's space in the row, and because both cases are set,
		// recycled rows are always reset.
		boolean isVisible = StringUtils.isEmpty((String)((HashMap)this.items.get(position)).get("iv"));
		holder.icon.setVisibility(isVisible?View.INVISIBLE:View.VISIBLE);
		return convertView;
	}
}
