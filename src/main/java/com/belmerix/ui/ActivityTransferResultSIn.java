/*
 * Displays a completed transfer: payer and payee accounts, payee name, fee, amount, remaining
 * balance and flow number, each copied from a string extra of the launching intent. onCreate must
 * call setContentView before the seven findViewById lookups, or they would find no views. The
 * money fields are formatted with StringUtils.formatAmountWithCommas. The intent must have extras,
 * and the back key finishes the screen with result code 12.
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
public class ActivityTransferResultSIn extends BaseActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferaccount_result_s_in);
        setTitle2("转账汇款");
        setLeftButton(getString(R.string.BACK), new ResultSInCloseClickListener(ActivityTransferResultSIn.this));

        Intent intent = getIntent();

        TextView tv_transfer_account_result_s_in_accountPay = (TextView) findViewById(R.id.tv_transfer_account_result_s_in_accountPay);
        TextView tv_transfer_account_result_s_in_accountReceipt = (TextView) findViewById(R.id.tv_transfer_account_result_s_in_accountReceipt);
        TextView tv_transfer_account_result_s_in_accountName = (TextView) findViewById(R.id.tv_transfer_account_result_s_in_accountName);
        TextView tv_transfer_account_result_s_in_fee = (TextView) findViewById(R.id.tv_transfer_account_result_s_in_fee);
        TextView tv_transfer_account_result_s_in_amt = (TextView) findViewById(R.id.tv_transfer_account_result_s_in_amt);
        TextView tv_transfer_account_result_s_in_balance = (TextView) findViewById(R.id.tv_transfer_account_result_s_in_balance);
        TextView tv_transfer_account_result_s_in_flowNo = (TextView) findViewById(R.id.tv_transfer_account_result_s_in_flowNo);

        // Each key is read with getString, so the sender must put these values in as strings. A
        // value stored as another type, or a missing key, reads back as null.
        tv_transfer_account_result_s_in_accountPay.setText(intent.getExtras().getString("intentAccountPay"));
        tv_transfer_account_result_s_in_accountReceipt.setText(intent.getExtras().getString("intentAccountReceipt"));
        tv_transfer_account_result_s_in_accountName.setText(intent.getExtras().getString("intentAccountReceiptName"));
        tv_transfer_account_result_s_in_fee.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentFee")));
        tv_transfer_account_result_s_in_amt.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("intentTransferAmt")));
        tv_transfer_account_result_s_in_balance.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentBalance")));
        tv_transfer_account_result_s_in_flowNo.setText(intent.getExtras().getString("intentOrderFlowNo"));

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result 12 is set before finish() so it reaches the caller, and true marks the back
            // key as handled.
            this.setResult(12);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
