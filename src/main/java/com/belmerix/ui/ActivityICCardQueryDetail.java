/*
 * Paged list of transactions for the card in the "cardNo" extra, narrowed by the beDate and
 * tranType extras. createRequest and onPageLoaded override BasePagedActivity hooks. createRequest
 * builds each FP0104 page request from currentPage and pageSize, and onPageLoaded turns the
 * "iICardDetailInfo" array into rows for a SimpleAdapter. Each load sets a new adapter, so the
 * list shows only the latest page.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net2.SmsResponse;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一卡通查询明细
 */
public class ActivityICCardQueryDetail extends BasePagedActivity {

	/**
	 * Sets the title and back button, then calls initPager. It runs once from onCreate, after
	 * setContentView, so the views it needs already exist.
	 */
	private void updatePageLabel() {
		setTitleRes(R.string.ICCARD_QUERY_DETAIL);
		setBackButton();
		initPager();
	}

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0104";
		request.bodyFields = new String[5][2];
		request.bodyFields[0][0] = "cardNo";
		request.bodyFields[0][1] = getIntent().getExtras().getString("cardNo");
		request.bodyFields[1][0] = "beDate";
		request.bodyFields[1][1] = getIntent().getExtras().getString("beDate");
		request.bodyFields[2][0] = "tranType";
		request.bodyFields[2][1] = getIntent().getExtras().getString("tranType");
		// Both paging values are read when the request is built, so each call uses the pager's
		// current state. Example: currentPage 3 and pageSize 10 send "3" and "10".
		request.bodyFields[3][0] = "turnPageBeginPos";
		request.bodyFields[3][1] = String.valueOf(currentPage);
		request.bodyFields[4][0] = "turnPageShowNum";
		request.bodyFields[4][1] = String.valueOf(pageSize);
		return request;
	}

	@Override
	public void onPageLoaded(SmsResponse response) {
		// Each array element is one transaction map. Dates go through toDashedDate, amounts
		// through formatAmountWithCommas, and the other fields are copied as strings.
		HashMap[] map = (HashMap[]) response.detailMap.get("iICardDetailInfo");
		ListView lv = (ListView) findViewById(R.id.lv_iccard_query_detail);
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i=0; i<map.length; i++) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("date", DateUtils.toDashedDate((String) map[i].get("tranDate")));
			item.put("type", (String) map[i].get("tranType"));
			item.put("amt", StringUtils.formatAmountWithCommas((String) map[i].get("tranAmount")));
			item.put("channel", (String) map[i].get("channelNo"));
			item.put("status", (String) map[i].get("tranStatus"));
			data.add(item);
		}

		// The key array must match the item.put keys and line up with the view ids by position:
		// date to the date view, type to the type view, and so on through status.
		lv.setAdapter(new SimpleAdapter(this, data, R.layout.iccard_query_detail_list,
				new String[] { "date", "type", "amt", "channel", "status" }, new int[] {
						R.id.tv_iccard_query_detail_date, R.id.tv_iccard_query_detail_type,
						R.id.tv_iccard_query_detail_amt, R.id.tv_iccard_query_detail_channel,
						R.id.tv_iccard_query_detail_status }));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iccard_query_detail);
		updatePageLabel();
	}
}
