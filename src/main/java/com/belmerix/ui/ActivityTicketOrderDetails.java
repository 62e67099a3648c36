/*
 * Shows the details of one ticket order. onCreate sets the layout, and initPage sets the title and
 * back button and then calls loadOrderDetails. loadOrderDetails sends the order number from the
 * Intent as an FF0001 request with workFlowFlag 4 and hands the reply to callback.
 * showOrderDetails writes the total price, builds one adapter map per flight and per passenger for
 * two ListViews, passes each list with its adapter to ActivityHelper once the adapter is set, and
 * fills in the contact fields.
 */
package com.belmerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SingleItemListener;
import com.belmerix.net2.SingleItemResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.CityDataManager;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order detail screen. One request by order number fills the flight list from list, the passenger
 * list from otherList and the contact from namedMap.
 */
public class ActivityTicketOrderDetails extends BaseActivity {

	/**
	 * Passed to sendSingleItemRequest; a single instance serves the page.
	 */
	SingleItemListener callback = new OrderDetailsCallback(this);

	private void initPage() {
		setBackButton();
		setTitleRes(R.string.TICKET_ORDER);

		// The request is sent last, after the header is set up.
		loadOrderDetails();

	}

	/**
	 * 显示订单详细信息
	 */
	void showOrderDetails(SingleItemResponse response) {
		// 订单总价
		((TextView) findViewById(R.id.tv_order_price)).setText((String) response.item.map
				.get("allprice"));

		// 航班信息
		ListView lv_flight = (ListView) findViewById(R.id.order_details_flight_list);
		List ra_flight = new ArrayList();
		// One list entry per element of item.list, so an empty list leaves the flight list
		// empty.
		int flightCount = response.item.list.size();
		for (int i = 0; i < flightCount; i++) {
			// Each map holds eight display keys read from the i-th entry of item.list.
			Map flight = new HashMap();
			flight.put("tv_air_compony",
					(String) ((HashMap) response.item.list.get(i)).get("fltnm"));
			flight.put("tv_air_No",
					(String) ((HashMap) response.item.list.get(i)).get("fltno"));
			// 出发地代码
			String sc = ((String) ((HashMap) response.item.list.get(i)).get("sc"))
					.toLowerCase();
			// 目的地代码
			String ec = ((String) ((HashMap) response.item.list.get(i)).get("ec"))
					.toLowerCase();
			// The origin and destination codes are lowercased before CityDataManager looks them
			// up, so these cells show city names rather than codes.
			flight.put("tv_begin_city",
					CityDataManager.getInstance(this).getNameByCode(this, sc));
			flight.put("tv_end_city",
					CityDataManager.getInstance(this).getNameByCode(this, ec));
			flight.put("tv_flight_date",
					(String) ((HashMap) response.item.list.get(i)).get("fdate"));
			// 起始时间
			String sTime = DateUtils.formatDatePattern(DateUtils
					.parseDate((String) ((HashMap) response.item.list
							.get(i)).get("stime"), "HHmm"), "HH:mm");
			// 结束时间
			String eTime = DateUtils.formatDatePattern(DateUtils
					.parseDate((String) ((HashMap) response.item.list
							.get(i)).get("etime"), "HHmm"), "HH:mm");
			// stime and etime are compact HHmm times (as FF0002 sends them) shown as HH:mm, so the
			// cell reads like "08:30-10:45".
			flight.put("tv_flight_time", sTime + "-" + eTime);
			flight.put("tv_flight_room",
					(String) ((HashMap) response.item.list.get(i)).get("cabin"));
			flight.put("tv_flight_model",
					(String) ((HashMap) response.item.list.get(i)).get("ptynm"));

			ra_flight.add(flight);
		}

		// Keys and view ids pair by position: the i-th key fills the i-th id in
		// ticket_list_item_flight_details.
		SimpleAdapter adapter_flight = new SimpleAdapter(this, ra_flight,
				R.layout.ticket_list_item_flight_details, new String[] {
						"tv_air_compony", "tv_air_No", "tv_begin_city",
						"tv_end_city", "tv_flight_date", "tv_flight_time",
						"tv_flight_room", "tv_flight_model" }, new int[] {
						R.id.tv_air_compony, R.id.tv_air_No,
						R.id.tv_begin_city, R.id.tv_end_city,
						R.id.tv_flight_date, R.id.tv_flight_time,
						R.id.tv_flight_room, R.id.tv_flight_model });
		lv_flight.setAdapter(adapter_flight);
		// 设置高度
		ActivityHelper.setListViewHeight(lv_flight, adapter_flight);

		// 乘客信息
		ListView lv_people = (ListView) findViewById(R.id.order_details_passenger_list);
		List ra_people = new ArrayList();
		// Passengers come from otherList, which is separate from the flight rows. The two lists
		// may have different lengths.
		int peopleCount = response.item.otherList.size();
		for (int i = 0; i < peopleCount; i++) {
			HashMap people = new HashMap();
			people.put("tv_passenger_name",
					(String) ((HashMap) response.item.otherList.get(i)).get("cname"));
			// ctype goes through judgePeopleType, so the cell shows a label rather than the raw
			// code.
			people.put(
					"tv_passenger_type",
					judgePeopleType((String) ((HashMap) response.item.otherList.get(i))
							.get("ctype")));
			people.put("tv_card_type",
					(String) ((HashMap) response.item.otherList.get(i)).get("cctype"));
			people.put("tv_card_No",
					(String) ((HashMap) response.item.otherList.get(i)).get("ccardno"));
			// The insurance counts and per-ticket price, fuel and cbuild values are shown as the
			// strings the server sent, with no arithmetic.
			people.put("tv_free_insurance",
					(String) ((HashMap) response.item.otherList.get(i)).get("largessCnt"));
			people.put(
					"tv_buy_insurance",
					(String) ((HashMap) response.item.otherList.get(i))
							.get("buycnt"));
			people.put(
					"tv_single_ticket_price",
					(String) ((HashMap) response.item.otherList.get(i)).get("tprice"));
			people.put("tv_single_fuel",
					(String) ((HashMap) response.item.otherList.get(i)).get("cfuel"));
			people.put("tv_single_jijian",
					(String) ((HashMap) response.item.otherList.get(i)).get("cbuild"));
			ra_people.add(people);
		}
		SimpleAdapter adapter_people = new SimpleAdapter(this, ra_people,
				R.layout.ticket_list_item_passenger_details, new String[] {
						"tv_passenger_name", "tv_passenger_type",
						"tv_card_type", "tv_card_No", "tv_free_insurance",
						"tv_buy_insurance", "tv_single_ticket_price",
						"tv_single_fuel", "tv_single_jijian" }, new int[] {
						R.id.tv_passenger_name, R.id.tv_passenger_type,
						R.id.tv_card_type, R.id.tv_card_No,
						R.id.tv_free_insurance, R.id.tv_buy_insurance,
						R.id.tv_single_ticket_price, R.id.tv_single_fuel,
						R.id.tv_single_jijian });
		lv_people.setAdapter(adapter_people);
		// The passenger list gets the same ActivityHelper call as the flight list, made only after
		// its adapter is set.
		ActivityHelper.setListViewHeight(lv_people, adapter_people);

		// 联系人信息
		TextView tv_name = (TextView) findViewById(R.id.tv_contact_name);
		TextView tv_phone = (TextView) findViewById(R.id.tv_contact_phone);
		// Contact name and phone are order-level values from namedMap, not taken from any
		// passenger row.
		String lnm = (String) response.item.namedMap.get("lnm");
		String mobile = (String) response.item.namedMap.get("mobile");
		tv_name.setText(lnm);
		tv_phone.setText(mobile);
	}

	/**
	 * Maps 1 to the adult label and 2 to the child label. Any other value, null included, falls
	 * through to the infant label, because equals is called on the literals and not on ctype.
	 */
	private String judgePeopleType(String ctype) {
		return "1".equals(ctype) ? "成人" : "2".equals(ctype) ? "儿童" : "婴儿";
	}

	private void loadOrderDetails() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FF0001";
		request.workFlowFlag = "4";
		// The request has one body field only: the order number taken from the orderNo extra.
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "orderNo";
		request.bodyFields[0][1] = getIntent().getStringExtra("orderNo");

		// The dialog goes up before the request is handed to RequestManager.
		DialogUtil.showProgress((Context) this);
		RequestManager.getInstance().sendSingleItemRequest(request, callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_order_details);

		// initPage runs after setContentView because showOrderDetails later looks up views in that
		// layout.
		initPage();
	}
}
