/*
 * Maps the six rows of the investment menu to their screens. Positions 0 to 5 open, in order:
 * current financial, scroll financial, fixed financial, fixed deposit, notification deposit and
 * financial products.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class InvestmentMenuItemListener implements AdapterView.OnItemClickListener {
    final ActivityPBInvestment activity;

    InvestmentMenuItemListener(ActivityPBInvestment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActivityPBInvestment owner = activity;
        Intent intent = new Intent();
        // The row order in the menu adapter must match these case numbers, because the position
        // alone picks the screen; a tap on the fourth row, position 3, opens the fixed-deposit
        // screen.
        switch (position) {
            case 0:
                intent.setClass(owner, ActivityPBInvestmentCurrentFinancial.class);
                break;
            case 1:
                intent.setClass(owner, ActivityPBInvestmentScrollFinancial.class);
                break;
            case 2:
                intent.setClass(owner, ActivityPBInvestmentFixedFinancial.class);
                break;
            case 3:
                intent.setClass(owner, ActivityPBInvestmentFixedDeposit.class);
                break;
            case 4:
                intent.setClass(owner, ActivityPBInvestmentNotificationDeposit.class);
                break;
            case 5:
                intent.setClass(owner, ActivityPBInvestmentFinancialProducts.class);
                break;
            default:
                break;
        }
        // A single launch after the switch serves every case once the target class has been
        // chosen.
        owner.startActivityForResult(intent, 10);
    }
}
