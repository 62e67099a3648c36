/*
 * Radio listener for the take-info screen's postal options. It writes the normal or fast label
 * text into the owner's selectedDelivery, reaching the owner through the parent spinner listener.
 */
package com.belmerix.ui;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

class TakeInfoPostRadioListener implements RadioGroup.OnCheckedChangeListener {
	final TakeInfoPostStyleListener parent;
	private final TextView normalText;
	private final TextView fastText;

	TakeInfoPostRadioListener(TakeInfoPostStyleListener parent, TextView normalText, TextView fastText) {
		this.parent = parent;
		this.normalText = normalText;
		this.fastText = fastText;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.post_normal) {
			// The normal option's text is logged before it is stored; the fast branch does not
			// log.
			DialogUtil.log(this.normalText.getText().toString() + "---------------");
			this.parent.owner.selectedDelivery = this.normalText.getText().toString();
		} else if (checkedId == R.id.post_fast) {
			// A checked id matching neither button leaves selectedDelivery unchanged.
			this.parent.owner.selectedDelivery = this.fastText.getText().toString();
		}
	}
}
