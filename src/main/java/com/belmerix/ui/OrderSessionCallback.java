/*
 * Receives a response, stores its sessionId on ActivityTicketOrderTrue and starts queryEmployee
 * with that id.
 */
package com.belmerix.ui;

class OrderSessionCallback implements com.belmerix.net2.SmsListener {

    final ActivityTicketOrderTrue orderTrue;

    OrderSessionCallback(ActivityTicketOrderTrue atot) {
        this.orderTrue = atot;
    }

    @Override
    public void onSms(com.belmerix.net2.SmsResponse response) {
        // sessionId is stored in errorMessage, which OrderNavigateCallback later forwards.
        if ((response != null) && (response.sequenceData != null)) {
            // If sequenceData has no "sessionId", errorMessage becomes null and queryEmployee is
            // called with null.
            orderTrue.errorMessage = ((String) response.sequenceData.get("sessionId"));
            orderTrue.queryEmployee(orderTrue.errorMessage);
        }
        // Dismissal happens after queryEmployee is started and also when the response or its
        // sequenceData is null.
        com.belmerix.util.DialogUtil.dismissProgress();
    }
}
