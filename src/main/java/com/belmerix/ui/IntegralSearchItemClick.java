/*
 * Opens ActivityCreditIntegralSearchDetail with request code 10 for any clicked row. It passes
 * only the creditNo extra from the current screen's own intent, and ignores the clicked position
 * and id.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IntegralSearchItemClick implements AdapterView.OnItemClickListener {
    final ActivityCreditIntegralSearch activity;

    IntegralSearchItemClick(final ActivityCreditIntegralSearch activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityCreditIntegralSearchDetail.class);
        intent.putExtra("creditNo", activity.getIntent().getExtras()
                .getString("creditNo"));
        activity.startActivityForResult(intent, 10);
    }
}
