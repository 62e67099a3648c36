/*
 * Handles the product-list reply. With a detailMap it hands the whole response to bindProducts;
 * otherwise it shows the no-result toast.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class FinancialProductsCallback implements SmsListener {
    final ActivityPBInvestmentFinancialProducts products;

    FinancialProductsCallback(ActivityPBInvestmentFinancialProducts products) {
        this.products = products;
    }

    @Override
    public void onSms(SmsResponse response) {
        // Dismissed before the branch so the loading dialog closes on both success and failure.
        DialogUtil.dismissLoading();
        if (response != null && response.detailMap != null) {
            ActivityPBInvestmentFinancialProducts target = products;
            target.bindProducts(response);
        } else {
            DialogUtil.showToast(products, R.string.M_MSG_LIST_NO_RESULT, true);
        }
    }
}
