/*
 * Binds a list of address maps to rows that each have a radio button, with one row checked at a
 * time. getView gives each row's radio an id equal to its position and a new AddressRadioListener.
 * That listener writes selectedPosition and checkedId back into this adapter and unchecks the
 * radio checked before it. While checkedId is -1, row 0 is drawn checked.
 */
package com.belmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belmerix.R;

import java.util.ArrayList;
import java.util.HashMap;

/** For selecting address */
public class AddressListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;
	int checkedId = -1;
	public int selectedPosition = -1;
	Activity activity;
	public AddressListAdapter(Activity act, ArrayList objects){
		inflater = LayoutInflater.from(act);
		this.items = objects;
		this.activity = act;
	}
	@Override
	public int getCount() {
		return this.items.size();
	}
	@Override
	public Object getItem(int position) {

        return position;
		
	}
	@Override
	public long getItemId(int position) {

		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressHolder holder;
		if(convertView == null){
			holder = new AddressHolder(this);
			convertView = inflater.inflate(R.layout.ticket_list_item_address, null);
			holder.addressView = (TextView)convertView.findViewById(R.id.lv_tv1);
			holder.modifyIcon =(ImageView)convertView.findViewById(R.id.modify);
			holder.radioButton=(RadioButton)convertView.findViewById(R.id.radio_btn);
			holder.radioButton.setChecked(false);
			convertView.setTag(holder);
		}else{
			holder = (AddressHolder)convertView.getTag();
		}
		
		// Each item must be a HashMap holding a String under "et_add"; a missing value throws
		// NullPointerException.
		holder.addressView.setText(((String)((HashMap)this.items.get(position)).get("et_add")).toString());
		
		holder.radioButton.setId(position);
		holder.radioButton.setOnCheckedChangeListener(new AddressRadioListener(this, position));
	    
		// The listener is attached before these calls, so a change to true here runs
		// AddressRadioListener. For example, binding row 0 while checkedId is -1 checks it and
		// sets both checkedId and selectedPosition to 0.
		if(position == checkedId)
		{
			holder.radioButton.setChecked(true);
		}
		else
		{
			holder.radioButton.setChecked(false);
		}
		// Row 0 is shown checked while nothing has been chosen.
		if(position == 0 && checkedId == -1)
			holder.radioButton.setChecked(true);
		
		return convertView;
		
	}

	
}
