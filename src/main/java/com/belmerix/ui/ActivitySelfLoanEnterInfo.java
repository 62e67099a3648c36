/*
 * Lets the user enter a loan drawdown amount, due date and purpose, and checks them before a
 * request is sent. onCreate sets the layout, and init sends the first background request, handing
 * this activity to a LoanInfoCallback. bindLoanInfo, validateInput and submitLoanRequest are
 * package-visible and are never called within this class; they can be reached through the callback
 * and listener objects that receive this activity. payUseOptions is the only field this class
 * assigns.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;

public class ActivitySelfLoanEnterInfo extends BaseActivity {
    /**
     * Stays null unless the response's payUse equals the one label checked in bindLoanInfo. In
     * that case each row is {label, code}, and the spinner lists the labels in the same order, so
     * spinner position i pairs with code payUseOptions[i][1] (for example, position 0 with 21).
     */
    String[][] payUseOptions = null;
    int selectedIndex;
    int resultCode;

    /**
     * Only sets up the title bar and starts the calculation request; the form itself is filled
     * later from the response.
     */
    private void init() {
        setTitleRes(R.string.LOAN_INFO_ENTER);
        setBackButton();
        requestCalculate();
    }

    /**
     * Fills the form from the response's sequenceData and from the intent extras loanTypeName,
     * currencyTypeName, creditAccount and creditAmtAvaiable. It then attaches listeners that are
     * given these same views, the checkbox and the response.
     */
    void bindLoanInfo(SmsResponse response) {
        TextView tvBorrowName = (TextView) findViewById(R.id.tv_self_loan_enter_info_borrowName);
        TextView tvLoanType = (TextView) findViewById(R.id.tv_self_loan_enter_info_loanType);
        TextView tvCurrency = (TextView) findViewById(R.id.tv_self_loan_enter_info_currency);
        TextView tvRemainAvailableLoanAmt = (TextView) findViewById(R.id.tv_self_loan_enter_info_remainAvailableLoanAmt);
        EditText etLoanAmt = (EditText) findViewById(R.id.et_self_loan_enter_info_loanAmt);
        DialogUtil.bindAmountInput(etLoanAmt);
        TextView tvPayUse = (TextView) findViewById(R.id.tv_self_loan_enter_info_payUse);
        TextView tvBackDate = (TextView) findViewById(R.id.tv_self_loan_enter_info_endDate);
        TextView tvReceiveAccount = (TextView) findViewById(R.id.tv_self_loan_enter_info_receiveAccount);
        final Spinner payType = (Spinner) findViewById(R.id.Spinner_self_loan_enter_info_payUse);

        // Only this exact payUse value replaces the read-only text with a spinner of five
        // sub-purposes. Any other value is shown as text, and a missing one as "--".
        if ("其他消费".equals(response.sequenceData.get("payUse"))) {
            payUseOptions = new String[][] { { "购车", "21" }, { "装修", "22" }, { "耐用消费品", "23" },
                    { "旅游", "24" }, { "其他", "25" } };
            tvPayUse.setVisibility(View.GONE);
            payType.setVisibility(View.VISIBLE);
            String[] optionValues = new String[payUseOptions.length];
            for (int i = 0; i < payUseOptions.length; i++) {
                optionValues[i] = payUseOptions[i][0];
            }
            setSpinnerOptions(optionValues, payType);
        } else {
            tvPayUse.setText(null == response.sequenceData.get("payUse") ? "--" : (String) response.sequenceData.get("payUse"));
        }

        // The borrower name comes from the logged-in session map, not from the response or the
        // extras.
        tvBorrowName.setText((CharSequence) NApplication.session.loginMap.get("session_customerNameCN"));
        tvLoanType.setText(this.getIntent().getExtras().getString("loanTypeName"));
        tvCurrency.setText(this.getIntent().getExtras().getString("currencyTypeName"));
        tvReceiveAccount.setText(this.getIntent().getExtras().getString("creditAccount"));
        // Shown with thousands separators; validateInput parses the raw extra, not this displayed
        // text.
        tvRemainAvailableLoanAmt.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("creditAmtAvaiable")));
        ActivityHelper.setupDateField(this, tvBackDate);
        // The default due date is today plus 12 months, which is exactly the latest date
        // validateInput accepts.
        tvBackDate.setText(DateUtils.formatDate(DateUtils.addMonths(new Date(), 12)));
        CheckBox cb = (CheckBox) findViewById(R.id.cb_use_point);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_use_contribution_point);
        EditText et = (EditText) findViewById(R.id.et_use_contribution_point);
        // The contribution-point section always starts unchecked and hidden.
        cb.setChecked(false);
        ll.setVisibility(View.GONE);
        cb.setOnCheckedChangeListener(new ContributionCheckChangeListener(this, etLoanAmt, tvBackDate, ll, cb));
        etLoanAmt.setOnClickListener(new ContributionUncheckClickListener(this, cb));
        tvBackDate.setOnTouchListener(new ContributionTouchListener(this, cb, tvBackDate));

        Button btnSend = (Button) findViewById(R.id.btn_self_loan_enter_info_send);
        Button btnCalculate = (Button) findViewById(R.id.btn_self_loan_enter_info_calculate);
        btnSend.setOnClickListener(new LoanConfirmClickListener(this, cb, et, etLoanAmt, tvBackDate, tvBorrowName, tvRemainAvailableLoanAmt, tvReceiveAccount, response, payType));
        btnCalculate.setOnClickListener(new LoanSubmitListener(this, cb, et, etLoanAmt, tvBackDate, tvRemainAvailableLoanAmt, tvReceiveAccount, response, payType));
    }

    /**
     * Sends the drawdown request with the amount passed through formatAmount, interest starting
     * today as yyyyMMdd and ending at dueDate converted by toCompactDate. curUseAccum is fixed at
     * nineteen zeros and useAccumSlc at "0", and the reply goes to a ContributionPointCallback
     * holding this activity.
     */
    void submitLoanRequest(String loanAMT, String dueDate) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0715";
        request.bodyFields = new String[7][2];
        request.bodyFields[0][0] = "loanType";
        request.bodyFields[0][1] = this.getIntent().getExtras().getString("loanType");
        request.bodyFields[1][0] = "withdrawAmt";
        request.bodyFields[1][1] = StringUtils.formatAmount(loanAMT);
        request.bodyFields[2][0] = "curUseAccum";
        request.bodyFields[2][1] = "0000000000000000000";
        request.bodyFields[3][0] = "interestBeginDate";
        request.bodyFields[3][1] = DateUtils.formatDatePattern(new Date(), "yyyyMMdd");
        request.bodyFields[4][0] = "interestEndDate";
        request.bodyFields[4][1] = DateUtils.toCompactDate(dueDate);
        request.bodyFields[5][0] = "useAccumSlc";
        request.bodyFields[5][1] = "0";
        request.bodyFields[6][0] = "currencyType";
        request.bodyFields[6][1] = this.getIntent().getExtras().getString("currencyType");
        sendBackgroundRequest(request, new ContributionPointCallback(this));
    }

    private void setSpinnerOptions(String[] options, Spinner domSpinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        domSpinner.setAdapter(adapter);
    }

    /**
     * Runs the checks in order, shows only the first failing message, and returns true only when
     * every check passes. Non-numeric amount text would make parseDouble throw
     * NumberFormatException.
     */
    boolean validateInput(EditText etLoanAmt, TextView tvBackDate) {
        boolean result = false;
        String limitDate = DateUtils.formatDate(DateUtils.addMonths(new Date(), 12));

        if ("".equals(etLoanAmt.getText().toString())) {
            DialogUtil.showMessage(this, "请输入贷款金额");
        } else if (Double.parseDouble(etLoanAmt.getText().toString()) % 1000 != 0) {
            // Reached for amounts that are not whole thousands: 12500 % 1000 leaves 500 and is
            // rejected, while 25000 passes.
            DialogUtil.showMessage(this, "请输入1000倍数");
        } else if (("商贸通".equals(this.getIntent().getExtras().getString("loanTypeName").substring(0, 3)) || "贷易通".equals(this.getIntent().getExtras().getString("loanTypeName").substring(0, 3)))
                && StringUtils.isNotEmpty(etLoanAmt.getText().toString()) && (Double.parseDouble(etLoanAmt.getText().toString()) < 50000)) {
            // Loan types whose name starts with either of the two three-character prefixes need at
            // least 50000, so 30000 stops here. substring(0, 3) requires the name to have at least
            // three characters.
            DialogUtil.showMessage(this, "本次支取额度需不小于50000");
        } else if (StringUtils.isNotEmpty(etLoanAmt.getText().toString()) && (Double.parseDouble(etLoanAmt.getText().toString()) < 10000)) {
            // All other types need at least 10000, so 8000 stops here.
            DialogUtil.showMessage(this, "本次支取额度需不小于10000");
        } else if (DateUtils.formatDate(new Date()).compareTo(tvBackDate.getText().toString()) >= 0) {
            // Dates are compared as strings, so the due date text must use the same format as
            // DateUtils.formatDate; it must be strictly later than today.
            DialogUtil.showMessage(this, "贷款到期日期需要大于当前日期");
        } else if (limitDate.compareTo(tvBackDate.getText().toString()) < 0) {
            // The due date may equal today plus 12 months but not go past it.
            DialogUtil.showMessage(this, "贷款期限不能长于一年");
        } else if (DateUtils.toDashedDate(this.getIntent().getExtras().getString("endDate")).compareTo(tvBackDate.getText().toString()) < 0) {
            // The credit line's endDate extra is converted to dashed form first; a due date after
            // it is rejected, and an equal one is allowed.
            DialogUtil.showMessage(this, "输入日期不能大于额度终止日期");
        } else if (StringUtils.isNotEmpty(etLoanAmt.getText().toString())
                && StringUtils.isNotEmpty(this.getIntent().getExtras().getString("creditAmtAvaiable"))
                && Double.parseDouble(etLoanAmt.getText().toString()) > Double.parseDouble(this.getIntent().getExtras().getString("creditAmtAvaiable"))) {
            // An amount equal to the available credit passes, and this check is skipped when the
            // creditAmtAvaiable extra is empty.
            DialogUtil.showMessage(this, "贷款金额应低于可用额度");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Sends eight fields with currentStep "1", today as beginDate, and the endDate extra
     * unconverted, whereas validateInput converts it to dashed form. The reply goes to a
     * LoanInfoCallback holding this activity.
     */
    private void requestCalculate() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0712";
        request.bodyFields = new String[8][2];
        request.bodyFields[0][0] = "currentStep";
        request.bodyFields[0][1] = "1";
        request.bodyFields[1][0] = "loanType";
        request.bodyFields[1][1] = this.getIntent().getExtras().getString("loanType");
        request.bodyFields[2][0] = "beginDate";
        request.bodyFields[2][1] = DateUtils.formatDatePattern(new Date(), "yyyyMMdd");
        request.bodyFields[3][0] = "endDate";
        request.bodyFields[3][1] = this.getIntent().getExtras().getString("endDate");
        request.bodyFields[4][0] = "currencyType";
        request.bodyFields[4][1] = this.getIntent().getExtras().getString("currencyType");
        request.bodyFields[5][0] = "creditAmtAvaiable";
        request.bodyFields[5][1] = this.getIntent().getExtras().getString("creditAmtAvaiable");
        request.bodyFields[6][0] = "recAccount";
        request.bodyFields[6][1] = this.getIntent().getExtras().getString("creditAccount");
        request.bodyFields[7][0] = "openNode";
        request.bodyFields[7][1] = this.getIntent().getExtras().getString("openNode");
        sendBackgroundRequest(request, new LoanInfoCallback(this));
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
        // The layout is set before init so that findViewById in the later bind step finds the
        // views.
        setContentView(R.layout.self_loan_enter_info);
        init();
    }
}
