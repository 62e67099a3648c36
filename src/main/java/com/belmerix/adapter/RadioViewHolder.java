/*
 * Holds one contact row's radio button, two text views and icon, together with the
 * ContactListAdapter that made it.
 */
package com.belmerix.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 单选列表项。
 */
public final class RadioViewHolder {
	public RadioButton radioButton;
	TextView firstText;
	TextView secondText;
	public ImageView iconView;
	final ContactListAdapter adapter;
	
	public RadioViewHolder(ContactListAdapter parent){
		this.adapter=parent;
	}
}
