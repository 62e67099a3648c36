/*
 * Lists fixed-term wealth-management holdings one page at a time. After the layout is inflated,
 * updatePageLabel sets the title and starts the pager. createRequest asks only for a page position
 * and size. onPageLoaded either shows a message dialog when the "iFinancialVol" array is absent or
 * fills the list through buildAdapter, which turns currency codes into display names through the
 * "FB0613|currencyType" dictionary.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBInvestmentFixedFinancial extends BasePagedActivity {
	/**
	 * Builds one row per holding under keys tv1 to tv7: product id and name, start and end dates
	 * converted by toDashedDate, the currency name, the volume formatted with commas, and the
	 * value read under "Channels" with a capital C.
	 */
	private SimpleAdapter buildAdapter(SmsResponse response_) {
		List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String>[] financialItems = (HashMap<String, String>[]) response_.detailMap
				.get("iFinancialVol");
		HashMap<String, String> dataMap;
		for (HashMap<String, String> financialItem : financialItems) {
			dataMap = new HashMap<String, String>();
			dataMap.put("tv1", financialItem.get("prodId"));
			dataMap.put("tv2", financialItem.get("prodName"));

			dataMap.put("tv3", DateUtils.toDashedDate(financialItem.get("interestDate")));
			dataMap.put("tv4", DateUtils.toDashedDate(financialItem.get("endDate")));

			// When the lookup returns null, the row shows the fixed renminbi label instead of the
			// raw code.
			AccountRecord accountRecord_ = DictionaryStore.findEntryByKey("FB0613|currencyType",
					financialItem.get("currencyType"));
			String currencyType = (accountRecord_ == null ? "人民币":accountRecord_.accountName);
			dataMap.put("tv5", currencyType);
			dataMap.put("tv6", StringUtils.formatAmountWithCommas(financialItem.get("volume")));
			dataMap.put("tv7", financialItem.get("Channels"));
			dataList.add(dataMap);
		}

		return new SimpleAdapter(ActivityPBInvestmentFixedFinancial.this,
									dataList,
									R.layout.public_investmentfixedfinacial_item,
									new String[] {
											"tv1",
											"tv2",
											"tv3",
											"tv4",
											"tv5",
											"tv6",
											"tv7"
										},
									new int[] {
											R.id.tv1,
											R.id.tv2,
											R.id.tv3,
											R.id.tv4,
											R.id.tv5,
											R.id.tv6,
											R.id.tv7
										});
	}

	private void updatePageLabel() {
		setTitleRes(R.string.PUBLIC_INVESTMENTFIXEDFINANCIAL);
		setBackButton();
		initPager();
	};

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FB0613";
		req.bodyFields = new String[2][2];
		req.bodyFields[0][0] = "turnPageBeginPos";
		req.bodyFields[0][1] = String.valueOf(currentPage);
		req.bodyFields[1][0] = "turnPageShowNum";
		req.bodyFields[1][1] = String.valueOf(pageSize);
		return req;
	};

	@Override
	public void onPageLoaded(SmsResponse response_) {
		// A null detailMap and a missing array both end in the same dialog. buildAdapter is called
		// only in the else branch because it has no null checks of its own.
		if (response_.detailMap == null
			|| response_.detailMap.get("iFinancialVol") == null) {
			String dlogMessage = "用户没有固定期限理财产品";
			DialogUtil.showMessageDialog(this, dlogMessage, true);
		} else {
			ListView listView = (ListView) findViewById(R.id.list_investmentfixedfinacial);
			SimpleAdapter listViewAdapter = buildAdapter(response_);
			listView.setAdapter(listViewAdapter);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState_) {
		super.onCreate(savedInstanceState_);
		setContentView(R.layout.public_investmentfixedfinacial);
		updatePageLabel();
	}
}
