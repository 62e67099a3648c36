/*
 * Caches one pay-in-time row's four text views and radio button; PayInTimeCheckAdapter.getView
 * looks them up once and keeps the holder as the row's tag.
 */
package com.belmerix.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 实时到账查询的表格行数据缓存类
 */
public final class PayInTimeCheckHolder {

	public TextView dateView;
	public TextView amountView;
	public TextView breakAmountView;
	public TextView countAmountView;
	
	public RadioButton radioButton;
	final PayInTimeCheckAdapter adapter;

	public PayInTimeCheckHolder(PayInTimeCheckAdapter adapter){
		this.adapter = adapter;
	}
	
}
