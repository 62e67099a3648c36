/*
 * Collects margin-inquiry criteria and hands them to ActivityPBMarginInquiresResult. initView
 * caches the optional rows, wires the search button to this activity's onClick, and fills two
 * spinners. One spinner holds a fixed list of four business types; the other holds currencies read
 * from the "FB0901|currencyType" entry of NApplication.valueMap, with 全部 added in front. At search
 * time the chosen business type name is turned into a numeric code through the
 * "FB0901|businessType" entry, and the result screen is started with request code 10. Three
 * package-level methods switch the optional rows between all shown, all hidden and a summary
 * layout.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ActivityPBMarginInquires extends BaseActivity implements View.OnClickListener {

	/**
	 * getBusinessTypeCode also uses these labels as lookup keys, so each must equal an accountName
	 * in the "FB0901|businessType" records.
	 */
	private static final List businessTypeOptions = Arrays.asList(new String[] {
			"纸质银承汇票", "信用证", "保函", "电子银承汇票" });
	private View layoutRow03;
	private View layoutRow04;
	private View layoutRow05;
	private View layoutRow06;
	private View viewRow02;
	private View viewRow03;
	private View viewRow04;
	private View viewRow05;
	private TextView summaryText;

	/**
	 * Hold the current spinner choices sent with the search; loadSpinnerData sets each to the
	 * first entry of its list. They are package-private, so classes in the same package can update
	 * them.
	 */
	String businessType;
	String currencyType;

	private ArrayAdapter createAdapter(List list_) {
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner, list_);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	};

	private void initView() {
		setTitleRes(R.string.PUBLIC_MARGIN_INQUIRES);
		setBackButton();
		layoutRow03 = findViewById(R.id.layout_03);
		layoutRow04 = findViewById(R.id.layout_04);
		layoutRow05 = findViewById(R.id.layout_05);
		layoutRow06 = findViewById(R.id.layout_06);
		viewRow02 = findViewById(R.id.view_02);
		viewRow03 = findViewById(R.id.view_03);
		viewRow04 = findViewById(R.id.view_04);
		viewRow05 = findViewById(R.id.view_05);
		summaryText =  (TextView) findViewById(R.id.tv_SMoney);
		Button searchButton = (Button) findViewById(R.id.btn_Search);
		searchButton.setOnClickListener(this);
		loadSpinnerData();
	};

	/**
	 * Each spinner gets its own listener type, constructed with this activity and the list that
	 * backs that spinner.
	 */
	private void bindSpinners(Spinner businessTypeSpinner, List businessTypeList,
			Spinner currencyTypeSpinner, List currencyTypeList) {
		businessTypeSpinner.setOnItemSelectedListener(new MarginInquiresTypeSpinnerListener(
				this, businessTypeList));
		currencyTypeSpinner.setOnItemSelectedListener(new MarginInquiresOptionSpinnerListener(
				this, currencyTypeList));
	};

	private void loadSpinnerData() {
		Spinner businessTypeSpinner = (Spinner) findViewById(R.id.spinner_businessType);
		Spinner currencyTypeSpinner = (Spinner) findViewById(R.id.spinner_currencyType);

		ArrayList<AccountRecord> accountRecords = (ArrayList<AccountRecord>) NApplication.valueMap
				.get("FB0901|currencyType");
		ArrayList<String> currencyTypeList_ = new ArrayList<String>();
		// Added first so that the first currency choice, and the starting value of currencyType,
		// is 全部 rather than a single currency.
		currencyTypeList_.add("全部");
		for (AccountRecord accountRecord : accountRecords) {
			currencyTypeList_.add(accountRecord.accountName);
		}

		businessTypeSpinner.setAdapter(createAdapter(businessTypeOptions));
		businessType = (String) businessTypeOptions.get(0);
		currencyTypeSpinner.setAdapter(createAdapter(currencyTypeList_));
		currencyType = currencyTypeList_.get(0);

		bindSpinners(businessTypeSpinner, businessTypeOptions, currencyTypeSpinner,
				currencyTypeList_);
	};

	/**
	 * Summary layout: row 03 and divider 03 are hidden, every other row and divider is shown, and
	 * summary_ is written into the tv_SMoney text.
	 */
	final void showSummaryRows(String summary_) {
		layoutRow03.setVisibility(View.GONE);
		layoutRow04.setVisibility(View.VISIBLE);
		layoutRow05.setVisibility(View.VISIBLE);
		layoutRow06.setVisibility(View.VISIBLE);
		viewRow02.setVisibility(View.VISIBLE);
		viewRow03.setVisibility(View.GONE);
		viewRow04.setVisibility(View.VISIBLE);
		viewRow05.setVisibility(View.VISIBLE);
		summaryText.setText(summary_);
	};

	/**
	 * Rebuilds a name-to-code map from the records on every call; if two records share a name, the
	 * later one wins. A name not in the map, or a non-numeric code, makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private int getBusinessTypeCode(String typeName) {
		ArrayList<AccountRecord> accountRecords = (ArrayList<AccountRecord>) NApplication.valueMap.get("FB0901|businessType");
		HashMap<String, String> TypeCodeMaper = new HashMap<String, String>();
		for(AccountRecord accountRecord: accountRecords){
			TypeCodeMaper.put(accountRecord.accountName, accountRecord.accountNo);
		}
		
		return Integer.valueOf(TypeCodeMaper.get(typeName));
		
	}

	final void showAllRows() {
		layoutRow03.setVisibility(View.VISIBLE);
		layoutRow04.setVisibility(View.VISIBLE);
		layoutRow05.setVisibility(View.VISIBLE);
		layoutRow06.setVisibility(View.VISIBLE);
		viewRow02.setVisibility(View.VISIBLE);
		viewRow03.setVisibility(View.VISIBLE);
		viewRow04.setVisibility(View.VISIBLE);
		viewRow05.setVisibility(View.VISIBLE);
	};

	final void hideAllRows() {
		layoutRow03.setVisibility(View.GONE);
		layoutRow04.setVisibility(View.GONE);
		layoutRow05.setVisibility(View.GONE);
		layoutRow06.setVisibility(View.GONE);
		viewRow02.setVisibility(View.GONE);
		viewRow03.setVisibility(View.GONE);
		viewRow04.setVisibility(View.GONE);
		viewRow05.setVisibility(View.GONE);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Search:
			EditText amtEdit = (EditText) findViewById(R.id.edt_SMoney);
			EditText protocolNumberEdit = (EditText) findViewById(R.id.edt_ProtocolNumber);
			EditText lowerlimitAmt = (EditText) findViewById(R.id.lowerlimit_Amt);
			EditText toplimitAmt = (EditText) findViewById(R.id.toplimit_Amt);
			final String amt = amtEdit.getText().toString();
			final String protocolNumber = protocolNumberEdit.getText().toString();
			final String lowerAmt = lowerlimitAmt.getText().toString();
			final String topAmt = toplimitAmt.getText().toString();

			// The amounts and protocol number are passed as raw text with no checks here. "num"
			// carries the int code, while businessTypeStr and currencyTypeStr carry the display
			// labels.
			Intent intent = new Intent();
			final int code = getBusinessTypeCode(businessType);
			intent.putExtra("num", code);
			intent.putExtra("businessTypeStr", businessType);
			intent.putExtra("currencyTypeStr", currencyType);
			intent.putExtra("SMoney", amt);
			intent.putExtra("ProtocolNumber", protocolNumber);
			intent.putExtra("lowerlimit_Amt", lowerAmt);
			intent.putExtra("toplimit_Amt", topAmt);
			intent.setClass(this, ActivityPBMarginInquiresResult.class);
			startActivityForResult(intent, 10);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState_) {
		super.onCreate(savedInstanceState_);
		// The layout must be set before initView, because every findViewById call there depends on
		// it.
		setContentView(R.layout.public_margin_inquires);
		initView();
	}
}
