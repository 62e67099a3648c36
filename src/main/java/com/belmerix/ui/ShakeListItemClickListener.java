/*
 * Row click handler for the shake payee list. The four lists are parallel and read at the clicked
 * position, so they must be the same length and follow the adapter's row order. Users of type "10"
 * open a transfer screen carrying that row's account number, card type and amount; any other user
 * gets the security message instead.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;

class ShakeListItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTransferShakeList activity;
    private final ArrayList payeeNames;
    private final ArrayList accountNos;
    private final ArrayList cardTypes;
    private final ArrayList amounts;

    ShakeListItemClickListener(ActivityTransferShakeList activity, ArrayList payeeNames, ArrayList accountNos, ArrayList cardTypes, ArrayList amounts) {
        this.activity = activity;
        this.payeeNames = payeeNames;
        this.accountNos = accountNos;
        this.cardTypes = cardTypes;
        this.amounts = amounts;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("10".equals(UserInfo.userType)) {
            Intent intent = new Intent();
            // A payee name equal to "CR" in any letter case, e.g. "cr", opens the credit transfer
            // screen; every other name opens the inbound transfer screen.
            if (((String) this.payeeNames.get(position)).toUpperCase().equals("CR")) {
                intent.setClass(this.activity, ActivityTransferCredit.class);
            } else {
                intent.setClass(this.activity, ActivityTransferIn.class);
            }
            intent.putExtra("accountNo", (String) this.accountNos.get(position));
            // The card type travels under the "accountName" key.
            intent.putExtra("accountName", (String) this.cardTypes.get(position));
            intent.putExtra("amount", (String) this.amounts.get(position));
            this.activity.startActivity(intent);
            return;
        }
        DialogUtil.showMessage(this.activity, UserInfo.getSecurityMessage());
    }
}
