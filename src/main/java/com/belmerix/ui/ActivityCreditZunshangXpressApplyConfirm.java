/*
 * Second step of the loan application. On create it immediately submits the values forwarded by
 * the apply screen, and the server's reply drives the confirmation form. submitCallback passes the
 * reply's sequenceData to showConfirm, which shows the loan terms, gives WidgetUtils.sendSmsCode
 * the button and the signing request from buildSignRequest, and wires the OK button. Pressing OK
 * calls confirmLoan with the values from that reply plus the typed code. Its reply sets result 12
 * and closes the screen so the earlier screens close too.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.MoneyUtils;
import com.belmerix.util.WidgetUtils;

import java.util.HashMap;

/**
 * 信用卡尊尚财富快必达申请确认
 */
public class ActivityCreditZunshangXpressApplyConfirm extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_zunshang_xpress_apply_confirm);
		setTitleRes(R.string.CREDIT_ZUNSHANG_XPRESS_APPLY);
		setupView();
	}
	
	/**
	 * All nine extras must be present; a missing one makes toString() throw before any request is
	 * sent.
	 */
	private void setupView() {
		setBackButton();
		
		submitLoanRequest(getIntent().getExtras().get("cardNo").toString(),
				getIntent().getExtras().get("xpressTotalAmt").toString(),
				getIntent().getExtras().get("xpressLeftAmt").toString(),
				getIntent().getExtras().get("accountOverAmt").toString(),
				getIntent().getExtras().get("accountLeftAmt").toString(),
				getIntent().getExtras().get("accumLeft").toString(),
				getIntent().getExtras().get("loanAmt").toString(),
				getIntent().getExtras().get("loanPeriod").toString(),
				getIntent().getExtras().get("accum").toString());
	}
	
	// 确认申请
	final void confirmLoan(String cardNo, String totalAmt, String loanPeriod, String accum, String validateCode) {
		// The totalAmt parameter is sent under the loanAmt key; the reply is not inspected before
		// result 12 is set and the screen finishes.
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0906043";
		req.bodyFields = new String[][]{
				{"cardNo", cardNo},
				{"loanAmt", totalAmt},
				{"loanPeriod", loanPeriod},
				{"accum", accum},
				{"validateCode", validateCode},
		};
		
		sendBackgroundRequest(req, new SmsListener() {
			@Override
			public void onSms(SmsResponse response) {
				DialogUtil.dismissLoading();
				setResult(12);
				finish();
			}
		}, false);
	}
	
	/**
	 * Assigned in showConfirm; the OK listener that reads it is also attached there, so before the
	 * reply arrives, pressing OK does nothing.
	 */
	EditText passwordField;
	/**
	 * If the reply is null or has no sequenceData, nothing is shown and the screen stays blank.
	 */
	SmsListener submitCallback = new SmsListener() {
		@Override
		public void onSms(SmsResponse response) {
			DialogUtil.dismissLoading();
			if (response != null && response.sequenceData != null) {
				HashMap loanDetail = response.sequenceData;
				showConfirm(loanDetail);
			}
		}
	};
	
	// 请求短信
	private SimpleXmlRequest buildSignRequest(String cardNo, String loanAmt, String loanPeriod, String accum) {
		// signedOriginalMsg joins key=value pairs with no separator, e.g.
		// cardNo=C1loanAmt=10000loanPeriod=6accum=0; resultUrl holds the service type confirmLoan
		// sends.
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S0090";
		req.bodyFields = new String[][]{
				{"resultUrl", "FP0906043"},
				{"signedOriginalMsg", "cardNo=" + cardNo + "loanAmt=" + loanAmt
						+ "loanPeriod=" + loanPeriod + "accum=" + accum},
				{"subBSN", "1"}
		};
		return req;
	}
	// 提交申请
	private void submitLoanRequest(String cardNo, String xpressTotalAmt,
			String xpressLeftAmt, String accountOverAmt,String accountLeftAmt,
			String accumLeft, String loanAmt, String loanPeriod, String accum) {
		// Sends everything the apply screen forwarded; what showConfirm displays and later submits
		// comes from the reply's sequenceData, not from these arguments.
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0906042";
		req.bodyFields = new String[][]{
				{"cardNo", cardNo},
				{"xpressTotalAmt", xpressTotalAmt},
				{"xpressLeftAmt", xpressLeftAmt},
				{"accountOverAmt", accountOverAmt},
				{"accountLeftAmt", accountLeftAmt},
				{"accumLeft", accumLeft},
				{"loanAmt", loanAmt},
				{"loanPeriod", loanPeriod},
				{"accum", accum}
		};
		sendBackgroundRequest(req, submitCallback);
	}
	
	// 输入密码确认
	void showConfirm(HashMap items) {
		// Card, amount, period and accum shown here are the server's echoed values, and the same
		// map feeds the signing request and the final confirm.
		TextView tvCardNo = (TextView)findViewById(R.id.tv_xpress_apply_confirm_cardNo);
		TextView tvAmt = (TextView)findViewById(R.id.tv_xpress_apply_confirm_amt);
		TextView tvPeriod = (TextView)findViewById(R.id.tv_xpress_apply_confirm_period);
		TextView tvAccumAmt = (TextView)findViewById(R.id.tv_xpress_apply_use_confirm_accumAmt);
		TextView tvTotalFee = (TextView)findViewById(R.id.tv_xpress_apply_confirm_fee);
		
		tvCardNo.setText((String)items.get("cardNo"));
		tvAmt.setText(MoneyUtils.formatAmount((String)items.get("loanAmt")));
		tvPeriod.setText((String)items.get("loanPeriod"));
		tvAccumAmt.setText(MoneyUtils.formatAmount((String)items.get("accum")));
		// totalFee is shown as received, without MoneyUtils formatting.
		tvTotalFee.setText((String)items.get("totalFee"));
			
		Button btnSms = (Button)findViewById(R.id.btn_sms);
		passwordField = (EditText)findViewById(R.id.et_pass);
		WidgetUtils.setupPasswordInput(this, passwordField);
		WidgetUtils.sendSmsCode(this, btnSms, buildSignRequest(
				(String)items.get("cardNo"),
				(String)items.get("loanAmt"),
				(String)items.get("loanPeriod"),
				(String)items.get("accum")));
		
		// 发交易
		final HashMap finalItems = items;
		Button btnOk = (Button)findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is no local check on the code: whatever the field holds at click time is
				// sent.
				confirmLoan((String)finalItems.get("cardNo"),
						(String)finalItems.get("loanAmt"),
						(String)finalItems.get("loanPeriod"),
						(String)finalItems.get("accum"),
						passwordField.getText().toString());
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 12) {
			setResult(12);
			finish();
		}
	}
}
