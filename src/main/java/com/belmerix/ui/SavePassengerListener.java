/*
 * Save button of the add-passenger screen. It checks in turn that the name is present, that the
 * name has no illegal characters, and, only for the first card type, that the ID number is valid.
 * The first failure is shown as a message. On success the name and ID join the card_type, per_type
 * and insurance_acount values that the spinner listeners have placed in passengerMap. The whole
 * map is inserted through PassengerDao, and the screen finishes with result 12.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.db.PassengerDao;

class SavePassengerListener implements View.OnClickListener {
	final ActivityTicketAddNewPassenger activity;
	private final EditText nameField;
	private final Spinner cardTypeSpinner;
	private final EditText idField;

	SavePassengerListener(ActivityTicketAddNewPassenger activity, EditText nameField, Spinner cardTypeSpinner, EditText idField) {
		this.activity = activity;
		this.nameField = nameField;
		this.cardTypeSpinner = cardTypeSpinner;
		this.idField = idField;
	}
	
	@Override
	public void onClick(View v) {
		// The launching intent must carry extras; if getExtras() returns null, this throws before
		// any validation.
		if (this.activity.getIntent().getExtras().get("listPassenger") != null) {
			ArrayList<Map<String, String>> passengerList = (ArrayList) this.activity.getIntent().getExtras().get("listPassenger");
		} else {
			ArrayList<Map<String, String>> passengerList = new ArrayList();
		}
		if (StringUtils.isEmpty(this.nameField.getText()
				.toString())) {
			DialogUtil.showMessage(this.activity,
					"乘客信息不能为空！");
		} else if (DialogUtil.isInvalidPassengerName(this.nameField
				.getText().toString())) {
			DialogUtil.showMessage(this.activity,
					"姓名存在非法字符！");
		} else if ((this.cardTypeSpinner
				.getSelectedItemPosition() == 0)
				&& (!DialogUtil.isValidIdNumber(this.idField
						.getText().toString()))) {
			DialogUtil.showMessage(this.activity,
					"您输入的证件信息不合法！");
		} else {
			this.activity.passengerMap.put("et_name", this.nameField.getText()
					.toString());
			this.activity.passengerMap.put("et_id", this.idField
					.getText().toString());
			PassengerDao dao = PassengerDao.getInstance(this.activity);
			dao.insertPassenger(this.activity.passengerMap);
			dao.close();
			// Result code 12 tells the caller that a passenger was added.
			this.activity.setResult(12);
			this.activity.finish();
		}
	}
}
