/*
 * Requests loan rates with dealType "2" and lists each rate's period and value. Replies go to
 * LoanRateCallback. showLoanRates copies the savePeriod and loanRate fields of every map into rows
 * bound to tvContent and tvPersent.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 贷款利率 */
public class ActivityCommonRateLoan extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_rate_loan);
		setupViews();
	}

	private void setupViews() {
		setTitleRes(R.string.COMMON_RATE_LOAN);
		setBackButton();
		requestLoanRates();
	}

	private void requestLoanRates() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FL0202";

		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "dealType";
		request.bodyFields[0][1] = "2";
		sendRequest(request, rateCallback);
	}

	public void showLoanRates(HashMap[] rates) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		ListView lvRate = (ListView) findViewById(R.id.lv);
		// An empty rates array gives an empty list; each map yields exactly one row, in array
		// order.
		for (int i = 0; i < rates.length; ++i) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("savePeriod", (String) rates[i].get("savePeriod"));
			map.put("loanRate", (String) rates[i].get("loanRate"));

			list.add(map);
		}

		// Keys and view ids pair by position: savePeriod goes to tvContent and loanRate to
		// tvPersent.
		SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.common_rate_loan_list_item, new String[] {
				"savePeriod", "loanRate" }, new int[] { R.id.tvContent, R.id.tvPersent });
		lvRate.setAdapter(adapter);
	}

	SmsListener rateCallback = new LoanRateCallback(this);
}
