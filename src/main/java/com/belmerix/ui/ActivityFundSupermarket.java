/*
 * Sets up the fund search screen: two wheels pick a fund company and a fund type, and a text field
 * takes a search term. requestFundCorps asks for the company list through
 * SupermarketQueryCallback. setupWheels fills the left wheel from the company entries and the
 * right wheel from the cached FP0603|fundType list in NApplication.valueMap. It then gives the
 * search listener both wheels and their value lists.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.view.wheel.WheelView;
import com.belmerix.view.wheel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFundSupermarket extends BaseActivity {
	SmsListener callback = new SupermarketQueryCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_supermarket);
		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.FUND_SUPERMARKET);
		setBackButton();

		ActivityHelper.setWheelTitles(this, "基金公司", "基金种类");
		requestFundCorps();
	}

	@SuppressWarnings("unchecked")
	void setupWheels(HashMap[] fundCorps) {
		ArrayList<String> left = new ArrayList<String>();
		ArrayList<String> left2 = new ArrayList<String>();
		left.add("全部");
		left2.add("");
		for (int i = 0; i < fundCorps.length; i++) {
			left.add((String) fundCorps[i].get("appMessage"));
			left2.add((String) fundCorps[i].get("appValue"));
		}
		WheelAdapter adpLeft = new WheelAdapter(this, left);
		WheelView wvLeft = (WheelView) findViewById(R.id.wv_left);
		wvLeft.setVisibleItems(left.size());
		wvLeft.setViewAdapter(adpLeft);

		// Reads a cached list of AccountRecord, using accountName as the label and accountNo as
		// the value. The list must already be in valueMap, since its size is read directly.
		ArrayList<AccountRecord> right = (ArrayList<AccountRecord>) NApplication.valueMap.get("FP0603|fundType");
		ArrayList<String> r = new ArrayList<String>();
		ArrayList<String> r2 = new ArrayList<String>();
		r.add("全部");
		r2.add("");
		for (int i = 0; i < right.size(); i++) {
			r.add(right.get(i).accountName);
			r2.add(right.get(i).accountNo);
		}
		WheelAdapter adpRight = new WheelAdapter(this, r);
		WheelView wvRight = (WheelView) findViewById(R.id.wv_right);
		wvRight.setVisibleItems(r.size());
		wvRight.setViewAdapter(adpRight);

		EditText etContent = (EditText) findViewById(R.id.et_content);
		Button btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(new SupermarketSearchClickListener(this, etContent, wvLeft, left2, wvRight, r2));
	}

	/**
	 * Requests the PB_FUND_CORP code list from S10011 in the background, and the reply goes to the
	 * callback field.
	 */
	private void requestFundCorps() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S10011";
		req.bodyFields = new String[1][2];
		req.bodyFields[0][0] = "appCode";
		req.bodyFields[0][1] = "PB_FUND_CORP";

		sendBackgroundRequest(req, callback);
	}
}
