/*
 * Shows the drawdown details for confirmation and lets the user request an SMS code before
 * submitting. Every displayed value comes from the intent extras as passed in. init fills the
 * views, binds the SMS button to a prebuilt request, and gives the submit listener the code field.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

public class ActivitySelfLoanLoanConfirm extends BaseActivity {
    private void init() {
        setTitleRes(R.string.LOAN_INFO_CONFIRM);
        setBackButton();
        bindConfirmInfo();
    }

    /**
     * Values are shown exactly as received; only buildSmsRequest reformats the amount and date.
     */
    private void bindConfirmInfo() {
        TextView tvBorrowName = (TextView) findViewById(R.id.tv_self_loan_loan_confirm_borrowName);
        TextView tvRemainAvailableLoanAmt = (TextView) findViewById(R.id.tv_self_loan_loan_confirm_remainAvailableLoanAmt);
        TextView tvLoanAmt = (TextView) findViewById(R.id.tv_self_loan_loan_confirm_loanAmt);
        TextView tvEndDate = (TextView) findViewById(R.id.tv_self_loan_loan_confirm_endDate);
        TextView tvReceiveAccount = (TextView) findViewById(R.id.tv_self_loan_loan_confirm_receiveAccount);
        TextView tvPayUse = (TextView) findViewById(R.id.tv_self_loan_loan_confirm_payUse);
        TextView tvUsePoint = (TextView) findViewById(R.id.tv_self_loan_loan_confirm_use_point);

        tvBorrowName.setText(this.getIntent().getExtras().getString("borrowName"));
        tvRemainAvailableLoanAmt.setText(this.getIntent().getExtras().getString("remainAvailableLoanAmt"));
        tvLoanAmt.setText(this.getIntent().getExtras().getString("loanAmt"));
        tvEndDate.setText(this.getIntent().getExtras().getString("endDate"));
        tvReceiveAccount.setText(this.getIntent().getExtras().getString("receiveAccount"));
        tvPayUse.setText(this.getIntent().getExtras().getString("payUseName"));
        tvUsePoint.setText(this.getIntent().getExtras().getString("curUseAccum"));

        Button btnSMSCode = (Button) findViewById(R.id.btn_sms);
        final EditText tbSMSCode = (EditText) findViewById(R.id.et_pass);
        ActivityHelper.bindKeyboardHide(this, tbSMSCode);
        // The SMS request is built once here, from extras that do not change while the screen is
        // open.
        ActivityHelper.bindRequestClick(this, btnSMSCode, buildSmsRequest());
        Button btnSubmit = (Button) findViewById(R.id.tv_self_loan_loan_confirm_submit);
        btnSubmit.setOnClickListener(new LoanConfirmListener(this, tbSMSCode));
    }

    /**
     * Joins three key=value pairs with no separator, giving
     * recAccount=...withdrawAmt=...endDate=... The amount goes through formatAmount and the date
     * through toCompactDate, so the signed text differs from what the screen shows. resultUrl
     * carries FP0702, the service code that ActivitySelfLoanLoanResult sends.
     */
    private SimpleXmlRequest buildSmsRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0090";
        StringBuffer signData = new StringBuffer();
        request.bodyFields = new String[2][2];
        request.bodyFields[0][0] = "resultUrl";
        request.bodyFields[0][1] = "FP0702";
        signData.append("recAccount=" + this.getIntent().getExtras().getString("receiveAccount")).append("withdrawAmt=" + StringUtils.formatAmount(this.getIntent().getExtras().getString("loanAmt")))
                .append("endDate=" + DateUtils.toCompactDate(this.getIntent().getExtras().getString("endDate")));
        request.bodyFields[1][0] = "signedOriginalMsg";
        request.bodyFields[1][1] = signData.toString();
        return request;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A following screen finished with result 12: pass it on and close this one too
        if (resultCode == 12) {
            setResult(12);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that init finds every view.
        setContentView(R.layout.self_loan_loan_confirm);
        init();
    }
}
