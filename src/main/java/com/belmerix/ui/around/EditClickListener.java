/*
 * Enters search mode by showing the wheels and turning the title buttons into Cancel and OK, both
 * of which reach the activity through this listener.
 */
package com.belmerix.ui.around;

import android.view.View;
import android.view.View.OnClickListener;

import com.belmerix.R;

class EditClickListener implements OnClickListener {
	final ActivityAround activity;

	EditClickListener(ActivityAround myActivity) {
		activity = myActivity;
	}

	@Override
	public void onClick(View v) {
		activity.wheelLayout.setVisibility(View.VISIBLE);

		activity.setLeftButton(activity.getResources().getString(R.string.CANCEL), new CancelClickListener(this));

		activity.setRightButton(activity.getResources().getString(R.string.OK), new OkClickListener(this));

	}
}
