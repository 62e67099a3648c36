/*
 * Opens the branch list for the chosen province, city, bank type and keyword, passing each as an
 * intent extra under request code 10. The province and bank type come from the two spinners held
 * here. The city comes from the activity's city spinner, which ProvinceSelectedListener fills with
 * the cities of the selected province.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.model.NameValue;

import java.util.List;

class OpenNodeSearchClickListener implements View.OnClickListener {
    final ActivityTransferOutOpenNodeSelect activity;
    private final Spinner provinceSpinner;
    private final Spinner bankTypeSpinner;
    private final EditText keyword;

    OpenNodeSearchClickListener(ActivityTransferOutOpenNodeSelect activityTransferOutOpenNodeSelect, Spinner spinner, Spinner spinner2, EditText editText) {
        this.activity = activityTransferOutOpenNodeSelect;
        this.provinceSpinner = spinner;
        this.bankTypeSpinner = spinner2;
        this.keyword = editText;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityTransferOutOpenNodeList.class);
        // provinceSpinner positions index activity.provinces, and bankTypeSpinner positions index
        // activity.bankTypes. Each spinner must be filled in the same order as its list.
        intent.putExtra("provinceName", ((NameValue) this.activity.provinces.get(this.provinceSpinner.getSelectedItemPosition())).name);
        intent.putExtra("bankType", ((NameValue) this.activity.bankTypes.get(this.bankTypeSpinner.getSelectedItemPosition())).value);
        // The city list is the one stored under the selected province's name, indexed by the city
        // spinner's first visible position, and the same lookup is repeated for the city code.
        // activity.spinner must already have been set by ProvinceSelectedListener before this
        // runs.
        intent.putExtra("cityName", ((NameValue) ((List) this.activity.citiesByProvince.get(((NameValue) this.activity.provinces.get(this.provinceSpinner.getSelectedItemPosition())).name)).get(this.activity.spinner.getFirstVisiblePosition())).name);
        intent.putExtra("cityCode", ((NameValue) ((List) this.activity.citiesByProvince.get(((NameValue) this.activity.provinces.get(this.provinceSpinner.getSelectedItemPosition())).name)).get(this.activity.spinner.getFirstVisiblePosition())).value);
        intent.putExtra("key", "" + this.keyword.getText().toString());
        this.activity.startActivityForResult(intent, 10);
    }
}
