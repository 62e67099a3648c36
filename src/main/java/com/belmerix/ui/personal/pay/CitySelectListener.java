/*
 * Reacts to a city choice on ActivityPayInTime by copying that city's province and city codes and
 * names into the activity. It then rebuilds payItems from the rows whose cityCode matches and
 * gives the pay-item spinner a new adapter over them. While the activity is restoring a returned
 * entry, it also selects the stored payItem.
 */
package com.belmerix.ui.personal.pay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.belmerix.R;

import java.util.HashMap;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
  CitySelectListener(ActivityPayInTime activity, HashMap[] cityInfo,
                     HashMap[] corpTypes) {
    this.activity = activity;
    this.cityInfo = cityInfo;
    this.corpTypes = corpTypes;
  }

  @Override
  public void onItemSelected(AdapterView adapterView, View view,
                             int position, long id) {
    // position indexes cityInfo directly, which works because the city spinner's names were built
    // from the same array in the same order.
    activity.provinceCode = (String) cityInfo[position].get(
        "provinceCode");
    activity.provinceName = (String) cityInfo[position].get(
        "provinceName");
    activity.cityCode = (String) cityInfo[position].get("cityCode");
    activity.cityName = (String) cityInfo[position].get("cityName");
    activity.payItems.clear();
    // Adds one entry per matching row, in row order; a city with no matching rows leaves the
    // pay-item spinner empty.
    for (int i = 0; i < corpTypes.length; i++) {
      if (activity.cityCode.equals(corpTypes[i].get("cityCode"))) {
        activity.payItems.add((String) corpTypes[i].get("payItem"));
      }
    }
    ArrayAdapter arrayAdapter = new ArrayAdapter(activity,
        R.layout.spinner, activity.payItems);
    arrayAdapter.setDropDownViewResource(
        android.R.layout.simple_spinner_dropdown_item);
    activity.payItemSpinner.setAdapter(arrayAdapter);
    // The first matching label wins; without a match, the spinner stays on its default row.
    if (activity.restoring) {
      for (int i = 0; i < activity.payItems.size(); i++) {
        if (((String) activity.payItems.get(i)).equals(activity.payItem)) {
          activity.payItemSpinner.setSelection(i);
          return;
        }
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView adapterView) {
  }

  final ActivityPayInTime activity;
  private final HashMap[] cityInfo;
  private final HashMap[] corpTypes;
}
