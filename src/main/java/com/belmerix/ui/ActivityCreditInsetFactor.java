/*
 * Collects search criteria for repayment records and passes them to
 * CreditInsetSearchClickListener. With no "creditNo" extra, the card is picked from a spinner
 * filled with the "creditNos" list and preselected at "currentPosition"; otherwise the spinner row
 * is hidden and the given number is shown as fixed text. The currency and date spinners are each
 * paired by position with an array of values sent to the listener.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;

public class ActivityCreditInsetFactor extends BaseActivity {
	/**
	 * 所有信用卡卡号
	 */
	ArrayList creditNos;
	/**
	 * 信用卡卡号下拉框
	 */
	Spinner creditSpinner;

	/**
	 * 初始化视图
	 */
	private void initViews(){
		setTitleRes(R.string.CREDIT_INSET_SEARCH);
		setBackButton();
		String cardNo=getIntent().getExtras().getString("creditNo");
		// Only this branch sets creditNos and creditSpinner; in the other branch both stay null.
		if(StringUtils.isEmpty(cardNo)){
			int currentPosition=getIntent().getExtras().getInt("currentPosition");
			creditNos=getIntent().getExtras().getStringArrayList("creditNos");
			creditSpinner=(Spinner)findViewById(R.id.sp_creditno);
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner,creditNos);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			creditSpinner.setAdapter(adapter);
			// currentPosition defaults to 0 when the extra is absent, so the first card is
			// selected.
			creditSpinner.setSelection(currentPosition);
		}else {
			((TableRow)findViewById(R.id.tr_creditno_text)).setVisibility(View.VISIBLE);
			findViewById(R.id.viewline).setVisibility(View.VISIBLE);
			((TableRow)findViewById(R.id.tr_splayout)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.tv_creditno)).setText(cardNo);
		}
		
		// items and values are parallel: spinner position 0 maps to "L" and position 1 to "I".
		String[] items=new String[]{"人民币","美元"};
		String[] values=new String[]{"L","I"};
		
		Spinner spType=(Spinner)findViewById(R.id.sp_type);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner,items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spType.setAdapter(adapter);
		
		String[] dateItems=DialogUtil.getDateItems();
		String[] dateValues=DialogUtil.getDateValues();
		
		Spinner spDate=(Spinner)findViewById(R.id.sp_date);
		ArrayAdapter<String> adapter1=new ArrayAdapter<String>(this,R.layout.spinner,dateItems);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDate.setAdapter(adapter1);

		Button btnSearch=(Button)findViewById(R.id.btn_search);
		// The listener receives each spinner with its matching label and value arrays so it can
		// turn a selected position into a value.
		btnSearch.setOnClickListener(new CreditInsetSearchClickListener(this, dateItems, spDate, dateValues, values, spType));		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_inset_search_factor);
		initViews();
	}
}
