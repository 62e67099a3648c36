/*
 * Records the selected business type on the margin-inquiries activity and adjusts which rows are
 * shown. Position 0 shows all rows, positions 1 and 2 show the summary rows with different number
 * labels, and position 3 hides all rows.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class MarginInquiresTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityPBMarginInquires inquires;
    private final List list;

    MarginInquiresTypeSpinnerListener(ActivityPBMarginInquires inquires, List list) {
        this.inquires = inquires;
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        inquires.businessType = (String) list.get(position);
        // Positions past 3 still set businessType but leave row visibility as it was.
        switch (position) {
            case 0:
                inquires.showAllRows();
                break;
            case 1:
                inquires.showSummaryRows("信用证号：");
                break;
            case 2:
                inquires.showSummaryRows("保函号：");
                break;
            case 3:
                inquires.hideAllRows();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
