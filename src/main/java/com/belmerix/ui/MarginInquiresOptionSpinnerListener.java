/*
 * Stores the spinner's selected currency value on the margin-inquiries activity by reading the
 * list given at construction at the selected position. The list must be in the same order as the
 * spinner's items.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class MarginInquiresOptionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityPBMarginInquires inquires;
    private final List list;

    MarginInquiresOptionSpinnerListener(ActivityPBMarginInquires inquires, List list) {
        this.inquires = inquires;
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        inquires.currencyType = (String) list.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
