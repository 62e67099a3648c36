/*
 * Drives the delivery-style spinner on the take-goback screen. Positions 0 to 3 set the owner's
 * postStyle text and a postType code from "0" to "3", and the postal layout is shown only for
 * position 2. For position 2 it also installs a radio listener so postStyle can switch between the
 * normal and fast texts, and takes a first copy of the address field. SubmitOrderListener later
 * reads postType and demands an address when it is "2".
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belmerix.R;

class PostStyleSelectListener implements AdapterView.OnItemSelectedListener {
	final ActivityTicketAddTakeGoback owner;
	private final TextView normalText;
	private final RadioGroup radioGroup;
	private final EditText addressField;
	private final TextView fastText;

	PostStyleSelectListener(ActivityTicketAddTakeGoback activtiy, TextView normalText, RadioGroup radioGroup, EditText addressField, TextView fastText) {
		this.owner = activtiy;
		this.normalText = normalText;
		this.radioGroup = radioGroup;
		this.addressField = addressField;
		this.fastText = fastText;
		// The layout is looked up once here, so the activity's content view must already be set;
		// otherwise postLayout is null and the first selection throws.
		postLayout = ((LinearLayout) activtiy.findViewById(R.id.post_layout));
	}

	LinearLayout postLayout;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		String selected = parent.getItemAtPosition(position).toString();

		// Positions above 3 fall through every branch and leave the owner's fields as they were.
		if (position == 0) {
			this.postLayout.setVisibility(View.GONE);
			this.owner.postStyle = selected;
			this.owner.postType = "0";
		} else if (position == 1) {
			this.postLayout.setVisibility(View.GONE);
			this.owner.postStyle = selected;
			this.owner.postType = "1";
		} else if (position == 2) {
			this.postLayout.setVisibility(View.VISIBLE);
			// Position 2 stores the normal option's text rather than the spinner label, until a
			// radio change replaces it.
			this.owner.postStyle = this.normalText.getText().toString();
			this.owner.postType = "2";

			// A fresh radio listener replaces the previous one each time position 2 is chosen.
			this.radioGroup.setOnCheckedChangeListener(new PostRadioCheckListener(this, this.normalText, this.fastText));
			// This copy is taken at selection time; SubmitOrderListener reads the field again on
			// submit.
			this.owner.postAddress = this.addressField.getText().toString();
		} else if (position == 3) {
			this.owner.postType = "3";
			this.postLayout.setVisibility(View.GONE);
			this.owner.postStyle = selected;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
