/*
 * Shows a loan repayment confirmation screen and submits the repayment. On creation it sets the
 * title and back button, then at once sends an FP0711 background request built from the intent
 * extras, with a RepayConfirmCallback holding this activity. fillConfirmInfo fills the labels from
 * the same extras and not from its response argument. It also wires the SMS button to a signing
 * request and the submit button to the password field. A result code of 12 from a child screen
 * closes this screen and passes 12 on to its caller.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

public class ActivitySelfLoanRepayConfirm extends BaseActivity {

	/**
	 * 归还借款确认界面，服务代码FP0711
	 */

	private void initViews() {

		/** TITLE部分的初始化 */
		setTitleRes(R.string.LOAN_REPAY);
		setBackButton();
		sendRepayRequest();
	}

	void fillConfirmInfo(SmsResponse response) {
		TextView tvLoanAccount = (TextView) findViewById(R.id.tv_self_loan_repay_confirm_loanAccount);
		TextView tvRepayAccount = (TextView) findViewById(R.id.tv_self_loan_repay_confirm_repayAccount);
		TextView tvRepayAccountName = (TextView) findViewById(R.id.tv_self_loan_repay_confirm_repayAccountName);
		TextView tvEndDate = (TextView) findViewById(R.id.tv_self_loan_repay_confirm_endDate);
		TextView tvRepayMoney = (TextView) findViewById(R.id.tv_self_loan_repay_confirm_repayMoney);
		TextView tvRepayInterest = (TextView) findViewById(R.id.tv_self_loan_repay_confirm_repayInterest);

		// Each value comes from the intent extras; getExtras() returns null when the intent has
		// none, so this screen must be started with a Bundle.
		tvLoanAccount.setText(getIntent().getExtras().getString("loanAccount"));
		tvRepayAccount.setText(getIntent().getExtras().getString("repayAccount"));
		tvRepayAccountName.setText(getIntent().getExtras().getString("repayAccountName"));
		tvEndDate.setText(getIntent().getExtras().getString("endDate"));

		// A repayType of "0" shows the formatted repayAmount; any other value, null included,
		// shows "0.00".
		if ("0".equals(getIntent().getExtras().getString("repayType"))) {
			tvRepayMoney.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("repayAmount")));
		} else {
			tvRepayMoney.setText("0.00");
		}
		tvRepayInterest.setText(getIntent().getExtras().getString("repayInterest"));

		Button btnSms = (Button) findViewById(R.id.btn_sms);
		EditText etPass = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, etPass);
		// The signing request is built here, so it holds the extras as they are when the labels
		// are filled.
		ActivityHelper.bindRequestClick(this, btnSms, buildSignRequest());

		Button btnSubmit = (Button) findViewById(R.id.tv_self_loan_repay_confirm_submit);
		btnSubmit.setOnClickListener(new RepayConfirmListener(this, etPass));

	}

	/**
	 * Builds an S0090 request with two body rows: resultUrl set to FP0703, and signedOriginalMsg.
	 * The three key=value pairs are appended back to back, so accounts A and L give
	 * "repayAccount=A" + "repayAmt=…" + "accountNo=L" as one string.
	 */
	private SimpleXmlRequest buildSignRequest() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S0090";

		StringBuffer properties = new StringBuffer();

		// Two rows, one per field below; adding a field needs a larger array or it overflows.
		req.bodyFields = new String[2][2];
		int i = 0;
		req.bodyFields[i][0] = "resultUrl";
		req.bodyFields[i][1] = "FP0703";
		i++;
		properties.append("repayAccount=" + getIntent().getExtras().getString("repayAccount"))// 还款账户
				.append("repayAmt=" + StringUtils.formatAmount(getIntent().getExtras().getString("repayAmount")))// 还款金额
				.append("accountNo=" + getIntent().getExtras().getString("loanAccount"));// 贷款账户

		req.bodyFields[i][0] = "signedOriginalMsg";
		req.bodyFields[i][1] = properties.toString();
		return req;

	}

	// 发送请求，服务代码FP0711
	private void sendRepayRequest() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0711";

		// Six rows match the six fields filled below; the index i must not pass 5.
		req.bodyFields = new String[6][2];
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
		req.bodyFields[i][0] = "balance";
		req.bodyFields[i][1] = getIntent().getExtras().getString("loanBalance");

		i++;
		req.bodyFields[i][0] = "endDate";
		// The end date is reformatted by DateUtils.toCompactDate rather than sent as shown on
		// screen.
		req.bodyFields[i][1] = DateUtils.toCompactDate(getIntent().getExtras().getString("endDate"));

		i++;
		req.bodyFields[i][0] = "productNo";
		req.bodyFields[i][1] = getIntent().getExtras().getString("productNo");

		sendBackgroundRequest(req, new RepayConfirmCallback(this));
	}

	/** 返回的resultCode为12时关闭本页面 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 12 is passed up so that each screen in the chain that checks for it also finishes; any
		// other code leaves this screen open.
		if (resultCode == 12) {
			setResult(12);
			finish();
		} else {
			return;
		}
	}

	/** 重载onCreate方法 初始化画面 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 装入XML文件 */
		setContentView(R.layout.self_loan_repay_confirm);

		// Must follow setContentView, because initViews sets the title and sends the request for
		// this layout.
		initViews();
	}

}
