/*
 * Pages through the stored payment-number book. createRequest builds an FP0507 query from the
 * current page and the page size, and onPageLoaded turns each returned entry into a row map. The
 * row maps carry location and channel fields split out of addPayBook. In list order, they go both
 * to the SimpleAdapter and to AccountListItemClickListener, so a clicked position picks the
 * matching map.
 */
package com.belmerix.ui.personal.pay;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.ui.BasePagedActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPayInTimeAccountList extends BasePagedActivity {
	private void updatePageLabel() {
		setTitle2("缴费号码簿");
		setBackButton();
		initPager();
	}

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0507";
		// Two name/value pairs: the begin position is currentPage as it stands, not multiplied by
		// pageSize, and the count is pageSize.
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "turnPageBeginPos";
		request.bodyFields[0][1] = (this.currentPage + "");
		request.bodyFields[1][0] = "turnPageShowNum";
		request.bodyFields[1][1] = (this.pageSize + "");
		return request;
	}

	@Override
	public void onPageLoaded(SmsResponse response) {
		HashMap[] payNowBookNew = (HashMap[]) response.detailMap
				.get("iPayNowBookNew");
		ListView listView = (ListView) findViewById(R.id.lv_account_list);
		// Each call builds a new list and a new adapter, so the view shows only the entries of the
		// latest page.
		ArrayList accountList = new ArrayList();
		for (int accountIndex = 0; accountIndex < payNowBookNew.length; accountIndex++) {
			HashMap detail = new HashMap();
			detail.put("customerId",
					(String) payNowBookNew[accountIndex].get("contractNo"));
			detail.put("remark",
					(String) payNowBookNew[accountIndex].get("remark"));
			// addPayBook: "<location fields>#<channel fields>", each part '|'-separated
			String addPayBook = (String) payNowBookNew[accountIndex]
					.get("addPayBook");
			// Expects a '#', with at least five '|' fields before it and eleven after it, as
			// ActivityPayInTime writes them; positions 2 to 6 of the second part repeat location
			// values and are skipped.
			String[] addPaySplit = addPayBook.split("#");
			String[] addPaySub0 = addPaySplit[0].split("\\|");
			detail.put("provinceCode", addPaySub0[0]);
			detail.put("cityCode", addPaySub0[1]);
			detail.put("provinceName", addPaySub0[2]);
			detail.put("cityName", addPaySub0[3]);
			detail.put("payItem", addPaySub0[4]);
			String[] addPaySub1 = addPaySplit[1].split("\\|");
			detail.put("channelType", addPaySub1[0]);
			detail.put("wayId", addPaySub1[1]);
			detail.put("orgID", addPaySub1[7]);
			detail.put("corpName", addPaySub1[8]);
			detail.put("orgCode", addPaySub1[9]);
			detail.put("wayName", addPaySub1[10]);
			String payItem = (String) payNowBookNew[accountIndex].get("payItem");
			// For pay items 000003 and 000005, the number-type label for messageType 0 to 3
			// replaces wayName; any other messageType keeps the wayName taken from addPayBook.
			if ((payItem.equals("000003")) || (payItem.equals("000005"))) {
				String messageType = (String) payNowBookNew[accountIndex]
						.get("messageType");
				if (messageType.equals("0")) {
					detail.put("wayName", "合同号");
				} else if (messageType.equals("1")) {
					detail.put("wayName", "电话号码");
				} else if (messageType.equals("2")) {
					detail.put("wayName", "宽带账号");
				} else if (messageType.equals("3")) {
					detail.put("wayName", "其他");
				}
			}
			accountList.add(detail);
		}
		// Maps cityName, corpName, customerId, wayName and remark, in that order, to the five row
		// views.
		SimpleAdapter adapter = new SimpleAdapter(this, accountList,
				R.layout.pay_in_time_account_list_item, new String[] {
						"cityName", "corpName", "customerId", "wayName",
						"remark" }, new int[] { R.id.tv_city_name,
						R.id.tv_pay_item, R.id.tv_contractNo,
						R.id.tv_contractNo_type, R.id.tv_remark });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AccountListItemClickListener(this,
				accountList));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_in_time_account_list);
		updatePageLabel();
	}
}
