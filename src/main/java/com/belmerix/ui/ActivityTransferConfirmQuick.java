/*
 * Runs the confirmation screen for a small quick remittance, using details from the launching
 * Intent. setUp fixes transferType to "3" and asks for the fee with S1008. showConfirm fills the
 * screen from the fee response, keeps the fee and binds the password, notice and button views to
 * listener objects that receive this activity. confirmTransfer then sends one fixed 17-field
 * FP0301 request from the Intent, the typed password, the notice choice and the stored fee, so it
 * needs showConfirm to have run first.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;

public class ActivityTransferConfirmQuick extends BaseActivity {

	/**
	 * Always "3" once setUp has run; it is sent as S1008's transferType and as FP0301's
	 * workFlowFlag.
	 */
	String transferType = "";
	String fee = "";
	
	/**
	 * S0090 sign request with the fixed code MPTF012 and pairs joined with no separator, for
	 * example payAccount=ArecAccountName=NrecAccount=RtransferAmt= followed by the formatted
	 * amount.
	 */
	private SimpleXmlRequest buildSignRequest(String payAccount, String receiptAccount, String receiptAccountName, String amount) {
		SimpleXmlRequest sReq = new SimpleXmlRequest();
		sReq.serviceType = "S0090";
		StringBuffer sb = new StringBuffer();
		sReq.bodyFields = new String[2][2];
		sReq.bodyFields[0][0] = "resultUrl";
		sReq.bodyFields[0][1] = "MPTF012";

		sb.append("payAccount=" + payAccount);
		sb.append("recAccountName=" + receiptAccountName);
		sb.append("recAccount=" + receiptAccount);
		sb.append("transferAmt=" + StringUtils.formatAmount(amount));

		sReq.bodyFields[1][0] = "signedOriginalMsg";
		sReq.bodyFields[1][1] = sb.toString();
		return sReq;
	}
	
	/**
	 * 初始化
	 */
	private void setUp() {
		setTitle2("小额速汇");
		setBackButton();
		this.transferType = "3";
		// Argument order matters here: the receiving account goes in as accountNo, intentOpenNode
		// as payCity, intentRecCity as reccityArea, and the paying account last as payAccountNo.
		requestFee(getIntent().getStringExtra("intentAccountReceipt"), this.transferType, getIntent().getStringExtra("intentOpenNode"),
				getIntent().getStringExtra("intentRecCity"), getIntent().getStringExtra("intentTransferAmt"), getIntent().getStringExtra("intentAccountPay"));
	}
		
	/**
	 * @param response
	 *            S1008 处理结果
	 */
	@SuppressWarnings("deprecation")
	void showConfirm(SmsResponse response) {
		// The cast expects the "Fee" entry to be a String, and this value is reused verbatim as
		// chargeFee.
		fee = (String)response.sequenceData.get("Fee");
		// textview
		TextView tv_accountPay = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountPay);
		TextView tv_accountReceipt = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceipt);
		TextView tv_accountReceiptName = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceiptName);
		TextView tv_transferType = (TextView) findViewById(R.id.tv_transferaccount_confirm_transferType);
		TextView tv_fee = (TextView) findViewById(R.id.tv_transferaccount_confirm_fee);
		TextView tv_transferAmt = (TextView) findViewById(R.id.tv_transferaccount_confirm_amt);
		
		tv_accountPay.setText(getIntent().getStringExtra("intentAccountPay"));	
		tv_accountReceipt.setText(getIntent().getStringExtra("intentAccountReceipt"));
		tv_accountReceiptName.setText(getIntent().getStringExtra("intentAccountReceiptName"));
		tv_transferType.setText("小额速汇");
		tv_fee.setText(fee);
		
		View tab = findViewById(R.id.tr_transferaccount_confirm_openBank);
		tab.setVisibility(View.VISIBLE);
		View view = (View) findViewById(R.id.view_transferaccount_confirm_openBank);
		view.setVisibility(View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.tv_transferaccount_confirm_openBank);
		tv.setText(getIntent().getStringExtra("intentRecAccountOpenBank"));
		
		// The display uses the comma-grouped form, while requests send the formatAmount form.
		tv_transferAmt.setText(StringUtils.formatAmountWithCommas(getIntent().getStringExtra("intentTransferAmt")));

		// 签约
		Button buttonSMS = (Button) findViewById(R.id.btn_sms);
		
		// These view fields are assigned only in this method and are read by confirmTransfer, so
		// confirming before the fee reply would dereference null.
		passwordEdit = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, passwordEdit);
		
		ActivityHelper.bindRequestClick(this, buttonSMS,
				buildSignRequest(getIntent().getStringExtra("intentAccountPay"), getIntent().getStringExtra("intentAccountReceipt"), getIntent().getStringExtra("intentAccountReceiptName"), getIntent().getStringExtra("intentTransferAmt")));
		
		smsCheck = (CheckBox) findViewById(R.id.cb_transferaccount_transfer_confirm_message);
		mobileEdit = (EditText) findViewById(R.id.et_transferaccount_transfer_confirm_message);
		mobileEdit.setText(getIntent().getStringExtra("mobileNo"));

		Button sendMobileNoButton = (Button) findViewById(R.id.btn_transferaccount_transfer_confirm_message);
		smsCheck.setOnCheckedChangeListener(new 
				SmsQuickCheckChangeListener(this,sendMobileNoButton));
		sendMobileNoButton.setOnClickListener(new BackQuickClickListener(this));
		Button buttonOK = (Button) findViewById(R.id.btn_ok);
		buttonOK.setOnClickListener(new ConfirmQuickClickListener(this));
	}
	CheckBox smsCheck;
	EditText passwordEdit;
	EditText mobileEdit;
	/**
	 * Created with the instance fields before onCreate, and used by the single fee request in
	 * setUp.
	 */
	SmsListener feeCallback = new TransferQuickConfirmCallback(this);
	/**
	 * 请求交易和手续费
	 * @param accountNo
	 * @param transferType
	 * @param payCity
	 * @param reccityArea
	 * @param transferAmt
	 * @param payAccountNo
	 */
	private void requestFee(String accountNo, String transferType, String payCity, String reccityArea, String transferAmt, String payAccountNo){
		// Builds a six-field S1008 request in which only the amount is reformatted; the reply goes
		// to feeCallback.
		SimpleXmlRequest sReq = new SimpleXmlRequest();
		sReq.serviceType = "S1008";
		sReq.bodyFields = new String[6][2];
		sReq.bodyFields[0][0] = "accountNo";
		sReq.bodyFields[0][1] = accountNo;
		sReq.bodyFields[1][0] = "transferType";
		sReq.bodyFields[1][1] = transferType;
		sReq.bodyFields[2][0] = "payCity";
		sReq.bodyFields[2][1] = payCity;
		sReq.bodyFields[3][0] = "reccityArea";
		sReq.bodyFields[3][1] = reccityArea;
		sReq.bodyFields[4][0] = "transferAmt";
		sReq.bodyFields[4][1] = StringUtils.formatAmount(transferAmt);
		sReq.bodyFields[5][0] = "payAccountNo";
		sReq.bodyFields[5][1] = payAccountNo;
		
		sendBackgroundRequest(sReq, feeCallback);
	}

	/**
	 * 确认转账
	 */
	final void confirmTransfer() {
		SimpleXmlRequest sReq = new SimpleXmlRequest();
		sReq.serviceType = "FP0301";

		// Unlike the cross-bank screen there is no branch. Currency is sent as CNY, the bank name
		// as recBankName, and intentUnionBankNo fills both recBankNo and settleBankNo.
		sReq.workFlowFlag = transferType;
			sReq.bodyFields = new String[17][2];
			sReq.bodyFields[0][0] = "payAccount";
			sReq.bodyFields[0][1] = getIntent().getStringExtra("intentAccountPay");
			sReq.bodyFields[1][0] = "currencyType";
			sReq.bodyFields[1][1] = "CNY";
			sReq.bodyFields[2][0] = "recAccount";
			sReq.bodyFields[2][1] = getIntent().getStringExtra("intentAccountReceipt");
			sReq.bodyFields[3][0] = "recAccountName";
			sReq.bodyFields[3][1] = getIntent().getStringExtra("intentAccountReceiptName");
			sReq.bodyFields[4][0] = "transferAmt";
			// The amount is read with getStringExtra, which gives null when the extra is absent or
			// is not a String.
			sReq.bodyFields[4][1] = StringUtils.formatAmount(getIntent().getStringExtra("intentTransferAmt"));
			sReq.bodyFields[5][0] = "passwordType";
			sReq.bodyFields[5][1] = "3";
			sReq.bodyFields[6][0] = "password";
			sReq.bodyFields[6][1] = passwordEdit.getText().toString();
			sReq.bodyFields[7][0] = "serviceClass";
			sReq.bodyFields[7][1] = "C200";
			sReq.bodyFields[8][0] = "serviceType";
			sReq.bodyFields[8][1] = "02001";
			sReq.bodyFields[9][0] = "recBankName";
			sReq.bodyFields[9][1] = getIntent().getStringExtra("intentRecAccountOpenBank");
			sReq.bodyFields[10][0] = "payBankNo";
			// payBankNo is a fixed literal rather than a value taken from the Intent.
			sReq.bodyFields[10][1] = "313332082914";
			sReq.bodyFields[11][0] = "recBankNo";
			sReq.bodyFields[11][1] = getIntent().getStringExtra("intentUnionBankNo");
			sReq.bodyFields[12][0] = "settleBankNo";
			sReq.bodyFields[12][1] = getIntent().getStringExtra("intentUnionBankNo");
			// getBoolean yields false when addPayBook is absent, so a missing extra sends "0".
			if (getIntent().getExtras().getBoolean("addPayBook")) {
				sReq.bodyFields[13][0] = "addPayBook";
				sReq.bodyFields[13][1] = "1";
			} else {
				sReq.bodyFields[13][0] = "addPayBook";
				sReq.bodyFields[13][1] = "0";
			}
			// With notice off, mobileNo is still sent as an empty value, keeping all 17 slots
			// filled.
			if(smsCheck.isChecked()){
				sReq.bodyFields[14][0] = "isSmsNotic";
				sReq.bodyFields[14][1] = "1";
				sReq.bodyFields[15][0] = "mobileNo";
				sReq.bodyFields[15][1] = mobileEdit.getText().toString();
			}else{
				sReq.bodyFields[14][0] = "isSmsNotic";
				sReq.bodyFields[14][1] = "0";
				sReq.bodyFields[15][0] = "mobileNo";
				sReq.bodyFields[15][1] = "";
			}
			sReq.bodyFields[16][0] = "chargeFee";
			sReq.bodyFields[16][1] = fee;
		// The result is handled by QuickTransferConfirmCallback, with the same extra false
		// argument as the other screen's FP0301.
		sendBackgroundRequest(sReq, new QuickTransferConfirmCallback(this), false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 is passed to the caller and closes this screen; otherwise request code 10
		// fills the notice number from a picked contact.
		if(resultCode == 12){
			setResult(12);
			finish();
		}else if(10 == requestCode){
			String phoneNo = com.belmerix.util.DialogUtil.readPhoneNumber(this, requestCode, data);
			mobileEdit.setText(phoneNo);
		}
	}



	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// The layout is set before setUp so the views showConfirm later looks up by id exist.
		setContentView(R.layout.transferaccount_confirm);
		setUp();
	}
}
