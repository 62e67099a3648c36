/*
 * Shows notice-deposit accounts one page at a time for the certificate type and number passed in
 * by the calling screen, with the company name from the "companyName" extra shown above the list.
 * Setup runs from onCreate into updatePageLabel, which ends with initPager. The paging base class
 * then uses createRequest to build each page's query and onPageLoaded to show the reply. Rows come
 * from the "iAccountOverview" array, and when detailMap or that array is missing the list is left
 * unchanged.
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

public class ActivityPBInvestmentNotificationDepositResult extends BasePagedActivity {
	/**
	 * Maps seven fields per account to tv1 to tv7. Only openDate is reformatted (by toDashedDate)
	 * and balance (by formatAmountWithCommas). Relies on onPageLoaded having checked that the
	 * array exists.
	 */
	private SimpleAdapter buildAdapter(SmsResponse response_){
		List<HashMap<String,String>> adapterData = new ArrayList<HashMap<String,String>>();
		HashMap<String, String>[] iAccountOverviewList = (HashMap<String, String>[]) response_.detailMap.get("iAccountOverview");
		for(HashMap<String, String> iAccountOverview : iAccountOverviewList){
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("tv1", iAccountOverview.get("accountNo"));
			item.put("tv2", DateUtils.toDashedDate(iAccountOverview.get("openDate")));
			item.put("tv3", iAccountOverview.get("state"));
			item.put("tv4", iAccountOverview.get("productNo"));
			item.put("tv5", iAccountOverview.get("interestRate"));
			item.put("tv6", iAccountOverview.get("currencyType"));
			item.put("tv7", StringUtils.formatAmountWithCommas(iAccountOverview.get("balance")));
			
			adapterData.add(item);
		}
		// The key and id arrays pair by index, so tv7 (the balance) lands in R.id.tv7; keep both
		// arrays in step when adding a column.
		SimpleAdapter adapter = new SimpleAdapter(this, adapterData, 
				R.layout.public_investmentnotificationresult_item,
				new String[]{"tv1","tv2","tv3","tv4","tv5","tv6","tv7"},
				new int[]{R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6,R.id.tv7});
		
		return adapter;
	};
	
	private void updatePageLabel(){
		setTitleRes(R.string.PUBLIC_INVESTMENTNOTIFICATIONDEPOSITR);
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
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FB0601";
		// Four name/value rows: paging values first, then the two certificate extras. For
		// currentPage 2 and pageSize 10, the first rows read turnPageBeginPos=2 and
		// turnPageShowNum=10. A missing extra is sent as null.
		req.bodyFields = new String[4][2];
		req.bodyFields[0][0] = "turnPageBeginPos";
		req.bodyFields[0][1] = String.valueOf(currentPage);
		req.bodyFields[1][0] = "turnPageShowNum";
		req.bodyFields[1][1] = String.valueOf(pageSize);
		
		req.bodyFields[2][0] = "openCertType";
		req.bodyFields[2][1] = openCertType;
		req.bodyFields[3][0] = "openCertNo";
		req.bodyFields[3][1] = openCertNo;
		
		return req;
	};

	@Override
	public void onPageLoaded(SmsResponse response_) {
		if (response_.detailMap != null) {
			if (response_.detailMap.get("iAccountOverview") != null) {
				ListView listView = (ListView) findViewById(R.id.list_notificaitonresult);
				SimpleAdapter listViewAdapter = buildAdapter(response_);
				listView.setAdapter(listViewAdapter);
				ActivityHelper.setListViewHeight(listView, listViewAdapter);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState_) {
		super.onCreate(savedInstanceState_);
		setContentView(R.layout.public_investmentnotificationresult);
		updatePageLabel();
	}
}
