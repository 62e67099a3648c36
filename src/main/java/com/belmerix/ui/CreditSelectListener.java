/*
 * Reacts to a card chosen in the card spinner by unchecking both switch boxes and handing the card
 * number to the activity.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class CreditSelectListener implements AdapterView.OnItemSelectedListener {
    final ActivityCreditOnline activity;

    CreditSelectListener(final ActivityCreditOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        // Clearing both boxes first stops the previous card's switch states from showing. The
        // position indexes accountNos, so both must list cards in the same order.
        activity.rmbCheckBox.setChecked(false);
        activity.fcCheckBox.setChecked(false);
        activity.onCardSelected((String) activity.accountNos.get(position));
    }

    @Override
    public void onNothingSelected(final AdapterView adapterView) {
    }
}
