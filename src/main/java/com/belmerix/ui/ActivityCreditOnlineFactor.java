/*
 * Lets the user pick a credit card and a date range on two wheels, then starts an online-payment
 * search through SearchClickListener. The card list and the starting card position come from the
 * intent extras "creditNos" and "currentPosition", and both must be present.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.view.wheel.WheelView;
import com.belmerix.view.wheel.adapter.WheelAdapter;

import java.util.ArrayList;

//信用卡 网上支付 查询条件
public class ActivityCreditOnlineFactor extends BaseActivity {
	private void setupPage() {
		// Go back
		setTitleRes(R.string.CREDIT_ONLINE_FACTOR);
		setBackButton();
		ActivityHelper.setWheelTitles(this, "信用卡卡号", "日期");
		// Get left data source.
		int position = getIntent().getExtras().getInt("currentPosition");
		ArrayList<String> accountNos = getIntent().getExtras().getStringArrayList("creditNos");
		// Set up left wheel.
		WheelView left = (WheelView) findViewById(R.id.wv_left);
		WheelAdapter leftAdapter = new WheelAdapter(this, accountNos);
		// The wheel shows as many rows as there are cards, so every card is visible at once.
		left.setVisibleItems(accountNos.size());
		left.setViewAdapter(leftAdapter);
		left.setCurrentItem(position);
		// Set up right wheel.
		String[] labels = { "最近十天", "一个月前", "两个月前", "三个月前" };
		// values lines up with labels by index; for example, the second label maps to "M1".
		String[] values = { "D10", "M1", "M2", "M3" };
		final WheelView right = (WheelView) findViewById(R.id.wv_right);
		WheelAdapter rightAdapter = new WheelAdapter(this, labels);
		right.setVisibleItems(labels.length);
		right.setViewAdapter(rightAdapter);
		// Set up search button.
		final WheelView wvLeft = left;
		final String[] dateRange = values;
		// Final copies let the listener hold the wheel, the card list and the range codes.
		final ArrayList<String> lAccountNos = accountNos;
		Button button = (Button) this.findViewById(R.id.btn_search);
		button.setOnClickListener(new SearchClickListener(this, right, lAccountNos, wvLeft, dateRange));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_online_search_factor);
		setupPage();
	}
}
