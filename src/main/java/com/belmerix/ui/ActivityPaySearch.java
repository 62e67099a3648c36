/*
 * Shows a spinner of four time spans. It gives the span codes and the spinner to
 * SearchClickListener2, which is attached to the search button.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belmerix.R;

public class ActivityPaySearch extends BaseActivity {
    private void setupViews() {
        setTitleRes(R.string.PAY_SEARCH);
        setBackButton();
        String[] timeNames = {" 10天内", "一个月内", "两个月内", "三个月内"};
        // Parallel to timeNames, so spinner position i maps to timeValues[i]. For example,
        // position 0 (10天内) gives D10.
        final String[] timeValues = {"D10", "M1", "M2", "M3"};
        Spinner spinner_date = (Spinner) findViewById(R.id.sp_date);
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, R.layout.spinner, timeNames);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_date.setAdapter(mAdapter);
        Button btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new SearchClickListener2(this, timeValues, spinner_date));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_search);
        setupViews();
    }
}
