/*
 * Handles the pay button of ActivityPayInTime. An empty number field is rejected with a tip naming
 * the current wayName. Otherwise the click is routed by cityCode and channelType to one of three
 * confirmation paths on the activity.
 */
package com.belmerix.ui.personal.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class PayClickListener implements View.OnClickListener {
    final ActivityPayInTime activity;
    private final String[] values;
    private final Spinner valueSpinner;
    private final EditText extraInput;

    PayClickListener(ActivityPayInTime activity, String[] values, Spinner valueSpinner, EditText extraInput) {
        this.activity = activity;
        this.values = values;
        this.valueSpinner = valueSpinner;
        this.extraInput = extraInput;
    }

    public void onClick(View view) {
        // Checked first, so no route is taken while the number field is empty.
        if (StringUtils.isEmpty(activity.numberInput.getText().toString())) {
            DialogUtil.showTip(activity, (new StringBuilder(String.valueOf(activity.wayName))).append("不能为空!").toString());
            return;
        }
        // Only the yinLian channel with city code 3320 or 2900 gets its own route. Every other
        // combination, including a null channelType, falls through to validateAndOpenShengFuTong.
        // The constant sits on the left, so null fields don't throw.
        if ("3320".equals(activity.cityCode) && "yinLian".equals(activity.channelType)) {
            // The selected index of the number-type spinner is passed as a decimal string, e.g.
            // position 2 becomes "2".
            activity.openNingboConfirm((new StringBuilder()).append(activity.noTypeSpinner.getSelectedItemPosition()).toString());
            return;
        }
        if ("2900".equals(activity.cityCode) && "yinLian".equals(activity.channelType)) {
            // The value at the selected spinner position has every hyphen removed, e.g. "12-34"
            // becomes "1234".
            activity.openShanghaiConfirm(values[valueSpinner.getSelectedItemPosition()].replace("-", ""));
            return;
        } else {
            activity.validateAndOpenShengFuTong(extraInput.getText().toString());
            return;
        }
    }
}
