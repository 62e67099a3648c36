/*
 * Returns the city the user taps in ActivityTicketPlaneCityChoose to the activity that started it.
 * The launching intent's "city" extra names which of eight slots is being filled: orgcity,
 * targetcity and their forms ending in 1 to 3. The tapped row's tv_city_chinese text goes into an
 * extra under that same name, with a checkNo from "1" to "8". The chooser then finishes with
 * result code 12. Rows whose text starts with "-" produce no result and leave the chooser open.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class CityChooseItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Rows shown in the list, indexed by adapter position; each is a HashMap whose tv_city_chinese
     * entry is a String.
     */
    private final ArrayList cityList;
    final ActivityTicketPlaneCityChoose activity;

    CityChooseItemClickListener(ActivityTicketPlaneCityChoose activity, ArrayList cityList) {
        this.activity = activity;
        this.cityList = cityList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The eight blocks differ only in slot name and checkNo. Because "city" can equal only one
        // slot name, at most one block runs and finish is called at most once. The starting intent
        // must carry a "city" extra, since getExtras().getString("city") is dereferenced directly.
        Intent intent = null;
        // Example: with "city" set to "orgcity", tapping a row with a city name returns the extras
        // orgcity=<that name> and checkNo="1".
        if (!((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString().startsWith("-")
                && activity.getIntent().getExtras().getString("city").equals("orgcity")) {
            intent = new Intent();
            intent.putExtra("orgcity", ((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString());
            intent.putExtra("checkNo", "1");
            // Result code 12 is the same for all eight slots; only the extras tell them apart.
            activity.setResult(12, intent);
            activity.finish();
        }

        // The numbering continues in pairs: targetcity gives "2", and for suffix N, orgcityN gives
        // 2N+1 and targetcityN gives 2N+2 (for example, orgcity2 gives "5").
        if (!((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString().startsWith("-")
                && activity.getIntent().getExtras().getString("city").equals("targetcity")) {
            intent = new Intent();
            intent.putExtra("targetcity", ((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString());
            intent.putExtra("checkNo", "2");
            activity.setResult(12, intent);
            activity.finish();
        }

        if (!((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString().startsWith("-")
                && activity.getIntent().getExtras().getString("city").equals("orgcity1")) {
            intent = new Intent();
            intent.putExtra("orgcity1", ((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString());
            intent.putExtra("checkNo", "3");
            activity.setResult(12, intent);
            activity.finish();
        }
        if (!((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString().startsWith("-")
                && activity.getIntent().getExtras().getString("city").equals("targetcity1")) {
            intent = new Intent();
            intent.putExtra("targetcity1", ((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString());
            intent.putExtra("checkNo", "4");
            activity.setResult(12, intent);
            activity.finish();
        }
        if (!((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString().startsWith("-")
                && activity.getIntent().getExtras().getString("city").equals("orgcity2")) {
            intent = new Intent();
            intent.putExtra("orgcity2", ((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString());
            intent.putExtra("checkNo", "5");
            activity.setResult(12, intent);
            activity.finish();
        }

        if (!((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString().startsWith("-")
                && activity.getIntent().getExtras().getString("city").equals("targetcity2")) {
            intent = new Intent();
            intent.putExtra("targetcity2", ((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString());
            intent.putExtra("checkNo", "6");
            activity.setResult(12, intent);
            activity.finish();
        }
        if (!((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString().startsWith("-")
                && activity.getIntent().getExtras().getString("city").equals("orgcity3")) {
            intent = new Intent();
            intent.putExtra("orgcity3", ((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString());
            intent.putExtra("checkNo", "7");
            activity.setResult(12, intent);
            activity.finish();
        }

        if (!((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString().startsWith("-")
                && activity.getIntent().getExtras().getString("city").equals("targetcity3")) {
            intent = new Intent();
            intent.putExtra("targetcity3", ((String) ((HashMap) cityList.get(position)).get("tv_city_chinese")).toString());
            intent.putExtra("checkNo", "8");
            activity.setResult(12, intent);
            activity.finish();
        }
    }
}
