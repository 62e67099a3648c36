/*
 * Shows fixed-deposit account records for a company one page at a time, using identity and filter
 * values passed in as intent extras by the calling screen. onCreate inflates the layout, then
 * updatePageLabel sets the title and company name and calls initPager. The paging base class works
 * through two overrides: createRequest builds the paged query from currentPage, pageSize and the
 * extras, and onPageLoaded turns the "iAccountOverview" rows into list items through buildAdapter.
 * A reply without that array leaves the list unchanged and shows no message.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBInvestmentFixedDepositResult extends BasePagedActivity {
	/**
	 * Copies nine fields of each record into a row map under keys tv1 to tv9. Dates pass through
	 * toDashedDate, the balance through formatAmountWithCommas, and the other fields go in as
	 * sent. Assumes detailMap and its "iAccountOverview" array are present, which onPageLoaded
	 * checks before calling.
	 */
	private SimpleAdapter buildAdapter(SmsResponse response_) {
		List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		HashMap<String, String>[] sourceRecords = (HashMap<String, String>[]) response_.detailMap
				.get("iAccountOverview");
		for (HashMap<String, String> sourceRecord : sourceRecords) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("tv1", sourceRecord.get("accountNo"));
			item.put("tv2", DateUtils.toDashedDate(sourceRecord.get("openDate")));
			item.put("tv3", sourceRecord.get("period"));
			item.put("tv4", StringUtils.formatAmountWithCommas(sourceRecord
					.get("balance")));
			item.put("tv5", sourceRecord.get("interestRate"));
			item.put("tv6", DateUtils.toDashedDate(sourceRecord.get("endDate")));
			item.put("tv7", sourceRecord.get("state"));
			item.put("tv8", sourceRecord.get("voucherNo"));
			item.put("tv9", sourceRecord.get("currencyType"));
			items.add(item);
		}

		// SimpleAdapter pairs the key array and the id array by position, so "tv4" (the balance)
		// fills R.id.tv4; both arrays must keep the same order and length.
		return new SimpleAdapter(this, items, R.layout.public_investmentfixedresult_item, new String[] {
					"tv1",
					"tv2",
					"tv3",
					"tv4",
					"tv5",
					"tv6",
					"tv7",
					"tv8",
					"tv9"
				}, new int[] {
					R.id.tv1,
					R.id.tv2,
					R.id.tv3,
					R.id.tv4,
					R.id.tv5,
					R.id.tv6,
					R.id.tv7,
					R.id.tv8,
					R.id.tv9
				});
	}

	private void updatePageLabel() {
		setTitleRes(R.string.PUBLIC_INVESTMENTFIXEDDEPOSITRESULT);
		setBackButton();
		String companyName_ = getIntent().getStringExtra("companyName");
		TextView companyNameTv = (TextView) findViewById(R.id.tv_CompanyName);
		companyNameTv.setText(companyName_);

		initPager();
	};

	@Override
	public SimpleXmlRequest createRequest() {
		Intent incoming = getIntent();
		final String openCertNo = incoming.getStringExtra("openCertNo");
		final String openCertType = incoming.getStringExtra("openCertType");
		final String startDate = incoming.getStringExtra("startDate");
		final String endDate = incoming.getStringExtra("endDate");
		final String lowerlimitAmt = incoming.getStringExtra("lowerlimit_Amt");
		final String toplimitAmt = incoming.getStringExtra("toplimit_Amt");

		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FB0605";
		// Each of the eight rows is a name/value pair, with the field name in [i][0] and its value
		// in [i][1]. With currentPage 1 and pageSize 10, the first two rows read
		// turnPageBeginPos=1 and turnPageShowNum=10.
		req.bodyFields = new String[8][2];
		req.bodyFields[0][0] = "turnPageBeginPos";
		req.bodyFields[0][1] = String.valueOf(currentPage);
		req.bodyFields[1][0] = "turnPageShowNum";
		req.bodyFields[1][1] = String.valueOf(pageSize);

		req.bodyFields[2][0] = "openCertType";
		req.bodyFields[2][1] = openCertType;
		req.bodyFields[3][0] = "openCertNo";
		req.bodyFields[3][1] = openCertNo;
		// The extra names and the sent names differ: startDate goes out as beginDate,
		// lowerlimit_Amt as beginbalance and toplimit_Amt as endbalance. A missing extra is sent
		// as null, because getStringExtra returns null.
		req.bodyFields[4][0] = "beginDate";
		req.bodyFields[4][1] = startDate;
		req.bodyFields[5][0] = "endDate";
		req.bodyFields[5][1] = endDate;
		req.bodyFields[6][0] = "beginbalance";
		req.bodyFields[6][1] = lowerlimitAmt;
		req.bodyFields[7][0] = "endbalance";
		req.bodyFields[7][1] = toplimitAmt;
		return req;
	};

	@Override
	public void onPageLoaded(SmsResponse response_) {
		if (response_.detailMap != null) {
			if (response_.detailMap.get("iAccountOverview") != null) {
				ListView listView = (ListView) findViewById(R.id.list_fixedresult);
				SimpleAdapter listViewAdapter = buildAdapter(response_);
				listView.setAdapter(listViewAdapter);
				ActivityHelper.setListViewHeight(listView, listViewAdapter);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState_) {
		super.onCreate(savedInstanceState_);
		setContentView(R.layout.public_investmentfixedresult);
		updatePageLabel();
	}
}
