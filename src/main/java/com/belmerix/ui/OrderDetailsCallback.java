package com.belmerix.ui;

class OrderDetailsCallback implements com.belmerix.net2.SingleItemListener {

    final ActivityTicketOrderDetails details;

    OrderDetailsCallback(ActivityTicketOrderDetails details) {
        this.details = details;
    }

    /**
     * Unlike the other callbacks, this passes a null response on to showOrderDetails.
     */
    @Override
    public void onSingleItem(com.belmerix.net2.SingleItemResponse response) {
        com.belmerix.util.DialogUtil.dismissProgress();
        details.showOrderDetails(response);
    }
}
