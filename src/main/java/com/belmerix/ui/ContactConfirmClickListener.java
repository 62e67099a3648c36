/*
 * Sends the contact chosen in the list back to the caller. The adapter's selected position picks
 * one map from the activity's contacts. That map is wrapped in a one-element list and returned
 * with result code 12 and "check_back" set to "c", and then the screen closes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class ContactConfirmClickListener implements View.OnClickListener {
    final ActivityTicketContactPerInfo activity;

    ContactConfirmClickListener(ActivityTicketContactPerInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList intentlistContact=new ArrayList();
        // A selected position of -1 means nothing is selected, so a message is shown and the
        // screen stays open.
        if (activity.contactAdapter.selectedPosition != -1) {
            intentlistContact.add((HashMap) activity.contacts.get(activity.contactAdapter.selectedPosition));
            Intent intent = new Intent();
            intent.putExtra("intentlistContact",intentlistContact);
            intent.putExtra("check_back", "c");
            activity.setResult(12,intent);
            activity.finish();
        } else {
            DialogUtil.showMessage(activity,"您输入的联系人信息不合法！");
        }
    }
}
