/*
 * Drives the delivery-style spinner on the take-info screen. Positions 0 to 3 store a delivery
 * text in the owner's selectedDelivery and a code from "0" to "3" in selectedAddress. The postal
 * layout is shown only for position 2. For position 2 it also installs TakeInfoPostRadioListener
 * for the normal and fast options and wires the add-address image to OpenAddressInfoListener.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belmerix.R;

class TakeInfoPostStyleListener implements AdapterView.OnItemSelectedListener {
	final ActivityTicketAddTakeInfo owner;
	private final TextView normalText;
	private final RadioGroup radioGroup;
	private final TextView fastText;

	TakeInfoPostStyleListener(ActivityTicketAddTakeInfo activity, TextView normalText, RadioGroup radioGroup, TextView fastText) {
		this.owner = activity;
		this.normalText = normalText;
		this.radioGroup = radioGroup;
		this.fastText = fastText;
		// The layout is looked up once at construction, so the activity's content view must
		// already be set or postLayout stays null.
		postLayout = ((LinearLayout) activity.findViewById(R.id.post_layout));
	}

	LinearLayout postLayout;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		String selected = parent.getItemAtPosition(position).toString();
		
		System.out.println(selected);
		
		// Positions above 3 change nothing.
		if (position == 0) {
			this.postLayout.setVisibility(View.GONE);
			this.owner.selectedDelivery = selected;
			this.owner.selectedAddress = "0";
		} else if (position == 1) {
			this.postLayout.setVisibility(View.GONE);
			this.owner.selectedDelivery = selected;
			this.owner.selectedAddress = "1";
		} else if (position == 2) {
			this.postLayout.setVisibility(View.VISIBLE);
			// The normal option's text is the default until the radio listener replaces it.
			this.owner.selectedDelivery = this.normalText.getText().toString();
			this.owner.selectedAddress = "2";
			
			// Choosing position 2 again installs a new radio listener in place of the old one.
			this.radioGroup.setOnCheckedChangeListener(new TakeInfoPostRadioListener(this, this.normalText, this.fastText));
			
			// This listener gives the add-address image a click handler only once position 2 has
			// been selected.
			ImageView addAddress = (ImageView) this.owner.findViewById(R.id.addAddress);
			addAddress.setOnClickListener(new OpenAddressInfoListener(this));
		}
		else if (position == 3) {
			this.owner.selectedAddress = "3";
			this.postLayout.setVisibility(View.GONE);
			this.owner.selectedDelivery = selected;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		System.out.println("NothingSelected!");
	}
}
