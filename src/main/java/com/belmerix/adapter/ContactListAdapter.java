/*
 * Binds a list of contact maps to rows with two text lines and a radio button. Each bind gives the
 * radio an id equal to its position and a new RadioChangeListener. The radio is then checked only
 * when its position equals checkedId, or when it is row 0 and checkedId is -1. checkedId and
 * selectedPosition start at -1; this file reads checkedId but never writes either field.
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

/** For selecting contact */
public class ContactListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;
	int checkedId = -1;
	public int selectedPosition = -1;
	Activity activity;
	public ContactListAdapter(Activity act, ArrayList objects){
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
		RadioViewHolder holder;
		if(convertView == null){
			holder = new RadioViewHolder(this);
			convertView = inflater.inflate(R.layout.ticket_list_item_contact, null);
			holder.firstText = (TextView)convertView.findViewById(R.id.lv_tv1);
			holder.secondText = (TextView)convertView.findViewById(R.id.lv_tv2);
			holder.iconView =(ImageView)convertView.findViewById(R.id.modify);
			holder.radioButton=(RadioButton)convertView.findViewById(R.id.radio_btn);
			holder.radioButton.setChecked(false);
			convertView.setTag(holder);
		}else{
			holder = (RadioViewHolder)convertView.getTag();
		}
		// Each item must be a HashMap with String values under "et_name" and "et_id"; a missing
		// value throws NullPointerException.
		holder.firstText.setText(((String)((HashMap)this.items.get(position)).get("et_name")).toString());
		holder.secondText.setText(((String)((HashMap)this.items.get(position)).get("et_id")).toString());
		holder.radioButton.setId(position);
		holder.radioButton.setOnCheckedChangeListener(new RadioChangeListener(this, position));
	    
		// The listener is attached before these calls, so any change of checked state here reaches
		// the new RadioChangeListener for this position.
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
