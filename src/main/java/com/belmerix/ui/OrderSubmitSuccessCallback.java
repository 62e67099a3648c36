/*
 * Handles the order-submit response. On success it shows an order-accepted prompt whose OK button,
 * through OrderAcceptedDialogClick, finishes the submit activity with result 11.
 */
package com.belmerix.ui;

import com.belmerix.R;

class OrderSubmitSuccessCallback implements com.belmerix.net2.SmsListener {

    final ActivityTicketOrderSubmit submit;

    OrderSubmitSuccessCallback(ActivityTicketOrderSubmit submit) {
        this.submit = submit;
    }

    @Override
    public void onSms(com.belmerix.net2.SmsResponse response) {
        com.belmerix.util.DialogUtil.dismissProgress();
        if (response != null) {
            // this is passed so the dialog handler can reach submit through the owner field.
            com.belmerix.util.DialogUtil.showDialog(submit, submit.getString(R.string.PROMPT), "订单已受理", new OrderAcceptedDialogClick(this));
        }
    }
}
