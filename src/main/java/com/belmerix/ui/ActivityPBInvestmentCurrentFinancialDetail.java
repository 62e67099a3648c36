/*
 * Shows the detail of one current-style wealth product. onCreate inflates the layout, then
 * initialize sets the title and back button and sends service FB06112 with a
 * CurrentFinancialDetailCallback. fillDetails writes the launching Intent's product fields, plus
 * two amounts supplied by its caller, into the text views.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

public class ActivityPBInvestmentCurrentFinancialDetail extends BaseActivity {
	private void initialize() {
		setTitle2("活期化理财详情");
		setBackButton();
		requestDetail();
	}

	/**
	 * Only the total and on-way amounts come from the arguments; every other field is re-read from
	 * the launching Intent. The views are looked up on each call, so this must run after
	 * setContentView in onCreate. The volume is shown with comma grouping and both dates in dashed
	 * form.
	 */
	void fillDetails(String crrVoucherAmount, String crrHoldAmount) {
		TextView tv_prodid = (TextView) findViewById(R.id.tv_prodid);
		TextView tv_prodname = (TextView) findViewById(R.id.tv_prodname);
		TextView tv_currency = (TextView) findViewById(R.id.tv_currency);
		TextView tv_volume = (TextView) findViewById(R.id.tv_volume);
		TextView tv_accountno = (TextView) findViewById(R.id.tv_accountno);
		TextView tv_start_date = (TextView) findViewById(R.id.tv_start_date);
		TextView tv_end_date = (TextView) findViewById(R.id.tv_end_date);
		TextView tv_total = (TextView) findViewById(R.id.tv_total);
		TextView tv_onway = (TextView) findViewById(R.id.tv_onway);
		
		tv_prodid.setText(getIntent().getStringExtra("prodId"));
		tv_prodname.setText(getIntent().getStringExtra("prodName"));
		tv_currency.setText(getIntent().getStringExtra("currencyTypeStr"));
		tv_volume.setText(StringUtils.formatAmountWithCommas(getIntent().getStringExtra("volume")));
		tv_accountno.setText(getIntent().getStringExtra("BankAcc"));
		tv_start_date.setText(DateUtils.toDashedDate(getIntent().getStringExtra("interestDate")));
		tv_end_date.setText(DateUtils.toDashedDate(getIntent().getStringExtra("endDate")));
		tv_total.setText(crrVoucherAmount);
		tv_onway.setText(crrHoldAmount);

	}

	/**
	 * Each row of bodyFields is a name/value pair. The array size of 8 must equal the number of
	 * rows filled below. The product id is sent twice, under productNo and prodId.
	 */
	private void requestDetail() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FB06112";
		request.bodyFields = new String[8][2];
		request.bodyFields[0][0] = "beginDate";
		request.bodyFields[0][1] = getIntent().getStringExtra("interestDate");

		request.bodyFields[1][0] = "endDate";
		request.bodyFields[1][1] = getIntent().getStringExtra("endDate");

		request.bodyFields[2][0] = "productNo";
		request.bodyFields[2][1] = getIntent().getStringExtra("prodId");

		request.bodyFields[3][0] = "prodName";
		request.bodyFields[3][1] = getIntent().getStringExtra("prodName");

		request.bodyFields[4][0] = "currencyType";
		request.bodyFields[4][1] = getIntent().getStringExtra("currencyType");

		request.bodyFields[5][0] = "accBalance";
		// accBalance takes the "useVolume" extra, not the "volume" extra that fillDetails
		// displays.
		request.bodyFields[5][1] = getIntent().getStringExtra("useVolume");

		request.bodyFields[6][0] = "payAccount";
		request.bodyFields[6][1] = getIntent().getStringExtra("BankAcc");

		request.bodyFields[7][0] = "prodId";
		request.bodyFields[7][1] = getIntent().getStringExtra("prodId");

		sendBackgroundRequest(request,
				new CurrentFinancialDetailCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialize, because the views that fillDetails looks up
		// come from it.
		setContentView(R.layout.public_investmentcurrentfinacial_detail);
		initialize();
	}

}
