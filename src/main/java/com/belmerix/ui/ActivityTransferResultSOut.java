/*
 * Displays a completed transfer together with the name of the receiving bank, filling seven
 * TextViews from string extras of the launching intent. Fee, amount and balance go through
 * StringUtils.formatAmountWithCommas; the accounts, payee name and bank name are shown as given.
 * This screen has no flow number and no date dialog. The intent must carry extras, since each read
 * calls getExtras() directly, and the back key ends the screen with result code 12.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.StringUtils;

/**
 * 功能描述:转账成功页面,显示收款行名称
 */
public class ActivityTransferResultSOut extends BaseActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferaccount_result_s_out);
        setTitle2("转账汇款");
        setLeftButton(getString(R.string.BACK), new ResultSOutCloseClickListener(ActivityTransferResultSOut.this));

        Intent intent = getIntent();

        TextView tv_transfer_account_result_s_out_accountPay = (TextView) findViewById(R.id.tv_transfer_account_result_s_out_accountPay);
        TextView tv_transfer_account_result_s_out_accountReceipt = (TextView) findViewById(R.id.tv_transfer_account_result_s_out_accountReceipt);
        TextView tv_transfer_account_result_s_out_accountName = (TextView) findViewById(R.id.tv_transfer_account_result_s_out_accountName);
        TextView tv_transfer_account_result_s_out_fee = (TextView) findViewById(R.id.tv_transfer_account_result_s_out_fee);
        TextView tv_transfer_account_result_s_out_amt = (TextView) findViewById(R.id.tv_transfer_account_result_s_out_amt);
        TextView tv_transfer_account_result_s_out_balance = (TextView) findViewById(R.id.tv_transfer_account_result_s_out_balance);
        // This view id, tv_transfer_account_result_s_recBankName, is also used by
        // ActivityTransferResultSQuick. findViewById resolves it within this screen's own layout.
        TextView tv_transfer_account_result_s_recBankName = (TextView) findViewById(R.id.tv_transfer_account_result_s_recBankName);
        
        tv_transfer_account_result_s_out_accountPay.setText(intent.getExtras().getString("intentAccountPay"));
        tv_transfer_account_result_s_out_accountReceipt.setText(intent.getExtras().getString("intentAccountReceipt"));
        tv_transfer_account_result_s_out_accountName.setText(intent.getExtras().getString("intentAccountReceiptName"));
        tv_transfer_account_result_s_out_fee.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentFee")));
        tv_transfer_account_result_s_out_amt.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("intentTransferAmt")));
        tv_transfer_account_result_s_out_balance.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentBalance")));
        // intentRecBankName is the only extra read here beyond the common transfer fields; a
        // missing key gives null from getString.
        tv_transfer_account_result_s_recBankName.setText(intent.getExtras().getString("intentRecBankName"));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Setting 12 before finish() makes it the result the caller receives, and returning
            // true consumes the back key.
            this.setResult(12);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
