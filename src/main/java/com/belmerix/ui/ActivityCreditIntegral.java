/*
 * Shows credit-card points. On creation it empties the card list and the shared points cache, then
 * requests the card list with cardFlag "5". initSpinner binds creditNos to a spinner and wires the
 * convert and info buttons. loadPoints either shows cached points for a card or requests them, and
 * showPoints copies four point fields from the cache into text views. creditInfos is static, so
 * ActivityCreditIntegralFactor and ActivityCreditIntegralSearchDetail read the same cache, keyed
 * by card number.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityCreditIntegral extends BaseActivity {
	
	/**
	 * Maps a card number to its map of point fields. initViews replaces it with an empty map each
	 * time this screen is created, which also clears it for the other screens that read it.
	 */
	public static HashMap creditInfos;
	
	/**
	 * The spinner adapter in initSpinner wraps this list directly, so the spinner shows whatever
	 * the list holds when the adapter reads it.
	 */
	ArrayList<String> creditNos;
	
	Spinner spinner;
	
	private SmsListener listener = new CreditIntegralAccountsCallback(this);

	private void initViews() {
		setTitleRes(R.string.CREDIT_INTEGRAL);
		setBackButton();
		creditNos = new ArrayList<String>();
		creditInfos = new HashMap();
		requestIntegralList();
	}
	
	final void initSpinner(){
		spinner = ((Spinner) findViewById(R.id.sp_creditno));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner, creditNos);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new CreditIntegralSelectionListener(this));
		
		Button btn_convert = (Button) findViewById(R.id.btn_convert);
		Button btn_info = (Button) findViewById(R.id.btn_info);
		btn_convert.setOnClickListener(new CreditIntegralConvertClickListener(this));
		btn_info.setOnClickListener(new CreditIntegralFactorClickListener(this));
	}
	
	final void showPoints(String key) {
		TextView tv_added = (TextView) findViewById(R.id.tv_added);
		TextView tv_change = (TextView) findViewById(R.id.tv_change);
		TextView tv_convert= (TextView) findViewById(R.id.tv_convert);
		TextView tv_use = (TextView) findViewById(R.id.tv_use);
		// Each field is parsed to an int and printed back, so "0012" shows as 12. A null field
		// leaves its view unchanged. A non-numeric field throws NumberFormatException, which also
		// skips every field after it.
		try {
			if (((HashMap) creditInfos.get(key)).get("newPoints") != null)
				tv_added.setText(""
						+ Integer.parseInt((String) ((HashMap) creditInfos
								.get(key)).get("newPoints")));
			if (((HashMap) creditInfos.get(key)).get("adjustPoints") != null)
				tv_change.setText(""
						+ Integer.parseInt((String) ((HashMap) creditInfos
								.get(key)).get("adjustPoints")));
			if (((HashMap) creditInfos.get(key)).get("usedPoints") != null)
				tv_convert.setText(""
						+ Integer.parseInt((String) ((HashMap) creditInfos
								.get(key)).get("usedPoints")));
			if (((HashMap) creditInfos.get(key)).get("availablePoints") != null)
				tv_use.setText(""
						+ Integer.parseInt((String) ((HashMap) creditInfos
								.get(key)).get("availablePoints")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	final void loadPoints(String creditNo) {
		// A cached entry is shown without any request. Otherwise the callback receives the card
		// number together with the activity, and the third argument passed is false.
		if (creditInfos.get(creditNo) != null)
			showPoints(creditNo);
		else {
			SimpleXmlRequest request = new SimpleXmlRequest();
			request.serviceType = "FP090501";
			request.bodyFields = new String[1][2];
			request.bodyFields[0][0] = "cardNo";
			request.bodyFields[0][1] = creditNo;
			sendBackgroundRequest(request, new CreditIntegralInfoCallback(this,
					creditNo), false);
		}
	}
	
	private void requestIntegralList(){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0092";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "cardFlag";
		// cardFlag is always sent as the literal "5".
		request.bodyFields[0][1] = "5";
		sendBackgroundRequest(request, listener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_integral);
		initViews();
	}

}
