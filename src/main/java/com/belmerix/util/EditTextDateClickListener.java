/*
 * On click, opens ActivityHelper's date picker with an EditTextDateSetListener that writes the
 * chosen date into dateField.
 */
package com.belmerix.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

class EditTextDateClickListener implements View.OnClickListener {
	
	private final Context context;
	private final EditText dateField;

	EditTextDateClickListener(Context context, EditText pDateField) {
		super();
		this.context = context;
		this.dateField = pDateField;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.showDatePicker(context, new EditTextDateSetListener(this, dateField));
	}

}
