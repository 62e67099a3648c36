/*
 * Holds the child views of one passenger row and is stored as the row's tag, so getView finds them
 * again on reuse without new lookups.
 */
package com.belmerix.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 乘客列表项。
 */
public final class PassengerViewHolder {
	public TextView nameText;
	public TextView idText;
	public CheckBox checkBox;
	public ImageView modifyIcon;
	final PassengerAdapter adapter;
	
	public PassengerViewHolder(PassengerAdapter parent){
		this.adapter=parent;		
	}
}
