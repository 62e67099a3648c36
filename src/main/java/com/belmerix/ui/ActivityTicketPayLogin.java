/*
 * Runs the payment login for a ticket order. submitOrderInfo copies sixteen order fields from the
 * "responseCommonInfo" extra into an FY0101 request. That request goes through sendPaymentPlain to
 * loginCallback. submitPassword sends FY0103 with the account, the encrypted password and
 * sessionId to payCallback. requestSecurityCode sends S0010 through sendSessionKeyRequest, and its
 * callback keeps the account and bind ids. Nothing in this class writes sessionId, so it stays ""
 * unless set from outside before submitPassword runs.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

@SuppressWarnings("all")
public class ActivityTicketPayLogin extends BaseActivity {

	String accountNo = "";
	String sessionId = "";

	SmsListener loginCallback = new LoginResponseHandler(this);

	SmsListener payCallback = new OrderSubmitCallback2(this);

	void requestSecurityCode(String accountId, String bindId) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		
		// Only the service type is set, with no body fields. The account and bind ids travel in
		// the callback instead of the request.
		request.serviceType = "S0010";
		
		RequestManager.getInstance().sendSessionKeyRequest(request,
				new ShakeHandsResultCallback(this, accountId, bindId));
	}

	private String payId = "";

	private void initView() {
		setTitleRes(R.string.PAY_LOGIN);
		setBackButton();
		EditText etPass = (EditText) findViewById(R.id.etPass);
		ActivityHelper.bindKeyboardHide(this, etPass);
		setRightButton(getString(R.string.LOGIN), new PayLoginClickListener(
				this));
	}

	void submitPassword(String code, String encrptPass) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.bodyFields = new String[4][2];

		request.serviceType = "FY0103";

		request.bodyFields[0][0] = "acctNo";
		request.bodyFields[0][1] = code;

		request.bodyFields[1][0] = "passwordEncrypted";
		request.bodyFields[1][1] = encrptPass;

		request.bodyFields[2][0] = "customerType";
		request.bodyFields[2][1] = "10";

		request.bodyFields[3][0] = "EMP_SID";
		// This reads the sessionId field at call time. An unset field sends "".
		request.bodyFields[3][1] = sessionId;

		RequestManager.getInstance().sendPayment(request, payCallback);
	}

	public void submitOrderInfo() {

		// Each value is cast to String and copied under the same key. A missing key puts null in
		// its row, and a missing map throws NullPointerException at the first get.
		HashMap map = (HashMap) getIntent().getSerializableExtra(
				"responseCommonInfo");

		SimpleXmlRequest request = new SimpleXmlRequest();
		request.bodyFields = new String[16][2];
		request.serviceType = "FY0101";

		request.bodyFields[0][0] = "channelName";
		request.bodyFields[0][1] = (String) map.get("channelName");

		request.bodyFields[1][0] = "version";
		request.bodyFields[1][1] = (String) map.get("version");

		request.bodyFields[2][0] = "securityLevel";
		request.bodyFields[2][1] = (String) map.get("securityLevel");

		request.bodyFields[3][0] = "merID";
		request.bodyFields[3][1] = (String) map.get("merID");

		request.bodyFields[4][0] = "orderid";
		request.bodyFields[4][1] = (String) map.get("orderid");

		request.bodyFields[5][0] = "orderDate";
		request.bodyFields[5][1] = (String) map.get("orderDate");

		request.bodyFields[6][0] = "orderTime";
		request.bodyFields[6][1] = (String) map.get("orderTime");

		request.bodyFields[7][0] = "amount";
		request.bodyFields[7][1] = (String) map.get("amount");

		request.bodyFields[8][0] = "currencyType";
		request.bodyFields[8][1] = (String) map.get("currencyType");

		request.bodyFields[9][0] = "orderMono1";
		request.bodyFields[9][1] = (String) map.get("orderMono1");

		request.bodyFields[10][0] = "orderMono2";
		request.bodyFields[10][1] = (String) map.get("orderMono2");

		request.bodyFields[11][0] = "tranType";
		request.bodyFields[11][1] = (String) map.get("tranType");

		request.bodyFields[12][0] = "extralData";
		request.bodyFields[12][1] = (String) map.get("extralData");

		request.bodyFields[13][0] = "pageURI";
		request.bodyFields[13][1] = (String) map.get("pageURI");

		request.bodyFields[14][0] = "selfURI";
		request.bodyFields[14][1] = (String) map.get("selfURI");

		request.bodyFields[15][0] = "merSignMsg";
		request.bodyFields[15][1] = (String) map.get("merSignMsg");

		DialogUtil.showProgress(this);

		// Unlike submitPassword, this request goes through sendPaymentPlain and shows a progress
		// dialog first.
		RequestManager.getInstance().sendPaymentPlain(request, loginCallback,
				false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For result 12, data must carry "login_end". "lb" (sent by ActivityTicketOrderSubmit's
		// Back key) only closes this screen. "ls" also passes result 12 up to this screen's
		// caller. Any other value leaves the screen open.
		if (resultCode == 12) {
			if (data.getStringExtra("login_end").equals("lb")) {
				finish();
			} else if (data.getStringExtra("login_end").equals("ls")) {
				setResult(12);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_pay_login);

		initView();
	}
}
