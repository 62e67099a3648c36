/*
 * Confirms an air-ticket order in steps that each send one XML request through the RequestManager
 * singleton. On creation the screen lists the passengers and contacts passed in the launching
 * intent. It then shows a loading dialog and sends an FF0003 request built only from intent
 * extras. submitOrder sends FF0002 from the values of a SingleItemResponse, requestPayment sends
 * FY0101 from a ProfileResponse's profileMap, and queryEmployee sends FY0104 with one signed
 * message, each send handing over one of four listener fields built with this activity.
 * showOrderDetails fills the summary views and binds the confirm button to the response it was
 * given, and every step rereads the intent extras instead of caching them, so those extras must
 * stay intact for the activity's life.
 */
package com.belmerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.ListXmlRequest;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.ProfileListener;
import com.belmerix.net2.ProfileResponse;
import com.belmerix.net2.SingleItemListener;
import com.belmerix.net2.SingleItemResponse;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles a one-way or a round-trip booking: when the "check" extra equals "check", a second leg
 * is read from the map1, classs1 and date1 extras (and yprice1 where needed) alongside map,
 * classs, date and yprice.
 */
public class ActivityTicketOrderTrue extends BaseActivity {
	HashMap extras;
	String errorMessage = "";
	/**
	 * Set by showOrderDetails to the intent's passenger count as a decimal string; null until that
	 * call. Package-private, so visible to other classes in com.belmerix.ui.
	 */
	String passengerCount;
	/**
	 * Set by showOrderDetails to the response's allprice value exactly as received; null before
	 * that call.
	 */
	String totalPrice;
	
