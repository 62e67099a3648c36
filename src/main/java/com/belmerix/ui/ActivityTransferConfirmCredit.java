/*
 * Confirms a same-bank credit-card transfer whose details arrive as intent extras. onCreate runs
 * initPage, which sets businessCode to 4 and sends an S1008 request with the account, cities,
 * amount and payer, answered by CreditConfirmCallback. bindConfirmInfo stores the reply's Fee,
 * fills the summary views from the extras, binds an S0090 signing request to the SMS button and
 * wires the SMS-notice checkbox and OK button. submitTransfer sends FP0301 with the password,
 * notice choice and stored fee. onActivityResult either passes result 12 up and finishes, or fills
 * in a picked mobile number.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

public class ActivityTransferConfirmCredit extends BaseActivity {
	EditText passwordEdit;
	EditText mobileEdit;
	CheckBox messageCheckBox;
	/**
	 * Set to 4 in initPage; sent as transferType in S1008 and as workFlowFlag in FP0301.
	 */
	String businessCode = "";
	/**
	 * Replaced with the S1008 reply's Fee in bindConfirmInfo and sent as chargeFee; it stays empty
	 * until then.
	 */
	String fee = "";
	SmsListener queryCallback = new CreditConfirmCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_confirm);

		initPage();
	}

	/** 构建签名的请求对象 */
	private SimpleXmlRequest buildSignRequest(final String fromAccount, final String toAccount,
			final String toAccountName, final String transformAmt) {
		// resultUrl is fixed to MPTF008. The signed text joins the four key=value pairs with no
		// separator, e.g. payAccount=A then recAccountName=N gives payAccount=ArecAccountName=N,
		// and the amount passes through formatAmount first.
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0090";
		StringBuffer orgMsgBuffer = new StringBuffer();

		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "resultUrl";
		request.bodyFields[0][1] = "MPTF008";

		orgMsgBuffer.append("payAccount=" + fromAccount).append("recAccountName=" + toAccountName)
				.append("recAccount=" + toAccount).append("transferAmt=" + StringUtils.formatAmount(transformAmt));

		request.bodyFields[1][0] = "signedOriginalMsg";
		request.bodyFields[1][1] = orgMsgBuffer.toString();
		return request;
	}

	private void initPage() {
		setTitle2("行内信用卡转账");
		setBackButton();
		businessCode = "4";
		// Each extra here is dereferenced with toString, so intentAccountReceipt, intentOpenNode,
		// intentRecCity, intentTransferAmt and intentAccountPay must all be present; businessCode
		// is set first because it is passed as the transfer type.
		sendTransfer(getIntent().getExtras().get("intentAccountReceipt").toString(), businessCode, getIntent()
				.getExtras().get("intentOpenNode").toString(), getIntent().getExtras().get("intentRecCity").toString(),
				getIntent().getExtras().get("intentTransferAmt").toString(), getIntent().getExtras()
						.get("intentAccountPay").toString());
	}

	/**
	 * Must run before submitTransfer and the number-pick path of onActivityResult, since
	 * passwordEdit, mobileEdit and messageCheckBox are assigned only here.
	 */
	void bindConfirmInfo(final SmsResponse response) {
		fee = (String) response.sequenceData.get("Fee");
		TextView accountPay = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountPay);
		TextView accountReceipt = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceipt);
		TextView accountReceiptName = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceiptName);
		TextView transferType = (TextView) findViewById(R.id.tv_transferaccount_confirm_transferType);
		TextView tv_fee = (TextView) findViewById(R.id.tv_transferaccount_confirm_fee);
		TextView tv_amt = (TextView) findViewById(R.id.tv_transferaccount_confirm_amt);
		accountPay.setText(getIntent().getExtras().get("intentAccountPay").toString());
		accountReceipt.setText(getIntent().getExtras().get("intentAccountReceipt").toString());
		accountReceiptName.setText(getIntent().getExtras().get("intentAccountReceiptName").toString());
		transferType.setText("行内信用卡转账");
		tv_fee.setText(fee);
		tv_amt.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().get("intentTransferAmt").toString()));
		Button btn = (Button) findViewById(R.id.btn_sms);
		passwordEdit = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, passwordEdit);
		// The signing request is built now from the extras and bound to the SMS button, so it
		// never reflects anything typed on this screen.
		ActivityHelper.bindRequestClick(this, btn, buildSignRequest(getIntent().getExtras().get("intentAccountPay")
				.toString(), getIntent().getExtras().getString("intentAccountReceipt"), getIntent().getExtras()
				.get("intentAccountReceiptName").toString(), getIntent().getExtras().get("intentTransferAmt")
				.toString()));
		messageCheckBox = (CheckBox) findViewById(R.id.cb_transferaccount_transfer_confirm_message);
		mobileEdit = (EditText) findViewById(R.id.et_transferaccount_transfer_confirm_message);
		// Prefills the notice number from the mobileNo extra; a picked number later overwrites it
		// in onActivityResult.
		mobileEdit.setText(getIntent().getStringExtra("mobileNo"));
		Button buttonMessage = (Button) findViewById(R.id.btn_transferaccount_transfer_confirm_message);
		messageCheckBox.setOnCheckedChangeListener(new CreditSmsCheckChangeListener(this, buttonMessage));
		buttonMessage.setOnClickListener(new CreditSendSmsCodeClickListener(this));
		((Button) findViewById(R.id.btn_ok)).setOnClickListener(new CreditConfirmSubmitListener(this));
	}

	private void sendTransfer(final String accountNo, final String transferType, final String openNode,
			final String codeCity, final String amt, final String accountPayNo) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S1008";
		request.bodyFields = new String[6][2];
		request.bodyFields[0][0] = "accountNo";
		request.bodyFields[0][1] = accountNo;
		request.bodyFields[1][0] = "transferType";
		request.bodyFields[1][1] = transferType;
		request.bodyFields[2][0] = "payCity";
		request.bodyFields[2][1] = openNode;
		request.bodyFields[3][0] = "reccityArea";
		request.bodyFields[3][1] = codeCity;
		request.bodyFields[4][0] = "transferAmt";
		request.bodyFields[4][1] = StringUtils.formatAmount(amt);
		request.bodyFields[5][0] = "payAccountNo";
		request.bodyFields[5][1] = accountPayNo;
		this.sendBackgroundRequest(request, queryCallback);
	}

	final void submitTransfer() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0301";
		request.workFlowFlag = businessCode;
		// All ten slots are filled on every path: addPayBook, isSmsNotic and mobileNo are written
		// in both branches, so no slot stays null.
		request.bodyFields = new String[10][2];
		request.bodyFields[0][0] = "payAccount";
		request.bodyFields[0][1] = getIntent().getExtras().get("intentAccountPay").toString();
		request.bodyFields[1][0] = "recAccount";
		request.bodyFields[1][1] = getIntent().getExtras().get("intentAccountReceipt").toString();
		request.bodyFields[2][0] = "recAccountName";
		request.bodyFields[2][1] = getIntent().getExtras().get("intentAccountReceiptName").toString();
		request.bodyFields[3][0] = "transferAmt";
		request.bodyFields[3][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());
		request.bodyFields[4][0] = "passwordType";
		request.bodyFields[4][1] = "3";
		request.bodyFields[5][0] = "password";
		request.bodyFields[5][1] = passwordEdit.getText().toString();
		// getBoolean returns false for a missing key, so an absent addPayBook extra sends 0.
		if (getIntent().getExtras().getBoolean("addPayBook")) {
			request.bodyFields[6][0] = "addPayBook";
			request.bodyFields[6][1] = "1";
		} else {
			request.bodyFields[6][0] = "addPayBook";
			request.bodyFields[6][1] = "0";
		}
		// With the notice unchecked the number is sent empty, whatever the field holds.
		if (messageCheckBox.isChecked()) {
			request.bodyFields[7][0] = "isSmsNotic";
			request.bodyFields[7][1] = "1";
			request.bodyFields[8][0] = "mobileNo";
			request.bodyFields[8][1] = mobileEdit.getText().toString();
		} else {
			request.bodyFields[7][0] = "isSmsNotic";
			request.bodyFields[7][1] = "0";
			request.bodyFields[8][0] = "mobileNo";
			request.bodyFields[8][1] = "";
		}
		request.bodyFields[9][0] = "chargeFee";
		request.bodyFields[9][1] = fee;

		// The reply goes to a new TransferCreditCallback.
		this.sendBackgroundRequest(request, new TransferCreditCallback(this), false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 12 is forwarded to this activity's caller and the screen closes; any other
		// code falls through to the number-pick check.
		if (resultCode == 12) {
			setResult(12);
			finish();
		} else {
			// Request code 10 marks a number pick; DialogUtil.getPickedValue extracts the number
			// from the returned data for the notice field.
			if (10 == requestCode) {

				String mobileNo = DialogUtil.getPickedValue(this, requestCode, data);

				mobileEdit.setText(mobileNo);
			}
		}
	}
}
