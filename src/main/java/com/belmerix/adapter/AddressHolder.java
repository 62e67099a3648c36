/*
 * Caches one address row's views, found once when AddressListAdapter inflates the row and kept as
 * its tag for reuse.
 */
package com.belmerix.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public final class AddressHolder {
	TextView addressView;
	public ImageView modifyIcon;
	public RadioButton radioButton;
	final AddressListAdapter adapter;

	public AddressHolder(AddressListAdapter adapter){
		this.adapter = adapter;
	}
	
}
