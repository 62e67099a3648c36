/*
 * Read-only view of one loan draw, filled entirely from the intent extras set by the search list.
 * A status letter is mapped to a display word, and the OK button simply closes the screen.
 */
package com.belmerix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DateUtils;
import com.belmerix.util.MoneyUtils;

// 信用卡尊尚财富快必达 借款查询详情
public class ActivityCreditZunshangXpressSearchDetail extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_zunshang_xpress_search_detail);
		setTitleRes(R.string.CREDIT_ZUNSHANG_XPRESS_SEARCH);
		bindViews();
	}

	private void bindViews() {
		// Every extra read with get(...).toString() must be present, or a NullPointerException
		// ends setup.
		TextView productNoView = (TextView)findViewById(R.id.tv_xpress_search_productNo);
		TextView cardNoView = (TextView)findViewById(R.id.tv_xpress_search_cardNo);
		TextView beginDateView = (TextView)findViewById(R.id.tv_xpress_search_begin_date);
		TextView endDateView = (TextView)findViewById(R.id.tv_xpress_search_end_date);
		TextView amtView = (TextView)findViewById(R.id.tv_xpress_search_amt);
		TextView feeAlreadyView = (TextView)findViewById(R.id.tv_xpress_search_fee_already);
		TextView feeLeftView = (TextView)findViewById(R.id.tv_xpress_search_fee_left);
		TextView leftView = (TextView)findViewById(R.id.tv_left);
		TextView tvState = (TextView)findViewById(R.id.tv_xpress_search_state);
		
		productNoView.setText(getIntent().getExtras().get("productNo").toString());
		cardNoView.setText(getIntent().getExtras().get("cardNo").toString());
		beginDateView.setText(DateUtils.toDashedDate(getIntent().getExtras().get("transferDate").toString()));
		endDateView.setText(DateUtils.toDashedDate(getIntent().getExtras().get("loanEndDate").toString()));
		amtView.setText(MoneyUtils.formatAmount(getIntent().getExtras().get("transferAmt").toString()));
		// Fees and remaining principal are shown raw, without the MoneyUtils formatting used for
		// the amount.
		feeAlreadyView.setText(getIntent().getExtras().get("totalFee").toString());
		feeLeftView.setText(getIntent().getExtras().get("leftFee").toString());
		leftView.setText(getIntent().getExtras().get("leftPrinciple").toString());
		
		String state = getIntent().getExtras().get("state").toString();
		// Maps the status letters C, N, P and A to labels meaning completed, new, early repayment
		// and normal; any other value is shown unchanged.
		if (state.equals("C")) 
			state = "完成";
		else if (state.equals("N")) 
			state = "新增";
		else if (state.equals("P")) 
			state = "提前还款";
		else if (state.equals("A")) 
			state = "正常";
		tvState.setText(state);
		
		// OK finishes the activity owning the clicked view, which is this screen, without calling
		// setResult, so the list screen gets no 12 and stays open.
		Button btnOk = (Button)findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) v.getContext()).finish();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 12) {
			setResult(12);
			finish();
		}
	}
}
