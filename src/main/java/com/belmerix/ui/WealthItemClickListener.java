/*
 * Row click handler for the asset list on the wealth screen; each known position opens its screen
 * for result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class WealthItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityWealth activity;

    WealthItemClickListener(ActivityWealth activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (position) {
            // Rows 0 and 1 both open the account info screen.
            case 0:
                intent.setClass(this.activity, ActivityAccountInfo.class);
                this.activity.startActivityForResult(intent, 10);
                return;
            case 1:
                intent.setClass(this.activity, ActivityAccountInfo.class);
                this.activity.startActivityForResult(intent, 10);
                return;
            case 2:
                intent.setClass(this.activity, ActivityFinancialMy.class);
                this.activity.startActivityForResult(intent, 10);
                return;
            case 3:
                // Row 3 needs a non-empty session token; without one, the user is told the account
                // is not signed up and must sign up at the counter.
                if (StringUtils.isNotEmpty(UserInfo.sessionToken)) {
                    intent.setClass(this.activity, ActivityFundMy.class);
                    this.activity.startActivityForResult(intent, 10);
                    return;
                }
                DialogUtil.showMessage(this.activity, "账户没有签约，请先到柜面签约");
                return;
            case 5:
                intent.setClass(this.activity, ActivityCreditMy.class);
                this.activity.startActivityForResult(intent, 10);
                return;
            // Row 4 and any row above 5 land here and do nothing.
            default:
                return;
        }
    }
}
