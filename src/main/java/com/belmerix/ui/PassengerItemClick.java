/*
 * Opens ActivityTicketPassengerModifyDel for the tapped passenger, passing that passenger's entry
 * as mapPassenger with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PassengerItemClick implements android.widget.AdapterView.OnItemClickListener {

    final ActivityTicketPassengerInfo info;

    PassengerItemClick(ActivityTicketPassengerInfo info) {
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent itent = new Intent(info, com.belmerix.ui.ActivityTicketPassengerModifyDel.class);
        // The entry at position must be Serializable, otherwise the cast throws. position follows
        // arrayList order.
        itent.putExtra("mapPassenger", (java.io.Serializable) info.arrayList.get(position));
        info.startActivityForResult(itent, 10);
    }
}
