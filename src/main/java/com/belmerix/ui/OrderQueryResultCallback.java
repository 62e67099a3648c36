/*
 * Fills the order query list from a server reply. It first dismisses the progress dialog. Then it
 * turns each entry of the reply's "ois" array into a six-field row (label and value for order
 * number, time and status) and binds the rows through a SimpleAdapter. The list height is then set
 * from the adapter, and an item listener holding the same reply opens details for a tapped row.
 */
package com.belmerix.ui;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net2.AccountListener;
import com.belmerix.net2.AccountResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class OrderQueryResultCallback implements AccountListener {
	final ActivityTicketCheck activity;

	OrderQueryResultCallback(final ActivityTicketCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onAccount(AccountResponse response) {
		DialogUtil.dismissProgress();
		if (response != null) {
			ListView orderQueryView = (ListView) activity.findViewById(R.id.lv_order_query);
			ArrayList<HashMap<String, String>> orderList = new ArrayList<HashMap<String, String>>();
			int listLength = ((HashMap[]) response.infoMap.get("ois")).length;
			for (int i = 0; i < listLength; i++) {
				HashMap map = new HashMap();
				// Odd keys hold fixed labels and even keys hold that order's values. Keys "1" to
				// "6" map in order onto the six TextViews named in the adapter.
				map.put("1", "订单号：");
				map.put("2", (String) ((HashMap[]) response.infoMap.get("ois"))[i].get("order_id"));
				map.put("3", "订单时间：");
				// The raw "datetime" value is reformatted by DateUtils.toDashedSecond before
				// display.
				map.put("4", DateUtils.toDashedSecond(
						(String) ((HashMap[]) response.infoMap.get("ois"))[i].get("datetime")));
				map.put("5", "订单状态：");
				// A "result" of exactly "0" shows as paid successfully; any other value shows as
				// payment failed.
				map.put("6", ((String) ((HashMap[]) response.infoMap.get("ois"))[i].get("result")).equals("0")
						? "支付成功"
						: "支付失败");
				orderList.add(map);
			}
			SimpleAdapter orderAdapter = new SimpleAdapter(activity, orderList, R.layout.ticket_order_query_item,
					new String[]{"1", "2", "3", "4", "5", "6"},
					new int[]{R.id.orderNo1, R.id.orderNo2, R.id.orderTime1, R.id.orderTime2,
							R.id.orderState1, R.id.orderState2});
			orderQueryView.setAdapter(orderAdapter);
			// Height is set after setAdapter, using the same adapter that now holds every row.
			ActivityHelper.setListViewHeight(orderQueryView, orderAdapter);
			orderQueryView.setOnItemClickListener(new OrderQueryItemClick(this, response));
		}
	}
}
