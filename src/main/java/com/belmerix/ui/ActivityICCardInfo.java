/*
 * Shows details for the card whose number arrives in the "cardNo" extra. setupViews sends an
 * FP0103 background request at once, with the callback field as its listener. showCardInfo takes
 * the reply's field map, fills the card views, and only then sets up the period spinner and the
 * search button. Until it has run, the query controls have no adapter or listener. A result of 12
 * from a later page is passed on and closes this one.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 一卡通信息查询
 */
public class ActivityICCardInfo extends BaseActivity {
	/**
	 * Built in the field initializer, so the one instance is reused for the activity's whole life.
	 */
	SmsListener callback = new ICCardInfoCallback(this);

	private void setupViews() {
		setTitleRes(R.string.ICCARD_INFO);
		setBackButton();

		requestCardInfo();
	}

	private void requestCardInfo() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0103";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "cardNo";
		// The Intent must carry extras containing cardNo; showCardInfo reads the same value again
		// for display.
		request.bodyFields[0][1] = getIntent().getExtras().getString("cardNo");
		sendBackgroundRequest(request, callback, false);
	}

	public void showCardInfo(HashMap detail) {
		// 卡号
		TextView tvAccount = (TextView) findViewById(R.id.tv_acount);
		// 状态
		TextView tvState = (TextView) findViewById(R.id.tv_state);
		// 余额
		TextView tvBalance = (TextView) findViewById(R.id.tv_balance);
		// bdbalance 余额
		TextView tvBdbalance = (TextView) findViewById(R.id.tv_bdbalance);
		// 有效期
		TextView tvValidperiod = (TextView) findViewById(R.id.tv_validperiod);

		tvAccount.setText(getIntent().getExtras().getString("cardNo"));
		// state is cast to CharSequence as is; other fields below are formatted first.
		tvState.setText((CharSequence) detail.get("state"));
		Object o = detail.get("balance");
		// A missing balance shows "--", and a present one goes through formatAmountWithCommas. The
		// same rule applies to bdbalance.
		tvBalance.setText(o == null ?
				"--" : StringUtils.formatAmountWithCommas((String) o));
		o = detail.get("bdbalance");
		tvBdbalance.setText(o == null ?
				"--" : StringUtils.formatAmountWithCommas((String) o));
		// validPeriod is reformatted by DateUtils.toDashedDate before display.
		tvValidperiod.setText(DateUtils.toDashedDate((String) detail.get("validPeriod")));

		// 查询时段
		final Spinner spinner = (Spinner) findViewById(R.id.sp_account_time);
		// 时间
		final String[] times = new String[] {" 10 天", "一个月" };
		// timeValues holds the period codes passed, with the spinner, to ICCardQueryClickListener.
		final String[] timeValues = new String[] {"D10", "M1", "M2", "M3" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, times);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		// Wired here rather than in setupViews, so a search is possible only after the card
		// details have been shown.
		findViewById(R.id.btn_search).setOnClickListener(
				new ICCardQueryClickListener(this, timeValues, spinner));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 后续页面返回 12 时一并关闭
		if (resultCode == 12) {
			setResult(12);
    		finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iccard_info);
		setupViews();
	}
}
