/*
 * Search form for fixed deposits, with date and amount bounds. onCreate requests service FB0609,
 * whose reply goes to FixedDepositCallback. buildCertAdapter turns the entCertInfor entries into a
 * spinner adapter of customer names and caches the first entry's name, certificate number and
 * type. The search button checks the dates, then the amounts, and only if both pass starts
 * ActivityPBInvestmentFixedDepositResult with request code 10, passing the cached certificate and
 * the criteria.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityPBInvestmentFixedDeposit extends BaseActivity implements View.OnClickListener {
	private TextView startDateView;
	private TextView endDateView;
	/**
	 * These three fields are set only by buildCertAdapter and stay null until it runs.
	 */
	String customerName;
	String openCertType;
	String openCertNo;

	SmsListener responseListener = new FixedDepositCallback(this);

	/**
	 * The cached customer always comes from the first entry, whatever the spinner shows. An empty
	 * array throws at hashMaps[0].
	 */
	ArrayAdapter buildCertAdapter(SmsResponse response) {
		ArrayList<String> list = new ArrayList<String>();

		HashMap<String, String>[] hashMaps = (HashMap<String, String>[]) response.detailMap
				.get("entCertInfor");
		for (HashMap<String, String> group : hashMaps) {
			list.add(group.get("customerName"));
		}

		customerName = (hashMaps[0].get("customerName"));
		openCertNo = (hashMaps[0].get("openCertNo"));
		openCertType = (hashMaps[0].get("openCertType"));

		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	private void initialize() {
		setTitleRes(R.string.PUBLIC_INVESTMENTRFIXEDDEPOSIT);
		setBackButton();
		Button btn_Create = (Button) findViewById(R.id.btn_Search);
		btn_Create.setOnClickListener(this);
		startDateView = (TextView) findViewById(R.id.tv_StartDate);
		endDateView = (TextView) findViewById(R.id.tv_EndDate);
		ActivityHelper.setupDateField(this, startDateView);
		ActivityHelper.setupDateField(this, endDateView);

		requestCertificates();
	}

	/**
	 * The check runs only when both bounds are filled; an empty bound passes. Equal bounds
	 * pass.
	 */
	private boolean checkAmountRange(Context context, String minAmount, String maxAmount) {
		boolean result = true;

		// A non-numeric bound throws NumberFormatException. Example: min "500" and max "100" give
		// -400, so the message is shown.
		if (StringUtils.isNotEmpty(minAmount) && StringUtils.isNotEmpty(maxAmount)) {
			double realNum = Double.valueOf(maxAmount) - Double.valueOf(minAmount);
			if (realNum < 0) {
				String message = "金额上限必须大于金额下限";
				DialogUtil.showMessage(context, message);
				result = false;
			}
		}

		return result;
	}

	/**
	 * start and end must be yyyyMMdd. The span is measured in MMdd units: years × 1200 plus the
	 * MMdd difference, and the limit is spanMonth × 100. Example: 0115 to 0420 of one year gives
	 * 305, which is over 300, so it is rejected. 1215 to 0210 of the next year gives 1200 + 210 −
	 * 1215 = 195, which passes.
	 */
	private boolean checkDateRange(Context context, String start, String end, int spanMonth) {
		String errMsg = null;
		boolean result = false;
		int year = Integer.valueOf(end.substring(0, 4))
				- Integer.valueOf(start.substring(0, 4));
		int month = Integer.valueOf(start.substring(4, 8));
		int num = year * 1200 + Integer.valueOf(end.substring(4, 8)) - month;
		String systemt = DateUtils.formatDatePattern(new Date(), "yyyyMMdd");
		// Future dates are found by comparing the yyyyMMdd integers with today's.
		boolean flagt1 = Integer.valueOf(start) - Integer.valueOf(systemt) > 0;
		boolean flagt2 = Integer.valueOf(end) - Integer.valueOf(systemt) > 0;

		// Only the first failed check, in this order, produces the one message shown.
		if (num < 0) {
			errMsg = "截至日期不能小于起始日期";
		} else if (num > spanMonth * 100) {
			errMsg = "起始日期与截至日期间隔不能超过" + spanMonth + "个月";
		} else if(flagt1){
			errMsg = "起始日期不能大于当前日期";
		} else if(flagt2){
			errMsg = "截至日期不能大于当前日期";
		} else {
			result = true;
		}

		if (errMsg != null) {
			DialogUtil.showMessage(context, errMsg);
		}

		return result;
	}

	private void requestCertificates() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FB0609";
		sendBackgroundRequest(request, responseListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Search:
			// The compact form is needed because checkDateRange takes substrings 0–4 and 4–8. A
			// shorter string throws.
			String start = DateUtils.toCompactDate(startDateView.getText().toString());
			String end = DateUtils.toCompactDate(endDateView.getText().toString());

			EditText minAmount = (EditText) findViewById(R.id.lowerlimit_Amt);
			EditText maxAmount = (EditText) findViewById(R.id.toplimit_Amt);
			String minAmountValue = minAmount.getText().toString();
			String maxAmountValue = maxAmount.getText().toString();

			// The amount check runs only after the dates pass, so the user sees at most one
			// dialog.
			if (checkDateRange(this, start, end, 3)
					&& checkAmountRange(this, minAmountValue, maxAmountValue)) {
				Intent intent = new Intent();

				intent.putExtra("openCertNo", openCertNo);
				intent.putExtra("companyName", customerName);
				intent.putExtra("openCertType", openCertType);
				intent.putExtra("startDate", start);
				intent.putExtra("endDate", end);
				intent.putExtra("lowerlimit_Amt", minAmountValue);
				intent.putExtra("toplimit_Amt", maxAmountValue);
				intent.setClass(this, ActivityPBInvestmentFixedDepositResult.class);
				this.startActivityForResult(intent, 10);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_investmentfixeddeposit);

		initialize();
	}
}
