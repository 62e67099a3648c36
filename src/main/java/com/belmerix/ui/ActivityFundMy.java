/*
 * Lists the funds the account holds, one page at a time, through the paging base class. initPager
 * starts loading, and createRequest builds each page's query from currentPage and pageSize.
 * onPageLoaded turns the reply's iFundInfo array into list rows and gives the raw array to the row
 * click listener. A child screen that finishes with result code 12 closes this screen with the
 * same code.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFundMy extends BasePagedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fund_my);

		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.FUND_MY);
		setBackButton();

		initPager();
	}

	/**
	 * The body array has exactly three rows, one per field. Adding a field means enlarging the
	 * array, or the unfilled rows stay null.
	 */
	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0605";
		req.bodyFields = new String[3][2];
		req.bodyFields[0][0] = "turnPageBeginPos";
		req.bodyFields[0][1] = currentPage + "";
		req.bodyFields[1][0] = "turnPageShowNum";
		req.bodyFields[1][1] = pageSize + "";

		req.bodyFields[2][0] = "actionFlag";
		req.bodyFields[2][1] = "0";
		return req;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPageLoaded(SmsResponse response) {
		// A null response, a missing detailMap and a missing iFundInfo entry all lead to the same
		// no-holdings message instead of an empty list.
		if (response == null || response.detailMap == null || response.detailMap.get("iFundInfo") == null) {
			DialogUtil.showMessage(this, "当前账户没有持有基金", true);
		} else {
			HashMap[] iFundInfo = (HashMap[]) response.detailMap.get("iFundInfo");
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			// Copies the seven display keys of each fund into a String map. A key missing from a
			// fund becomes a null value, which SimpleAdapter shows as empty text.
			for (int i = 0; i < iFundInfo.length; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("fundName", (String) iFundInfo[i].get("fundName"));
				map.put("fundCode", (String) iFundInfo[i].get("fundCode"));
				map.put("volume", (String) iFundInfo[i].get("volume"));
				map.put("useVolume", (String) iFundInfo[i].get("useVolume"));
				map.put("DivMode", (String) iFundInfo[i].get("DivMode"));
				map.put("marketValue", (String) iFundInfo[i].get("marketValue"));
				map.put("profitLoss", (String) iFundInfo[i].get("profitLoss"));
				list.add(map);
			}
			ListView listView = (ListView) findViewById(R.id.lv);
			// The key array and the view-id array match by position: fundName goes to tv_name and
			// profitLoss to tv_profit_loss. Both arrays must keep the same order and length. Each
			// load sets a new adapter that replaces the previous one.
			listView.setAdapter(new SimpleAdapter(this, list, R.layout.fund_my_list_item, new String[]{"fundName", "fundCode", "volume", "useVolume", "DivMode", "marketValue", "profitLoss"}, new int[]{R.id.tv_name, R.id.tv_code, R.id.tv_volume, R.id.tv_use_volume,
					R.id.tv_div_mode, R.id.tv_market_value, R.id.tv_profit_loss}));
			listView.setOnItemClickListener(new FundMyItemClickListener(this, iFundInfo));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 12 from a child is passed up and this screen finishes, so a chain of screens
		// that each forward 12 closes together.
		if (resultCode == 12) {
			setResult(12);
			finish();
		}
	}
}
