/*
 * Shows a paged list of fee rates. It overrides createRequest and onPageLoaded for the paged base
 * class: each FP0606 request sends the page position, page size and the TACode and fundCode
 * extras. Rows keep the transaction name, unit, fund code and range as received, and the fee rate
 * is turned into a percentage string. A missing rate array leads to an info dialog instead.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金超市产品费率
 */
public class ActivityFundSupermarketRate extends BasePagedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_supermarket_rate);
		updatePageLabel();
	}

	private void updatePageLabel() {
		setTitleRes(R.string.FUND_SUPERMARKET_RATE);
		setBackButton();
		initPager();
	}
	
	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest xmlRequest = new SimpleXmlRequest();
		xmlRequest.serviceType = "FP0606";
		// The request has four fields: two for paging and two filters from the intent.
		xmlRequest.bodyFields = new String[4][2];
		xmlRequest.bodyFields[0][0] = "turnPageBeginPos";
		xmlRequest.bodyFields[0][1] = currentPage + "";

		xmlRequest.bodyFields[1][0] = "turnPageShowNum";
		xmlRequest.bodyFields[1][1] = pageSize + "";
		
		xmlRequest.bodyFields[2][0] = "TACode";
		xmlRequest.bodyFields[2][1] = getIntent().getStringExtra("TACode");
		
		xmlRequest.bodyFields[3][0] = "fundCode";
		xmlRequest.bodyFields[3][1] = getIntent().getStringExtra("fundCode");
		
		return xmlRequest;
	}

	@Override
	public void onPageLoaded(final SmsResponse smsResponse) {
		// The list is built only when the response, its detailMap and the iFundFeeRate array are
		// all present.
		if(smsResponse!=null&&smsResponse.detailMap != null && smsResponse.detailMap.get("iFundFeeRate") != null) {
			final HashMap<String, String>[ ] maps = (HashMap<String, String>[]) smsResponse.detailMap.get("iFundFeeRate");
			final List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			if(maps!=null){
				for (int i = 0; i < maps.length; i++) {
					final HashMap<String, String> map = new HashMap<String, String>();
					map.put("transName", maps[i].get("transName")); 
					map.put("unit", maps[i].get("unit"));
					// Each feeRate must be a numeric string: Double.parseDouble throws
					// NullPointerException on null and NumberFormatException on other text.
					double FeeRate=Double.parseDouble(maps[i].get("feeRate"));
					double constRate=100.0;
					// The multiplication runs through BigDecimal to avoid binary drift such as
					// 0.07*100 giving 7.000000000000001. For example, "0.015" becomes 1.5 and is
					// shown as "1.5%".
					FeeRate=BigDecimal.valueOf(FeeRate).multiply(BigDecimal.valueOf(constRate)).doubleValue();
					map.put("feeRate", FeeRate+"%"); 
					map.put("fundCode", maps[i].get("fundCode")); 
					map.put("range", maps[i].get("range"));
					data.add(map);
				}
			}
			final ListView listview = (ListView) findViewById(R.id.lv);
			final SimpleAdapter adapter = new SimpleAdapter(this,
					data,
					R.layout.fund_supermarket_rate_list_item,
					new String[] { "transName", "unit", "feeRate", "fundCode","range"},
					new int[] { R.id.tv_trans_name, R.id.tv_unit, R.id.tv_fee_rate, R.id.tv_fund_code, R.id.tv_range });
			ActivityHelper.setListViewHeight(listview, adapter);
			listview.setAdapter(adapter);
		} else {
			// This dialog shows when there is no response or no rate array. An empty array gives
			// an empty list instead.
			DialogUtil.showMessage(this, "暂无费率信息", true);
		}
	}
}
