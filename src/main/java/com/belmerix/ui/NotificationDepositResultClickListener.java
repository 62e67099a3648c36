/*
 * Opens the notification-deposit result screen. It sends the certificate number, customer name and
 * certificate type that the enterprise spinner's selection stored on the activity.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class NotificationDepositResultClickListener implements View.OnClickListener {
    final ActivityPBInvestmentNotificationDeposit deposit;

    NotificationDepositResultClickListener(ActivityPBInvestmentNotificationDeposit deposit) {
        this.deposit = deposit;
    }

    @Override
    public void onClick(View v) {
        ActivityPBInvestmentNotificationDeposit owner = deposit;
        Intent intent = new Intent();
        intent.putExtra("openCertNo", owner.openCertNo);
        // The activity's customerName field is sent under the key companyName.
        intent.putExtra("companyName", owner.customerName);
        intent.putExtra("openCertType", owner.openCertType);
        intent.setClass(owner, ActivityPBInvestmentNotificationDepositResult.class);
        owner.startActivityForResult(intent, 10);
    }
}