	/**
	 * Field initialisers run at construction, before onCreate, so each callback already holds this
	 * activity when the first request goes out. This one is passed with the FF0003 request.
	 */
	SingleItemListener precheckCallback = new OrderTrueCallback(this);
	/**
	 * Passed with the FF0002 request sent by submitOrder.
	 */
	ProfileListener submitCallback = new PreOrderCallback(this);
	/**
	 * Passed with the FY0101 request sent by requestPayment.
	 */
	SmsListener paymentCallback = new OrderSessionCallback(this);
	/**
	 * Passed with the FY0104 request sent by queryEmployee.
	 */
	SmsListener employeeCallback = new OrderNavigateCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_order_true);
		

		// The layout must be set first, because initLists looks up both list views by id and then
		// starts the FF0003 request.
		initLists();
	}

	/**
	 * Binds two list views from intent extras and then sends the FF0003 request; it runs once,
	 * from onCreate. Both lists are ArrayLists of string maps whose et_name and et_id values fill
	 * the name_info and number_info views of each row.
	 */
	private void initLists() {
		this.setTitleRes(R.string.TICKET_ORDER);
		this.setBackButton();
		ListView lv = (ListView) findViewById(R.id.passengerlist);
		ArrayList<HashMap<String, String>> alist = (ArrayList<HashMap<String, String>>) getIntent().getExtras().get("intentPassengerList");
		SimpleAdapter sa = new SimpleAdapter(this, alist, R.layout.ticket_list_item_passenger_list,
				new String[] { "et_name", "et_id" }, new int[] { R.id.name_info, R.id.number_info });
		lv.setAdapter(sa);
		lv.setOnTouchListener(new TouchBlockerA(this));
		ActivityHelper.setListViewHeight(lv, sa);
		ListView lv1 = (ListView) findViewById(R.id.contactlist);
		ArrayList<HashMap<String, String>> alist1 = (ArrayList<HashMap<String, String>>) getIntent().getExtras().get("intentContactList");
		SimpleAdapter sa1 = new SimpleAdapter(this, alist1, R.layout.ticket_list_item_contact_list,
				new String[] { "et_name", "et_id" }, new int[] { R.id.name_info, R.id.number_info });
		lv1.setAdapter(sa1);
		lv1.setOnTouchListener(new TouchBlockerB(this));
		ActivityHelper.setListViewHeight(lv1, sa1);
		// The FF0003 request starts as soon as the lists are bound; no user action is needed.
		submitPrecheck();
	}

	/**
	 * Builds the FF0003 request entirely from intent extras: one sail entry per leg, one passenger
	 * entry per passenger per leg, and contact details from the first contact. tpno, allprice,
	 * faul, build and rurl go as empty strings and derate and pt as "0". The loading dialog is
	 * shown and the reply goes to precheckCallback.
	 */
	private void submitPrecheck() {
		String type = getIntent().getStringExtra("ftype");
		String t;
		// Multiplier for the ticket count: "1" when ftype is "1", "2" for any other value,
		// including a missing ftype.
		if ("1".equals(type)) {
			t = "1";
		} else {
			t = "2";
		}
		ArrayList<HashMap<String, String>> passengerList = (ArrayList<HashMap<String, String>>) getIntent().getExtras().get("intentPassengerList");
		ArrayList<HashMap<String, String>> mPassList = (ArrayList<HashMap<String, String>>) getIntent().getExtras().get("intentContactList");
		ListXmlRequest xmlRequest = new ListXmlRequest();
		xmlRequest.serviceType = "FF0003";
		xmlRequest.workFlowFlag = "1";
		xmlRequest.otherFields = new String[11][2];
		xmlRequest.otherFields[0][0] = "tpno";
		xmlRequest.otherFields[0][1] = "";
		xmlRequest.otherFields[1][0] = "allprice";
		xmlRequest.otherFields[1][1] = "";
		xmlRequest.otherFields[2][0] = "faul";
		xmlRequest.otherFields[2][1] = "";
		xmlRequest.otherFields[3][0] = "build";
		xmlRequest.otherFields[3][1] = "";
		xmlRequest.otherFields[4][0] = "derate";
		xmlRequest.otherFields[4][1] = "0";
		xmlRequest.otherFields[5][0] = "ftype";
		// ftype, gtt and sta are passed through as given, so a missing extra leaves a null value
		// in its row.
		xmlRequest.otherFields[5][1] = getIntent().getStringExtra("ftype");
		xmlRequest.otherFields[6][0] = "gtt";
		xmlRequest.otherFields[6][1] = getIntent().getStringExtra("gtt");
		xmlRequest.otherFields[7][0] = "sta";
		xmlRequest.otherFields[7][1] = getIntent().getStringExtra("sta");
		xmlRequest.otherFields[8][0] = "pt";
		xmlRequest.otherFields[8][1] = "0";
		xmlRequest.otherFields[9][0] = "tn";
		// Tickets equal passengers times the multiplier; for 3 passengers and ftype "2" this is 3
		// * 2, sent as "6". parseInt only ever sees "1" or "2" here.
		xmlRequest.otherFields[9][1] = Integer.toString(passengerList.size() * Integer.parseInt(t));
		xmlRequest.otherFields[10][0] = "rurl";
		xmlRequest.otherFields[10][1] = "";
		// map and map1 hold each leg's flight data; map1 is read only when "check" is set, so it
		// may be absent for a one-way trip.
		HashMap map = (HashMap) getIntent().getSerializableExtra("map");
		HashMap map1 = (HashMap) getIntent().getSerializableExtra("map1");
		ArrayList arr = (ArrayList) getIntent().getSerializableExtra("arr");
		xmlRequest.sailList = new ArrayList<String[][]>();
		// Outbound leg as nine key/value rows; pnr is sent empty and airways uses fltnm.
		String[][] sail = new String[9][2];
		sail[0][0] = "airways";
		sail[0][1] = (String) map.get("fltnm");
		sail[1][0] = "pnr";
		sail[1][1] = "";
		sail[2][0] = "sc";
		sail[2][1] = (String) map.get("sc");
		sail[3][0] = "ec";
		sail[3][1] = (String) map.get("ec");
		sail[4][0] = "fdate";
		sail[4][1] = getIntent().getStringExtra("date");
		sail[5][0] = "stime";
		sail[5][1] = (String) map.get("deptime");
		sail[6][0] = "etime";
		sail[6][1] = (String) map.get("arrtime");
		sail[7][0] = "pty";
		sail[7][1] = (String) map.get("planesty");
		sail[8][0] = "cabin";
		// The cabin is the classcode of the classs extra; that extra must be present, or the cast
		// result is null and get throws NullPointerException.
		sail[8][1] = (String) ((HashMap) getIntent().getSerializableExtra("classs")).get("classcode");
		xmlRequest.sailList.add(sail);
		String check = getIntent().getStringExtra("check");
		// Only an exact "check" value adds the return leg; null or any other value keeps the
		// request one-way.
		if ("check".equals(check)) {
			String[][] sail1 = new String[9][2];
			sail1[0][0] = "airways";
			sail1[0][1] = (String) map1.get("fltnm");
			sail1[1][0] = "pnr";
			sail1[1][1] = "";
			sail1[2][0] = "sc";
			sail1[2][1] = (String) map1.get("sc");
			sail1[3][0] = "ec";
			sail1[3][1] = (String) map1.get("ec");
			sail1[4][0] = "fdate";
			sail1[4][1] = getIntent().getStringExtra("date1");
			sail1[5][0] = "stime";
			sail1[5][1] = (String) map1.get("deptime");
			sail1[6][0] = "etime";
			sail1[6][1] = (String) map1.get("arrtime");
			sail1[7][0] = "pty";
			sail1[7][1] = (String) map1.get("planesty");
			sail1[8][0] = "cabin";
			sail1[8][1] = (String) ((HashMap) getIntent().getSerializableExtra("classs1")).get("classcode");
			xmlRequest.sailList.add(sail1);
		}
		xmlRequest.ciList = new ArrayList<String[][]>();
		// For a round trip each passenger adds two ciList entries in turn, outbound then return,
		// so two passengers give p0-out, p0-ret, p1-out, p1-ret.
		for (int i = 0; i < passengerList.size(); i++) {
			HashMap mClass = (HashMap) getIntent().getSerializableExtra("classs");
			String price;
			// A passenger whose per_type is "1" pays the class saleprice as given; anyone else
			// pays the larger of saleprice and the yprice extra, so saleprice "800" and yprice
			// "1000" give "1000". Both must parse as integers or parseInt throws
			// NumberFormatException.
			if ("1".equals(((HashMap) passengerList.get(i)).get("per_type"))) {
				price = (String) mClass.get("saleprice");
			} else {
				price = Integer.toString(Math.max(Integer.parseInt((String) mClass.get("saleprice")), Integer.parseInt(getIntent()
						.getStringExtra("yprice"))));
			}
			String[][] ticketInfoAry = new String[9][2];
			ticketInfoAry[0][0] = "cname";
			ticketInfoAry[0][1] = (String) ((HashMap) passengerList.get(i)).get("et_name");
			ticketInfoAry[1][0] = "ctype";
			ticketInfoAry[1][1] = (String) ((HashMap) passengerList.get(i)).get("per_type");
			ticketInfoAry[2][0] = "cctype";
			ticketInfoAry[2][1] = (String) ((HashMap) passengerList.get(i)).get("card_type");
			ticketInfoAry[3][0] = "ccardno";
			ticketInfoAry[3][1] = (String) ((HashMap) passengerList.get(i)).get("et_id");
			ticketInfoAry[4][0] = "buycnt";
			// insurance_acount goes into buycnt; largessCnt is always "0" in this request.
			ticketInfoAry[4][1] = (String) ((HashMap) passengerList.get(i)).get("insurance_acount");
			ticketInfoAry[5][0] = "largessCnt";
			ticketInfoAry[5][1] = "0";
			ticketInfoAry[6][0] = "tprice";
			ticketInfoAry[6][1] = price;
			ticketInfoAry[7][0] = "cfuel";
			ticketInfoAry[7][1] = (String) mClass.get("fuelfee");
			ticketInfoAry[8][0] = "cbuild";
			ticketInfoAry[8][1] = (String) mClass.get("buildfee");
			xmlRequest.ciList.add(ticketInfoAry);
			String check1 = getIntent().getStringExtra("check");
			if ("check".equals(check1)) {
				HashMap mClass1 = (HashMap) getIntent().getSerializableExtra("classs1");
				String price1;
				// Same price rule for the return leg, using classs1 and yprice1.
				if ("1".equals(((HashMap) passengerList.get(i)).get("per_type"))) {
					price1 = (String) mClass1.get("saleprice");
				} else {
					price1 = Integer.toString(Math.max(Integer.parseInt((String) mClass1.get("saleprice")),
							Integer.parseInt(getIntent().getStringExtra("yprice1"))));
				}
				String[][] ticketInfoAry1 = new String[9][2];
				ticketInfoAry1[0][0] = "cname";
				ticketInfoAry1[0][1] = (String) ((HashMap) passengerList.get(i)).get("et_name");
				ticketInfoAry1[1][0] = "ctype";
				ticketInfoAry1[1][1] = (String) ((HashMap) passengerList.get(i)).get("per_type");
				ticketInfoAry1[2][0] = "cctype";
				ticketInfoAry1[2][1] = (String) ((HashMap) passengerList.get(i)).get("card_type");
				ticketInfoAry1[3][0] = "ccardno";
				ticketInfoAry1[3][1] = (String) ((HashMap) passengerList.get(i)).get("et_id");
				ticketInfoAry1[4][0] = "buycnt";
				ticketInfoAry1[4][1] = (String) ((HashMap) passengerList.get(i)).get("insurance_acount");
				ticketInfoAry1[5][0] = "largessCnt";
				ticketInfoAry1[5][1] = "0";
				ticketInfoAry1[6][0] = "tprice";
				ticketInfoAry1[6][1] = price1;
				ticketInfoAry1[7][0] = "cfuel";
				ticketInfoAry1[7][1] = (String) mClass1.get("fuelfee");
				ticketInfoAry1[8][0] = "cbuild";
				ticketInfoAry1[8][1] = (String) mClass1.get("buildfee");
				xmlRequest.ciList.add(ticketInfoAry1);
			}
		}
		// Only tel and lnm are filled, from et_id and et_name of the first contact, so an empty
		// contact list makes get(0) throw IndexOutOfBoundsException.
		xmlRequest.liFields = new String[7][2];
		xmlRequest.liFields[0][0] = "tel";
		xmlRequest.liFields[0][1] = (String) ((HashMap) mPassList.get(0)).get("et_id");
		xmlRequest.liFields[1][0] = "remark";
		xmlRequest.liFields[1][1] = "";
		xmlRequest.liFields[2][0] = "mobile";
		xmlRequest.liFields[2][1] = "";
		xmlRequest.liFields[3][0] = "incname";
		xmlRequest.liFields[3][1] = "";
		xmlRequest.liFields[4][0] = "lnm";
		xmlRequest.liFields[4][1] = (String) ((HashMap) mPassList.get(0)).get("et_name");
		xmlRequest.liFields[5][0] = "laddr";
		xmlRequest.liFields[5][1] = "";
		xmlRequest.liFields[6][0] = "email";
		xmlRequest.liFields[6][1] = "";
		DialogUtil.showLoading((Context) this);
		RequestManager.getInstance().sendSingleItemListRequest(xmlRequest, precheckCallback);
	}
	
	/**
	 * Builds FF0002 from a SingleItemResponse rather than from the user's choices: totals and
	 * order fields come from item.map, leg details from item.list, passengers from item.otherList
	 * and contact fields from item.namedMap. Only flight numbers and dates still come from the
	 * intent. A key missing from the response leaves a null in its row; the reply goes to
	 * submitCallback.
	 */
	void submitOrder(SingleItemResponse showResult) {
		String type = getIntent().getStringExtra("ftype");
		if (type.equals("1")) {
		}
		ArrayList<HashMap<String, String>> passengerList = (ArrayList<HashMap<String, String>>) getIntent().getExtras().get("intentPassengerList");
		ListXmlRequest xmlRequest = new ListXmlRequest();
		xmlRequest.serviceType = "FF0002";
		xmlRequest.workFlowFlag = "1";
		xmlRequest.otherFields = new String[11][2];
		xmlRequest.otherFields[0][0] = "tpno";
		xmlRequest.otherFields[0][1] = (String) showResult.item.map.get("tpno");
		xmlRequest.otherFields[1][0] = "allprice";
		xmlRequest.otherFields[1][1] = (String) showResult.item.map.get("allprice");
		xmlRequest.otherFields[2][0] = "faul";
		xmlRequest.otherFields[2][1] = (String) showResult.item.map.get("faul");
		xmlRequest.otherFields[3][0] = "build";
		xmlRequest.otherFields[3][1] = (String) showResult.item.map.get("build");
		xmlRequest.otherFields[4][0] = "derate";
		xmlRequest.otherFields[4][1] = (String) showResult.item.map.get("derate");
		xmlRequest.otherFields[5][0] = "ftype";
		xmlRequest.otherFields[5][1] = (String) showResult.item.map.get("ftype");
		xmlRequest.otherFields[6][0] = "gtt";
		xmlRequest.otherFields[6][1] = (String) showResult.item.map.get("gtt");
		xmlRequest.otherFields[7][0] = "sta";
		xmlRequest.otherFields[7][1] = (String) showResult.item.map.get("sta");
		xmlRequest.otherFields[8][0] = "pt";
		xmlRequest.otherFields[8][1] = (String) showResult.item.map.get("pt");
		xmlRequest.otherFields[9][0] = "tn";
		xmlRequest.otherFields[9][1] = (String) showResult.item.map.get("tn");
		xmlRequest.otherFields[10][0] = "rurl";
		xmlRequest.otherFields[10][1] = (String) showResult.item.map.get("rurl");
		HashMap map = (HashMap) getIntent().getSerializableExtra("map");
		HashMap map1 = (HashMap) getIntent().getSerializableExtra("map1");
		ArrayList arr = showResult.item.list;
		xmlRequest.sailList = new ArrayList<String[][]>();
		// Ten rows here against nine in FF0003: fltno and the response's pnr are added, and
		// airways is the first two characters of fltno, so "XY1234" gives "XY"; a fltno shorter
		// than two characters throws StringIndexOutOfBoundsException.
		String[][] sail = new String[10][2];
		sail[0][0] = "airways";
		sail[0][1] = ((String) map.get("fltno")).substring(0, 2);
		sail[1][0] = "fltno";
		sail[1][1] = (String) map.get("fltno");
		sail[2][0] = "sc";
		sail[2][1] = (String) ((HashMap) arr.get(0)).get("sc");
		sail[3][0] = "ec";
		sail[3][1] = (String) ((HashMap) arr.get(0)).get("ec");
		sail[4][0] = "fdate";
		sail[4][1] = getIntent().getStringExtra("date");
		sail[5][0] = "stime";
		// Colons are stripped from the response times, so "08:30" is sent as "0830"; a missing
		// stime or etime throws NullPointerException at replace.
		sail[5][1] = ((String) ((HashMap) arr.get(0)).get("stime")).replace(":", "");
		sail[6][0] = "etime";
		sail[6][1] = ((String) ((HashMap) arr.get(0)).get("etime")).replace(":", "");
		sail[7][0] = "pty";
		sail[7][1] = (String) ((HashMap) arr.get(0)).get("pty");
		sail[8][0] = "cabin";
		sail[8][1] = (String) ((HashMap) arr.get(0)).get("cabin");
		sail[9][0] = "pnr";
		sail[9][1] = (String) ((HashMap) arr.get(0)).get("pnr");
		xmlRequest.sailList.add(sail);
		String check = getIntent().getStringExtra("check");
		// The second leg reads arr.get(1), so list (sails) must hold two entries whenever "check" is
		// set.
		if ("check".equals(check)) {
			String[][] sail1 = new String[10][2];
			sail1[0][0] = "airways";
			sail1[0][1] = ((String) map1.get("fltno")).substring(0, 2);
			sail1[1][0] = "fltno";
			sail1[1][1] = (String) map1.get("fltno");
			sail1[2][0] = "sc";
			sail1[2][1] = (String) ((HashMap) arr.get(1)).get("sc");
			sail1[3][0] = "ec";
			sail1[3][1] = (String) ((HashMap) arr.get(1)).get("ec");
			sail1[4][0] = "fdate";
			sail1[4][1] = getIntent().getStringExtra("date1");
			sail1[5][0] = "stime";
			sail1[5][1] = ((String) ((HashMap) arr.get(1)).get("stime")).replace(":", "");
			sail1[6][0] = "etime";
			sail1[6][1] = ((String) ((HashMap) arr.get(1)).get("etime")).replace(":", "");
			sail1[7][0] = "pty";
			sail1[7][1] = (String) ((HashMap) arr.get(1)).get("pty");
			sail1[8][0] = "cabin";
			sail1[8][1] = (String) ((HashMap) arr.get(1)).get("cabin");
			sail1[9][0] = "pnr";
			sail1[9][1] = (String) ((HashMap) arr.get(1)).get("pnr");
			xmlRequest.sailList.add(sail1);
		}
		xmlRequest.ciList = new ArrayList<String[][]>();
		// Loops over the intent's passenger count but reads showResult.item.otherList, so that
		// response list must hold at least as many entries, or get(i) throws.
		for (int i = 0; i < passengerList.size(); i++) {
			String[][] ticketInfoAry = new String[9][2];
			ticketInfoAry[0][0] = "cname";
			ticketInfoAry[0][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("cname");
			ticketInfoAry[1][0] = "ctype";
			ticketInfoAry[1][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("ctype");
			ticketInfoAry[2][0] = "cctype";
			ticketInfoAry[2][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("cctype");
			ticketInfoAry[3][0] = "ccardno";
			ticketInfoAry[3][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("ccardno");
			ticketInfoAry[4][0] = "buycnt";
			ticketInfoAry[4][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("buycnt");
			ticketInfoAry[5][0] = "largessCnt";
			ticketInfoAry[5][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("largessCnt");
			ticketInfoAry[6][0] = "tprice";
			ticketInfoAry[6][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("tprice");
			ticketInfoAry[7][0] = "cfuel";
			ticketInfoAry[7][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("cfuel");
			ticketInfoAry[8][0] = "cbuild";
			ticketInfoAry[8][1] = (String) ((HashMap) showResult.item.otherList.get(i)).get("cbuild");
			xmlRequest.ciList.add(ticketInfoAry);
		}
		// Contact fields are taken back from namedMap, not from the intent's contact list.
		xmlRequest.liFields = new String[7][2];
		xmlRequest.liFields[0][0] = "tel";
		xmlRequest.liFields[0][1] = (String) showResult.item.namedMap.get("tel");
		xmlRequest.liFields[1][0] = "remark";
		xmlRequest.liFields[1][1] = (String) showResult.item.namedMap.get("remark");
		xmlRequest.liFields[2][0] = "mobile";
		xmlRequest.liFields[2][1] = (String) showResult.item.namedMap.get("mobile");
		xmlRequest.liFields[3][0] = "incname";
		xmlRequest.liFields[3][1] = (String) showResult.item.namedMap.get("incname");
		xmlRequest.liFields[4][0] = "lnm";
		xmlRequest.liFields[4][1] = (String) showResult.item.namedMap.get("lnm");
		xmlRequest.liFields[5][0] = "laddr";
		xmlRequest.liFields[5][1] = (String) showResult.item.namedMap.get("laddr");
		xmlRequest.liFields[6][0] = "email";
		xmlRequest.liFields[6][1] = (String) showResult.item.namedMap.get("email");
		DialogUtil.showLoading((Context) this);
		RequestManager.getInstance().sendProfileRequest(xmlRequest, submitCallback);
	}
	
	/**
	 * Sends FY0104 with signMsg as the single EMP_SID body field; the reply goes to
	 * employeeCallback. Unlike the order requests, it shows no loading dialog first.
	 */
	void queryEmployee(String signMsg) {
		SimpleXmlRequest simpleXmlRequest = new SimpleXmlRequest();
		simpleXmlRequest.serviceType = "FY0104";
		simpleXmlRequest.bodyFields = new String[1][2];
		simpleXmlRequest.bodyFields[0][0] = "EMP_SID";
		simpleXmlRequest.bodyFields[0][1] = signMsg;
		RequestManager.getInstance().sendPayment(simpleXmlRequest, this.employeeCallback);
	}
	
	/**
	 * Copies sixteen named values from profileResult.profileMap into an FY0101 body under the same
	 * keys and in a fixed order, then sends it with sendPaymentPlain and a false flag; the reply
	 * goes to paymentCallback. A key absent from the map leaves a null value in its row.
	 */
	public void requestPayment(ProfileResponse profileResult) {
		HashMap hashMap = profileResult.profileMap;
		SimpleXmlRequest profileRequest = new SimpleXmlRequest();
		profileRequest.bodyFields = new String[16][2];
		profileRequest.serviceType = "FY0101";
		profileRequest.bodyFields[0][0] = "channelName";
		profileRequest.bodyFields[0][1] = (String) hashMap.get("channelName");
		profileRequest.bodyFields[1][0] = "version";
		profileRequest.bodyFields[1][1] = (String) hashMap.get("version");
		profileRequest.bodyFields[2][0] = "securityLevel";
		profileRequest.bodyFields[2][1] = (String) hashMap.get("securityLevel");
		profileRequest.bodyFields[3][0] = "merID";
		profileRequest.bodyFields[3][1] = (String) hashMap.get("merID");
		profileRequest.bodyFields[4][0] = "orderid";
		profileRequest.bodyFields[4][1] = (String) hashMap.get("orderid");
		profileRequest.bodyFields[5][0] = "orderDate";
		profileRequest.bodyFields[5][1] = (String) hashMap.get("orderDate");
		profileRequest.bodyFields[6][0] = "orderTime";
		profileRequest.bodyFields[6][1] = (String) hashMap.get("orderTime");
		profileRequest.bodyFields[7][0] = "amount";
		profileRequest.bodyFields[7][1] = (String) hashMap.get("amount");
		profileRequest.bodyFields[8][0] = "currencyType";
		profileRequest.bodyFields[8][1] = (String) hashMap.get("currencyType");
		profileRequest.bodyFields[9][0] = "orderMono1";
		profileRequest.bodyFields[9][1] = (String) hashMap.get("orderMono1");
		profileRequest.bodyFields[10][0] = "orderMono2";
		profileRequest.bodyFields[10][1] = (String) hashMap.get("orderMono2");
		profileRequest.bodyFields[11][0] = "tranType";
		profileRequest.bodyFields[11][1] = (String) hashMap.get("tranType");
		profileRequest.bodyFields[12][0] = "extralData";
		profileRequest.bodyFields[12][1] = (String) hashMap.get("extralData");
		profileRequest.bodyFields[13][0] = "pageURI";
		profileRequest.bodyFields[13][1] = (String) hashMap.get("pageURI");
		profileRequest.bodyFields[14][0] = "selfURI";
		profileRequest.bodyFields[14][1] = (String) hashMap.get("selfURI");
		profileRequest.bodyFields[15][0] = "merSignMsg";
		profileRequest.bodyFields[15][1] = (String) hashMap.get("merSignMsg");
		RequestManager.getInstance().sendPaymentPlain(profileRequest, this.paymentCallback, false);
	}
	
	/**
	 * Fills the order summary from the response and the intent, records totalPrice and
	 * passengerCount, and binds the confirm button to an OrderTrueResultClick holding this
	 * response.
	 */
	public void showOrderDetails(SingleItemResponse m) {
		// The passenger count comes from the intent list, not from the response.
		int count = ((ArrayList<HashMap<String, String>>) getIntent().getExtras().get("intentPassengerList")).size();
		HashMap mClass = (HashMap) getIntent().getSerializableExtra("classs");
		HashMap map = (HashMap) getIntent().getSerializableExtra("map");
		TextView tv_allprice = (TextView) findViewById(R.id.tv_allprince);
		TextView tv_allpeople = (TextView) findViewById(R.id.tv_allpeople);
		TextView tv_route = (TextView) findViewById(R.id.tv_route);
		TextView tv_begin = (TextView) findViewById(R.id.tv_begin);
		TextView tv_goandarri = (TextView) findViewById(R.id.tv_goandarri);
		TextView tv_flightNo = (TextView) findViewById(R.id.tv_flightNo);
		TextView tv_flightInfo = (TextView) findViewById(R.id.tv_flightInfo);
		TextView tv_rate = (TextView) findViewById(R.id.tv_rate);
		TextView tv_fuel = (TextView) findViewById(R.id.tv_fuel);
		TextView tv_ticketPrince = (TextView) findViewById(R.id.tv_ticketPrince);
		totalPrice = (String) m.item.map.get("allprice");
		tv_allprice.setText("RMB  " + totalPrice);
		passengerCount = Integer.toString(count);
		tv_allpeople.setText("共 " + passengerCount + " 人");
		// The last four characters of each airport name are dropped, so a ten-character scAirdrome
		// shows its first six; a name shorter than four characters throws
		// StringIndexOutOfBoundsException.
		tv_route.setText(((String) map.get("scAirdrome")).substring(0, ((String) map.get("scAirdrome")).length() - 4)
				+ "-" + ((String) map.get("ecAirdrome")).substring(0, ((String) map.get("ecAirdrome")).length() - 4));
		tv_begin.setText(getIntent().getStringExtra("date"));
		tv_goandarri.setText((String) map.get("deptime") + "-" + (String) map.get("arrtime"));
		tv_flightNo.setText((CharSequence) map.get("fltno"));
		tv_flightInfo.setText((CharSequence) mClass.get("classname"));
		// Shown rate is saleprice minus the response's derate, so "800" and "50" show "750"; both
		// must be integer strings or parseInt throws NumberFormatException.
		tv_rate.setText(Integer.toString(Integer.parseInt((String) mClass.get("saleprice"))
				- Integer.parseInt((String) m.item.map.get("derate"))));
		// Shown as the build fee, a slash, then the fuel fee.
		tv_fuel.setText((String) mClass.get("buildfee") + "/" + (String) mClass.get("fuelfee"));
		tv_ticketPrince.setText((CharSequence) mClass.get("saleprice"));
		TextView tv_poststyle = (TextView) findViewById(R.id.poststyle);
		TextView tv_postaddress = (TextView) findViewById(R.id.postaddress);
		tv_poststyle.setText(getIntent().getStringExtra("post_style"));
		// A gtt of "2" reveals the posting row and its divider view and fills the address; the gtt
		// extra must be non-null here or equals throws NullPointerException.
		if (getIntent().getStringExtra("gtt").equals("2")) {
			TableRow tr_posttable = (TableRow) findViewById(R.id.posttable);
			findViewById(R.id.view).setVisibility(View.VISIBLE);
			tr_posttable.setVisibility(View.VISIBLE);
			tv_postaddress.setText(getIntent().getStringExtra("post_address"));
		}
		View linearLayout = findViewById(R.id.table2);
		String check = getIntent().getStringExtra("check");
		// The return-leg table is filled only while it is still GONE, so a later call with a new
		// response leaves its first values in place; the same derate is subtracted from both legs.
		if ("check".equals(check) && linearLayout.getVisibility() == View.GONE) {
			linearLayout.setVisibility(View.VISIBLE);
			HashMap mClass1 = (HashMap) getIntent().getSerializableExtra("classs1");
			TextView tv_route1 = (TextView) findViewById(R.id.tv_route1);
			TextView tv_begin1 = (TextView) findViewById(R.id.tv_begin1);
			TextView tv_goandarri1 = (TextView) findViewById(R.id.tv_goandarri1);
			TextView tv_flightNo1 = (TextView) findViewById(R.id.tv_flightNo1);
			TextView tv_flightInfo1 = (TextView) findViewById(R.id.tv_flightInfo1);
			TextView tv_rate1 = (TextView) findViewById(R.id.tv_rate1);
			TextView tv_fuel1 = (TextView) findViewById(R.id.tv_fuel1);
			TextView tv_ticketPrince1 = (TextView) findViewById(R.id.tv_ticketPrince1);
			HashMap map1 = (HashMap) getIntent().getSerializableExtra("map1");
			tv_route1.setText(((String) map1.get("scAirdrome")).substring(0, ((String) map1.get("scAirdrome")).length() - 4) + "-"
					+ ((String) map1.get("ecAirdrome")).substring(0, ((String) map1.get("ecAirdrome")).length() - 4));
			tv_begin1.setText(getIntent().getStringExtra("date1"));
			tv_goandarri1.setText((String) map1.get("deptime") + "-" + (String) map1.get("arrtime"));
			tv_flightNo1.setText((CharSequence) map1.get("fltno"));
			tv_flightInfo1.setText((CharSequence) mClass1.get("classname"));
			tv_rate1.setText(Integer.toString(Integer.parseInt((String) mClass1.get("saleprice"))
					- Integer.parseInt((String) m.item.map.get("derate"))));
			tv_fuel1.setText((String) mClass1.get("buildfee") + "/" + (String) mClass1.get("fuelfee"));
			tv_ticketPrince1.setText((CharSequence) mClass1.get("saleprice"));
		}
		Button btn = (Button) findViewById(R.id.btn_confirm);
		// Each call replaces the button's listener, so a click always acts on the latest response
		// passed in.
		OrderTrueResultClick mListener = new OrderTrueResultClick(this, m);
		btn.setOnClickListener(mListener);
	}
}
