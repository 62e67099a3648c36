/*
 * Fetches foreign exchange rates and shows one gallery page per currency, with a row of dot
 * indicators. requestRates runs during setup, and the activity is also handed to the refresh
 * listener; replies go to ForeignRateCallback. showRates takes an array of rate maps plus an
 * update time and turns each map into the fields of a gallery item layout.
 * RatePageSelectedListener receives the same rates and the dot layout.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 外汇牌价 */
public class ActivityCommonRateForeign extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_rate_foreign);
		setupViews();
	}

	private void setupViews() {
		setTitleRes(R.string.COMMON_RATE_FOREIGN);
		setBackButton();
		setRightButton("刷新", new ForeignRateRefreshClickListener(this));
		requestRates();
	}

	final void requestRates() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FL0205";
		sendRequest(request, rateCallback);
	}

	public void showRates(HashMap [] rates, String updateTime) {
		// 显示更新时间
		TextView textTime = (TextView) findViewById(R.id.tv_time);
		// The server time is parsed as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm:ss.
		Date time = DateUtils.parseDate(updateTime, "yyyyMMddHHmmss");
		String timeStr = DateUtils.formatDatePattern(time, "yyyy-MM-dd HH:mm:ss");
		textTime.setText(timeStr);

		Gallery galleryExchange = (Gallery) findViewById(R.id.gallery);
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		// Each rate map becomes one item keyed by view-id names. The unit is fixed at 100, the
		// base currency label is constant, and the four prices get thousands separators.
		for (int i = 0; i < rates.length; ++i) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("tv_currency", (String) rates[i].get("currencyType"));
			map.put("tv_currency_unit", "100");
			map.put("tv_base", "人民币");
			map.put("tv_middle", StringUtils.formatAmountWithCommas((String) rates[i].get("middlePrice")));
			map.put("tv_sell", StringUtils.formatAmountWithCommas((String) rates[i].get("sellPrice")));
			map.put("tv_sport", StringUtils.formatAmountWithCommas((String) rates[i].get("exchangeBuyPrice")));
			map.put("tv_cash", StringUtils.formatAmountWithCommas((String) rates[i].get("cashBuyPrice")));
			map.put("tv_date", (String) rates[i].get("updateDate"));
			list.add(map);
		}
		galleryExchange.setSpacing(80);
		// The key array and the id array are matched by position, so both must stay in the same
		// order.
		galleryExchange.setAdapter(new SimpleAdapter(this, list, R.layout.common_rate_foreign_gallery_item,
				new String[] { "tv_currency", "tv_currency_unit", "tv_base", "tv_middle", "tv_sell", "tv_sport",
						"tv_cash", "tv_date" },
				new int[] { R.id.tv_currency, R.id.tv_currency_unit, R.id.tv_base, R.id.tv_middle, R.id.tv_sell,
						R.id.tv_sport, R.id.tv_cash, R.id.tv_date }));

		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		// The dots are created once, one per rate, each 10x10 with a 10 margin on the left and
		// right. Later calls such as a refresh only reset their backgrounds and mark the first
		// dot. If a later call has more rates than there are dots, the dots are created again.
		if (bottomLayout.getChildCount() < rates.length)
			bottomLayout.removeAllViews();
		if (bottomLayout.getChildCount() == 0) {
			for (int i = 0; i < rates.length; ++i) {
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
				params.setMargins(10, 0, 10, 0);
				params.weight = 1;

				imageView.setLayoutParams(params);
				bottomLayout.addView(imageView, params);
			}
		} else {
			// Only reused dots get drawables here; dots created in the branch above get none from
			// this method. When there are fewer rates than dots, the extra dots stay.
			for (int i = 0; i < rates.length; ++i)
				bottomLayout.getChildAt(i).setBackgroundResource(R.drawable.point);
			// A first child always exists here, because this branch runs only when the child count
			// is not zero.
			bottomLayout.getChildAt(0).setBackgroundResource(R.drawable.point_select);
		}

		// A new listener replaces the old one on each call, so it holds the latest rates and dots.
		galleryExchange.setOnItemSelectedListener(new RatePageSelectedListener(this, rates, bottomLayout));
	}

	SmsListener rateCallback = new ForeignRateCallback(this);

}
