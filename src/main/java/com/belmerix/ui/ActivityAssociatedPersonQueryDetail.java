/*
 * Shows one page of detail rows for an associated-person query in a paged list. The base paged
 * activity calls createRequest to build an FP0102 request from the current page position, the page
 * size and the counterparty fields passed in the launching intent. It then hands the reply to
 * onPageLoaded, which reshapes each row and rebinds the list. onCreate must set the layout before
 * updatePageLabel, because that method looks up views and only then starts paging through
 * initPager.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联人查询明细
 */
public class ActivityAssociatedPersonQueryDetail extends BasePagedActivity {

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		// Apart from currentStep and the two paging values, every body value comes straight from
		// an intent extra, so the caller must supply them all. currentPage and pageSize are
		// inherited paging state and are read again on each call.
		request.serviceType = "FP0102";
		request.bodyFields = new String[][] {
				{ "currentStep", "2" },
				{ "turnPageBeginPos", String.valueOf(currentPage) },
				{ "turnPageShowNum", String.valueOf(pageSize) },
				{ "startDate", getIntent().getStringExtra("Date") },
				{ "replierAccount", getIntent().getStringExtra("replierAccount") },
				{ "replierName", getIntent().getStringExtra("replierName") },
				{ "replierBankName", getIntent().getStringExtra("replierBankName") },
				{ "replierBankNo", getIntent().getStringExtra("replierBankNo") },
				{ "queristAccount", getIntent().getStringExtra("queristAccount") },
				{ "queristName", getIntent().getStringExtra("queristName") },
				{ "queristBankName", getIntent().getStringExtra("queristBankName") },
				{ "queristBankNo", getIntent().getStringExtra("queristBankNo") },
				{ "protocolNo", getIntent().getStringExtra("protocolNo") } };
		return request;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPageLoaded(SmsResponse response) {
		// A reply with no detail map or no iCashCardDetailInfo entry returns early and leaves the
		// list already on screen unchanged.
		if (response.detailMap == null)
			return;
		if (response.detailMap.get("iCashCardDetailInfo") == null)
			return;

		HashMap<String, String>[] icash = (HashMap<String, String>[]) response.detailMap.get("iCashCardDetailInfo");

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		for (int i = 0; i < icash.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("transferDate", icash[i].get("transferDate"));
			// The source key transferAmount is stored under transferAmt, which is the key the
			// adapter binds below, after thousands separators are added.
			map.put("transferAmt", StringUtils.formatAmountWithCommas(icash[i].get("transferAmount")));
			map.put("transferRemark", icash[i].get("transferRemark"));
			String balanceCurrencyType = icash[i].get("balanceCurrencyType");
			// Only CNY and USD are turned into Chinese labels; any other code is shown as
			// received.
			if (balanceCurrencyType.equals("CNY")) {
				balanceCurrencyType = "人民币";
			} else if (balanceCurrencyType.equals("USD")) {
				balanceCurrencyType = "美元";
			}
			map.put("balanceCurrencyType", balanceCurrencyType);
			list.add(map);
		}
		ListView lv = (ListView) findViewById(R.id.lv_associated_person_query_detail);
		// The four keys map by position to tv01 through tv04. A new adapter is set on each load,
		// so the list shows only the latest page.
		SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.accountinfo_list_right, new String[] { "transferDate", "transferAmt", "transferRemark", "balanceCurrencyType" }, new int[] { R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04 });
		lv.setAdapter(adapter);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.associated_person_query_detail);
		updatePageLabel();
	}

	private void updatePageLabel() {
		setTitleRes(R.string.ASSOCIATED_PERSON_DETAIL);
		setBackButton();

		String accountType = getIntent().getStringExtra("accountType");
		TextView accountTitle_tv = (TextView)findViewById(R.id.tv_account_title);
		// AT01 selects the debit-account label and any other value selects the credit-account
		// label; accountType must be present in the intent.
		if (accountType.equals("AT01")) {
			accountTitle_tv.setText("借记账户:");
		} else {
			accountTitle_tv.setText("贷记账户:");
		}
		((TextView)findViewById(R.id.tv_account)).setText(getIntent().getStringExtra("replierAccount"));
		initPager();
	}
}
