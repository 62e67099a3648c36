/*
 * Save button of the add-address screen. A blank address only shows an error. Otherwise the text
 * goes into the activity's addressMap, is inserted through AddressDao, and the screen finishes
 * with result 12.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.db.AddressDao;

class SaveAddressListener implements View.OnClickListener {
	final ActivityTicketAddAddress activity;
	private final EditText addressField;

	SaveAddressListener(ActivityTicketAddAddress activity, EditText addressField) {
		this.activity = activity;
		this.addressField = addressField;
	}
	
	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(this.addressField.getText().toString())) {
			DialogUtil.showMessage(this.activity, "地址信息不能为空！");
		} else {
			this.activity.addressMap.put("et_add", this.addressField.getText().toString());
			// A DAO is obtained and closed for each save, so no database handle outlives the
			// click.
			AddressDao dao = AddressDao.getInstance(this.activity);
			dao.insertAddress(this.activity.addressMap);
			dao.close();
			// Result code 12 tells the calling screen that an address was stored.
			this.activity.setResult(12);
			this.activity.finish();
		}
	}
}
