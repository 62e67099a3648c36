/*
 * Caches a credit row's icon, title and content views, so CreditIntegralAdapter looks them up only
 * once per row.
 */
package com.belmerix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CreditIntegralHolder {

	public ImageView iconView;
	public TextView titleView;
	public TextView contentView;
	final CreditIntegralAdapter adapter;

	public CreditIntegralHolder(CreditIntegralAdapter adapter){
		this.adapter = adapter;
	}
	
}
