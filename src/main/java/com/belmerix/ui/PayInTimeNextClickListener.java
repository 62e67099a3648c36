/*
 * Validates the number typed twice on the pay-in-time screen and, if it passes, opens
 * ActivityPayInTimeConfirm with the query details. The kind value and kind key are read from
 * kindValues and kindKeys at the same kind-spinner position, so the two lists must be parallel.
 * The location text, the other spinner's position and the accountNos extra this activity received
 * are passed on unchanged. Validation failures show a message and start nothing.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class PayInTimeNextClickListener implements View.OnClickListener {
	final ActivityPayInTime activity;
	private final EditText numberInput;
	private final EditText confirmInput;
	private final TextView locationView;
	private final Spinner kindPositionSpinner;
	private final List kindValues;
	private final Spinner kindSpinner;
	private final List kindKeys;

	PayInTimeNextClickListener(ActivityPayInTime activityPayInTime, EditText edNumber, EditText edReNumber,
			TextView location, Spinner kindPositionSpinner, List kindValues, Spinner kindSpinner, List kindKeys) {
		this.activity = activityPayInTime;
		this.numberInput = edNumber;
		this.confirmInput = edReNumber;
		this.locationView = location;
		this.kindPositionSpinner = kindPositionSpinner;
		this.kindValues = kindValues;
		this.kindSpinner = kindSpinner;
		this.kindKeys = kindKeys;
	}

	@Override
	public void onClick(View v) {
		// Empty input is rejected before the comparison, so two empty fields never pass as
		// matching.
		if (StringUtils.isEmpty(numberInput.getText().toString())) {
			DialogUtil.showMessage(activity, "号码内容不能为空");
		} else if (!numberInput.getText().toString().equals(confirmInput.getText().toString())) {
			DialogUtil.showMessage(activity, "号码内容与确认号码内容不一致");
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ActivityPayInTimeConfirm.class);
			intent.putExtra("location", locationView.getText().toString());
			// Concatenating with an empty string sends the position as text; for example, position
			// 2 becomes "2".
			intent.putExtra("kindPosition", kindPositionSpinner.getSelectedItemPosition() + "");
			intent.putExtra("kindValue", (String) kindValues.get(kindSpinner.getSelectedItemPosition()));
			intent.putExtra("kindKey", (String) kindKeys.get(kindSpinner.getSelectedItemPosition()));
			// This boolean extra is true only for the landline/broadband kind, the same test
			// KindSpinnerItemSelectedListener uses to show its layout.
			intent.putExtra("isNokindShow", "固话/网通".equals(kindValues.get(kindSpinner.getSelectedItemPosition())));
			intent.putExtra("number", numberInput.getText().toString());
			intent.putExtra("accountNos", activity.getIntent().getStringArrayListExtra("accountNos"));
			activity.startActivityForResult(intent, 10);
		}
	}
}
