/*
 * Shows the outcome of a loan repayment. On creation it sends an FP0703 request whose ten body
 * rows come from intent extras, plus a fixed passwordType of "3". A RepayResultCallback is given
 * this activity. fillResultInfo copies five values from the response's sequenceData map into
 * labels.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

public class ActivitySelfLoanRepayResult extends BaseActivity {

	/**
	 * 归还借款执行界面，服务代码FP0703
	 */

	private void initViews() {
		setTitleRes(R.string.LOAN_REPAY);
		setBackButton();

		sendQueryRequest();
	}

	void fillResultInfo(SmsResponse response) {
		TextView tvLoanAccount = (TextView) findViewById(R.id.tv_self_loan_repay_result_loanAccount);
		TextView tvRepayAccount = (TextView) findViewById(R.id.tv_self_loan_repay_result_repayAccount);
		TextView tvLoanAmount = (TextView) findViewById(R.id.tv_self_loan_repay_result_loanAmt);
		TextView tvRepayMoney = (TextView) findViewById(R.id.tv_self_loan_repay_result_repayMoney);
		TextView tvRepayInterest = (TextView) findViewById(R.id.tv_self_loan_repay_result_repayInterest);

		// Each value is cast to CharSequence, so a non-text value in sequenceData throws
		// ClassCastException. A missing key gives null, which a TextView shows as empty.
		tvLoanAccount.setText((CharSequence) response.sequenceData.get("accountNo"));
		tvRepayAccount.setText((CharSequence) response.sequenceData.get("repayAccount"));
		// The loan amount label shows repayAmt, and the repay money label below shows
		// repaidPrinciple.
		tvLoanAmount.setText((CharSequence) response.sequenceData.get("repayAmt"));
		tvRepayMoney.setText((CharSequence) response.sequenceData.get("repaidPrinciple"));
		tvRepayInterest.setText((CharSequence) response.sequenceData.get("repaidInterest"));

	}

	// 发送请求，服务代码FP0703
	private void sendQueryRequest() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0703";

		// Ten rows, one per field below. The loan account is sent twice, under accountNo and under
		// loanAccount.
		req.bodyFields = new String[10][2];
		int i = 0;
		req.bodyFields[i][0] = "accountNo";
		req.bodyFields[i][1] = getIntent().getExtras().getString("loanAccount");

		i++;
		req.bodyFields[i][0] = "repayAmt";
		req.bodyFields[i][1] = StringUtils.formatAmount(getIntent().getExtras().getString("repayAmount"));

		i++;
		req.bodyFields[i][0] = "repayType";
		req.bodyFields[i][1] = getIntent().getExtras().getString("repayType");

		i++;
		req.bodyFields[i][0] = "repayAccount";
		req.bodyFields[i][1] = getIntent().getExtras().getString("repayAccount");

		i++;
		req.bodyFields[i][0] = "endDate";
		req.bodyFields[i][1] = DateUtils.toCompactDate(getIntent().getExtras().getString("endDate"));

		i++;
		req.bodyFields[i][0] = "passwordType";
		// The password type is fixed at "3"; only the password value itself comes from the extras.
		req.bodyFields[i][1] = "3";

		i++;
		req.bodyFields[i][0] = "password";
		req.bodyFields[i][1] = getIntent().getExtras().getString("password");

		i++;
		req.bodyFields[i][0] = "currencyType";
		req.bodyFields[i][1] = getIntent().getExtras().getString("currencyType");

		i++;
		req.bodyFields[i][0] = "openNode";
		req.bodyFields[i][1] = getIntent().getExtras().getString("openNode");

		i++;
		req.bodyFields[i][0] = "loanAccount";
		req.bodyFields[i][1] = getIntent().getExtras().getString("loanAccount");

		sendBackgroundRequest(req, new RepayResultCallback(this));
	}

	/** 重载onCreate方法 初始化画面 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 装入XML文件 */
		setContentView(R.layout.self_loan_repay_result);

		initViews();
	}

}
