/*
 * Reacts to a card chosen in a second spinner. It clears the amount field, then shows the card's
 * limit information if its details are cached, or the left tab if not.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class CreditSpinnerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final ActivityCreditOnline activity;
    private final EditText editText;

    CreditSpinnerSelectListener(final ActivityCreditOnline activity, final EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        // Clears any amount typed for the previously selected card.
        editText.setText("");
        // A missing cache entry means this card's details have not been stored yet.
        if (activity.accountInfoMap.get(activity.accountNos.get(position)) == null) {
            activity.showLeftTab((String) activity.accountNos.get(position));
        } else {
            activity.showLimitInfo((String) activity.accountNos.get(position));
        }
    }

    @Override
    public void onNothingSelected(final AdapterView adapterView) {
    }
}
