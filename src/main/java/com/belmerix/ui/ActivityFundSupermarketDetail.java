/*
 * Shows one fund's details. It sends an FP0607 request in the background for the fundCode extra,
 * and FundDetailCallback receives this activity so that the response can be shown. fillDetail
 * writes the response fields into the views and only then attaches the buy listener. The right
 * title button opens rate search through its own listener. Result code 12 from a child is passed
 * up and the screen finishes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 基金超市产品详情
 */
public class ActivityFundSupermarketDetail extends BaseActivity {
	String startDate="20130101" ;
	String pendingFundName;
	/**
	 * Result code 12 from a child screen is returned to the caller and this screen closes; other
	 * codes are ignored.
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if(arg1==12){
			setResult(12);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_supermarket_detail);
		initView();
	}
	
	private void initView() {
		setTitleRes(R.string.FUND_SUPERMARKET_DETAIL);
		setBackButton();
		setRightButton(getString(R.string.FUND_SUPERMARKET_RATE_SEARCH), new DetailRateClickListener(this));
		// The views stay empty until the background response reaches fillDetail.
		requestDetail();
	}
	
	/**
	 * Fills every view from the response map by key. A missing key yields null text rather than an
	 * error.
	 */
	void fillDetail(HashMap<String, String> data) {
		final TextView tvFundName = (TextView) findViewById(R.id.tv_fund_name);
		final TextView tvFundCode = (TextView) findViewById(R.id.tv_fund_code);
		final TextView tvIssueDate = (TextView) findViewById(R.id.tv_issue_date);
		final TextView tvFundType = (TextView) findViewById(R.id.tv_fund_type);
		final TextView tvFundCorp = (TextView) findViewById(R.id.tv_fund_corp);
		final TextView tvRiskLevel = (TextView) findViewById(R.id.tv_risk_level);
		final TextView tvMinOpenAmt = (TextView) findViewById(R.id.tv_min_open_amt);
		final TextView tvMinAppendAmt = (TextView) findViewById(R.id.tv_min_append_amt);
		final TextView tvMinInvestAmt = (TextView) findViewById(R.id.tv_min_invest_amt);
		final TextView tvDivMode = (TextView) findViewById(R.id.tv_div_mode);
		final TextView tvUnitNetValue = (TextView) findViewById(R.id.tv_unit_net_value);
		String fundName=data.get("fundName");
		tvFundName.setText(fundName);
		String fundCode=data.get("fundCode");
		tvFundCode.setText(fundCode);
		// The issue date goes through DateUtils.toDashedDate. The minimum open and append amounts
		// get comma formatting, while minInvestAmt, the dividend mode and the unit net value are
		// shown raw.
		tvIssueDate.setText(DateUtils.toDashedDate(data.get("issueDate")));
		String fundType=data.get("fundType");
		tvFundType.setText(fundType);
		String fundCorp=data.get("fundCorp");
		tvFundCorp.setText(fundCorp);
		tvRiskLevel.setText(data.get("riskLevel"));
		tvMinOpenAmt.setText(StringUtils.formatAmountWithCommas(data.get("minOpenAmt")));
		tvMinAppendAmt.setText(StringUtils.formatAmountWithCommas(data.get("minAppendAmt")));
		tvMinInvestAmt.setText(data.get("minInvestAmt"));
		tvDivMode.setText(data.get("DivMode"));
		String unitNetValue=data.get("unitNetValue");
		tvUnitNetValue.setText(unitNetValue);
		
		Button btnBuy = (Button) findViewById(R.id.btn_buy);
		// This class attaches the buy listener only here, after data has arrived. The listener
		// captures the values read from this response, not from the intent.
		btnBuy.setOnClickListener(new DetailBuyClickListener(this, fundName, fundCode, fundType, fundCorp, unitNetValue));
	
	}
	
	/**
	 * The request body has one field, the fundCode taken from the intent extra.
	 */
	private void requestDetail() {
		final SimpleXmlRequest xmlRequest = new SimpleXmlRequest();
		xmlRequest.serviceType = "FP0607";
		xmlRequest.bodyFields = new String[1][2];
		xmlRequest.bodyFields[0][0] = "fundCode";
		xmlRequest.bodyFields[0][1] = getIntent().getStringExtra("fundCode");
		sendBackgroundRequest(xmlRequest, new FundDetailCallback(this));
	}
}
