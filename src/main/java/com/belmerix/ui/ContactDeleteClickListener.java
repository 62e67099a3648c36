/*
 * Deletes the contact whose "et_id" value is in the given map through ContactDao, closes the DAO,
 * then finishes the modify screen with result code 12.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.db.ContactDao;

import java.util.HashMap;

class ContactDeleteClickListener implements View.OnClickListener {
    final ActivityTicketContactModifyDel activity;
    private final HashMap contactMap;

    ContactDeleteClickListener(ActivityTicketContactModifyDel activity, HashMap contactMap) {
        this.activity = activity;
        this.contactMap = contactMap;
    }

    @Override
    public void onClick(View v) {
        ContactDao contactDao = ContactDao.getInstance(activity);
        contactDao.deleteContact((String) contactMap.get("et_id"));
        contactDao.close();
        activity.setResult(12);
        activity.finish();
    }
}
