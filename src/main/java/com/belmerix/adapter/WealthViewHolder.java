/*
 * Caches a wealth row's kind and amount texts and its icon, so WealthListAdapter looks them up
 * only once per row.
 */
package com.belmerix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的理财中表格行数据缓存类
 */
public final class WealthViewHolder {

	public TextView kindView;
	public TextView amountView;
	public ImageView icon;
	final WealthListAdapter adapter;

	public WealthViewHolder(WealthListAdapter adapter){
		this.adapter = adapter;
	}
	
}
