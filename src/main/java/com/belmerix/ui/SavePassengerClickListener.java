/*
 * Validates the edited passenger form and saves it. Only when the name and ID pass the checks does
 * it write them into the activity's mapPassenger, update the stored record and close with result
 * code 12. Otherwise it shows a message and stays on the screen.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.db.PassengerDao;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class SavePassengerClickListener implements View.OnClickListener {
	final ActivityTicketPassengerModifyDel activity;
	private final EditText nameInput;
	private final Spinner certSpinner;
	private final EditText idInput;
	private final HashMap passengerMap;

	SavePassengerClickListener(ActivityTicketPassengerModifyDel activity,
			EditText nameInput, Spinner certSpinner, EditText idInput,
			HashMap passengerMap) {
		this.activity = activity;
		this.nameInput = nameInput;
		this.certSpinner = certSpinner;
		this.idInput = idInput;
		this.passengerMap = passengerMap;
	}

	@Override
	public void onClick(View v) {
		// The checks run in order, and only the first failure is shown: empty name, then illegal
		// characters in the name, then the ID. The ID-card format is checked only when the
		// certificate spinner is at position 0, so other certificate types accept any text.
		if (StringUtils.isEmpty(this.nameInput.getText().toString()))
			DialogUtil.showMessage(this.activity, "乘客信息不能为空！");
		else if (DialogUtil.containsIllegalChars(this.nameInput.getText().toString()))
			DialogUtil.showMessage(this.activity, "姓名存在非法字符！");
		else if ((this.certSpinner.getSelectedItemPosition() == 0)
				&& (!(DialogUtil.isValidIdCard(this.idInput.getText().toString()))))
			DialogUtil.showMessage(this.activity, "您输入的证件信息不合法！");
		else {
			// mapPassenger also holds the spinner choices written by the selection listeners, so
			// the update saves those as well.
			this.activity.mapPassenger.put("et_name", this.nameInput.getText()
					.toString());
			this.activity.mapPassenger.put("et_id", this.idInput.getText()
					.toString());

			PassengerDao passengerDao = PassengerDao
					.getInstance(this.activity);

			// The record is looked up by the original "et_id" from the map passed in. This lets a
			// changed ID number still replace the old record.
			passengerDao.updatePassenger(
					(String) this.passengerMap.get("et_id"),
					this.activity.mapPassenger);
			passengerDao.close();
			this.activity.setResult(12);
			this.activity.finish();
		}
	}
}
