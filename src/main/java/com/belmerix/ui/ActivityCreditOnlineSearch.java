/*
 * Shows one page of online-payment transactions for a card and date range taken from the intent
 * extras. createRequest builds the FP090403 query, using the paging fields currentPage and
 * pageSize. onPageLoaded turns the "iCreditNetpayDealInfo" records into list rows, or shows a
 * no-result message when that key is absent.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 网上支付交易查询结果列表
public class ActivityCreditOnlineSearch extends BasePagedActivity {
	// Message handler
	SmsListener responseListener = new CreditOnlineSearchCallback(this);

	/**
	 * Looks the code up in the "FP090403|currencyType" dictionary and falls back to "人民币" when no
	 * entry is found.
	 */
	private String getCurrencyName(String type) {
		AccountRecord info = DictionaryStore.findEntryByKey(
				"FP090403|currencyType", type);
		return info != null ? info.accountName : "人民币";
	}

	private void updatePageLabel() {
		this.setTitleRes(R.string.CREDIT_ONLINE_SEARCH);
		this.setBackButton();
		// initPager is called last, after the title and back button are set.
		this.initPager();
	}

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090403";
		request.bodyFields = new String[7][2];
		// 第一步
		request.bodyFields[0][0] = "currentStep";
		request.bodyFields[0][1] = "1";
		// 订单日期段
		request.bodyFields[1][0] = "beginDate";
		request.bodyFields[1][1] = getIntent().getExtras().getString(
				"beginDate");
		request.bodyFields[2][0] = "endDate";
		request.bodyFields[2][1] = getIntent().getExtras().getString("endDate");
		// 日期选择值
		request.bodyFields[3][0] = "beDate";
		request.bodyFields[3][1] = getIntent().getExtras().getString(
				"dateValue");
		// 账户
		request.bodyFields[4][0] = "payAccount";
		request.bodyFields[4][1] = getIntent().getExtras()
				.getString("creditNo");
		// 每页开始的位置
		request.bodyFields[5][0] = "turnPageBeginPos";
		// The current page number is sent as the start position.
		request.bodyFields[5][1] = "" + this.currentPage;
		// 每页显示的条数
		request.bodyFields[6][0] = "turnPageShowNum";
		request.bodyFields[6][1] = "" + this.pageSize;

		return request;
	}

	@Override
	public void onPageLoaded(SmsResponse response) {
		HashMap[] data = (HashMap[]) response.detailMap
				.get("iCreditNetpayDealInfo");
		// A missing record array counts as no result. An empty array still sets an empty adapter.
		if (data != null) {
			// Public setup
			this.setListViewAdapter(data);
		} else {
			DialogUtil.showMessage(this, R.string.M_MSG_LIST_NO_RESULT, true);
		}
	}

	private void setListViewAdapter(final HashMap[] records) {
		/* listview相关code,使用adapter控制listview显示 */
		ListView lv = (ListView) this.findViewById(R.id.lv);
		List<Map<String, String>> list = new ArrayList();
		for (int i = 0; i < records.length; i++) {
			// Each row uses keys equal to the target view names, so the from and to arrays below
			// line up by index.
			Map<String, String> rename = new HashMap();
			rename.put("tv_client_name", (String) records[i].get("commerceName"));
			rename.put("tv_order", (String) records[i].get("orderNo"));
			rename.put("tv_amount", StringUtils
					.formatAmountWithCommas((String) records[i]
							.get("transferSum")));
			rename.put("tv_date", DateUtils
					.toDashedDate((String) records[i].get("transferDate")));
			rename.put("tv_type", getCurrencyName((String) records[i]
					.get("currencyType")));
			// Only a transferResult of "0" is shown as success; any other value, including a
			// missing one, shows as failure.
			rename
					.put(
							"tv_state",
							"0".equals(records[i].get("transferResult")) ? "成功"
									: "失败");
			list.add(rename);
		}

		// The key array and the view id array must stay in the same order.
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.credit_online_search_list_item, new String[] {
						"tv_client_name", "tv_order", "tv_amount", "tv_date",
						"tv_type", "tv_state" },
				new int[] { R.id.tv_client_name, R.id.tv_order, R.id.tv_amount,
						R.id.tv_date, R.id.tv_type, R.id.tv_state });
		lv.setAdapter(adapter);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_online_search_result);
		this.updatePageLabel();
	}
}
