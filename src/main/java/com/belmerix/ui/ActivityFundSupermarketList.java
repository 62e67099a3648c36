/*
 * Shows a paged list of funds. It overrides createRequest and onPageLoaded, the hooks that the
 * paged base class uses once initPager has run. Each FP0603 request carries the current page, the
 * page size, fixed fundType and actionFlag values, and filters from the key, companyNo and content
 * extras. Each loaded page replaces the list contents, and tapping a row goes to a listener that
 * holds the full response records. Result code 12 from a child is passed up and the screen
 * finishes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金超市产品列表
 */
public class ActivityFundSupermarketList extends BasePagedActivity {

	/**
	 * When a child screen returns code 12, this screen returns 12 and finishes.
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if(arg1==12){
			setResult(12);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_supermarket_list);
		updatePageLabel();
	}
	
	/**
	 * Sets the title and back button, then starts paging through initPager.
	 */
	private void updatePageLabel() {
		setTitleRes(R.string.FUND_SUPERMARKET_LIST);
		setBackButton();
		initPager();
	}

	/**
	 * currentPage and pageSize come from the base class and are sent as decimal strings. Filter
	 * extras that are absent are sent as null values.
	 */
	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest xmlRequest = new SimpleXmlRequest();
		xmlRequest.serviceType = "FP0603";
		xmlRequest.bodyFields = new String[7][2];
		xmlRequest.bodyFields[0][0] = "turnPageBeginPos";
		xmlRequest.bodyFields[0][1] = currentPage + "";

		xmlRequest.bodyFields[1][0] = "turnPageShowNum";
		xmlRequest.bodyFields[1][1] = pageSize + "";
		
		xmlRequest.bodyFields[2][0] = "fundType";
		// fundType and actionFlag are fixed at "0" for this list.
		xmlRequest.bodyFields[2][1] = "0";
		
		xmlRequest.bodyFields[3][0] = "PrdAttr";
		xmlRequest.bodyFields[3][1] = getIntent().getStringExtra("key");
		
		xmlRequest.bodyFields[4][0] = "fundManagerCode";
		xmlRequest.bodyFields[4][1] = getIntent().getStringExtra("companyNo");
		
		xmlRequest.bodyFields[5][0] = "fundName";
		xmlRequest.bodyFields[5][1] = getIntent().getStringExtra("content");//fundName
		
		xmlRequest.bodyFields[6][0] = "actionFlag";
		xmlRequest.bodyFields[6][1] = "0";
		return xmlRequest;
	}

	@Override
	public void onPageLoaded(final SmsResponse smsResponse) {
		// The list is built only when the response, its detailMap and the iFundListInfo array all
		// exist; otherwise a "no data" dialog is shown.
		if(smsResponse!=null&&smsResponse.detailMap != null && smsResponse.detailMap.get("iFundListInfo") != null) {
			final HashMap<String, String>[ ] maps = (HashMap<String, String>[]) smsResponse.detailMap.get("iFundListInfo");
			final List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			// Only four display fields are copied, but row i matches maps[i], so the click
			// listener can read every field of the tapped fund by position.
			for (int i = 0; i < maps.length; i++) {
				final HashMap<String, String> map = new HashMap<String, String>();
				map.put("fundName", maps[i].get("fundName")); 
				map.put("fundType", maps[i].get("fundType")); 
				map.put("unitNetValue", maps[i].get("unitNetValue")); 
				map.put("fundState", maps[i].get("fundState")); 
				data.add(map);
			}
			final ListView listview = (ListView) findViewById(R.id.lv);
			final SimpleAdapter adapter = new SimpleAdapter(this,
					data,
					R.layout.fund_supermarket_list_item,
					new String[] { "fundName", "fundType", "unitNetValue", "fundState" },
					new int[] { R.id.tv_fund_name, R.id.tv_fund_type, R.id.tv_unit_net_value, R.id.tv_fund_state });
			// A new adapter is set on each load, so the list shows only the latest page instead of
			// adding to earlier ones. The list height is adjusted after the adapter is in place.
			listview.setAdapter(adapter);
			ActivityHelper.setListViewHeight(listview, adapter);
			listview.setOnItemClickListener(new FundListItemClickListener(this, maps));
		} else {
			DialogUtil.showMessage(this, "暂无查询数据", true);
		}
	}
}
