/*
 * Shows flight search results like the other flight choice screen, but orders them on the device.
 * setupViews fills the route and the date1 extra, sends an FF0001 query through loadFlights, and
 * attaches listeners for date changes and the two sort buttons. When a response reaches
 * showFlights, buildFlightList makes one row per cardArray entry. It then bubble-sorts the rows by
 * price when sOrder is D, or by departure time when it is A, taking the direction from sort or
 * sortOrder. cardArray is swapped in step with the rows, so the item click handler sees response
 * entries at the same positions as the rows.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.AccountListListener;
import com.belmerix.net2.AccountListResponse;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTicketFlightChoice1 extends BaseActivity {
	String currentDate = "";
	/**
	 * 排序条件 A-按起飞时间 D-按价格
	 */
	String sOrder = "";

	/**
	 * 航班数目
	 */
	int countFlight = 0;
	// 价格排序 0-升序 1-降序
	int sort = 0;
	// 起飞时间排序 0-降序 1-升序
	int sortOrder = 0;

	AccountListListener callback = new FlightChoiceCallback(this);

	/**
	 * 加载航班列表
	 * 
	 * @param en_go
	 *            出发地英文简称
	 * @param en_arri
	 *            目的地英文简称
	 * @param date
	 *            出发日期
	 */
	void loadFlights(String en_go, String en_arri, String date) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FF0001";
		request.workFlowFlag = "1";
		request.bodyFields = new String[6][2];
		request.bodyFields[0][0] = "fltd";
		request.bodyFields[0][1] = date;
		request.bodyFields[1][0] = "org";
		request.bodyFields[1][1] = en_go;
		request.bodyFields[2][0] = "airways";
		request.bodyFields[2][1] = "";
		request.bodyFields[3][0] = "dst";
		request.bodyFields[3][1] = en_arri;
		request.bodyFields[4][0] = "orderTag";
		// orderTag is sent empty; only sOrder travels with the query.
		request.bodyFields[4][1] = "";
		request.bodyFields[5][0] = "OrderFlag";
		request.bodyFields[5][1] = sOrder;
		DialogUtil.showProgress((Context) this);
		RequestManager.getInstance().sendSimple(request, callback);
	}

	/**
	 * Drops the first character of lv_tv5, the currency prefix added in buildFlightList, and
	 * parses the rest: the prefix followed by 680 gives 680.0. A row without lv_tv5 returns
	 * missing, and callers pass the infinity that puts such rows last.
	 */
	private static double priceOf(Object flight, double missing) {
		Object price = ((Map) flight).get("lv_tv5");
		if (price == null) {
			return missing;
		}
		return Double.parseDouble(price.toString().substring(1));
	}

	/**
	 * Returns missing for a row without lv_tv3 so callers can push it to the end; otherwise
	 * returns the time with its colons removed, parsed as a number.
	 */
	private static double timeOf(Object flight, double missing) {
		Object time = ((Map) flight).get("lv_tv3");
		if (time == null) {
			return missing;
		}
		return Double.parseDouble(time.toString().replaceAll(":", ""));
	}

	/**
	 * 根据排序规则构造航班列表
	 */
	private List buildFlightList(AccountListResponse response) {
		List lv_flight = new ArrayList();
		countFlight = response.cardArray.length;
		for (int i = 0; i < countFlight; i++) {
			Map flight = new HashMap();
			// A null list skips the loop, so that flight still gets an empty row, the same as one
			// whose list has no entries. Each pass rewrites the same keys, so the row keeps the
			// price and class of the last entry.
			for (int j = 0; response.cardArray[i].list != null && j < response.cardArray[i].list.size(); j++) {
				flight.put("lv_iv", R.drawable.arrow);
				// 航班名
				flight.put(
						"lv_tv1",
						(String) response.cardArray[i].map.get("fltnm")
								+ (String) response.cardArray[i].map.get("fltno"));
				flight.put("lv_tv2", response.cardArray[i].map.get("planestynm"));// 机型
				flight.put("lv_tv3", response.cardArray[i].map.get("deptime"));// 起飞时间
				flight.put("lv_tv4", response.cardArray[i].map.get("scAirdrome"));// 出发机场
				flight.put(
						"lv_tv5",
						"\uffe5"
								+ (String) ((HashMap) response.cardArray[i].list
										.get(j)).get("saleprice"));// 价格
				flight.put("lv_tv6", response.cardArray[i].map.get("arrtime"));// 到达时间
				flight.put("lv_tv7", response.cardArray[i].map.get("ecAirdrome"));// 到达机场
				flight.put("lv_tv8",
						((HashMap) response.cardArray[i].list.get(j))
								.get("classname"));
			}
			lv_flight.add(flight);
		}
		// 按价格排序
		if (sOrder.equals("D")) {
			// 按机票的价格规则 升序排列
			if (0 == sort) {
				// Bubble sort: each pass carries the highest remaining price to the end. Prices
				// 900, 500, 700 become 500, 900, 700 and then 500, 700, 900 within the first pass.
				for (int i = 0; i < lv_flight.size() - 1; i++) {
					for (int j = 0; j < lv_flight.size() - i - 1; j++) {
						double p1 = priceOf(lv_flight.get(j), Double.POSITIVE_INFINITY);
						double p2 = priceOf(lv_flight.get(j + 1), Double.POSITIVE_INFINITY);
						// 开始比较
						if (p1 > p2) {
							Collections.swap(lv_flight, j, j + 1);
							// Arrays.asList writes through to cardArray, which keeps the response
							// entries at the same indexes as the rows.
							Collections.swap(Arrays.asList(response.cardArray), j, j + 1);

						}
					}
				}
			}
			// 按机票的价格规则 降序排列
			if (1 == sort) {
				// The same passes with the comparison reversed. Missing prices count as negative
				// infinity here, so they still end up last.
				for (int i = 0; i < lv_flight.size() - 1; i++) {
					for (int j = 0; j < lv_flight.size() - i - 1; j++) {
						double p1 = priceOf(lv_flight.get(j), Double.NEGATIVE_INFINITY);
						double p2 = priceOf(lv_flight.get(j + 1), Double.NEGATIVE_INFINITY);
						// 开始比较
						if (p1 < p2) {
							Collections.swap(lv_flight, j, j + 1);
							Collections.swap(Arrays.asList(response.cardArray), j, j + 1);
						}
					}
				}
			}
		}
		// 按起飞时间排序
		if (sOrder.equals("A")) {
			// 降序排列
			if (0 == sortOrder) {
				for (int i = 0; i < lv_flight.size() - 1; i++) {
					for (int j = 0; j < lv_flight.size() - i - 1; j++) {
						// Times are compared as numbers once the colons are removed, e.g. "08:30"
						// becomes 830 and "21:05" becomes 2105. A missing deptime sorts last.
						double t1 = timeOf(lv_flight.get(j), Double.NEGATIVE_INFINITY);
						double t2 = timeOf(lv_flight.get(j + 1), Double.NEGATIVE_INFINITY);
						// 开始比较
						if (t1 < t2) {
							Collections.swap(lv_flight, j, j + 1);
							Collections.swap(Arrays.asList(response.cardArray), j, j + 1);
						}
					}
				}

			}
			// 升序排列
			if (1 == sortOrder) {
				for (int i = 0; i < lv_flight.size() - 1; i++) {
					for (int j = 0; j < lv_flight.size() - i - 1; j++) {
						// For ascending order a missing time counts as positive infinity, so it
						// sinks to the end.
						double t1 = timeOf(lv_flight.get(j), Double.POSITIVE_INFINITY);
						double t2 = timeOf(lv_flight.get(j + 1), Double.POSITIVE_INFINITY);
						// 开始比较
						if (t1 > t2) {
							Collections.swap(lv_flight, j, j + 1);
							Collections.swap(Arrays.asList(response.cardArray), j, j + 1);
						}
					}
				}
			}
		}

		return lv_flight;
	}

	/**
	 * 设置基本的界面信息
	 */
	public void setupViews() {
		setTitleRes(R.string.TICKET_PLANE_CHOOSE);
		setBackButton();

		EditText tv_date = (EditText) findViewById(R.id.tv_date);
		TextView tv_choose = (TextView) findViewById(R.id.tv_choose);

		// 填写数据
		Intent preIntent = getIntent();
		tv_choose.setText(preIntent.getStringExtra("ChineseCityGo") + "-"
				+ preIntent.getStringExtra("ChineseCityarri"));
		// This screen reads date1 for both the field and the first query.
		tv_date.setText(preIntent.getStringExtra("date1"));

		// 加载航班数据
		String en_go = preIntent.getStringExtra("EnCityGo");
		String en_arri = preIntent.getStringExtra("EnCityarri");
		loadFlights(en_go, en_arri, preIntent.getStringExtra("date1"));

		Button but_front = (Button) findViewById(R.id.the_day_before_btn);
		Button but_latte = (Button) findViewById(R.id.next_day_btn);
		currentDate = tv_date.getText().toString();

		// 禁止输入
		tv_date.setInputType(InputType.TYPE_NULL);

		// 绑定日期选择器
		tv_date.setOnClickListener(new FlightChoiceSearchClick(this, tv_date));
		but_front.setOnClickListener(new PreviousDayClick(this));
		but_latte.setOnClickListener(new NextDayClick(this));
		// Attached after tv_date was filled, so the initial text does not fire the watcher. The
		// watcher and both sort handlers receive the Intent rather than the city codes.
		tv_date.addTextChangedListener(new CityTextWatcher(this, preIntent,
				tv_date));

		Button btn_ascending = (Button) findViewById(R.id.btn_ascending);
		Button btn_down = (Button) findViewById(R.id.btn_down);
		btn_ascending
				.setOnClickListener(new ToggleAClick(this, preIntent));
		btn_down.setOnClickListener(new ToggleDClick(this,
				preIntent));
	}

	public void bindDatePicker(Context context, EditText editText) {
		// 设置编辑控件获取焦点
		editText.requestFocus();
		editText.setCursorVisible(false);
		editText.setOnClickListener(new FlightChoice1DatePickerClick(this, context,
				editText));
	}

	/**
	 * 展示所需的航班信息
	 */
	public void showFlights(AccountListResponse response) {
		/**
		 * 显示需要展示的数据
		 */
		ListView lv = (ListView) findViewById(R.id.lv);
		// buildFlightList runs here, sorting the rows and setting countFlight before tv_bottom is
		// written below.
		lv.setAdapter(new SimpleAdapter(this, buildFlightList(response),
				R.layout.ticket_list_items, new String[] { "lv_iv", "lv_tv1",
						"lv_tv2", "lv_tv3", "lv_tv4", "lv_tv5", "lv_tv6",
						"lv_tv7", "lv_tv8" }, new int[] { R.id.lv_iv,
						R.id.lv_tv1, R.id.lv_tv2, R.id.lv_tv3, R.id.lv_tv4,
						R.id.lv_tv5, R.id.lv_tv6, R.id.lv_tv7, R.id.lv_tv8 }));
		// 点击响应事件
		lv.setOnItemClickListener(new FlightChoice1ItemClick(this, response));

		TextView tv_bottom = (TextView) findViewById(R.id.tv_bottom);
		// 展示航班数目
		tv_bottom.setText(countFlight + "个结果");
	}

	/** Caleed when the activity is first created */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before setupViews finds its views.
		setContentView(R.layout.ticket_flight_choose);
		setupViews();
	}
}
