/*
 * Shows the details of a completed transfer, all read from string extras of the launching intent,
 * and opens a dialog when the transfer date is not today. onCreate sets the layout, title and back
 * button first, then copies each extra into its TextView. The three money fields are formatted
 * with StringUtils.formatAmountWithCommas. The launching intent must carry extras, because every
 * lookup calls getExtras() directly. The hardware back key closes the screen with result code 12
 * for the caller.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;

/**
 * 功能描述:转账成功页面
 */
public class ActivityTransferResultS extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferaccount_result_s);
        setTitle2("转账汇款");
        setLeftButton(getString(R.string.BACK), new ResultSCloseClickListener(ActivityTransferResultS.this));

        Intent intent = getIntent();

        TextView tv_transfer_account_result_s_accountPay = (TextView) findViewById(R.id.tv_transfer_account_result_s_accountPay);
        TextView tv_transfer_account_result_s_accountReceipt = (TextView) findViewById(R.id.tv_transfer_account_result_s_accountReceipt);
        TextView tv_transfer_account_result_s_accountName = (TextView) findViewById(R.id.tv_transfer_account_result_s_accountName);
        TextView tv_transfer_account_result_s_fee = (TextView) findViewById(R.id.tv_transfer_account_result_s_fee);
        TextView tv_transfer_account_result_s_amt = (TextView) findViewById(R.id.tv_transfer_account_result_s_amt);
        TextView tv_transfer_account_result_s_balance = (TextView) findViewById(R.id.tv_transfer_account_result_s_balance);
        TextView tv_transfer_account_result_s_flowNo = (TextView) findViewById(R.id.tv_transfer_account_result_s_flowNo);


        tv_transfer_account_result_s_accountPay.setText(intent.getExtras().getString("intentAccountPay"));
        tv_transfer_account_result_s_accountReceipt.setText(intent.getExtras().getString("intentAccountReceipt"));
        tv_transfer_account_result_s_accountName.setText(intent.getExtras().getString("intentAccountReceiptName"));
        // Fee, amount and balance go through formatAmountWithCommas, while the account numbers,
        // payee name and flow number are shown as stored.
        tv_transfer_account_result_s_fee.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentFee")));
        tv_transfer_account_result_s_amt.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentTransferAmt")));
        tv_transfer_account_result_s_balance.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentBalance")));
        tv_transfer_account_result_s_flowNo.setText(intent.getExtras().getString("intentOrderFlowNo"));

        // 转账日期不是当天时,提示预约转账的执行时间
        if(!DateUtils.formatDatePattern(new Date(), "yyyyMMdd").equals(getIntent().getExtras().getString("intentTransferDate"))){
            DialogUtil.showMessageDialog(ActivityTransferResultS.this, "预约转账已成功，转账时间约为" + getIntent().getExtras().getString("intentTransferDate") + "日九时");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Code 12 is set before finish() so it reaches the starting activity. Returning true
            // consumes the key, so the inherited back handling does not also run.
            this.setResult(12);
            finish();
            return true;
        }
        // Every key other than back keeps the inherited behaviour.
        return super.onKeyDown(keyCode, event);
    }

}
