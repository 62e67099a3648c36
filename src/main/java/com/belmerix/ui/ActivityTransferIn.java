/*
 * Builds the same-bank transfer form. It sets the title, asks the base class for accounts with
 * code "1", prepares the amount, date and save-payee inputs, and hands them to
 * InTransferSubmitListener. Results from screens it launches arrive in onActivityResult, where
 * code 100 fills the payee fields and code 12 closes this screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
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
 * 转账 - 行内转账
 * 
 *
 */
public class ActivityTransferIn extends TransferReceiptAccountActivity {
    private void initialize() {
        this.setTitleRes(R.string.TRAN_IN);
        this.setBackButton();

        this.requestAccounts("1");
        this.setupForm();
    }

    private void setupForm() {
        EditText etAmt = (EditText)findViewById(R.id.et_transferaccount_transfer_in_transferAmt);
        DialogUtil.bindAmountInput(etAmt);
        // When the starting Intent carries an "amount" extra, it pre-fills the field; otherwise
        // the field stays empty.
        String amt = this.getIntent().getStringExtra("amount");
        if (amt != null) etAmt.setText(amt);
        etAmt.requestFocus();

        TextView tvDt = (TextView)findViewById(R.id.tv_transferaccount_transfer_in_transferDate);
        // Shows today's date, formatted by DateUtils, until the user picks another date through
        // the date button.
        tvDt.setText(DateUtils.formatDate(new Date()));
        Button btnDt = (Button)findViewById(R.id.btn_transferaccount_transfer_in_transferDate);
        ActivityHelper.setupDateField(this, tvDt);
        ActivityHelper.setupDateButton(this, tvDt, btnDt);

        CheckBox cbAdd = (CheckBox)findViewById(R.id.cb_transferaccount_transfer_in_receiptAdd);
        // Saving the payee is on by default, so the user must clear the box to opt out.
        cbAdd.setChecked(true);

        Button btnSubmit = (Button)findViewById(R.id.btn_transferaccount_transfer_in_submit);
        btnSubmit.setOnClickListener(new InTransferSubmitListener(this, etAmt, tvDt, cbAdd));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries the chosen payee's name, account and mobile number; the mobile
        // number goes into the inherited mobileNo field rather than onto the screen.
        if (100 == resultCode) {
            receiptNameEdit.setText(data.getExtras().getString("intentAccountReceiptName"));
            receiptAccountEdit.setText(data.getExtras().getString("intentAccountReceipt"));
            mobileNo=data.getExtras().getString("mobileNo");
        }
        
        // Result code 12 closes this screen as well.
        if ( resultCode == 12 ) {
        	this.finish();
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.transferaccount_transfer_in);
		this.initialize();
	}
}
