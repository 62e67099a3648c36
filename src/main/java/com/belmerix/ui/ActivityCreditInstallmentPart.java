/*
 * Shows instalment details for one credit card. On creation it lays out the screen and shows the
 * card number from the launching intent. It then sends a background request carrying that number
 * and the currency type, and the reply goes to the listener field. showBillInfo fills the bill
 * date and three amounts from a result map and makes the info table clickable, handing the same
 * map to the next-step listener. When a child screen returns result code 12, this activity passes
 * that code back to its caller and closes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

public class ActivityCreditInstallmentPart extends BaseActivity {
	
	/**
	 * Built in the field initializer, so it already exists when onCreate starts the request.
	 */
	private SmsListener listener = new CreditInstallmentPartCallback(this);

	private void initViews() {
		setTitleRes(R.string.CREDIT_INSTALLMENT_PART);
		setBackButton();
		((TextView)findViewById(R.id.tv_creditno)).setText(getIntent().getExtras().getString("creditNo"));
		requestInstallment();
	}
	
	void showBillInfo(HashMap result){
		TextView tv_date = (TextView) findViewById(R.id.tv_date);
		TextView tv_amount = (TextView) findViewById(R.id.tv_amount);
		TextView tv_min = (TextView) findViewById(R.id.tv_min);
		TextView tv_maxinstallment = (TextView) findViewById(R.id.tv_max_amount);
		// The day character is appended to the raw value, so a billDate of "15" is shown as 15日.
		tv_date.setText((String) result.get("billDate") + "日");
		tv_amount.setText(StringUtils.formatAmountWithCommas((String) result.get("purchaseAmt")));
		tv_min.setText(StringUtils.formatAmountWithCommas((String) result.get("minRepayAmt")));
		tv_maxinstallment.setText(StringUtils.formatAmountWithCommas((String) result.get("maxTransferAmt")));
		
		TableLayout table_info = (TableLayout) findViewById(R.id.table_info);
		table_info.setOnClickListener(new CreditInstallmentPartNextListener(this, result));
		// The dialog appears only when isApplyed is exactly the string "1"; any other value or a
		// missing key shows nothing.
		if("1".equals(result.get("isApplyed")))
			DialogUtil.showMessage(this, R.string.CREDIT_INSTALLMENT_PART_MSG);
	}
	
	private void requestInstallment(){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0906021";
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "cardNo";
		request.bodyFields[0][1] = getIntent().getExtras().getString("creditNo");
		request.bodyFields[1][0] = "currencyType";
		request.bodyFields[1][1] = getIntent().getExtras().getString("currencyType");
		sendBackgroundRequest(request, listener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 12 is forwarded; any other code leaves this screen open.
		if(resultCode == 12){
			//将结果码12传回上一页面并关闭
			setResult(resultCode);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_installment_part);
		initViews();
	}

}
