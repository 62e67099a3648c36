/*
 * Shows the form for a fund transaction query. One spinner picks the query type and another picks
 * a date range, with the range's code found by the same index in dateCode. A change of type goes
 * to a listener that holds the date row and its divider line. The OK listener receives both
 * spinners and the code array to build the query. Result code 12 from a child is passed up and the
 * screen finishes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belmerix.R;

/**
 * 基金交易查询
 */
public class ActivityFundTransactionQuery extends BaseActivity {

	/**
	 * When a child returns code 12, this screen returns 12 and finishes.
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
		setContentView(R.layout.fund_transaction_query);
		initView();
	}
	
	private void initView() {
		setTitleRes(R.string.FUND_SEARCH);
		setBackButton();
		// These are the three query type labels, in spinner order.
		final String[] type = new String[] { "当前委托查询", "历史委托查询", "历史成交查询" };
		final String[] dateText = new String[] { "近一天", "近十天", "近一个月", "近三个月" };
		// dateCode is parallel to dateText: position 2, labelled one month, maps to "M1".
		final String[] dateCode = new String[] { "D1", "D10", "M1", "M3" };
		final Spinner spType = (Spinner) findViewById(R.id.sp_type);
		final Spinner spDate = (Spinner) findViewById(R.id.sp_date);
		final View vDate = findViewById(R.id.layout_date);
		final View viewLine = findViewById(R.id.viewline_date);
		ArrayAdapter<String> adaptenType = new ArrayAdapter<String>(this,R.layout.spinner, type);
		adaptenType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spType.setAdapter(adaptenType);
		// The type listener gets the date row and divider so it can change them when the type
		// changes.
		spType.setOnItemSelectedListener(new TransactionQuerySpinnerListener(this, vDate, viewLine));
		ArrayAdapter<String> adaptenDate = new ArrayAdapter<String>(this,R.layout.spinner, dateText);
		adaptenDate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDate.setAdapter(adaptenDate);
		final Button btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new TransactionQueryClickListener(this, spType, dateCode, spDate));
	}
}
