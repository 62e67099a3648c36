/*
 * Runs when the repayment confirmation is accepted. The dialog is closed and detail.submitRepay is
 * called with the card, password, dates, sequence, amount and leftFee.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class RepayConfirmOkListener implements android.content.DialogInterface.OnClickListener {
	private final EditText amountText; 
	final RepayConfirmClickListener owner;
	RepayConfirmOkListener(RepayConfirmClickListener repayConfirmClickListener, EditText amountText) {
		owner=repayConfirmClickListener;
		// Keeps the box rather than its text, so the amount sent is whatever the box holds at the
		// moment OK is tapped.
		this.amountText=amountText;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// 关闭对话框
    	arg0.dismiss();
    	
    	// 提交提前还款交易
    	owner.detail.submitRepay(owner.detail.getIntent().getExtras().get("cardNo").toString(), owner.detail.passwordField.getText().toString(),
    			owner.detail.getIntent().getExtras().get("transferDate").toString(), owner.detail.getIntent().getExtras().get("loanEndDate").toString(), 
    			owner.detail.getIntent().getExtras().get("transferSeq").toString(),
    			amountText.getText().toString(), 
    			owner.detail.getIntent().getExtras().get("leftFee").toString());
	}
	
}
