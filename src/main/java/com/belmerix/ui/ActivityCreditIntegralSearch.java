/*
 * Shows point records for one card from a start date taken from the intent. On creation it
 * displays the card number and requests the records. showSearchResult turns each record into a
 * list row with a dashed date, adjusted points and a "use" value, sizes the list and attaches the
 * click listener.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCreditIntegralSearch extends BaseActivity {
	
	SmsListener listener = new CreditIntegralSearchCallback(this);

	private void initViews() {
		setTitleRes(R.string.CREDIT_INTEGRAL_SEARCH);
		setBackButton();
		((TextView)findViewById(R.id.tvCreditNo)).setText(getIntent().getExtras().getString("creditNo"));
		requestSearchList();
	}
	
	public void requestSearchList() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090502";
		request.bodyFields = new String[4][2];
		request.bodyFields[0][0] = "startDate";
		request.bodyFields[0][1] = getIntent().getExtras().getString("date");
		request.bodyFields[1][0] = "turnPageBeginPos";
		// Paging is fixed at start position 1 and page size 1000; no later page is requested here.
		request.bodyFields[1][1] = "1";
		request.bodyFields[2][0] = "turnPageShowNum";
		request.bodyFields[2][1] = "1000";
		request.bodyFields[3][0] = "cardNo";
		request.bodyFields[3][1] = getIntent().getExtras().getString("creditNo");
		sendBackgroundRequest(request, listener);
	}
	
	public void showSearchResult(HashMap[] items){
		// The same "use" extra goes into every row, so that column is identical across the list.
		String use = getIntent().getExtras().getString("use");
		ListView lv = (ListView) findViewById(R.id.lv);
		List<Map<String, Object>> item = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < items.length; i++) {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("tv_date", DateUtils.toDashedDate((String) items[i].get("purchaseDate")));
			String points = "0";
			// A missing or non-numeric adjustPoints falls back to "0". Parsing strips leading
			// zeros, so "007" shows as 7.
			try {
				points = "" + Integer.parseInt((String) items[i].get("adjustPoints"));//调整积分
			} catch (Exception ex) {}
			m.put("tv_added", points);
			m.put("tv_use", use);
			item.add(m);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, item,
				R.layout.credit_integral_search_list_item, new String[] {
						"tv_date",
						"tv_added",
						"tv_use"}, new int[] {
						R.id.tv_date, R.id.tv_added,
						R.id.tv_use });
		lv.setAdapter(adapter);
		// The list is sized after its adapter is attached, and the adapter is passed in as well.
		ActivityHelper.setListViewHeight(lv,adapter);
		//为ListView设置相应点击事件
		lv.setOnItemClickListener(new IntegralSearchItemClick(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_integral_search_result);
		initViews();
	}

}
