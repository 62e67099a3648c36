/*
 * Builds the cross-bank transfer form, which requests accounts with code "2" and also needs the
 * payee's opening branch. The branch row, its text field and its button share one
 * OpenNodeSelectClickListener. The chosen branch comes back in onActivityResult and is kept in
 * unionBankNo, province and city, while its bank name is shown in etUnionBankNo. Code 100 fills
 * payee and branch together, code 98 fills only the branch, and code 12 closes the screen.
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
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.Date;

/**
 * 转账 - 跨行转账
 * 
 *
 */
public class ActivityTransferOut extends TransferReceiptAccountActivity {
    /**
     * Shows the branch's bank name; the branch number itself is held in unionBankNo.
     */
    EditText etUnionBankNo;
    /**
     * These start as empty strings and keep that value until a result with code 100 or 98 sets
     * them.
     */
    String unionBankNo = "";
    String province = "";
    String city = "";
    
    private void initialize() {
        this.setTitleRes(R.string.TRAN_OUT);
        this.setBackButton();
        
        this.requestAccounts("2");
        this.setupForm();
    }
    
    private void setupForm() {
    	EditText etAmt = (EditText)findViewById(R.id.et_transferaccount_transfer_out_transferAmt);
    	DialogUtil.bindAmountInput(etAmt);
		this.etUnionBankNo = (EditText)this.findViewById(R.id.et_opennode);
		
		TextView tvDt = (TextView)findViewById(R.id.tv_transferaccount_transfer_out_transferDate);
		Button btnDt = (Button)findViewById(R.id.btn_transferaccount_transfer_out_transferDate);

		tvDt.setText(DateUtils.formatDate(new Date()));
		ActivityHelper.setupDateField(this, tvDt);
		ActivityHelper.setupDateButton(this, tvDt, btnDt);

		Button btnUnionBankNo = (Button)findViewById(R.id.btn_opennode);
		View v = this.findViewById(R.id.rl_opennode);
		
		// One listener serves the row, the field and the button, so a tap on any of them triggers
		// the same action.
		OpenNodeSelectClickListener openBankListener =new OpenNodeSelectClickListener(this);
		v.setOnClickListener(openBankListener);
		etUnionBankNo.setOnClickListener(openBankListener);
		btnUnionBankNo.setOnClickListener(openBankListener);
		
		CheckBox cbAdd = (CheckBox)findViewById(R.id.cb_transferaccount_transfer_out_receiptAdd);
		cbAdd.setChecked(true);
		
		Button btnSubmit = (Button)findViewById(R.id.btn_transferaccount_transfer_out_submit);
		// The submit listener receives the amount view, the date view and the checkbox, plus this
		// activity.
		btnSubmit.setOnClickListener(new OutTransferSubmitListener(this, etAmt, tvDt, cbAdd));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == resultCode) {
            receiptNameEdit.setText(data.getExtras().getString("intentAccountReceiptName"));
            receiptAccountEdit.setText(data.getExtras().getString("intentAccountReceipt"));
            etUnionBankNo.setText(data.getExtras().getString("intentOpenBank"));
            this.unionBankNo=data.getExtras().getString("intentUnionBankNo");
            province=data.getExtras().getString("intentRecProvince");
            city=data.getExtras().getString("intentRecCity");
            mobileNo=data.getExtras().getString("mobileNo");
        }
        else if(resultCode == 98){
            etUnionBankNo.setText(data.getExtras().getString("bankName"));
            this.unionBankNo=data.getExtras().getString("unionBankNo");
            this.province=data.getExtras().getString("recProvince");
            this.city=data.getExtras().getString("recCity");
        }
        if ( resultCode == 12 ) {
        	this.finish();
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.transferaccount_transfer_out);
		this.initialize();
	}
}
