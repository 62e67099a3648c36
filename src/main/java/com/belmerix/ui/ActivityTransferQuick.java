/*
 * Builds the quick-remittance form. Accounts are requested with code "3", and the payee and the
 * receiving bank are each picked through their own click listener. onActivityResult takes code 100
 * from the payee choice (name, account, bank name and number, mobile) and code 99 from the bank
 * choice (bank name and number), keeping the number in unionBankNo. Code 12 closes the screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

/**
 * 转账 - 快速汇款
 * 
 *
 */
public class ActivityTransferQuick extends TransferReceiptAccountActivity {
    EditText etUnionBankNo;
    /**
     * Stays an empty string until a 100 or 99 result sets it; etUnionBankNo shows only the bank
     * name.
     */
    String unionBankNo = "";
    
    private void initialize() {
        this.setTitleRes(R.string.TRAN_QUICK);
        this.setBackButton();

        this.requestAccounts("3");
        this.setupForm();
    }
    
    private void setupForm() {
    	EditText etAmt = (EditText)findViewById(R.id.et_transferaccount_transfer_quick_transferAmt);
    	DialogUtil.bindAmountInput(etAmt);
    	this.etUnionBankNo = (EditText)this.findViewById(R.id.et_opennode);
    	
        CheckBox cbAdd = (CheckBox)findViewById(R.id.cb_transferaccount_transfer_quick_receiptAdd);
        cbAdd.setChecked(true);

        //搜索收款人账户列表
        Button btnReceiptList = (Button)findViewById(R.id.btn_receipt_account);
        btnReceiptList.setOnClickListener(new QuickReceiptListClickListener(this));
        
        //选择开户网点
        Button btnUnionBankNo = (Button)findViewById(R.id.btn_opennode);
		View v = this.findViewById(R.id.rl_opennode);
		
		// Row, field and button share one listener, so a tap on any of them triggers the same
		// action.
		QuickOpenNodeClickListener openBankListener =new QuickOpenNodeClickListener(this);
		v.setOnClickListener(openBankListener);
		etUnionBankNo.setOnClickListener(openBankListener);
		btnUnionBankNo.setOnClickListener(openBankListener);
		
        Button btnSubmit = (Button)findViewById(R.id.btn_transferaccount_transfer_quick_submit);
        // Unlike the other transfer forms, this submit listener is given no date view, only the
        // amount field and the checkbox.
        btnSubmit.setOnClickListener(new QuickTransferSubmitListener(this, etAmt, cbAdd));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (100 == resultCode) {
        	//接收账户选择项返回
            this.receiptNameEdit.setText(data.getExtras().getString("intentAccountReceiptName"));
            this.receiptAccountEdit.setText(data.getExtras().getString("intentAccountReceipt"));
            this.etUnionBankNo.setText(data.getExtras().getString("intentOpenBank"));
            this.unionBankNo=data.getExtras().getString("intentUnionBankNo");
            mobileNo=data.getExtras().getString("mobileNo");
        }
        else if(resultCode == 99) {
        	//银行选择项返回
        	this.etUnionBankNo.setText(data.getExtras().getString("intentPayBankName"));
        	this.unionBankNo=data.getExtras().getString("intentUnionBankNo");
        }
        if ( resultCode == 12 ) {
        	this.finish();
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.transferaccount_transfer_quick);
		this.initialize();
	}
}
