/*
 * Requests lending rates and fills a currency spinner plus two rate lists that left and right tab
 * buttons switch between. Replies go to LendingRateCallback. showLendingRates takes the whole
 * response and keeps currency codes and names as parallel arrays. It gives the response and both
 * lists to the spinner listener, and both buttons and both lists to each tab listener.
 * currencyCodes is package-visible, so code in this package can read the code at a spinner
 * position.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.view.UIListView;

import java.util.HashMap;

public class ActivityCommonRateLendingRate extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_rate_lending);
		setupViews();
	}

	private void setupViews() {
		setTitleRes(R.string.COMMON_RATE_LENDING);
		setBackButton();
		requestLendingRates();
	}
	
	private void requestLendingRates(){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FL0206";
		request.bodyFields = new String[1][2];
    	request.bodyFields[0][0]= "dealType";
    	// The body carries only dealType "1"; the loan screen sends "2" under a different service
    	// type.
    	request.bodyFields[0][1]= "1";
		sendRequest(request, rateCallback);
	}
	
	/**
	 * Currency codes and names come from currencyTypeList. When that list is absent, the arrays
	 * from an earlier call are reused, or empty ones if there was none.
	 */
	public void showLendingRates(SmsResponse response){
		if (response.detailMap.get("currencyTypeList") != null) {
			// Unchecked cast, so the value must be an array of string maps. Codes and names share
			// index i: with three maps, spinner position 1 corresponds to currencyCodes[1].
			HashMap<String, String>[] maps = (HashMap<String, String>[]) response.detailMap.get("currencyTypeList");
			currencyCodes = new String[maps.length];
			currencyNames = new String[maps.length];
			
			for(int i = 0, length = maps.length; i < length; i ++){
				currencyCodes [i]= maps[i].get("currencyTypeCode");
				currencyNames [i]= maps[i].get("currencyTypeName");
			}
		} else if (currencyNames == null) {
			currencyCodes = new String[0];
			currencyNames = new String[0];
		}
		
		Spinner spinner = (Spinner) findViewById(R.id.sp_currencyType);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner,currencyNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		
		UIListView loanRateList = (UIListView) findViewById(R.id.lv_loan_rate);
		UIListView executeRateList = (UIListView) findViewById(R.id.lv_execute_rate);
		
		// The listeners are rebuilt on each call, so they hold the current response and views.
		spinner.setOnItemSelectedListener(new CurrencyRateSelectedListener(this, response,loanRateList,executeRateList));
		Button buttonLoanRate = (Button) findViewById(R.id.btn_tab_left);
		Button buttonExecuteRate = (Button) findViewById(R.id.btn_tab_right);
 
		buttonLoanRate.setOnClickListener(new LendingLeftTabClickListener(this, buttonLoanRate,buttonExecuteRate,loanRateList,executeRateList));
		buttonExecuteRate.setOnClickListener(new LendingRightTabClickListener(this, buttonLoanRate, buttonExecuteRate, loanRateList, executeRateList));
	}

	SmsListener rateCallback = new LendingRateCallback(this);
	private String[] currencyNames;
	String[] currencyCodes;
}
