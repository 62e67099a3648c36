/*
 * Lists rolling wealth-management holdings one page at a time. updatePageLabel sets the title and
 * starts the pager, and createRequest sends only the page position and size. onPageLoaded shows a
 * message dialog when detailMap or its "iFinancialVol" array is missing; otherwise it builds the
 * list through buildAdapter.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBInvestmentScrollFinancial extends BasePagedActivity {
	/**
	 * Each holding becomes a row of product id, product name, bank account and comma-formatted
	 * volume. tv5 holds the same fixed 不限 text for every row rather than a value from the
	 * response.
	 */
	private SimpleAdapter buildAdapter(SmsResponse response_){
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		HashMap<String, String>[] financialVol = (HashMap<String, String>[]) response_.detailMap.get("iFinancialVol");
		
		for (HashMap<String, String> iFinancialVolItem : financialVol) {
			HashMap<String, String> dataItem = new HashMap<String, String>();
			
			dataItem.put("tv1", iFinancialVolItem.get("prodId"));
			dataItem.put("tv2", iFinancialVolItem.get("prodName"));
			dataItem.put("tv3", iFinancialVolItem.get("BankAcc"));
			dataItem.put("tv4", StringUtils.formatAmountWithCommas(iFinancialVolItem.get("volume")));
			dataItem.put("tv5", "不限");
			
			data.add(dataItem);
		}
		// Keys tv1 to tv5 bind by position to R.id.tv1 to R.id.tv5.
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.public_investmentscrollfinacial_item, new String[]{
				"tv1","tv2","tv3","tv4","tv5"},new int[]{
				R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5});
		return adapter;
	}
	private void updatePageLabel(){
		setTitleRes(R.string.PUBLIC_INVESTMENTSCROLLFINANCIAL);
		setBackButton();
		initPager();
	};
	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType="FB0612";
		req.bodyFields=new String[2][2];
		req.bodyFields[0][0]="turnPageBeginPos";
		req.bodyFields[0][1]=String.valueOf(currentPage);
		req.bodyFields[1][0]="turnPageShowNum";
		req.bodyFields[1][1]=String.valueOf(pageSize);
		return req;
	};
	@Override
	public void onPageLoaded(SmsResponse response_) {
		// Both missing cases lead to the same dialog. buildAdapter runs only in the else branch
		// because it does not check for null.
		if(response_.detailMap == null || response_.detailMap.get("iFinancialVol") == null){
			String msg = "用户没有滚动型理财产品";
			DialogUtil.showMessageDialog(this, msg, true);
		}else{
			ListView listView = (ListView) findViewById(R.id.list_investmentscrollfinacial);
			SimpleAdapter listViewAdapter = buildAdapter(response_);
			listView.setAdapter(listViewAdapter);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState_) {
		super.onCreate(savedInstanceState_);
		setContentView(R.layout.public_investmentscrollfinacial);
		updatePageLabel();
	};
}
