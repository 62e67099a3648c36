/*
 * Click handler that shows a progress dialog and sends a request of service type FP0401;
 * CallFetchCallback closes the progress and offers the call once the request answers.
 */
package com.belmerix.ui.personal.customerservice;

import android.view.View;

import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DialogUtil;

class CallServiceClickListener implements View.OnClickListener {
    final ActivityCustomerService activity;

    CallServiceClickListener(ActivityCustomerService activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0401";
        // The progress shows before sending because the callback dismisses it.
        DialogUtil.showProgress(activity);
        RequestManager.getInstance().sendCheckedPayment(request,
                new CallFetchCallback(this));
    }
}
