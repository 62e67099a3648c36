/*
 * On click, reads the input field's text fresh and untrimmed and passes it to
 * submit.submitPayment.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

class SubmitClickListener implements View.OnClickListener {
	final ActivityPayInTimeSubmit submit;
	private final EditText input;

	SubmitClickListener(ActivityPayInTimeSubmit activityPayInTimeSubmit, EditText editText) {
		this.submit = activityPayInTimeSubmit;
		this.input = editText;
	}

	@Override
	public void onClick(View v) {
		submit.submitPayment(input.getText().toString());
	}
}
