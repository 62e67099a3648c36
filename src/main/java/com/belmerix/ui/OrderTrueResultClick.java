/*
 * Submits the seat detail captured when this handler was created. Later responses do not change
 * what a click sends.
 */
package com.belmerix.ui;

class OrderTrueResultClick implements android.view.View.OnClickListener {

    final ActivityTicketOrderTrue orderTrue;
    private final com.belmerix.net2.SingleItemResponse seatDetail;

    OrderTrueResultClick(ActivityTicketOrderTrue atot, com.belmerix.net2.SingleItemResponse seatDetail) {
        this.orderTrue = atot;
        this.seatDetail = seatDetail;
    }

    @Override
    public void onClick(android.view.View v) {
        orderTrue.submitOrder(seatDetail);
    }
}
