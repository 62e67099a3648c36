/*
 * Opens the modify-or-delete screen for a tapped contact row, passing that row's map from the
 * activity's contacts as "mapcontact" with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTicketContactPerInfo activity;

    ContactItemClickListener(ActivityTicketContactPerInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        System.out.println("select item is "+activity.contactAdapter.selectedPosition);
        Intent it = new Intent(activity,ActivityTicketContactModifyDel.class);
        // The cast is needed because putExtra takes a Serializable here, and the map sent is the
        // one at the tapped position, not the adapter's selected one.
        it.putExtra("mapcontact",(Serializable)activity.contacts.get(position));
        activity.startActivityForResult(it,10);
    }
}
