/*
 * Shows a ticket order summary with one or two flight legs, the total price and the passenger
 * count. It lets the user pick a paying account from the login response, enter verification
 * details and send the payment. isCardLogon decides both the layout and the request. Card logon
 * shows extra code and date rows and sends FY0202 with card fields. Otherwise the request is
 * FY0201 with a password and a signed-message text. Every request carries the launching Intent's
 * "responseCommonInfoSessionIdStr" extra as EMP_SID, and the Back key returns result 12 to the
 * caller.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("all")
public class ActivityTicketOrderSubmit extends BaseActivity {
	/**
	 * submitCallback receives the reply to submitOrder, and querySessionCallback receives the
	 * reply to requestSession. Both are built with this activity when the object is constructed.
	 */
	SmsListener submitCallback = new OrderSubmitCallback(this);
	SmsListener querySessionCallback = new OrderSubmitSuccessCallback(
			this);

	/**
	 * Parameter names do not match their roles. With card logon, code is acctNo, pass is cvv2,
	 * date is validateCode and appNo is cstValidPeriod. Otherwise date is sent as the password,
	 * and pass and appNo are not used.
	 */
	final void submitOrder(String code, String date, String pass, String appNo) {

		// The "ticketOrder" extra must be present. If it is absent, getSerializableExtra returns
		// null and the get calls below throw NullPointerException.
		HashMap ticketOrder = (HashMap) getIntent().getSerializableExtra(
				"ticketOrder");

		SimpleXmlRequest request = new SimpleXmlRequest();
		if (isCardLogon()) {
			request.serviceType = "FY0202";
			// Each array size matches the rows filled below it: 9 here and 13 in the other branch.
			// Adding a field means growing the array, or the index throws
			// ArrayIndexOutOfBoundsException.
			request.bodyFields = new String[9][2];
			request.bodyFields[0][0] = "acctNo";
			request.bodyFields[0][1] = code;

			request.bodyFields[1][0] = "tranCode";
			request.bodyFields[1][1] = "01";

			request.bodyFields[2][0] = "paycstType";
			request.bodyFields[2][1] = "01";

			request.bodyFields[3][0] = "customerType";
			request.bodyFields[3][1] = "10";
			request.bodyFields[4][0] = "cvv2";
			request.bodyFields[4][1] = pass;
			request.bodyFields[5][0] = "validateCode";
			request.bodyFields[5][1] = date;
			request.bodyFields[6][0] = "cstValidPeriod";
			request.bodyFields[6][1] = appNo;

			request.bodyFields[7][0] = "orderId";
			request.bodyFields[7][1] = (String) ticketOrder.get("orderid");
			// session
			request.bodyFields[8][0] = "EMP_SID";
			request.bodyFields[8][1] = getIntent().getStringExtra(
					"responseCommonInfoSessionIdStr");

		} else {
			request.serviceType = "FY0201";
			request.bodyFields = new String[13][2];
			request.bodyFields[0][0] = "acctNo";
			request.bodyFields[0][1] = code;

			request.bodyFields[1][0] = "tranCode";
			request.bodyFields[1][1] = "01";

			request.bodyFields[2][0] = "paycstType";
			request.bodyFields[2][1] = "01";

			request.bodyFields[3][0] = "customerType";
			request.bodyFields[3][1] = "10";
			request.bodyFields[4][0] = "passwordType";
			request.bodyFields[4][1] = "3";
			request.bodyFields[5][0] = "password";
			request.bodyFields[5][1] = date;
			request.bodyFields[6][0] = "signedOriginalMsg";
			// The pairs are joined with no separator. For example, code "6222", amount "100.00"
			// and currencyType "01" give "account=6222amount=100.00currencyType=01".
			request.bodyFields[6][1] = "account=" + code + "amount="
					+ (String) ticketOrder.get("amount") + "currencyType="
					+ (String) ticketOrder.get("currencyType");
			request.bodyFields[7][0] = "signedlMsg";
			request.bodyFields[7][1] = "";
			request.bodyFields[8][0] = "certInfo";
			request.bodyFields[8][1] = "";
			request.bodyFields[9][0] = "isCertFlag";
			request.bodyFields[9][1] = "";
			request.bodyFields[10][0] = "accountType";
			request.bodyFields[10][1] = "DP";
			// session
			request.bodyFields[11][0] = "EMP_SID";
			request.bodyFields[11][1] = getIntent().getStringExtra(
					"responseCommonInfoSessionIdStr");

			request.bodyFields[12][0] = "orderId";
			request.bodyFields[12][1] = (String) ticketOrder.get("orderid");

		}

		DialogUtil.showProgress(this);

		RequestManager.getInstance().sendPayment(request, submitCallback);

	}

	/**
	 * Fills the summary from the "map" extra (first leg) and the "map1" extra (second leg). It
	 * then sets up the SMS button, the rows shown only for card logon, the account spinner and the
	 * submit button.
	 */
	private void initView() {
		setTitleRes(R.string.TICKET_ORDER);

		setLeftButton(getString(R.string.BACK), new OrderSubmitBackClick(this));

		HashMap map = (HashMap) getIntent().getSerializableExtra("map");
		HashMap map1 = (HashMap) getIntent().getSerializableExtra("map1");

		TextView tv1 = (TextView) this.findViewById(R.id.tv_air1);
		TextView tv2 = (TextView) this.findViewById(R.id.tv_air2);
		TextView tv3 = (TextView) this.findViewById(R.id.tv_time1);
		TextView tv4 = (TextView) this.findViewById(R.id.tv_time2);
		TextView tv5 = (TextView) this.findViewById(R.id.tv_allprince);
		TextView tv6 = (TextView) this.findViewById(R.id.tv_perNo);
		TextView tv7 = (TextView) this.findViewById(R.id.tv_singleprince);
		Button btn = (Button) findViewById(R.id.btn_submit);

		// Drops the last four characters of each airport name before joining them. For example,
		// "PEKCAPITAL" (10 characters) becomes "PEKCAP". A name shorter than four characters
		// throws StringIndexOutOfBoundsException.
		tv1.setText(((String) map.get("scAirdrome")).substring(0,
				((String) map.get("scAirdrome")).length() - 4)
				+ "-"
				+ ((String) map.get("ecAirdrome")).substring(0,
						((String) map.get("ecAirdrome")).length() - 4)
				+ " "
				+ (String) map.get("fltno"));
		tv3.setText(getIntent().getStringExtra("date") + "【"
				+ (String) map.get("deptime") + "-"
				+ (String) map.get("arrtime") + "】");
		tv5.setText("RMB " + getIntent().getStringExtra("allPrince"));
		tv6.setText(getIntent().getStringExtra("allPeople"));

		View view = findViewById(R.id.table2);
		// The second leg is filled only when the "check" extra equals "check" and table2 is still
		// GONE, so it is written at most once.
		if ("check".equals(getIntent().getStringExtra("check"))) {
			if (view.getVisibility() == View.GONE) {
				view.setVisibility(View.VISIBLE);
				tv2.setText(((String) map1.get("scAirdrome")).substring(0,
						((String) map1.get("scAirdrome")).length() - 4)
						+ "-"
						+ ((String) map1.get("ecAirdrome")).substring(0,
								((String) map1.get("ecAirdrome")).length() - 4)
						+ " "
						+ (String) map1.get("fltno"));
				tv4.setText(getIntent().getStringExtra("date1") + "【"
						+ (String) map1.get("deptime") + "-"
						+ (String) map1.get("arrtime") + "】");
			}
		}

		EditText et_code = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, et_code);

		Button btn_sms = (Button) findViewById(R.id.btn_sms);
		// The SMS request is built once, here. Its service type and session id are therefore fixed
		// when the view is set up, not when the button is pressed.
		SimpleXmlRequest request = buildSmsRequest();

		ActivityHelper.bindRequestClick(this, btn_sms, request, true);

		// The variable names and ids cross over: et_date holds R.id.et_code and et_card holds
		// R.id.et_date. OrderSubmitClick receives them in that order.
		final EditText et_date = (EditText) findViewById(R.id.et_code);
		final EditText et_card = (EditText) findViewById(R.id.et_date);

		// Card logon reveals the code and date rows with their divider lines. It also relabels the
		// SMS button, the title, the label and the hint of et_code.
		if (isCardLogon()) {
			View view_date = findViewById(R.id.viewline_code);
			View code = findViewById(R.id.tr_code);
			View view_card = findViewById(R.id.viewline_date);
			View date = findViewById(R.id.tr_date);
			view_date.setVisibility(View.VISIBLE);
			code.setVisibility(View.VISIBLE);
			view_card.setVisibility(View.VISIBLE);
			date.setVisibility(View.VISIBLE);
			TextView tv_code = (TextView) findViewById(R.id.tv_pass_title);
			TextView tv_date = (TextView) findViewById(R.id.tv_pass_label);
			btn_sms.setText("获取验证码");
			tv_code.setText("输入附加验证码");
			tv_date.setText("验证码");
			et_code.setHint("请输入验证码");
		}
		SmsResponse response = (SmsResponse) getIntent().getSerializableExtra(
				"responseLoginInfo");
		ArrayList<String> list = new ArrayList<String>();
		// Each accountNo in the "iAccountInfo" array of the login response becomes a spinner
		// entry. The same list object is passed to OrderSubmitClick, so a spinner position indexes
		// the same account there.
		HashMap[] detailMap = (HashMap[]) response.detailMap
				.get("iAccountInfo");
		int count = detailMap.length;
		for (int i = 0; i < count; i++) {
			list.add((String) detailMap[i].get("accountNo"));
		}
		Spinner Pay_Id = (Spinner) findViewById(R.id.spinner_Pay_Id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Pay_Id.setAdapter(adapter);

		btn.setOnClickListener(new OrderSubmitClick(this, et_date, et_card,
				et_code, list, Pay_Id));
	}

	private SimpleXmlRequest buildSmsRequest() {
		SimpleXmlRequest request = new SimpleXmlRequest();

		// Card logon asks for FY0302 and any other logon asks for FY0301. Both send only the
		// session id.
		request.serviceType = isCardLogon() ? "FY0302" : "FY0301";
		request.bodyFields = new String[1][2];

		request.bodyFields[0][0] = "EMP_SID";
		request.bodyFields[0][1] = getIntent().getStringExtra(
				"responseCommonInfoSessionIdStr");

		return request;
	}

	/**
	 * Sends FY0102 carrying only the session id, with the progress dialog shown. The reply goes to
	 * querySessionCallback.
	 */
	final void requestSession() {

		SimpleXmlRequest request = new SimpleXmlRequest();

		request.serviceType = "FY0102";
		request.bodyFields = new String[1][2];

		request.bodyFields[0][0] = "EMP_SID";
		request.bodyFields[0][1] = getIntent().getStringExtra(
				"responseCommonInfoSessionIdStr");
		DialogUtil.showProgress(this);

		RequestManager.getInstance().sendPayment(request, querySessionCallback);
	}

	/**
	 * Returns true when UserInfo.loginName is "11" or the Intent's "logonType" extra is "C".
	 * Without extras, logonType stays "" and only loginName decides.
	 */
	public boolean isCardLogon() {

		String logonType = "";
		if (getIntent() != null && getIntent().getExtras() != null) {
			logonType = getIntent().getStringExtra("logonType");
		}
		if ("11".equals(UserInfo.loginName) || "C".equals(logonType)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById there depends on it.
		setContentView(R.layout.ticket_order_submit);

		initView();
	}

	/**
	 * Back returns result 12 with login_end "lb" and closes the screen. Other keys are passed to
	 * super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent mIntent = new Intent();
			mIntent.putExtra("login_end", "lb");
			// ActivityTicketPayLogin's onActivityResult matches result 12 with "lb" and simply
			// finishes.
			setResult(12, mIntent);
			finish();
			f = true;
		} else {
			f = super.onKeyDown(keyCode, event);
		}
		return f;
	}
}
