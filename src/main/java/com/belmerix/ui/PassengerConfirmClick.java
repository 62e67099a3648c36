/*
 * Collects the passengers ticked in ActivityTicketPassengerInfo and returns them to the caller.
 * With no passenger ticked, a message is shown instead and the screen stays open.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class PassengerConfirmClick implements View.OnClickListener {

    final ActivityTicketPassengerInfo info;

    PassengerConfirmClick(ActivityTicketPassengerInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // checkedStates must hold a Boolean at every passenger index, in the same order as
        // arrayList.
        java.util.ArrayList selectedList = new java.util.ArrayList();
        for (int i = 0; i < info.arrayList.size(); i++) {
            boolean isChecked = ((Boolean) info.adapter.checkedStates.get(i)).booleanValue();
            if (isChecked) {
                // Entries of arrayList must be HashMaps, since each selected entry is cast to one
                // before it is kept.
                selectedList.add((java.util.HashMap) info.arrayList.get(i));
            }
        }
        if (selectedList.size() != 0) {
            Intent data = new Intent();
            // The result uses code 12 with check_back set to "p", alongside the selected list
            // under intentList.
            data.putExtra("intentList", selectedList);
            data.putExtra("check_back", "p");
            info.setResult(12, data);
            info.finish();
        } else {
            com.belmerix.util.DialogUtil.showMessage(info, "乘客信息不能为空！");
        }
    }
}
