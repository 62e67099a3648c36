/*
 * Shows flight search results for the route and date passed in the launching Intent. onCreate sets
 * the layout and calls setupViews, which fills the route and date fields, sends the first FF0001
 * query through loadFlights, and attaches listeners to the date field, the previous/next day
 * buttons and the two sort buttons. The query carries sField and sOrder, so the server chooses the
 * order and no sorting happens here. showFlights turns a response into rows with buildFlightList,
 * binds them to the ListView and prints the countFlight value that buildFlightList stores.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTicketFlightChoice extends BaseActivity {

	/**
	 * Read only after tv_date has been filled, so it starts as the Intent's date.
	 */
	String currentDate = "";
	/**
	 * 排序条件
	 */
	String sOrder = "A";

	/**
	 * 排序字段
	 */
	String sField = "deptime";
	/**
	 * 航班数目
	 */
	int countFlight = 0;

	int sort = 0;
	int page = 0;

	/**
	 * The reply to every request that loadFlights sends goes to this listener, so one instance
	 * serves all reloads.
	 */
	AccountListListener callback = new FlightResultCallback(this);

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
		SimpleXmlRequest request = null;
		if (null == request) {
			request = new SimpleXmlRequest();
		}
		// Six name/value pairs: the date, the origin, an empty airline filter, the destination,
		// then the sort field and flag from sField and sOrder. With the defaults these are deptime
		// and A.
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
		request.bodyFields[4][1] = sField;
		request.bodyFields[5][0] = "orderFlag";
		request.bodyFields[5][1] = sOrder;
		// The progress dialog goes up before the request is sent.
		DialogUtil.showProgress((Context) this);
		RequestManager.getInstance().sendSimple(request, callback);
	}

	/**
	 * 根据返回结果构造航班列表
	 */
	private List buildFlightList(AccountListResponse response) {
		// There is one row per cardArray entry, in server order. The inner loop rewrites the same
		// keys on each pass, so a flight with several list entries keeps the price and class of
		// the last one. A flight with an empty list still gets a row, but with no values.
		List adapter = new ArrayList();
		// Stored on the field because showFlights prints it after the rows are built.
		countFlight = response.cardArray.length;
		for (int i = 0; i < countFlight; i++) {
			Map flight = new HashMap();
			for (int j = 0; j < response.cardArray[i].list.size(); j++) {
				flight.put("lv_iv", R.drawable.arrow);
				flight.put("lv_tv1", (String) response.cardArray[i].map
						.get("fltnm")
						+ ""
						+ (String) response.cardArray[i].map.get("fltno"));// 航班名
				flight.put("lv_tv2", response.cardArray[i].map.get("planestynm"));// 机型
				flight.put("lv_tv3", response.cardArray[i].map.get("deptime"));// 起飞时间
				flight.put("lv_tv4", response.cardArray[i].map.get("scAirdrome"));// 出发机场
				flight.put("lv_tv5",
						"\uffe5"
								+ (String) ((HashMap) response.cardArray[i].list
										.get(j)).get("saleprice"));// 价格
				flight.put("lv_tv6", response.cardArray[i].map.get("arrtime"));// 到达时间
				flight.put("lv_tv7", response.cardArray[i].map.get("ecAirdrome"));// 到达机场
				flight.put("lv_tv8",
						((HashMap) response.cardArray[i].list.get(j))
								.get("classname"));
			}
			adapter.add(flight);
		}

		return adapter;
	}

	public void setupViews() {
		setTitleRes(R.string.TICKET_PLANE_CHOOSE);
		setBackButton();

		EditText tv_date = (EditText) findViewById(R.id.tv_date);
		TextView tv_choose = (TextView) findViewById(R.id.tv_choose);

		// 填写数据
		Intent preIntent = getIntent();
		// The route codes are captured by the listeners below, so every reload searches the same
		// route.
		String en_go = preIntent.getStringExtra("EnCityGo");
		String en_arri = preIntent.getStringExtra("EnCityarri");
		tv_choose.setText(preIntent.getStringExtra("ChineseCityGo") + "-"
				+ preIntent.getStringExtra("ChineseCityarri"));
		tv_date.setText(preIntent.getStringExtra("date"));

		// 加载航班数据
		loadFlights(en_go, en_arri, preIntent.getStringExtra("date"));

		Button but_front = (Button) findViewById(R.id.the_day_before_btn);
		Button but_latte = (Button) findViewById(R.id.next_day_btn);

		currentDate = tv_date.getText().toString();

		// 禁止输入
		tv_date.setInputType(InputType.TYPE_NULL);

		// 绑定日期选择器
		tv_date.setOnClickListener(new DatePickerClickListener(this, tv_date));
		but_front.setOnClickListener(new PreviousDayClickListener(this));
		but_latte.setOnClickListener(new NextDayClickListener(this));
		// The watcher is attached after tv_date was filled, so the initial setText does not fire
		// it. The first load happens only through the direct loadFlights call above.
		tv_date.addTextChangedListener(new SortKeyTextWatcher(this, en_go,
				en_arri, tv_date));

		Button btn_ascending = (Button) findViewById(R.id.btn_ascending);
		Button btn_down = (Button) findViewById(R.id.btn_down);
		btn_ascending.setOnClickListener(new DepartureTimeSortClickListener(this,
				en_go, en_arri));
		btn_down.setOnClickListener(new SalePriceSortClickListener(this, en_go,
				en_arri));
	}

	/**
	 * Keeps the field focusable with no visible cursor. setOnClickListener replaces any click
	 * listener set earlier, so clicks now go only to FlightChoiceDatePickerClick.
	 */
	public void bindDatePicker(Context context, EditText editText) {
		// 设置编辑控件获取焦点
		editText.requestFocus();
		editText.setCursorVisible(false);
		editText.setOnClickListener(new FlightChoiceDatePickerClick(this, context,
				editText));
	}

	public void showFlights(AccountListResponse response) {
		/**
		 * 显示需要展示的数据
		 */
		ListView lv = (ListView) findViewById(R.id.lv);
		EditText tv_date = (EditText) findViewById(R.id.tv_date);
		// These extras are read again on every call and handed to the item click handler together
		// with tv_date and the response.
		final String date1 = getIntent().getStringExtra("date1");
		final String date2 = getIntent().getStringExtra("date2");
		final String cityGo1 = getIntent().getStringExtra("ChineseCityGo1");
		final String cityArri1 = getIntent().getStringExtra("ChineseCityarri1");
		// buildFlightList runs here, before tv_bottom is set, so the count shown matches these
		// rows. Keys and view ids pair by position, and lv_iv receives the arrow drawable's
		// resource id.
		lv.setAdapter(new SimpleAdapter(this, buildFlightList(response),
				R.layout.ticket_list_items, new String[] { "lv_iv", "lv_tv1",
						"lv_tv2", "lv_tv3", "lv_tv4", "lv_tv5", "lv_tv6",
						"lv_tv7", "lv_tv8" }, new int[] { R.id.lv_iv,
						R.id.lv_tv1, R.id.lv_tv2, R.id.lv_tv3, R.id.lv_tv4,
						R.id.lv_tv5, R.id.lv_tv6, R.id.lv_tv7, R.id.lv_tv8 }));
		// 点击响应事件
		lv.setOnItemClickListener(new FlightChoiceItemClick(this, date2,
				cityGo1, cityArri1, date1, tv_date, response));

		TextView tv_bottom = (TextView) findViewById(R.id.tv_bottom);
		tv_bottom.setText(countFlight + "个结果");
	}

	/** Caleed when the activity is first created */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupViews looks up its views.
		setContentView(R.layout.ticket_flight_choose);
		setupViews();
	}
}
