/*
 * Confirms a completed transfer of one of two kinds, and labels the kind according to the
 * intentFlag extra. onCreate sets up the layout, title and back button. It then fills the payer
 * and payee accounts, payee name, fee, amount, flow number and receiving bank name from string
 * extras, formatting the fee and amount with StringUtils.formatAmountWithCommas. The intent must
 * carry extras, and the back key finishes with result code 12.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.StringUtils;

/**
 * 功能描述:小额速汇/同城实时转账成功页面
 */
public class ActivityTransferResultSQuick extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferaccount_result_s_quick);
        setTitle2("转账汇款");
        setLeftButton(getString(R.string.BACK), new ResultSQuickCloseClickListener(
                ActivityTransferResultSQuick.this));

        Intent intent = getIntent();
        // These view ids have the same names as those in ActivityTransferResultS, but findViewById
        // looks them up in this screen's layout, transferaccount_result_s_quick.
        TextView tv_transfer_account_result_s_accountPay = (TextView) findViewById(R.id.tv_transfer_account_result_s_accountPay);
        TextView tv_transfer_account_result_s_accountReceipt = (TextView) findViewById(R.id.tv_transfer_account_result_s_accountReceipt);
        TextView tv_transfer_account_result_s_accountName = (TextView) findViewById(R.id.tv_transfer_account_result_s_accountName);
        TextView tv_transfer_account_result_s_fee = (TextView) findViewById(R.id.tv_transfer_account_result_s_fee);
        TextView tv_transfer_account_result_s_amt = (TextView) findViewById(R.id.tv_transfer_account_result_s_amt);
        TextView tv_transfer_account_result_s_orderFlowNo = (TextView) findViewById(R.id.tv_transfer_account_result_s_orderFlowNo);
        TextView tv_transfer_account_result_s_recBankName = (TextView) findViewById(R.id.tv_transfer_account_result_s_recBankName);
        TextView tv_transfer_account_result_s_type = (TextView) findViewById(R.id.tv_transfer_account_result_s_type);

        tv_transfer_account_result_s_accountPay.setText(intent.getExtras().getString("intentAccountPay"));
        tv_transfer_account_result_s_accountReceipt.setText(intent.getExtras().getString("intentAccountReceipt"));
        tv_transfer_account_result_s_accountName.setText(intent.getExtras().getString("intentAccountReceiptName"));
        tv_transfer_account_result_s_fee.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentFee")));
        tv_transfer_account_result_s_amt.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("intentTransferAmt")));
        tv_transfer_account_result_s_orderFlowNo.setText(intent.getExtras().getString("intentOrderFlowNo"));
        tv_transfer_account_result_s_recBankName.setText(intent.getExtras().getString("intentRecBankName"));
        // Only the exact string "3" gives the small-amount quick remittance label (小额速汇). Any
        // other value gives the same-city real-time transfer label (同城实时转账); for example, "2" or a
        // missing flag shows the latter.
        tv_transfer_account_result_s_type.setText("3".equals(intent.getExtras().getString("intentFlag"))?"小额速汇":"同城实时转账");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result 12 is set for the caller before finish(), and returning true keeps super from
            // handling the back key again.
            this.setResult(12);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
