/*
 * Shows a credit-card cash withdrawal confirmation built from the intent extras "payNo", "getNo",
 * "typeDisplay" and "amount", and sends the final payment request. The same extras fill the labels
 * and the signing request bound to the SMS button, so the bundle field must be set before
 * buildSignRequest runs. The submit listener gets both password fields and this activity, and the
 * payment reply goes to smsListener.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;

public class ActivityCreditCashSure extends BaseActivity {
	Bundle bundle;
	/**
	 * Built when the field is initialized, holding this activity; requestPayment passes it as the
	 * listener for the payment response.
	 */
	private SmsListener smsListener = new CreditCashResultCallback(this);

	/**
	 * 初始化视图
	 */
	private void initView(){
		setTitleRes(R.string.CREDIT_CASH_SURE);
		setBackButton();
		// Assigned here, before buildSignRequest is called below, because that method reads the
		// same extras through this field.
		bundle = getIntent().getExtras();
		((TextView)findViewById(R.id.tv_pay_no)).setText(bundle.getString("payNo"));
		((TextView)findViewById(R.id.tv_get_no)).setText(bundle.getString("getNo"));
		((TextView)findViewById(R.id.tv_type)).setText(bundle.getString("typeDisplay"));
		((TextView)findViewById(R.id.tv_amount)).setText(StringUtils.formatAmountWithCommas(bundle.getString("amount")));
		EditText etCreditPass=(EditText)findViewById(R.id.et_credit_pass);
		ActivityHelper.bindKeyboardHide(this, etCreditPass);
		
		Button btnSms=(Button)findViewById(R.id.btn_sms);
		// The signing request is built once, when the view is set up, so it carries the amount
		// from the intent at that moment.
		ActivityHelper.bindRequestClick(this, btnSms, buildSignRequest());
		
		EditText etPass=(EditText)findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, etPass);
		
		Button btnSubmit=(Button)findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(new CreditCashConfirmListener(this, etCreditPass, etPass));
	}
	
	final void requestPayment(String payAccount,String currencyType,String recAccount,String oldPassword,String validDate,String transferAmt , String password)
	{
		SimpleXmlRequest request=new SimpleXmlRequest();
		
		request.serviceType="FP0907";
		// Nine name/value rows, indexes 0 through 8, all filled below; adding a field means
		// enlarging this array first.
		request.bodyFields=new String[9][2];
		
		request.bodyFields[0][0]="payAccount";
		request.bodyFields[0][1]=payAccount;
		
		request.bodyFields[1][0]="currencyType";
		request.bodyFields[1][1]=currencyType;
		
		request.bodyFields[2][0]="recAccount";
		request.bodyFields[2][1]=recAccount;
		
		request.bodyFields[3][0]="oldPassword";
		request.bodyFields[3][1]=oldPassword;

		request.bodyFields[4][0]="validDate";
		request.bodyFields[4][1]=validDate;
		
		request.bodyFields[5][0]="transferAmt";
		request.bodyFields[5][1]=transferAmt;
		request.bodyFields[6][0]="password";
		request.bodyFields[6][1]=password;
		// Fixed values sent with every payment request, whatever the user typed.
		request.bodyFields[7][0]="currentStep";
		request.bodyFields[7][1]="2";
		request.bodyFields[8][0]="passwordType";
		request.bodyFields[8][1]="3";
		
		
		sendBackgroundRequest(request, smsListener, false);
	}
	
	
	private SimpleXmlRequest buildSignRequest()
	{
		SimpleXmlRequest request=new SimpleXmlRequest();
		
		request.serviceType="S0090";
		StringBuffer srcStr = new StringBuffer();
		// Pairs are joined with no separator, e.g. payNo "6222" and getNo "4000" give
		// "payAccount=6222recAccount=4000transferAmt=" followed by formatAmount of the amount
		// extra.
		srcStr.append("payAccount=")
			.append(bundle.getString("payNo"))
			.append("recAccount=")
			.append(bundle.getString("getNo"))
			.append("transferAmt=")
			.append(StringUtils.formatAmount(bundle.getString("amount")));
		request.bodyFields=new String[2][2];
		request.bodyFields[0][0]="resultUrl";
		// resultUrl carries the service type that requestPayment sends, which ties this signature
		// to that payment.
		request.bodyFields[0][1]="FP0907";
		request.bodyFields[1][0]="signedOriginalMsg";
		request.bodyFields[1][1]=srcStr.toString();
		
		return request;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with request code 12 closes this screen; any other code leaves it open.
		if(requestCode==12){
			finish();
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_cash_sure);
		// initView must follow setContentView because it looks up views in this layout.
		initView();
	}
}
