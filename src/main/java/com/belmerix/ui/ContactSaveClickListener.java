/*
 * Checks an edited contact and writes it back through ContactDao. The name must be non-empty and
 * pass the illegal-character check, and the phone must pass the phone check. The first failing
 * check shows its message and nothing is saved.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.db.ContactDao;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class ContactSaveClickListener implements View.OnClickListener {
    final ActivityTicketContactModifyDel activity;
    private final EditText nameEdit;
    private final EditText phoneEdit;
    private final HashMap contactMap;

    ContactSaveClickListener(ActivityTicketContactModifyDel activity, EditText nameEdit, EditText phoneEdit, HashMap contactMap) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.contactMap = contactMap;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            DialogUtil.showMessage(activity, "联系人信息不能为空！");
        } else if (DialogUtil.hasIllegalChars(nameEdit.getText().toString())) {
            DialogUtil.showMessage(activity,"姓名存在非法字符！");
        } else if (DialogUtil.isInvalidPhone(phoneEdit.getText().toString())) {
            DialogUtil.showMessage(activity,"您输入的手机号不合法！");
        } else {
            // The phone number is stored under "et_id", so the contact's key can change. The old
            // key, read from contactMap, selects the row that gets updated.
            HashMap map = new HashMap();
            map.put("et_name", nameEdit.getText().toString());
            map.put("et_id", phoneEdit.getText().toString());
            ContactDao contactDao = ContactDao.getInstance(activity);
            contactDao.updateContact((String) contactMap.get("et_id"), map);
            contactDao.close();
            // Result code 12 is the same one the delete listener sets when it finishes this
            // screen.
            activity.setResult(12);
            activity.finish();
        }

    }
}
