/*
 * Handles the response to the contribution-point query on the loan entry screen. It hides the
 * progress indicator, then either shows an error alert or stores the two point limits on the
 * activity and fills in the point label and input field.
 */
package com.belmerix.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class ContributionPointCallback implements SmsListener {
    final ActivitySelfLoanEnterInfo activity;

    ContributionPointCallback(ActivitySelfLoanEnterInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideProgress();
        if (response == null || response.sequenceData == null) {
            DialogUtil.showAlert(activity, "错误", true);
        } else {
            TextView pointView = activity.findViewById(R.id.tv_self_loan_enter_info_contribution_point);
            EditText pointEdit = activity.findViewById(R.id.et_use_contribution_point);
            // Both values arrive as strings, are divided by 100 and truncated toward zero, so
            // "12345" becomes 123. resultCode, the maximum, is the bound that LoanSubmitListener
            // checks the entered count against.
            activity.selectedIndex = (int) (Double.parseDouble((String) response.sequenceData.get("availablePoints")) / 100);
            activity.resultCode = (int) (Double.parseDouble((String) response.sequenceData.get("maxAvailablePoints")) / 100);
            pointView.setText(StringUtils.formatAmountWithCommas("" + activity.selectedIndex));
            pointEdit.setText("" + activity.resultCode);
            pointEdit.setHint("不超过 " + activity.resultCode);
        }
    }
}
