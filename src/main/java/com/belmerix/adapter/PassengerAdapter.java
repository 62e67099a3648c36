/*
 * Feeds a list view of passenger rows, each showing a name, an ID and a check box, and records
 * which rows are checked in checkedStates, keyed by row index. getView inflates or reuses a row,
 * attaches a fresh PassengerCheckListener for the current position, then sets the box from
 * checkedStates, so the user's taps flow back into the map.
 */
package com.belmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerix.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘客列表适配器。
 */
public class PassengerAdapter extends   BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * Each element is a HashMap whose String values under "et_name" and "et_id" are shown, the
	 * keys PassengerDao.getAllPassengers fills.
	 */
	private List passengers;

    //按位置记录每一项checkbox的选中状态
	public Map checkedStates=new HashMap();

	//默认选中只应用一次
	private boolean defaultChecked=false;

	/**
	 * Prefills false for every index present now; getView unboxes checkedStates.get(position), so
	 * each shown position needs an entry.
	 */
	public PassengerAdapter(Context context,List passengers){
		for(int i=0;i<passengers.size();i++){
			checkedStates.put(i, false);
		}
		
		inflater=LayoutInflater.from(context);
		this.passengers=passengers;
	}
	
	@Override
	public int getCount() {
		return passengers.size();
	}

	@Override
	public Object getItem(int position) {
		return null;		
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PassengerViewHolder tv;
		if (convertView == null){
			tv = new PassengerViewHolder(this);
			convertView=inflater.inflate(R.layout.ticket_list_item_passenger, null);
			tv.nameText=(TextView)convertView.findViewById(R.id.lv_tv1);
			tv.idText=(TextView)convertView.findViewById(R.id.lv_tv2);
			tv.checkBox=(CheckBox)convertView.findViewById(R.id.checkBox);
			tv.modifyIcon = (ImageView)convertView.findViewById(R.id.modify);
			
		    //默认选中第一个
			if(passengers.size()>0 && !defaultChecked){
				// Runs on the first inflated row only, whatever its position, and always marks row
				// 0; the flag stops later inflations from re-checking it after the user clears it.
				checkedStates.put(0, true);
				defaultChecked=true;
  		    }
			
			tv.checkBox.setOnCheckedChangeListener(new PassengerCheckListener(this,position));
			
			convertView.setTag(tv);		
		}else {
			tv = (PassengerViewHolder)convertView.getTag();
			//复用的视图要按当前位置重新绑定监听
			tv.checkBox.setOnCheckedChangeListener(new PassengerCheckListener(this,position));
		}
		
		tv.nameText.setText(((String) ((HashMap) passengers.get(position)).get("et_name")).toString());	
	    tv.idText.setText(((String) ((HashMap) passengers.get(position)).get("et_id")).toString());	
	    // The new listener is attached before this call, so the event it fires writes the same
	    // value back to this position; with the old listener still attached, a reused view would
	    // copy this row's state into its earlier position.
	    tv.checkBox.setChecked((Boolean)checkedStates.get(position));

		return convertView;
	}	
}
