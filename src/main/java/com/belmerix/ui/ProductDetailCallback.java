/*
 * Takes the product detail reply and stores four of its sequenceData strings in the detail
 * activity's cache fields. Before that it dismisses the loading dialog and prints the response to
 * standard output.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ProductDetailCallback implements SmsListener {
    final ActivityPBInvestmentFinancialProductsDetail detail;

    ProductDetailCallback(ActivityPBInvestmentFinancialProductsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSms(SmsResponse response) {
        // The dismiss call is inside the null check, so a null reply leaves the loading dialog
        // showing.
        if (response != null) {
            DialogUtil.dismissLoading();
            System.out.println(response);
            ActivityPBInvestmentFinancialProductsDetail target = detail;
            target.prodIdCache = (String) response.sequenceData.get("BQSGBeginDate");
            target.prodNameCache = (String) response.sequenceData.get("BQSGEndDate");
            target.startDateCache = (String) response.sequenceData.get("BQOpenDate");
            target.endDateCache = (String) response.sequenceData.get("BQKYYDate");
        }
    }
}
