/*
 * Updates the agreement screen when a payer is chosen. It shows the replier's name and bank from
 * the matching replierList map and records that replier's service type on the activity. Depending
 * on that type, it shows either a spinner of service names or a read-only label. The
 * activity.serviceType value written here is what the pay and submit listeners later test against
 * "0".
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;

import java.util.ArrayList;
import java.util.HashMap;

class AgreementPayerSelectedListener implements AdapterView.OnItemSelectedListener {

    final ActivityCreditAgreementSure activity;
    private final TextView replierNameView;
    private final ArrayList replierList;
    private final TextView replierBankView;
    private final TextView serviceDetailView;
    private final Spinner serviceSpinner;

    AgreementPayerSelectedListener(ActivityCreditAgreementSure activity, TextView replierNameView, ArrayList replierList,
            TextView replierBankView, TextView serviceDetailView, Spinner serviceSpinner) {
        this.activity = activity;
        this.replierNameView = replierNameView;
        this.replierList = replierList;
        this.replierBankView = replierBankView;
        this.serviceDetailView = serviceDetailView;
        this.serviceSpinner = serviceSpinner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        replierNameView.setText((CharSequence) ((HashMap) replierList.get(position)).get("replierName"));
        replierBankView.setText((CharSequence) ((HashMap) replierList.get(position)).get("replierBankName"));
        // position indexes replierList directly, so the list must match the spinner's items one
        // for one.
        activity.serviceType = (String) ((HashMap) replierList.get(position)).get("serviceType");
        if (activity.serviceType == null) {
            // A missing serviceType key is treated like "0", so the user is asked to pick a type.
            activity.serviceType = "0";
        }
        // "0" means no fixed service type: let the user pick one from the spinner
        if ("0".equals(activity.serviceType)) {
            serviceDetailView.setVisibility(View.GONE);
            serviceSpinner.setVisibility(View.VISIBLE);
            // A new adapter and a new AgreementServiceTypeSelectedListener are set each time a
            // payer with no fixed type is selected. That listener replaces serviceType with the
            // code for the picked name, which is what lets the pay and submit listeners go on.
            ArrayAdapter<String> serviceAdapter = new ArrayAdapter(activity, R.layout.spinner, activity.serviceTypeNames);
            serviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            serviceSpinner.setAdapter(serviceAdapter);
            serviceSpinner.setOnItemSelectedListener(new AgreementServiceTypeSelectedListener(this));
        } else {
            serviceSpinner.setVisibility(View.GONE);
            serviceDetailView.setVisibility(View.VISIBLE);
            // A fixed service type is only displayed, as the text returned by findServiceTypeName.
            serviceDetailView.setText(activity.findServiceTypeName(activity.serviceType));
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
