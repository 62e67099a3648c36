/*
 * Lists accounts with two radio buttons per row that record whether the user's balance matches the
 * query result. Each row's choice is kept in two static maps keyed by position. The constructor
 * fills those maps, getView restores a row's buttons from them, and CoincideCheckListener and
 * NotCoincideCheckListener write the user's changes back. Because the maps are static, all
 * instances share them, and they are replaced whenever a new adapter is built.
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
import java.util.Map;

public class BalanceCheckingAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List items;
	
	/**
	 * Maps each position to a Boolean. Every position below the list size at construction is
	 * present; a later position would make getView's unboxing throw NullPointerException.
	 */
	public static Map coincideChecked;
	public static Map notCoincideChecked;
	
	public BalanceCheckingAdapter(Context context, List objects){
		coincideChecked = new HashMap();
		notCoincideChecked = new HashMap();
		for(int i = 0; i < objects.size(); i++){
			coincideChecked.put(i, true);
			notCoincideChecked.put(i, false);
		}
		this.inflater = LayoutInflater.from(context);
		this.items = objects;
	}
	
	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return null;
	}
	
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BalanceCheckingHolder holder;
		if(convertView == null){
			holder = new BalanceCheckingHolder(this);
			convertView = inflater.inflate(R.layout.public_electronicbalancechecking_item, null);
			holder.accountView = (TextView)convertView.findViewById(R.id.tv_account);
			holder.currencyView = (TextView)convertView.findViewById(R.id.tv_currency);
			holder.bankView = (TextView)convertView.findViewById(R.id.tv_openingBank);
			holder.balanceView = (TextView)convertView.findViewById(R.id.tv_balance);
			holder.coincideButton = (RadioButton)convertView.findViewById(R.id.cb_coincide);
			holder.notCoincideButton = (RadioButton)convertView.findViewById(R.id.notcb_coincide);
			convertView.setTag(holder);
		}else{
			holder = (BalanceCheckingHolder)convertView.getTag();
		}
		
		// Each item must be a HashMap with String values under accountNo, currencyType, openNode
		// and balance.
		holder.accountView.setText(((String)((HashMap)this.items.get(position)).get("accountNo")).toString());
		holder.currencyView.setText(((String)((HashMap)this.items.get(position)).get("currencyType")).toString());
		holder.bankView.setText(((String)((HashMap)this.items.get(position)).get("openNode")).toString());
		holder.balanceView.setText(((String)((HashMap)this.items.get(position)).get("balance")).toString());
		// Listeners are detached before state is restored, so that setChecked on a recycled row
		// does not run the previous row's listeners and write into that row's entries.
		holder.coincideButton.setOnCheckedChangeListener(null);
		holder.notCoincideButton.setOnCheckedChangeListener(null);
		holder.coincideButton.setChecked((Boolean)coincideChecked.get(position));
		holder.notCoincideButton.setChecked((Boolean)notCoincideChecked.get(position));
		holder.coincideButton.setOnCheckedChangeListener(new CoincideCheckListener(this, position));
		holder.notCoincideButton.setOnCheckedChangeListener(new NotCoincideCheckListener(this, position));

		return convertView;
	}
}
