/*
 * On click, opens ActivityHelper's date picker with a TextDatePickSetListener that writes the
 * chosen date into dateView.
 */
package com.belmerix.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

class TextDatePickClickListener implements View.OnClickListener {
	
	private final Context context;
	private final TextView dateView;

	TextDatePickClickListener(Context context, TextView pDatePicker) {
		super();
		this.context = context;
		this.dateView = pDatePicker;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.showDatePicker(context, new TextDatePickSetListener(this, dateView));
	}

}
