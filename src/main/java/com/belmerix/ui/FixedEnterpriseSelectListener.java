/*
 * Copies the open certificate type, certificate number and customer name of the selected
 * entCertInfor entry into the fixed-deposit activity's fields. It reaches the activity through the
 * callback's deposit reference.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class FixedEnterpriseSelectListener implements AdapterView.OnItemSelectedListener {
    final FixedDepositCallback callback;
    private final SmsResponse response;

    FixedEnterpriseSelectListener(FixedDepositCallback callback, SmsResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // position indexes the same entCertInfor array the spinner adapter was built from, so both
        // must list entries in the same order; selecting the third item reads element 2.
        callback.deposit.openCertType = (String) ((HashMap[]) response.detailMap.get("entCertInfor"))[position].get("openCertType");
        callback.deposit.openCertNo = (String) ((HashMap[]) response.detailMap.get("entCertInfor"))[position].get("openCertNo");
        callback.deposit.customerName = (String) ((HashMap[]) response.detailMap.get("entCertInfor"))[position].get("customerName");
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
