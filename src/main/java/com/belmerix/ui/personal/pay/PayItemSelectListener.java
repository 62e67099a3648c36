/*
 * Reacts to a pay-item choice by storing it in the activity and rebuilding the corp spinner from
 * the rows that match both the current cityCode and that payItem. corpNames and corpInfos are
 * cleared and refilled in step with the shown labels. Position k of the corp spinner, corpNames
 * and corpInfos therefore all describe the same row.
 */
package com.belmerix.ui.personal.pay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.belmerix.R;

import java.util.ArrayList;
import java.util.HashMap;

class PayItemSelectListener implements AdapterView.OnItemSelectedListener {
  PayItemSelectListener(ActivityPayInTime activity, HashMap[] corpTypes) {
    this.activity = activity;
    this.corpTypes = corpTypes;
  }

  @Override
  public void onItemSelected(AdapterView adapterView, View view,
      int i, long id) {
    ArrayList displayNames = new ArrayList();
    activity.corpNames.clear();
    activity.corpInfos.clear();
    // i indexes payItems, which CitySelectListener filled for the current adapter.
    activity.payItem = ((String) activity.payItems.get(i));
    for (int j = 0; j < corpTypes.length; j++) {
      if (activity.cityCode.equals(corpTypes[j].get("cityCode"))
          && activity.payItem.equals(corpTypes[j].get("payItem"))) {
        String wayName = (String) corpTypes[j].get("wayName");
        String name = (String) corpTypes[j].get("corpName");
        // A row with a wayName is shown as name(wayName), so corp A with way B shows as A(B); a
        // row without one shows only the name.
        if (wayName != null) {
          displayNames.add(name + "("
              + wayName + ")");
        } else {
          displayNames.add(name);
        }
        activity.corpNames.add((String) corpTypes[j].get("corpName"));
        activity.corpInfos.add(corpTypes[j]);
      }
    }
    ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner,
        displayNames);
    adapter.setDropDownViewResource(
        android.R.layout.simple_spinner_dropdown_item);
    activity.corpSpinner.setAdapter(adapter);
    // Matching uses corpName alone, so when several ways share one corp name, the first of them is
    // reselected.
    if (activity.restoring) {
      for (int corpIndex = 0; corpIndex < activity.corpNames.size(); corpIndex++) {
        if (((String) activity.corpNames.get(corpIndex))
            .equals(activity.corpName)) {
          activity.corpSpinner.setSelection(corpIndex);
          return;
        }
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView adapterView) {
  }

  final ActivityPayInTime activity;
  private final HashMap[] corpTypes;
}
