/*
 * Balance confirmation screen for one statement. setup shows the company name and cert number from
 * the session and the bill number and year-month from the Intent, then queryBill sends FB0701.
 * responseCallback receives that reply. buildAdapter wraps the checkBalanceList rows in a
 * BalanceCheckingAdapter, and buildAccountCode makes one code per row while counting rows in
 * count. The right-hand submit button's listener calls submitCheck, which sends FB0702 with the
 * joined checkData values and count. checkData must be filled before submitting, since
 * joinCheckData iterates it.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.adapter.BalanceCheckingAdapter;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ActivityPBElectronicCheck extends BaseActivity {
	/**
	 * The values are joined in HashMap iteration order, which is not insertion or row order.
	 */
	HashMap checkData = null;
	BalanceCheckingAdapter adapter;
	int checkCount;
	/**
	 * Incremented once per buildAccountCode call on a row that is not DPS404, and sent as num. It
	 * is never reset in this class.
	 */
	private int count = 0;

	SmsListener responseCallback = new ElectronicCheckResultListener(this);

	BalanceCheckingAdapter buildAdapter(SmsResponse response) {
		List dataList = new ArrayList();
		HashMap[] accounts = (HashMap[]) response.detailMap.get("checkBalanceList");

		for (int i = 0; i < accounts.length; i++) {
			HashMap map = new HashMap();
			map.put("accountNo", (String) accounts[i].get("accountNo"));
			map.put("currencyType", (String) accounts[i].get("currencyType"));
			map.put("openNode", (String) accounts[i].get("openNode"));
			map.put("balance", (String) accounts[i].get("balance"));
			dataList.add(map);
		}
		BalanceCheckingAdapter adapter = new BalanceCheckingAdapter(this, dataList);
		return adapter;
	}

	String buildAccountCode(SmsResponse response, int row) {
		String accountNo = null;

		// Example: accountNo "A" with a null subAccountNo gives "A||1|". A DPS404 row gives "|"
		// and is not counted.
		if (!"DPS404".equals(((HashMap[]) response.detailMap.get("checkBalanceList"))[row].get("accountType"))) {
			// A null account or sub-account number becomes an empty string, so the separators stay
			// in place.
			accountNo = ((HashMap[]) response.detailMap.get("checkBalanceList"))[row].get("accountNo") == null ? ""
					: (String) ((HashMap[]) response.detailMap.get("checkBalanceList"))[row].get("accountNo");
			accountNo += "|";
			String subId = ((HashMap[]) response.detailMap.get("checkBalanceList"))[row].get("subAccountNo") == null ? ""
					: (String) ((HashMap[]) response.detailMap.get("checkBalanceList"))[row].get("subAccountNo");
			accountNo += subId;
			accountNo += "|1|";
			count++;
		} else {
			accountNo = "|";
		}
		return accountNo;
	}

	// 生成页面的内容
	private void setup() {
		// 设置标题
		setTitleRes(R.string.PUBLIC_ELECTRONICCHECK);
		setBackButton();
		final Intent intent = getIntent();
		String _billNo = intent.getStringExtra("billNo");
		final String billNo = _billNo;
		String _yearMonth = intent.getStringExtra("yearMonth");
		final String yearMonth = _yearMonth;
		String _openChannel = intent.getStringExtra("openChannel");
		final String openChannel = _openChannel;
		String _rightFlag = intent.getStringExtra("rightFlag");
		final String rightFlag = _rightFlag;

		// The listener receives the Intent's values; submitCheck later ignores the rightFlag it is
		// handed.
		setRightButton("提交", new ElectronicCheckSubmitListener(this, billNo, yearMonth, rightFlag, openChannel));

		TextView tv_companyName = (TextView) findViewById(R.id.tv_companyName);
		TextView tv_enterpriseCode = (TextView) findViewById(R.id.tv_enterpriseCode);
		TextView tv_Statement = (TextView) findViewById(R.id.tv_Statement);
		TextView tv_deadline = (TextView) findViewById(R.id.tv_deadline);
		// The session values are cast to CharSequence, so they must be strings or other text
		// types.
		tv_companyName.setText((CharSequence) NApplication.session.loginMap.get("session_customerNameCN"));
		tv_enterpriseCode.setText((CharSequence) NApplication.session.loginMap.get("certNo"));
		tv_Statement.setText(billNo);
		tv_deadline.setText(yearMonth);
		queryBill(billNo, yearMonth);
	}

	public void queryBill(String billNo, String yearMonth) {

		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FB0701";

		request.bodyFields = new String[3][2];
		request.bodyFields[0][0] = "billNo";
		request.bodyFields[0][1] = billNo;
		request.bodyFields[1][0] = "customerId";
		request.bodyFields[1][1] = (String) NApplication.session.loginMap.get("session_customerId");
		request.bodyFields[2][0] = "yearMonth";
		request.bodyFields[2][1] = yearMonth;

		sendBackgroundRequest(request, responseCallback);
	}

	private String joinCheckData() {
		StringBuffer text = new StringBuffer();
		// This cast is unchecked: every value must be a String, or the loop throws
		// ClassCastException.
		for (String chunk : (Collection<String>) checkData.values()) {
			text.append(chunk);
		}
		return text.toString();
	}

	void submitCheck(String billNo, String yearMonth, String rightFlag, String openChannel) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FB0702";

		request.bodyFields = new String[6][2];
		request.bodyFields[0][0] = "accountCheckData";
		request.bodyFields[0][1] = joinCheckData();
		request.bodyFields[1][0] = "openChannel";
		request.bodyFields[1][1] = openChannel;
		request.bodyFields[2][0] = "billNo";
		request.bodyFields[2][1] = billNo;
		request.bodyFields[3][0] = "num";
		request.bodyFields[3][1] = String.valueOf(count);
		request.bodyFields[4][0] = "yearMonth";
		// yearMonth goes through toCompactDate here, while queryBill sends it exactly as received.
		request.bodyFields[4][1] = DateUtils.toCompactDate(yearMonth);
		request.bodyFields[5][0] = "rightFlag";
		// rightFlag is always sent as "1", whatever value was passed in.
		request.bodyFields[5][1] = "1";
		// The submit reply goes to a new ElectronicCheckSuccessListener, separate from
		// responseCallback.
		sendBackgroundRequest(request, new ElectronicCheckSuccessListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.public_electronicbalancechecking);
		setup();
	}
}
