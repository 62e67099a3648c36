/*
 * Reloads flights each time the watched text changes. The fixed sort key and field are passed to
 * the activity's loadFlights together with the edit's current text, and only the after-change
 * callback does anything.
 */
package com.belmerix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 文本变化后重新查询航班信息
 *
 */
class SortKeyTextWatcher implements TextWatcher {
    final ActivityTicketFlightChoice activity;
    private final String sortKey;
    private final String sortField;
    private final EditText sortEdit;

    SortKeyTextWatcher(ActivityTicketFlightChoice activity,
                       String sortKey, String sortField, EditText sortEdit) {
        this.activity = activity;
        this.sortKey = sortKey;
        this.sortField = sortField;
        this.sortEdit = sortEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every change fires a new load, including one made by setText. The text goes in the
        // argument where the sort listeners pass currentDate.
        activity.loadFlights(sortKey, sortField, sortEdit.getText().toString());
    }
}
