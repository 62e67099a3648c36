/*
 * Shows the details of one branch chosen on an earlier screen. Name, address, phone and both
 * coordinate pairs arrive as intent extras. The waiting counts come from an FR0102 request keyed
 * by openNode, whose reply reaches showResult through BranchDetailResultCallback. init sends that
 * request and then fills in the distance at once from the extras, without waiting for the reply.
 */
package com.belmerix.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 网点详情
 */
public class ActivityBranchDetail extends BaseActivity {

	SmsListener callback = new BranchDetailResultCallback(this);

	private void init() {
		setTitle2("网点查询");
		setBackButton();
		requestBranchDetail();
		showDistance();
	}

	/**
	 * Called with the FR0102 reply. It fills the static fields from the intent and the two queue
	 * numbers from the totalNum and queryNum entries of sequenceData, then enables the map button.
	 */
	void showResult(SmsResponse response) {
		TextView tv_branch_name = (TextView) findViewById(R.id.tv_branch_name);
		TextView tv_branch_address = (TextView) findViewById(R.id.tv_branch_address);
		TextView tv_branch_tel = (TextView) findViewById(R.id.tv_branch_tel);
		TextView tv_person_wait = (TextView) findViewById(R.id.tv_person_wait);
		TextView tv_company_wait = (TextView) findViewById(R.id.tv_company_wait);
		tv_branch_name.setText(getIntent().getExtras().getString("name"));
		tv_branch_address.setText(getIntent().getExtras().getString("address"));
		String tel = getIntent().getExtras().getString("phoneNumber");
		// The phone number is styled as an underlined blue link and made clickable only when both
		// the view and the number exist.
		if (tv_branch_tel != null && tel != null) {
			tv_branch_tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tv_branch_tel.setText(tel);
			tv_branch_tel.setTextColor(Color.BLUE);
			tv_branch_tel.setOnClickListener(new PhoneCallClickListener(this, tel));
		}
		tv_person_wait.setText((CharSequence) response.sequenceData.get("totalNum"));
		tv_company_wait.setText((CharSequence) response.sequenceData.get("queryNum"));
		((Button) findViewById(R.id.btn_look)).setOnClickListener(new AroundMapClickListener(this));
	}

	private void requestBranchDetail() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FR0102";
		request.bodyFields = new String[][] { { "openNode", getIntent().getExtras().getString("openNode") } };
		sendRequest(request, callback);
	}

	private void showDistance() {
		// All four coordinate extras must be numeric strings, because parseDouble throws
		// otherwise. DialogUtil.getDistance takes the longitude before the latitude for each
		// point.
		Double mylat = Double.parseDouble(getIntent().getExtras().getString("myLatitude"));
		Double myLon = Double.parseDouble(getIntent().getExtras().getString("myLongitude"));
		Double lat = Double.parseDouble(getIntent().getExtras().getString("latitude"));
		Double lon = Double.parseDouble(getIntent().getExtras().getString("longitude"));
		TextView tv_branch_distance = (TextView) findViewById(R.id.tv_branch_distance);
		tv_branch_distance.setText("约 " + DialogUtil.getDistance(myLon, mylat, lon, lat) + " 公里");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branch_detail);
		init();
	}
}
