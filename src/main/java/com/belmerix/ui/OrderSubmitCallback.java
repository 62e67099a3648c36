/*
 * On a non-null response it dismisses progress and calls requestSession on
 * ActivityTicketOrderSubmit; a null response only dismisses progress.
 */
package com.belmerix.ui;

class OrderSubmitCallback implements com.belmerix.net2.SmsListener {

    final ActivityTicketOrderSubmit submit;

    OrderSubmitCallback(ActivityTicketOrderSubmit submit) {
        this.submit = submit;
    }

    @Override
    public void onSms(com.belmerix.net2.SmsResponse response) {
        com.belmerix.util.DialogUtil.dismissProgress();
        if (response != null) {
            submit.requestSession();
        }
    }
}
