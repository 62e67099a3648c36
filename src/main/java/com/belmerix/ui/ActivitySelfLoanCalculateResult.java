/*
 * Submits a loan calculation, service FP0712 at step 2, built from the extras the activity was
 * started with. It then shows the returned rate, float ratio and available deposit base, alongside
 * amounts and dates repeated from the extras. setupPage sends the request right after the layout
 * is set, and LoanCalculateCallback is handed this activity for the reply. Pressing back sets
 * result code 12 before finishing.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

public class ActivitySelfLoanCalculateResult extends BaseActivity {

	private void setupPage() {
		setTitleRes(R.string.LOAN_CALC);
		setBackButton();
		submitCalculate();
	}

	void showResult(SmsResponse response) {
		TextView tv_loanAmt = (TextView) findViewById(R.id.tv_self_loan_calculate_result_loanAmt);
		TextView tv_interestRate = (TextView) findViewById(R.id.tv_self_loan_calculate_result_interestRate);
		TextView tv_floatRatio = (TextView) findViewById(R.id.tv_self_loan_calculate_result_floatRatio);
		TextView tv_endDate = (TextView) findViewById(R.id.tv_self_loan_calculate_result_endDate);
		TextView tv_availableDepositBase = (TextView) findViewById(R.id.tv_self_loan_calculate_result_availableDepositBase);
		TextView tv_isDownFloat = (TextView) findViewById(R.id.tv_self_loan_calculate_result_isDownFloat);
		TextView tv_thisTime = (TextView) findViewById(R.id.tv_self_loan_calculate_result_thisTimeUseDepositBase);

		// withdrawAmt, endDate and curUseAccum are displayed from the intent extras, not from the
		// response.
		tv_loanAmt.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("withdrawAmt")));

		//利率
		double number;
		// The rate string is divided by 12000, truncated to an int, then divided by 100.0, which
		// leaves at most two decimals; for example "6000000" gives 500 and then 5.0 ‰. A missing
		// rate shows 0.0 ‰, and a non-numeric one throws NumberFormatException.
		if (response.sequenceData.get("interestRate") != null) {
			number = Double.parseDouble((String) response.sequenceData.get("interestRate"));
			number = ((int) (number / 12000)) / 100.0;
		} else {
			number = 0;
		}
		tv_interestRate.setText(String.valueOf(number) + " ‰");
		//截止日期
		tv_endDate.setText(DateUtils.toDashedDate(getIntent().getExtras().getString("endDate")));
		//本次使用存款本金
		tv_thisTime.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("curUseAccum")));
		//浮动比例
		if (response.sequenceData.get("floatRate") != null) {
			// The value is divided by 100 and truncated but kept as a double, so "1550" shows as
			// 15.0 %.
			number = Double.parseDouble((String) response.sequenceData.get("floatRate"));
			number = (int) (number / 100);
		} else {
			number = 0;
		}
		tv_floatRatio.setText(String.valueOf(number) + " %");
		//可用存款本金
		if (response.sequenceData.get("availablePoints") != null) {
			// The value is truncated the same way and cast to int before formatting, so "123456"
			// becomes 1234; without the field the view shows "--".
			number = Double.parseDouble((String) response.sequenceData.get("availablePoints"));
			number = (int) (number / 100);
			tv_availableDepositBase.setText(StringUtils.formatAmountWithCommas("" + (int) number));
		} else {
			tv_availableDepositBase.setText("--");
		}

		//是否下浮
		if ("1".equals(response.sequenceData.get("symbol"))) {
			tv_isDownFloat.setText("是");
		} else {
			tv_isDownFloat.setText("否");
		}

	}

	private void submitCalculate() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0712";
		// Holds fourteen name/value pairs. Slot 12 gets only its name here, and its value is
		// filled after the others according to useAccumSlc.
		request.bodyFields = new String[14][2];
		request.bodyFields[0][0] = "currentStep";
		request.bodyFields[0][1] = "2";
		request.bodyFields[1][0] = "loanType";
		request.bodyFields[1][1] = getIntent().getExtras().getString("loanType");;
		request.bodyFields[2][0] = "endDate";
		request.bodyFields[2][1] = getIntent().getExtras().getString("endDate");;
		request.bodyFields[3][0] = "currencyType";
		request.bodyFields[3][1] = getIntent().getExtras().getString("currencyType");;
		request.bodyFields[4][0] = "creditAmtAvaiable";
		request.bodyFields[4][1] = getIntent().getExtras().getString("creditAmtAvaiable");
		request.bodyFields[5][0] = "recAccount";
		request.bodyFields[5][1] = getIntent().getExtras().getString("recAccount");
		request.bodyFields[6][0] = "openNode";
		request.bodyFields[6][1] = getIntent().getExtras().getString("openNode");
		request.bodyFields[7][0] = "withdrawAmt";
		// withdrawAmt is sent after StringUtils.formatAmount, while the screen shows it through
		// formatAmountWithCommas.
		request.bodyFields[7][1] = StringUtils.formatAmount(getIntent().getExtras().getString("withdrawAmt"));
		request.bodyFields[8][0] = "payType";
		request.bodyFields[8][1] = getIntent().getExtras().getString("payType");
		request.bodyFields[9][0] = "payUse";
		request.bodyFields[9][1] = getIntent().getExtras().getString("payUse");
		request.bodyFields[10][0] = "payUseReportFlag";
		request.bodyFields[10][1] = getIntent().getExtras().getString("payUseReportFlag");
		request.bodyFields[11][0] = "useAccumSlc";
		request.bodyFields[11][1] = getIntent().getExtras().getString("useAccumSlc");
		request.bodyFields[12][0] = "curUseAccum";
		request.bodyFields[13][0] = "beginDate";
		// beginDate is always the device's current date in yyyyMMdd form.
		request.bodyFields[13][1] = DateUtils.formatDatePattern(new java.util.Date(), "yyyyMMdd");
		// useAccumSlc must be present in the extras, since equals is called on it. With "1",
		// curUseAccum gets "00" appended and is left-padded with zeros to 19 characters, so "5000"
		// becomes "500000" and then thirteen zeros followed by "500000". A longer value is not
		// shortened, and any other selection sends 19 zeros.
		if (getIntent().getExtras().getString("useAccumSlc").equals("1")) {
			// 金额补两位小数并左补零至19位
			String result = getIntent().getExtras().getString("curUseAccum") + "00";
			while (result.length() < 19) {
				result = "0" + result;
			}
			request.bodyFields[12][1] = result;

		} else {
			request.bodyFields[12][1] = "0000000000000000000";
		}
		sendBackgroundRequest(request, new LoanCalculateCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_loan_calculate_result);
		setupPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Result code 12 lets the caller recognise this return, and ActivitySelfLoan
				// reloads its loan data when it receives it.
				setResult(12);
				finish();
				ret = true;
				break;

			default:
				ret = super.onKeyDown(keyCode, event);
				break;
		}
		return ret;
	}
}
