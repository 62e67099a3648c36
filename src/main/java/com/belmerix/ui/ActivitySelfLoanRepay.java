/*
 * Shows an existing loan and offers two repayment panels, one for a chosen amount and one for
 * interest. init sends a request keyed by the accountNo extra, and the reply goes to a
 * RepayCallback holding this activity. setupRepayViews, which is not called within this class,
 * fills both panels from that response and the extras and wires the two tab buttons. The panels
 * show the same loan fields under separate view ids, so each is bound on its own.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

public class ActivitySelfLoanRepay extends BaseActivity {
    private void init() {
        setTitleRes(R.string.LOAN_REPAY);
        setBackButton();
        requestRepayInfo();
    }

    private void requestRepayInfo() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0714";
        request.bodyFields = new String[1][2];
        request.bodyFields[0][0] = "accountNo";
        // accountNo is the only field sent; every other loan detail on this screen is read from
        // the extras.
        request.bodyFields[0][1] = this.getIntent().getExtras().getString("accountNo");
        sendBackgroundRequest(request, new RepayCallback(this));
    }

    /**
     * Binds both panels before wiring the tabs. The two tab listeners receive the same buttons and
     * both scroll layouts in opposite order: the left listener gets the right layout first, and
     * the right listener gets the left layout first.
     */
    final void setupRepayViews(final SmsResponse response) {
        ScrollView repayLayoutLeft = (ScrollView) findViewById(R.id.layout_self_loan_repay_money);
        ScrollView repayLayoutRight = (ScrollView) findViewById(R.id.layout_self_loan_repay_interest);
        bindMoneyRepay(response);
        bindInterestRepay(response);
        Button btnRepayLeft = (Button) findViewById(R.id.btn_self_loan_repay_money);
        Button btnRepayRight = (Button) findViewById(R.id.btn_self_loan_repay_interest);
        btnRepayLeft.setOnClickListener(new RepayTabLeftListener(this, response, btnRepayLeft, btnRepayRight, repayLayoutRight, repayLayoutLeft));
        btnRepayRight.setOnClickListener(new RepayTabRightListener(this, response, btnRepayLeft, btnRepayRight, repayLayoutLeft, repayLayoutRight));
    }

    /**
     * Uses the same extras as bindMoneyRepay with the interest panel's ids, but has no amount
     * field; its submit listener gets only the response.
     */
    private void bindInterestRepay(final SmsResponse response) {
        TextView tvLoanAccount = (TextView) findViewById(R.id.tv_self_loan_repay_interest_loanAccount);
        TextView tvCurrency = (TextView) findViewById(R.id.tv_self_loan_repay_interest_currency);
        TextView tvLoanType = (TextView) findViewById(R.id.tv_self_loan_repay_interest_loanType);
        TextView tvEndDate = (TextView) findViewById(R.id.tv_self_loan_repay_interest_endDate);
        TextView tvInterest = (TextView) findViewById(R.id.tv_self_loan_repay_interest_interest);
        TextView tvLoanBalance = (TextView) findViewById(R.id.tv_self_loan_repay_interest_loanBalance);

        tvLoanAccount.setText(this.getIntent().getExtras().getString("accountNo"));
        tvCurrency.setText(this.getIntent().getExtras().getString("currencyTypeName"));
        tvLoanType.setText(this.getIntent().getExtras().getString("productNoName"));
        tvEndDate.setText(this.getIntent().getExtras().getString("endDate"));
        tvInterest.setText(this.getIntent().getExtras().getString("oweInterest"));
        // The balance is comma-formatted, while oweInterest is shown raw.
        tvLoanBalance.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("balance")));

        TextView tvRepayAccount = (TextView) findViewById(R.id.tv_self_loan_repay_interest_repayAccount);
        TextView tvRepayBalance = (TextView) findViewById(R.id.tv_self_loan_repay_interest_repayBalance);

        // The repay account and card balance come from the response rather than the extras;
        // cardBalance is cast to String before formatting.
        tvRepayAccount.setText((CharSequence) response.sequenceData.get("deductAccount"));
        tvRepayBalance.setText(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("cardBalance")));

        Button btnSubmit = (Button) findViewById(R.id.btn_self_loan_repay_interest_submit);
        btnSubmit.setOnClickListener(new RepayInterestListener(this, response));
    }

    /**
     * Fills the amount panel with the same loan fields as the interest panel, then sets up the
     * amount input and passes it, with the response, to the submit listener.
     */
    public void bindMoneyRepay(final SmsResponse response) {
        TextView tvLoanAccount = (TextView) findViewById(R.id.tv_self_loan_repay_money_loanAccount);
        TextView tvCurrency = (TextView) findViewById(R.id.tv_self_loan_repay_money_currency);
        TextView tvLoanType = (TextView) findViewById(R.id.tv_self_loan_repay_money_loanType);
        TextView tvEndDate = (TextView) findViewById(R.id.tv_self_loan_repay_money_endDate);
        TextView tvInterest = (TextView) findViewById(R.id.tv_self_loan_repay_money_interest);
        TextView tvLoanBalance = (TextView) findViewById(R.id.tv_self_loan_repay_money_loanBalance);

        tvLoanAccount.setText(this.getIntent().getExtras().getString("accountNo"));
        tvCurrency.setText(this.getIntent().getExtras().getString("currencyTypeName"));
        tvLoanType.setText(this.getIntent().getExtras().getString("productNoName"));
        tvEndDate.setText(this.getIntent().getExtras().getString("endDate"));
        tvInterest.setText(this.getIntent().getExtras().getString("oweInterest"));
        tvLoanBalance.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("balance")));

        TextView tvRepayAccount = (TextView) findViewById(R.id.tv_self_loan_repay_money_repayAccount);
        TextView tvRepayBalance = (TextView) findViewById(R.id.tv_self_loan_repay_money_repayBalance);

        tvRepayAccount.setText((CharSequence) response.sequenceData.get("deductAccount"));
        tvRepayBalance.setText(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("cardBalance")));

        final EditText etInputAmount = (EditText) findViewById(R.id.et_self_loan_repay_money_repayAmount);
        // The amount input goes through bindAmountInput, the same helper the entry screen uses for
        // its amount field.
        DialogUtil.bindAmountInput(etInputAmount);
        Button btnSubmit = (Button) findViewById(R.id.btn_self_loan_repay_money_submit);
        btnSubmit.setOnClickListener(new RepayAmountListener(this, etInputAmount, response));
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
        // The layout is set first so that every findViewById in the later bind step resolves.
        setContentView(R.layout.self_loan_repay);
        init();
    }

}
