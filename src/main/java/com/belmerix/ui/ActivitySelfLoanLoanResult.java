/*
 * Submits the drawdown and shows its outcome. onCreate sends a fourteen-field request built almost
 * entirely from intent extras, and the reply goes to a LoanResultCallback holding this activity.
 * bindResult, which is not called within this class, then shows the extras together with the loan
 * rate from the response.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.StringUtils;

public class ActivitySelfLoanLoanResult extends BaseActivity {
    private void init() {
        setTitleRes(R.string.LOANS);
        setBackButton();
        requestLoanResult();
    }

    /**
     * Only the interest rate is taken from the response; the account, name, amount and date repeat
     * the extras.
     */
    void bindResult(SmsResponse response) {
        TextView tvLoanAccount = (TextView) findViewById(R.id.tv_self_loan_loan_result_loanAccount);
        TextView tvLoanAccountName = (TextView) findViewById(R.id.tv_self_loan_loan_result_loanAccountName);
        TextView tvLoanAmt = (TextView) findViewById(R.id.tv_self_loan_loan_result_loanAmt);
        TextView tvEndDate = (TextView) findViewById(R.id.tv_self_loan_loan_result_endDate);
        TextView tvInterestRate = (TextView) findViewById(R.id.tv_self_loan_loan_result_interestRate);

        tvLoanAccount.setText(this.getIntent().getExtras().getString("recAccount"));
        tvLoanAccountName.setText(this.getIntent().getExtras().getString("borrowName"));
        tvLoanAmt.setText(this.getIntent().getExtras().getString("withdrawAmt"));
        tvEndDate.setText(this.getIntent().getExtras().getString("endDate"));
        tvInterestRate.setText((CharSequence) response.sequenceData.get("loanRate"));
    }

    /**
     * Forwards the extras field by field, reformatting only the amount with formatAmount and
     * fixing passwordType at "3". endDate is sent as received, with no conversion.
     */
    private void requestLoanResult() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0702";
        request.bodyFields = new String[14][2];
        request.bodyFields[0][0] = "withdrawAmt";
        request.bodyFields[0][1] = StringUtils.formatAmount(this.getIntent().getExtras().getString("withdrawAmt"));
        request.bodyFields[1][0] = "loanType";
        request.bodyFields[1][1] = this.getIntent().getExtras().getString("loanType");
        request.bodyFields[2][0] = "endDate";
        request.bodyFields[2][1] = this.getIntent().getExtras().getString("endDate");
        request.bodyFields[3][0] = "payUse";
        request.bodyFields[3][1] = this.getIntent().getExtras().getString("payUse");
        request.bodyFields[4][0] = "currencyType";
        request.bodyFields[4][1] = this.getIntent().getExtras().getString("currencyType");
        request.bodyFields[5][0] = "creditAmtAvaiable";
        request.bodyFields[5][1] = this.getIntent().getExtras().getString("creditAmtAvaiable");
        request.bodyFields[6][0] = "passwordType";
        request.bodyFields[6][1] = "3";
        request.bodyFields[7][0] = "recAccount";
        request.bodyFields[7][1] = this.getIntent().getExtras().getString("recAccount");
        request.bodyFields[8][0] = "password";
        request.bodyFields[8][1] = this.getIntent().getExtras().getString("password");
        request.bodyFields[9][0] = "payType";
        request.bodyFields[9][1] = this.getIntent().getExtras().getString("payType");
        request.bodyFields[10][0] = "openNode";
        request.bodyFields[10][1] = this.getIntent().getExtras().getString("openNode");
        request.bodyFields[11][0] = "payUseReportFlag";
        request.bodyFields[11][1] = this.getIntent().getExtras().getString("payUseReportFlag");
        request.bodyFields[12][0] = "useAccumSlc";
        request.bodyFields[12][1] = this.getIntent().getExtras().getString("useAccumSlc");
        request.bodyFields[13][0] = "curUseAccum";
        // equals is called on the extra, so a missing useAccumSlc throws NullPointerException.
        if (this.getIntent().getExtras().getString("useAccumSlc").equals("1")) {
            // Append two decimal places and left-pad with zeros to 19 characters
            String curUseAccum = this.getIntent().getExtras().getString("curUseAccum") + "00";
            // For example, curUseAccum "150" becomes "15000" and then gains fourteen leading
            // zeros. A value already 19 characters or longer is left as it is.
            while (curUseAccum.length() < 19)
                curUseAccum = "0" + curUseAccum;
            request.bodyFields[13][1] = curUseAccum;
        } else {
            // Any flag other than "1" sends nineteen zeros, the same value the entry screen always
            // sends.
            request.bodyFields[13][1] = "0000000000000000000";
        }
        sendBackgroundRequest(request, new LoanResultCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init, so the views exist by the time bindResult looks them up.
        setContentView(R.layout.self_loan_loan_result);
        init();
    }
}
