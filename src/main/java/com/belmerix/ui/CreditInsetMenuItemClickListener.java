/*
 * Opens a screen picked from the sliding drawer menu: position 0 opens credit transfer, 1 opens
 * transfer out, and 2 opens the search conditions screen. The drawer is closed before the chosen
 * activity starts with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SlidingDrawer;

import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

class CreditInsetMenuItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityCreditInset activity;
    private final SlidingDrawer drawer;

    CreditInsetMenuItemClickListener(ActivityCreditInset activity, SlidingDrawer drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView adapterView, View view, int which, long id) {
        Intent intent = new Intent();
        switch (which) {
            case 0:
                intent.setClass(this.activity, ActivityTransferCredit.class);
                break;
            case 1:
                intent.setClass(this.activity, ActivityTransferOut.class);
                break;
            case 2:
                intent.setClass(this.activity, ActivityCreditInsetFactor.class);
                // A card number given to this screen is passed on by itself; the wheel position
                // and card list below are sent only when there is none.
                if (this.activity.getIntent().getExtras() != null && StringUtils.isNotEmpty(this.activity.getIntent().getExtras().getString("creditNo"))) {
                    intent.putExtra("creditNo", this.activity.getIntent().getExtras().getString("creditNo"));
                    break;
                }
                // Otherwise, the right wheel's current index and the titles of all rightItems, in
                // order, are sent. A null rightItems yields an empty list while currentPosition is
                // still set.
                intent.putExtra("currentPosition", this.activity.rightWheel.getCurrentItem());
                ArrayList<CharSequence> creditNos = new ArrayList<>();
                if (this.activity.rightItems != null) {
                    int len = this.activity.rightItems.size();
                    for (int i = 0; i < len; i++) {
                        creditNos.add(((HashMap) this.activity.rightItems.get(i)).get("title").toString());
                    }
                }
                intent.putExtra("creditNos", creditNos);
                break;
        }
        this.drawer.close();
        this.activity.startActivityForResult(intent, 10);
    }
}
