/*
 * Confirms a scheduled transfer. It fills the payer and payee accounts, payee name, fee, amount,
 * receiving bank and flow number from string extras, then always opens a dialog that gives the
 * execution date. The receiving-bank row and its divider are made visible only when
 * intentRecBankType is "1"; otherwise they keep the visibility set in the layout. The dialog text
 * uses the transfer date extra after DateUtils.toDashedDate. The launching intent must have
 * extras, and the back key finishes with result code 12.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 功能描述:预约转账成功页面
 */
public class ActivityTransferResultSOrder extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferaccount_result_s_order);
        setTitle2("转账汇款");
        setLeftButton(getString(R.string.BACK), new ResultSOrderCloseClickListener(
                ActivityTransferResultSOrder.this));
        Intent intent = getIntent();
        // The row and its separate divider view are looked up together so that both can be
        // switched on as one unit.
        TableRow tr_transfer_account_result_s_order_openBank = (TableRow) findViewById(R.id.tr_transfer_account_result_s_order_openBank);
        View view_transfer_account_result_s_order_openBank = findViewById(R.id.view_transfer_account_result_s_order_openBank);
        TextView tv_transfer_account_result_s_order_accountPay = (TextView) findViewById(R.id.tv_transfer_account_result_s_order_accountPay);
        TextView tv_transfer_account_result_s_order_accountReceipt = (TextView) findViewById(R.id.tv_transfer_account_result_s_order_accountReceipt);
        TextView tv_transfer_account_result_s_order_accountName = (TextView) findViewById(R.id.tv_transfer_account_result_s_order_accountName);
        TextView tv_transfer_account_result_s_order_fee = (TextView) findViewById(R.id.tv_transfer_account_result_s_order_fee);
        TextView tv_transfer_account_result_s_order_amt = (TextView) findViewById(R.id.tv_transfer_account_result_s_order_amt);
        TextView tv_transfer_account_result_s_order_openBank = (TextView) findViewById(R.id.tv_transfer_account_result_s_order_openBank);
        TextView tv_transfer_account_result_s_order_flowNo = (TextView) findViewById(R.id.tv_transfer_account_result_s_order_flowNo);
        
        // The literal comes first in "1".equals(...), so a missing intentRecBankType (null) leaves
        // the row as the layout sets it instead of throwing.
        if("1".equals(getIntent().getExtras().getString("intentRecBankType"))){
            tr_transfer_account_result_s_order_openBank.setVisibility(View.VISIBLE);
            view_transfer_account_result_s_order_openBank.setVisibility(View.VISIBLE);
        }
        tv_transfer_account_result_s_order_accountPay.setText(intent.getExtras().getString("intentAccountPay"));
        tv_transfer_account_result_s_order_accountReceipt.setText(intent.getExtras().getString("intentAccountReceipt"));
        tv_transfer_account_result_s_order_accountName.setText(intent.getExtras().getString("intentAccountReceiptName"));
        tv_transfer_account_result_s_order_fee.setText(StringUtils.formatAmountWithCommas(intent.getExtras().getString("intentFee")));
        tv_transfer_account_result_s_order_amt.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("intentTransferAmt")));
        // The bank name is filled even when its row keeps the layout's default visibility, so the
        // text is already in place whenever the row is shown.
        tv_transfer_account_result_s_order_openBank.setText(intent.getExtras().getString("intentRecAccountOpenBank"));
        tv_transfer_account_result_s_order_flowNo.setText(intent.getExtras().getString("intentOrderFlowNo"));
        
        // Unlike the date-checked dialog in ActivityTransferResultS, this dialog is shown every
        // time. Its text is built around intentTransferDate as reformatted by toDashedDate.
        DialogUtil.showMessageDialog(ActivityTransferResultSOrder.this,"预约转账已成功，具体时间为"+DateUtils.toDashedDate(getIntent().getExtras().getString("intentTransferDate"))+"九时整");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result code 12 goes back to the caller, and returning true keeps super from running
            // its own back handling.
            this.setResult(12);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
