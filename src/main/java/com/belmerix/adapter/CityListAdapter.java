/*
 * Shows a list of CityEntry items in which a name starting with "-" marks an index header and any
 * other name is a city. Header rows use their own layout, show the name without its leading dash,
 * and report as disabled through isEnabled.
 */
package com.belmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.CityEntry;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter{

	LayoutInflater inflater;
	ArrayList items;
	View currentView;
	CityEntry cityEntry;
	Context context;
	/**
	 * Leaves items, inflater and context null, so getCount and getView need the other constructor.
	 */
	public CityListAdapter(){
		
	}
	
	public CityListAdapter(Context context ,ArrayList items, LayoutInflater inflater){
		this.items = items;
		this.inflater = inflater;
		this.context = context;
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
		 // A new row is inflated on every call and convertView is not reused. For example, an
		 // entry named "-B" is shown as the header "B".
		 currentView = convertView;
	  CityEntry cityEntry = (CityEntry)items.get(position);
		if(cityEntry.name.startsWith("-"))
		{
			//index layout
			currentView = inflater.inflate(R.layout.ticket_city_list_item_city_index,null);
			TextView cityIndex = (TextView)currentView.findViewById(R.id.city_list_item_city_index);
			cityIndex.setText(cityEntry.name.substring(1, cityEntry.name.length()));
			
		}
		else{
			currentView =  inflater.inflate(R.layout.ticket_city_list_item_city,null);
			TextView text = (TextView)currentView.findViewById(R.id.city_list_item_city);
			text.setText(cityEntry.name);
		}
		return currentView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Reads the row at the given position. Index header rows report as disabled.
		CityEntry cityEntry = (CityEntry)items.get(position);
		if (cityEntry == null || !cityEntry.name.startsWith("-")) {
			return true;
		}
		return false;
	}

	
	
}
