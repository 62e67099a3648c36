/*
 * Opens the notice-deposit query screen. It wires the search button to a
 * NotificationDepositResultClickListener and, on start, sends a background request whose reply
 * goes to the callback field. buildAdapter turns the reply's "entCertInfor" array into
 * customer-name spinner entries and stores the first entry's certificate type, certificate number
 * and customer name in the package-private fields.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBInvestmentNotificationDeposit extends BaseActivity {
	SmsListener callback = new NotificationDepositCallback(this);
	
	String openCertType;
	String openCertNo;
	String customerName;
	/**
	 * Spinner entries follow the array order. The three fields are read from element 0 only, so
	 * they match the first spinner entry.
	 */
	ArrayAdapter buildAdapter(SmsResponse response_){
		List<String> adapterData = new ArrayList<String>();
		HashMap<String, String>[] entCertInforList = (HashMap<String, String>[]) response_.detailMap.get("entCertInfor");
		for( HashMap<String, String> entCertInfor: entCertInforList){
			adapterData.add(entCertInfor.get("customerName"));
		}
		openCertType = ((HashMap<String, String>[]) response_.detailMap.get("entCertInfor"))[0].get("openCertType");
		openCertNo = ((HashMap<String, String>[]) response_.detailMap.get("entCertInfor"))[0].get("openCertNo");
		customerName = ((HashMap<String, String>[]) response_.detailMap.get("entCertInfor"))[0].get("customerName");
		
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner, adapterData	);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	};
	private void initView(){
		setTitleRes(R.string.PUBLIC_INVESTMENTNOTIFICATIONDEPOSIT);
		setBackButton();
		Button searchButton = (Button) findViewById(R.id.btn_Search);
		NotificationDepositResultClickListener searchListener = new NotificationDepositResultClickListener(this);
		searchButton.setOnClickListener(searchListener);
		requestData();
	};
	private void requestData(){
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType="FB0609";
		// Only the service type is set on this request; no body fields are filled in.
		sendBackgroundRequest(req, callback);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState_) {
		super.onCreate(savedInstanceState_);
		setContentView(R.layout.public_investmentnotificationdeposit);
		initView();
	}
}
