/*
 * Keeps ActivityPayInTime in step with its number-type spinner. Each selection sets wayName from
 * noTypeOptions at the same index and stores that index as the decimal string messageType. It then
 * relabels the number field's title and hint.
 */
package com.belmerix.ui.personal.pay;

import android.view.View;
import android.widget.AdapterView;

class PayTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ActivityPayInTime activity;

    PayTypeSelectListener(ActivityPayInTime activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        // noTypeOptions must hold one entry per spinner position, in the same order.
        activity.wayName = activity.noTypeOptions[i];
        activity.messageType = (new StringBuilder()).append(i).toString();
        activity.numberTitleView.setText((new StringBuilder(String.valueOf(activity.wayName))).append(":").toString());
        activity.numberInput.setHint((new StringBuilder("请输入您的")).append(activity.wayName).toString());
    }

    public void onNothingSelected(AdapterView adapterView) {
    }
}
