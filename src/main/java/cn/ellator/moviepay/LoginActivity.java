package cn.ellator.moviepay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.ui.BaseActivity;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/**
 * 登陆界面
 *
 */
public class LoginActivity extends BaseActivity {

	String userName = "";
	/**
	 * Sent as EMP_SID by submitLogin. It is package-private so the callbacks can assign it, and it
	 * is an empty string until they do.
	 */
	String sessionId = "";
	/**
	 * Set by LoginResponseCallback from the S0010 reply and passed on to MovieLoginSuccess.
	 */
	String shakeHandsSessionId = "";
	private String password = "";

	/**
	 * Receives the FY0101 reply from requestHandshake.
	 */
	com.belmerix.net2.SmsListener handshakeCallback = new LoginSessionCallback(this);

	com.belmerix.net2.SmsListener loginCallback = new LoginResultCallback(this);

	/***
	 * 请求登录信息(握手 获取sessionId)
	 */
	void requestPreLogin(String account, String password) {
		// S0010 carries no body fields. The account and password ride along in the callback for
		// the next step.
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0010";

		RequestManager.getInstance().sendSessionKeyRequest(request, new LoginResponseCallback(this, account, password));

		return;
	}

	private void setupLoginView() {
		setTitleRes(R.string.PAY_LOGIN);
		setBackButton();

		final EditText nameEdit = (EditText) findViewById(R.id.et_username);

		final EditText passwordEdit = (EditText) findViewById(R.id.et_pass);
		com.belmerix.util.ActivityHelper.bindKeyboardHide(this, passwordEdit);

		// The login button sits in the title bar, and its listener reads both fields when tapped.
		setRightButton(getString(R.string.LOGIN), new LoginClickListener(this, nameEdit, passwordEdit));

		return;
	}

	// 提交登录信息
	void submitLogin(final String username, final String passwordEncrypted) {
		// FY0103 takes exactly four fields. The password must already be encrypted, and sessionId
		// must be set first or EMP_SID goes out empty.
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.bodyFields = new String[4][2];
		request.serviceType = "FY0103";

		request.bodyFields[0][0] = "acctNo";
		request.bodyFields[0][1] = username;

		request.bodyFields[1][0] = "passwordEncrypted";
		request.bodyFields[1][1] = passwordEncrypted;

		request.bodyFields[2][0] = "customerType";
		request.bodyFields[2][1] = "10";

		request.bodyFields[3][0] = "EMP_SID";
		request.bodyFields[3][1] = this.sessionId;
		RequestManager.getInstance().sendPayment(request, loginCallback);
		return;
	}

	/***
	 * 登录握手
	 */
	public void requestHandshake() {
		// If the responseCommonInfo extra is absent, map is null and the first map.get throws
		// NullPointerException.
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("responseCommonInfo");
		com.belmerix.net.request.SimpleXmlRequest loginShakeHandsRequest = new com.belmerix.net.request.SimpleXmlRequest();
		loginShakeHandsRequest.bodyFields = new String[16][2];
		loginShakeHandsRequest.serviceType = "FY0101";
		loginShakeHandsRequest.bodyFields[0][0] = "channelName";
		loginShakeHandsRequest.bodyFields[0][1] = map.get("channelName");
		loginShakeHandsRequest.bodyFields[1][0] = "version";
		loginShakeHandsRequest.bodyFields[1][1] = map.get("version");
		loginShakeHandsRequest.bodyFields[2][0] = "securityLevel";
		loginShakeHandsRequest.bodyFields[2][1] = map.get("securityLevel");
		loginShakeHandsRequest.bodyFields[3][0] = "merID";
		loginShakeHandsRequest.bodyFields[3][1] = map.get("merID");
		loginShakeHandsRequest.bodyFields[4][0] = "orderid";
		loginShakeHandsRequest.bodyFields[4][1] = map.get("orderid");
		loginShakeHandsRequest.bodyFields[5][0] = "orderDate";
		loginShakeHandsRequest.bodyFields[5][1] = map.get("orderDate");
		loginShakeHandsRequest.bodyFields[6][0] = "orderTime";
		loginShakeHandsRequest.bodyFields[6][1] = map.get("orderTime");
		loginShakeHandsRequest.bodyFields[7][0] = "amount";
		loginShakeHandsRequest.bodyFields[7][1] = map.get("amount");
		loginShakeHandsRequest.bodyFields[8][0] = "currencyType";
		loginShakeHandsRequest.bodyFields[8][1] = map.get("currencyType");
		loginShakeHandsRequest.bodyFields[9][0] = "orderMono1";
		loginShakeHandsRequest.bodyFields[9][1] = map.get("orderMono1");
		loginShakeHandsRequest.bodyFields[10][0] = "orderMono2";
		loginShakeHandsRequest.bodyFields[10][1] = map.get("orderMono2");
		loginShakeHandsRequest.bodyFields[11][0] = "tranType";
		loginShakeHandsRequest.bodyFields[11][1] = map.get("tranType");
		loginShakeHandsRequest.bodyFields[12][0] = "extralData";
		loginShakeHandsRequest.bodyFields[12][1] = map.get("extralData");
		loginShakeHandsRequest.bodyFields[13][0] = "pageURI";
		loginShakeHandsRequest.bodyFields[13][1] = map.get("pageURI");
		loginShakeHandsRequest.bodyFields[14][0] = "selfURI";
		loginShakeHandsRequest.bodyFields[14][1] = map.get("selfURI");
		loginShakeHandsRequest.bodyFields[15][0] = "merSignMsg";
		loginShakeHandsRequest.bodyFields[15][1] = map.get("merSignMsg");
		
		DialogUtil.showProgress(this);

		RequestManager.getInstance().sendPaymentPlain(loginShakeHandsRequest, handshakeCallback, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 from a started screen closes this one as well; any other code keeps it
		// open.
		if (resultCode == 12) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_pay_login);
		System.out.println("in LoginActivity");
		// Unlike ActivityMovieLogin, no request starts here; the handshake waits for the user.
		setupLoginView();
	}
}
