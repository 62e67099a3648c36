/*
 * Refills the city spinner whenever a province is picked. It takes the list stored under that
 * province's name in citiesByProvince, copies the city names into an array and sets them on a new
 * adapter. It also stores the city spinner in activity.spinner, which OpenNodeSearchClickListener
 * reads later.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.model.NameValue;

import java.util.ArrayList;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActivityTransferOutOpenNodeSelect activity;

    ProvinceSelectedListener(ActivityTransferOutOpenNodeSelect activityTransferOutOpenNodeSelect) {
        this.activity = activityTransferOutOpenNodeSelect;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes activity.provinces, and citiesByProvince must hold a list for every
        // province name. An empty list gives an empty city spinner.
        ArrayList cityInfo = (ArrayList) this.activity.citiesByProvince.get(((NameValue) this.activity.provinces.get(position)).name);
        String[] cities = new String[cityInfo.size()];
        for (int i = 0; i < cityInfo.size(); i++) {
            cities[i] = ((NameValue) cityInfo.get(i)).name;
        }
        this.activity.spinner = (Spinner) this.activity.findViewById(R.id.s_transferaccount_transfer_out_open_node_select_city);
        // A fresh adapter on each selection replaces the previous province's cities rather than
        // adding to them.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this.activity, R.layout.spinner, cities);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.activity.spinner.setAdapter(cityAdapter);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
