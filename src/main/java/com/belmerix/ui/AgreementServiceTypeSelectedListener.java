/*
 * Reaches serviceType and serviceTypeNames through the activity field of the
 * AgreementPayerSelectedListener that created it.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the activity's serviceType to the value findServiceTypeCode returns for the picked display
 * name.
 */
class AgreementServiceTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final AgreementPayerSelectedListener parent;

    AgreementServiceTypeSelectedListener(AgreementPayerSelectedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // position indexes serviceTypeNames, the same array the spinner's adapter was built from,
        // so the two stay aligned.
        parent.activity.serviceType = parent.activity.findServiceTypeCode(parent.activity.serviceTypeNames[position]);
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
