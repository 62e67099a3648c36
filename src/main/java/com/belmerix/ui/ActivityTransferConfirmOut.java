/*
 * Runs the confirmation screen for a cross-bank transfer, using details passed in the launching
 * Intent. On create it compares the Intent's transferDate with today's yyyyMMdd date. A match sets
 * transferType "2" and sends the immediate-transfer request FP0312; any other date sets "5" and
 * sends the booking request FP0313, each with its own callback. showConfirm fills the screen from
 * a fee response, keeps the fee and wires the SMS-sign, notice and OK buttons to listener objects
 * that receive this activity. confirmTransfer then builds FP0301 from the Intent, the typed
 * password, the notice choice and the stored fee, so it needs showConfirm to have run first.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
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
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.Date;

public class ActivityTransferConfirmOut extends BaseActivity {

	/**
	 * Set once in setUp to "2" for a same-day transfer or "5" for another date. buildSignRequest
	 * and confirmTransfer read it to choose their field sets, and FP0301 sends it as workFlowFlag.
	 */
	String transferType = "";
	/**
	 * Holds the "Fee" value taken from the response in showConfirm, which confirmTransfer sends
	 * back unchanged as chargeFee; it stays empty until showConfirm runs.
	 */
	String fee = "";
	
	/**
	 * Builds the S0090 request bound to the SMS button: a resultUrl code plus signedOriginalMsg,
	 * whose key=value pairs are joined with no separator. For "2" the pairs use accountNo and
	 * transferAmt with MPTF009, and for any other value payAccount and payAmount with MPTF010.
	 * Example: accounts A and R with name N give
	 * accountNo=ArecAccountName=NrecAccount=RtransferAmt= followed by the formatAmount text.
	 */
	private SimpleXmlRequest buildSignRequest(String payAccount, String receiptAccount, String receiptAccountName, String amount) {
		SimpleXmlRequest sReq = new SimpleXmlRequest();
		sReq.serviceType = "S0090";
		StringBuffer sb = new StringBuffer();
		sReq.bodyFields = new String[2][2];
		sReq.bodyFields[0][0] = "resultUrl";
		if(transferType.equals("2")){
			sReq.bodyFields[0][1] = "MPTF009";
			sb.append("accountNo=" + payAccount);
			sb.append("recAccountName=" + receiptAccountName);
			sb.append("recAccount=" + receiptAccount);
			sb.append("transferAmt=" + StringUtils.formatAmount(amount));
		}else{ 
			sReq.bodyFields[0][1] = "MPTF010";
			sb.append("payAccount=" + payAccount);
			sb.append("recAccountName=" + receiptAccountName);
			sb.append("recAccount=" + receiptAccount);
			sb.append("payAmount=" + StringUtils.formatAmount(amount));
		}
		sReq.bodyFields[1][0] = "signedOriginalMsg";
		sReq.bodyFields[1][1] = sb.toString();
		return sReq;
	}
	
	/**
	 * 初始化
	 */
	private void setUp() {
		setTitle2("跨行转账");
		setBackButton();
		//判断是跨行即时转账还是跨行预约转账，日期相等为即时转账，非本日为预约转账
		if(DateUtils.formatDatePattern(new Date(), "yyyyMMdd").equals(getIntent().getStringExtra("transferDate"))){
			this.transferType = "2";
		}else{
			this.transferType = "5";
		}
		// A missing transferDate extra makes the equals test above false, so it is routed to the
		// booking request FP0313.
		if(this.transferType.equals("2")){
			submitUnionTransfer();
		}else{
			submitBooking();
		}
	}
		
	/**
	 * @param response
	 *            S1008 处理结果
	 */
	@SuppressWarnings("deprecation")
	void showConfirm(SmsResponse response) {
		// The cast expects the "Fee" entry to hold a String, and this value is the one later sent
		// as chargeFee.
		fee = (String)response.sequenceData.get("Fee");
		// textview
		TextView tv_accountPay = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountPay);
		TextView tv_accountReceipt = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceipt);
		TextView tv_accountReceiptName = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceiptName);
		TextView tv_transferType = (TextView) findViewById(R.id.tv_transferaccount_confirm_transferType);
		TextView tv_fee = (TextView) findViewById(R.id.tv_transferaccount_confirm_fee);
		TextView tv_transferAmt = (TextView) findViewById(R.id.tv_transferaccount_confirm_amt);
		
		// Every displayed value except the fee comes from the Intent extras rather than from the
		// response.
		tv_accountPay.setText(getIntent().getStringExtra("intentAccountPay"));	
		tv_accountReceipt.setText(getIntent().getStringExtra("intentAccountReceipt"));
		tv_accountReceiptName.setText(getIntent().getStringExtra("intentAccountReceiptName"));
		tv_transferType.setText("跨行转账");
		tv_fee.setText(fee);
		
		// The opening-bank row and its separate divider view both have to be made visible for the
		// bank name to show.
		View tab = findViewById(R.id.tr_transferaccount_confirm_openBank);
		tab.setVisibility(View.VISIBLE);
		View view = (View) findViewById(R.id.view_transferaccount_confirm_openBank);
		view.setVisibility(View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.tv_transferaccount_confirm_openBank);
		tv.setText(getIntent().getStringExtra("intentRecAccountOpenBank"));
		
		// The screen shows the amount via formatAmountWithCommas, while every request here sends
		// the formatAmount form.
		tv_transferAmt.setText(StringUtils.formatAmountWithCommas(getIntent().getStringExtra("intentTransferAmt")));

		// 签约
		Button buttonSMS = (Button) findViewById(R.id.btn_sms);
		
		// passwordEdit, smsCheck and mobileEdit are assigned only here and are read by
		// confirmTransfer, so confirming before this method runs would dereference null fields.
		passwordEdit = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, passwordEdit);
		
		// The sign request is built now from the current Intent extras and bound to the SMS
		// button, so it is not rebuilt per tap.
		ActivityHelper.bindRequestClick(this, buttonSMS,
				buildSignRequest(getIntent().getStringExtra("intentAccountPay"), getIntent().getStringExtra("intentAccountReceipt"), getIntent().getStringExtra("intentAccountReceiptName"), getIntent().getStringExtra("intentTransferAmt")));
		
		smsCheck = (CheckBox) findViewById(R.id.cb_transferaccount_transfer_confirm_message);
		mobileEdit = (EditText) findViewById(R.id.et_transferaccount_transfer_confirm_message);
		// Prefills the notice number from the Intent; a contact picked later replaces it in
		// onActivityResult.
		mobileEdit.setText(getIntent().getStringExtra("mobileNo"));

		Button sendMobileNoButton = (Button) findViewById(R.id.btn_transferaccount_transfer_confirm_message);
		smsCheck.setOnCheckedChangeListener(new 
				SmsOutCheckChangeListener(this,sendMobileNoButton));
		sendMobileNoButton.setOnClickListener(new BackOutClickListener(this));
		Button buttonOK = (Button) findViewById(R.id.btn_ok);
		buttonOK.setOnClickListener(new ConfirmOutClickListener(this));
	}
	CheckBox smsCheck;
	EditText passwordEdit;
	EditText mobileEdit;
	/**
	 * Created with the instance fields before onCreate runs, and shared by every requestFee call.
	 */
	SmsListener feeCallback = new TransferOutConfirmCallback(this);
	/**
	 * 请求交易和手续费
	 * @param accountNo
	 * @param transferType
	 * @param payCity
	 * @param reccityArea
	 * @param transferAmt
	 * @param payAccountNo
	 */
	final void requestFee(String accountNo, String transferType, String payCity, String reccityArea, String transferAmt, String payAccountNo){
		// Builds a six-field S1008 fee request in which only the amount passes through
		// formatAmount; the reply goes to feeCallback.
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
	 * FP0312:跨行即时转账
	 */
	private void submitUnionTransfer(){
		// Same-day request: the paying account fills both payAccount and accountNo, the formatted
		// amount fills both transferAmt and transferSum, and currency 01 and transferType 10 are
		// fixed.
		SimpleXmlRequest sReq = new SimpleXmlRequest();
		
		sReq.serviceType = "FP0312";
		sReq.bodyFields = new String[11][2];
		sReq.bodyFields[0][0] = "payAccount";
		sReq.bodyFields[0][1] = getIntent().getStringExtra("intentAccountPay");
		sReq.bodyFields[1][0] = "currencyType";
		sReq.bodyFields[1][1] = "01";
		sReq.bodyFields[2][0] = "recAccount";
		sReq.bodyFields[2][1] = getIntent().getStringExtra("intentAccountReceipt");
		sReq.bodyFields[3][0] = "recAccountName";
		sReq.bodyFields[3][1] = getIntent().getStringExtra("intentAccountReceiptName");
		sReq.bodyFields[4][0] = "transferAmt";
		// Reading the amount with get(...).toString() accepts an extra of any type, but a missing
		// extra throws NullPointerException.
		sReq.bodyFields[4][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());

		sReq.bodyFields[5][0] = "accountNo";
		sReq.bodyFields[5][1] = getIntent().getStringExtra("intentAccountPay");

		sReq.bodyFields[6][0] = "recAccountOpenBank";
		sReq.bodyFields[6][1] = getIntent().getStringExtra("intentRecAccountOpenBank");
		sReq.bodyFields[7][0] = "transferType";
		sReq.bodyFields[7][1] = "10";
		
		sReq.bodyFields[8][0] = "transferSum";
		sReq.bodyFields[8][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());
		sReq.bodyFields[9][0] = "recCity";
		sReq.bodyFields[9][1] = getIntent().getStringExtra("intentRecCity");
		sReq.bodyFields[10][0] = "unionBankNo";
		sReq.bodyFields[10][1] = getIntent().getStringExtra("intentUnionBankNo");
		
		
		sendBackgroundRequest(sReq, new OutConfirmStateCallback(this));
	}
	
	/**
	 * 原提示信息如果需要再次提交，则调用此方法
	 * @param info
	 */
	final void showWarning(String info){
		// Shows a dialog that the back key cannot dismiss, so the user must choose 继续 (handled by
		// ResendDialogListener) or 取消 (handled by ExitDialogListener).
		new AlertDialog.Builder(this)
		.setTitle("温馨提示")
		.setMessage(info)
		.setPositiveButton("继续", new ResendDialogListener(this))
		.setNegativeButton("取消", new ExitDialogListener(this))
		.setCancelable(false).show();
	}
	
	/**
	 * 提交预约
	 */
	private void submitBooking(){
		// Booking request for another date, carrying only the booking date and the formatted
		// amount; the reply goes to OutCodeCallback.
		SimpleXmlRequest sReq = new SimpleXmlRequest();
		
		sReq.serviceType = "FP0313";
		sReq.bodyFields = new String[2][2];
		sReq.bodyFields[0][0] = "bookingDate";
		sReq.bodyFields[0][1] = getIntent().getStringExtra("transferDate");
		sReq.bodyFields[1][0] = "transferAmt";
		sReq.bodyFields[1][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());

		sendBackgroundRequest(sReq, new OutCodeCallback(this));
	}
	
	/**
	 * 确认转账
	 */
	final void confirmTransfer() {
		// Builds the final FP0301 transfer, whose layout depends on transferType. The booking form
		// has 20 fields, with beginDate and endDate both set to transferDate and frequency 0. The
		// same-day form has 17 fields and repeats the paying account as accountNo and the amount
		// as transferSum.
		SimpleXmlRequest sReq = new SimpleXmlRequest();
		sReq.serviceType = "FP0301";

		sReq.workFlowFlag = transferType;
		// This first branch covers every value except "2", an empty transferType included.
		if(!"2".equals(transferType)){
			sReq.bodyFields = new String[20][2];
			sReq.bodyFields[0][0] = "payAccount";
			sReq.bodyFields[0][1] = getIntent().getStringExtra("intentAccountPay");
			sReq.bodyFields[1][0] = "recAccount";
			sReq.bodyFields[1][1] = getIntent().getStringExtra("intentAccountReceipt");
			sReq.bodyFields[2][0] = "recAccountName";
			sReq.bodyFields[2][1] = getIntent().getStringExtra("intentAccountReceiptName");
			sReq.bodyFields[3][0] = "payAmount";
			sReq.bodyFields[3][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());
			sReq.bodyFields[4][0] = "passwordType";
			sReq.bodyFields[4][1] = "3";
			sReq.bodyFields[5][0] = "password";
			sReq.bodyFields[5][1] = passwordEdit.getText().toString();
			// getBoolean yields false when addPayBook is absent, so a missing extra sends "0".
			if (getIntent().getExtras().getBoolean("addPayBook")) {
				sReq.bodyFields[6][0] = "addPayBook";
				sReq.bodyFields[6][1] = "1";
			} else {
				sReq.bodyFields[6][0] = "addPayBook";
				sReq.bodyFields[6][1] = "0";
			}
			// With notice off, mobileNo is still sent as an empty value, so the field count stays
			// fixed at 20.
			if(smsCheck.isChecked()){
				sReq.bodyFields[7][0] = "isSmsNotic";
				sReq.bodyFields[7][1] = "1";
				sReq.bodyFields[8][0] = "mobileNo";
				sReq.bodyFields[8][1] = mobileEdit.getText().toString();
			}else{
				sReq.bodyFields[7][0] = "isSmsNotic";
				sReq.bodyFields[7][1] = "0";
				sReq.bodyFields[8][0] = "mobileNo";
				sReq.bodyFields[8][1] = "";
			}
			sReq.bodyFields[9][0] = "chargeFee";
			sReq.bodyFields[9][1] = fee;
			sReq.bodyFields[10][0] = "beginDate";
			sReq.bodyFields[10][1] = getIntent().getStringExtra("transferDate");
			sReq.bodyFields[11][0] = "endDate";
			sReq.bodyFields[11][1] = getIntent().getStringExtra("transferDate");
			sReq.bodyFields[12][0] = "transferFrequency";
			sReq.bodyFields[12][1] = "0";
			sReq.bodyFields[13][0] = "currencyType";
			sReq.bodyFields[13][1] = "01";
			sReq.bodyFields[14][0] = "currentStep";
			sReq.bodyFields[14][1] = "2";
			// intentRecBankType "0" gives businessCode 0 with transferType 00; any other value,
			// null included, gives 1 with 10.
			String bankBM = getIntent().getStringExtra("intentRecBankType");
			if("0".equals(bankBM)){
				sReq.bodyFields[15][0] = "businessCode";
				sReq.bodyFields[15][1] = "0";
				sReq.bodyFields[16][0] = "transferType";
				sReq.bodyFields[16][1] = "00";
			}else{
				sReq.bodyFields[15][0] = "businessCode";
				sReq.bodyFields[15][1] = "1";
				sReq.bodyFields[16][0] = "transferType";
				sReq.bodyFields[16][1] = "10";
			}
			sReq.bodyFields[17][0] = "recAccountOpenBank";
			sReq.bodyFields[17][1] = getIntent().getStringExtra("intentRecAccountOpenBank");
			sReq.bodyFields[18][0] = "recCity";
			sReq.bodyFields[18][1] = getIntent().getStringExtra("intentRecCity");
			sReq.bodyFields[19][0] = "unionBankNo";
			sReq.bodyFields[19][1] = getIntent().getStringExtra("intentUnionBankNo");
		}else{
			// Same-day form: the field order differs from the booking form, with currency at index
			// 1 and no dates, frequency or businessCode.
			sReq.bodyFields = new String[17][2];
			sReq.bodyFields[0][0] = "payAccount";
			sReq.bodyFields[0][1] = getIntent().getStringExtra("intentAccountPay");
			sReq.bodyFields[1][0] = "currencyType";
			sReq.bodyFields[1][1] = "01";
			sReq.bodyFields[2][0] = "recAccount";
			sReq.bodyFields[2][1] = getIntent().getStringExtra("intentAccountReceipt");
			sReq.bodyFields[3][0] = "recAccountName";
			sReq.bodyFields[3][1] = getIntent().getStringExtra("intentAccountReceiptName");
			sReq.bodyFields[4][0] = "transferAmt";
			sReq.bodyFields[4][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());
			sReq.bodyFields[5][0] = "passwordType";
			sReq.bodyFields[5][1] = "3";
			sReq.bodyFields[6][0] = "password";
			sReq.bodyFields[6][1] = passwordEdit.getText().toString();
			sReq.bodyFields[7][0] = "accountNo";
			sReq.bodyFields[7][1] = getIntent().getStringExtra("intentAccountPay");
			sReq.bodyFields[8][0] = "recAccountOpenBank";
			sReq.bodyFields[8][1] = getIntent().getStringExtra("intentRecAccountOpenBank");
			sReq.bodyFields[9][0] = "transferType";
			sReq.bodyFields[9][1] = "10";
			sReq.bodyFields[10][0] = "transferSum";
			sReq.bodyFields[10][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());
			if (getIntent().getExtras().getBoolean("addPayBook")) {
				sReq.bodyFields[11][0] = "addPayBook";
				sReq.bodyFields[11][1] = "1";
			} else {
				sReq.bodyFields[11][0] = "addPayBook";
				sReq.bodyFields[11][1] = "0";
			}
			if(smsCheck.isChecked()){
				sReq.bodyFields[12][0] = "isSmsNotic";
				sReq.bodyFields[12][1] = "1";
				sReq.bodyFields[13][0] = "mobileNo";
				sReq.bodyFields[13][1] = mobileEdit.getText().toString();
			}else{
				sReq.bodyFields[12][0] = "isSmsNotic";
				sReq.bodyFields[12][1] = "0";
				sReq.bodyFields[13][0] = "mobileNo";
				sReq.bodyFields[13][1] = "";
			}
			sReq.bodyFields[14][0] = "chargeFee";
			sReq.bodyFields[14][1] = fee;
			sReq.bodyFields[15][0] = "recCity";
			sReq.bodyFields[15][1] = getIntent().getStringExtra("intentRecCity");
			sReq.bodyFields[16][0] = "unionBankNo";
			sReq.bodyFields[16][1] = getIntent().getStringExtra("intentUnionBankNo");
			
		}
		
		// Only this request passes the extra false argument; the result is handled by
		// TransferOutResultCallback.
		sendBackgroundRequest(sReq, new TransferOutResultCallback(this), false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 is passed on to the caller and closes this screen whatever the request
		// code. Otherwise request code 10 brings back a picked contact whose number replaces the
		// notice number.
		if(resultCode == 12){
			setResult(12);
			finish();
		}else if(10 == requestCode){
			String phoneNo = com.belmerix.util.DialogUtil.readPhoneNumber(this, requestCode, data);
			// mobileEdit is bound in showConfirm, so this path expects the confirm views to exist
			// already.
			mobileEdit.setText(phoneNo);
		}
	}



	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// The layout is set before setUp so that the views showConfirm later looks up by id exist.
		setContentView(R.layout.transferaccount_confirm);
		setUp();
	}
}
