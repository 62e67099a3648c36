/*
 * Receives order details for ActivityTicketOrderTrue, dismisses progress, and shows the details
 * only when the response is non-null.
 */
package com.belmerix.ui;

class OrderTrueCallback implements com.belmerix.net2.SingleItemListener {

    final ActivityTicketOrderTrue orderTrue;

    OrderTrueCallback(ActivityTicketOrderTrue atot) {
        this.orderTrue = atot;
    }

    @Override
    public void onSingleItem(com.belmerix.net2.SingleItemResponse response) {
        com.belmerix.util.DialogUtil.dismissProgress();
        if (response != null) {
            orderTrue.showOrderDetails(response);
        }
    }
}
