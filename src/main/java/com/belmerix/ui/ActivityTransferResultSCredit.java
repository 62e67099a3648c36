/*
 * Shows the result of a completed transfer: payer and payee accounts, payee name, fee and amount,
 * all taken from string extras of the launching intent. Unlike the other result screens here, it
 * shows no balance, no flow number and no date dialog. The intent must carry extras, because each
 * field calls getExtras() directly. The back key closes the screen with result code 12.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.StringUtils;

/**
 * 功能描述:转账成功页面
 */
public class ActivityTransferResultSCredit extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_result_s_credit);
		setTitle2("转账汇款");
		setLeftButton(getString(R.string.BACK), new ResultSCreditCloseClickListener(
                ActivityTransferResultSCredit.this));
        
		Intent intent = getIntent();
        TextView tv_transfer_account_result_s_credit_accountPay = (TextView) findViewById(R.id.tv_transfer_account_result_s_credit_accountPay);
        TextView tv_transfer_account_result_s_credit_accountReceipt = (TextView) findViewById(R.id.tv_transfer_account_result_s_credit_accountReceipt);
        TextView tv_transfer_account_result_s_credit_accountName = (TextView) findViewById(R.id.tv_transfer_account_result_s_credit_accountName);
        TextView tv_transfer_account_result_s_credit_fee = (TextView) findViewById(R.id.tv_transfer_account_result_s_credit_fee);
        TextView tv_transfer_account_result_s_credit_amt = (TextView) findViewById(R.id.tv_transfer_account_result_s_credit_amt);
        
        tv_transfer_account_result_s_credit_accountPay.setText(intent.getExtras().getString("intentAccountPay"));
        tv_transfer_account_result_s_credit_accountReceipt.setText(intent.getExtras().getString("intentAccountReceipt"));
        tv_transfer_account_result_s_credit_accountName.setText(intent.getExtras().getString("intentAccountReceiptName"));
        // Only the fee and amount pass through formatAmountWithCommas; the account and name fields
        // are displayed as they arrive in the extras.
        tv_transfer_account_result_s_credit_fee.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentFee")));
        tv_transfer_account_result_s_credit_amt.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("intentTransferAmt")));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    // Result 12 is set before finish() so the caller receives it. Returning true stops
		    // super from handling the back key a second time.
		    this.setResult(12);
		    finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
}
