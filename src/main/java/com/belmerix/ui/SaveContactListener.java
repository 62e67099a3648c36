/*
 * Save button of the add-contact screen. It first refreshes the activity's contactList from the
 * "listContact" extra, or an empty list. It then checks that the name is present, that the name
 * has no illegal characters, and that the mobile number is valid, in that order, stopping at the
 * first failure with a message. On success it writes both fields into contactMap, inserts the map
 * through ContactDao, returns result 12 and finishes.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.db.ContactDao;

class SaveContactListener implements View.OnClickListener {
	final ActivityTicketAddContactPerInfo activity;
	private final EditText nameField;
	private final EditText idField;

	SaveContactListener(ActivityTicketAddContactPerInfo activity, EditText nameField, EditText idField) {
		this.activity = activity;
		this.nameField = nameField;
		this.idField = idField;
	}
	
	@Override
	public void onClick(View v) {
		// This runs on every click, before validation. The launching intent must carry extras, or
		// getExtras() returns null and this throws.
		if (this.activity.getIntent().getExtras().get("listContact") != null) {
			this.activity.contactList = (ArrayList) this.activity.getIntent().getExtras().get("listContact");
		} else {
			this.activity.contactList = new ArrayList();
		}
		if (StringUtils.isEmpty(this.nameField.getText().toString())) {
			DialogUtil.showMessage(this.activity, "联系人信息不能为空！");
		} else if (DialogUtil.isInvalidContactName(this.nameField
				.getText().toString())) {
			DialogUtil.showMessage(this.activity, "姓名存在非法字符！");
		} else if (DialogUtil.isInvalidMobile(this.idField
				.getText().toString())) {
			DialogUtil.showMessage(this.activity, "您输入的手机号不合法！");
		} else {
			this.activity.contactMap.put("et_name", this.nameField.getText().toString());
			this.activity.contactMap.put("et_id", this.idField.getText().toString());
			ContactDao dao = ContactDao.getInstance(this.activity);
			dao.insertContact(this.activity.contactMap);
			// The DAO is closed right after the insert, so each save opens its own handle.
			dao.close();
			this.activity.setResult(12);
			this.activity.finish();
		}
	}
}
