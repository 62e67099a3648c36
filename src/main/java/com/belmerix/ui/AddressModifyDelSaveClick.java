/*
 * Saves an edited address, rejecting empty input with a message. Otherwise it updates the stored
 * row identified by the original entry's "et_id" and then finishes with result code 12.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.db.AddressDao;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class AddressModifyDelSaveClick implements View.OnClickListener {

	private final EditText addressInput;
	private final HashMap addressMap;
	final ActivityTicketAddressModifyDel activity;

	AddressModifyDelSaveClick(final ActivityTicketAddressModifyDel activity, final EditText addressInput,
			final HashMap addressMap) {
		this.activity = activity;
		this.addressInput = addressInput;
		this.addressMap = addressMap;
	}

	@Override
	public void onClick(View view) {
		// Empty text shows the message and returns before any database work, so the screen stays
		// open for another try.
		if (StringUtils.isEmpty(addressInput.getText().toString())) {
			DialogUtil.showMessage(activity, "地址信息不能为空！");
			return;
		} else {
			// Only the "et_add" column goes into the update map. The row id is not taken from the
			// edit field; it comes from the entry this screen was opened with.
			HashMap map = new HashMap();
			map.put("et_add", addressInput.getText().toString());
			AddressDao addressDao = AddressDao.getInstance(activity);
			addressDao.updateAddress((String) addressMap.get("et_id"), map);
			// The data access object is closed right after the single update. The next save or
			// delete gets a fresh instance through getInstance.
			addressDao.close();
			activity.setResult(12);
			activity.finish();
		}
	}
}
