/*
 * Collects a credit-card transfer. It calls requestAccounts with "4", prepares the amount field
 * and a pre-checked add-payee box, and hands both to CreditTransferSubmitListener for the submit
 * button. A payee chosen from the receipt list comes back with result code 100 and fills the
 * inherited payee fields and mobileNo.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

/**
 * 信用卡转账
 */
public class ActivityTransferCredit extends TransferReceiptAccountActivity {

	/**
	 * Credit card transfer screen. The payee fields and mobileNo it fills are inherited from
	 * TransferReceiptAccountActivity.
	 */
	private void setUp(){
		setTitleRes(R.string.TRAN_CREDIT);
		setBackButton();
		requestAccounts("4");
		initView();
	}
	
	private void initView(){
		EditText amt = (EditText) findViewById(R.id.et_transferaccount_transfer_credit_transferAmt);
		DialogUtil.setupAmountInput(amt);
		// An "amount" extra, when present, prefills the field; the field takes focus either way.
		String creditAmt =getIntent().getStringExtra("amount");
		if(creditAmt != null){
			amt.setText(creditAmt);
		}		
		amt.requestFocus();
		
		Button openReceiptList = (Button) findViewById(R.id.btn_receipt_account);
		CheckBox isReceiptAdd = (CheckBox) findViewById(R.id.cb_transferaccount_transfer_credit_receiptAdd);
		isReceiptAdd.setChecked(true);
		
		//点击事件
		openReceiptList.setOnClickListener(new OpenReceiptListClickListener(this));		
		((Button)findViewById(R.id.btn_transferaccount_transfer_credit_submit)).setOnClickListener(new CreditTransferSubmitListener(this,amt,isReceiptAdd));
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(100 == resultCode){
			receiptNameEdit.setText(data.getExtras().getString("intentAccountReceiptName"));
			receiptAccountEdit.setText(data.getExtras().getString("intentAccountReceipt"));
			mobileNo = data.getExtras().getString("mobileNo");
		}
		// Code 12 closes this screen without setting a result for its own caller, unlike the two
		// confirm screens.
		if(resultCode == 12){
			finish();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.transferaccount_transfer_credit);
		setUp();
	}

}
