package cn.ellator.moviepay;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.ellator.film.util.DebugLog;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.ui.BaseActivity;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Movie pay screen that runs its own login chain: the handshake in onCreate, then
 * requestSessionId, then setupPayView once the login response arrives.
 */
public class ActivityMovieLogin extends BaseActivity {
	/**
	 * Set by StoreLoginCallback just before setupPayView runs, which reads its iAccountInfo array,
	 * so it must be assigned first.
	 */
	com.belmerix.net2.SmsResponse loginResponse;
	String cardNo = "";

	private String cardPassword = "";
	/**
	 * Filled by HandshakeCallback and sent as EMP_SID in every later request. It stays an empty
	 * string until the handshake answers.
	 */
	String sessionId = "";
	private String userName = "";
	
	com.belmerix.net2.SmsListener handshakeCallback = new HandshakeCallback(this);

	com.belmerix.net2.SmsListener loginCallback = new StoreLoginCallback(this);

	com.belmerix.net2.SmsListener sessionCallback = new SequenceCallback(this);

	com.belmerix.net2.SmsListener payCallback = new MoviePayResultListener(this);

	/**
	 * Card logon sends FY0202 with nine fields; otherwise FY0201 with twelve. Each array is sized
	 * to exactly its field count, so a new field needs a larger array or the index throws.
	 */
	final void submitPayment(String accountNo, String password, String cvv, String expiry) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("responseCommonInfo");

		com.belmerix.net.request.SimpleXmlRequest request = new com.belmerix.net.request.SimpleXmlRequest();
		// 如果是用信用卡，
		if(isCardLogon()){
			request.serviceType = "FY0202";
			request.bodyFields = new String[9][2];
			
			request.bodyFields[0][0] = "acctNo";
			request.bodyFields[0][1] = accountNo;
	
			request.bodyFields[1][0] = "tranCode";
			request.bodyFields[1][1] = "01";
	
			request.bodyFields[2][0] = "paycstType";
			request.bodyFields[2][1] = "01";
	
			request.bodyFields[3][0] = "customerType";
			request.bodyFields[3][1] = "10";
	
			request.bodyFields[4][0] = "cvv2";
			request.bodyFields[4][1] = cvv;
	
			request.bodyFields[5][0] = "validateCode";
			// On card logon the password box holds the verification code (setupPayView relabels
			// it), so that value goes out as validateCode.
			request.bodyFields[5][1] = password;
	
			request.bodyFields[6][0] = "cstValidPeriod";
			request.bodyFields[6][1] = expiry;
	
			request.bodyFields[7][0] = "orderId";
			request.bodyFields[7][1] = map.get("orderid");
	
			request.bodyFields[8][0] = "EMP_SID";
			request.bodyFields[8][1] = this.sessionId;
		}else{
			//如果是用一卡通
			request.serviceType = "FY0201";
			// Only this branch sets request.sessionId; the card request leaves it unset.
			request.sessionId = UserInfo.userId;
			request.bodyFields = new String[12][2];

			request.bodyFields[0][0] = "acctNo";
			request.bodyFields[0][1] = accountNo;

			request.bodyFields[1][0] = "tranCode";
			request.bodyFields[1][1] = "01";

			request.bodyFields[2][0] = "paycstType";
			request.bodyFields[2][1] = "01";

			request.bodyFields[3][0] = "customerType";
			request.bodyFields[3][1] = "10";

			request.bodyFields[4][0] = "passwordType";
			request.bodyFields[4][1] = "3";

			request.bodyFields[5][0] = "password";
			request.bodyFields[5][1] = password;

			request.bodyFields[6][0] = "signedOriginalMsg";
			// There are no separators between pairs. For example, account 123, amount 10 and
			// currencyType 01 give "account=123amount=10currencyType=01".
			request.bodyFields[6][1] = "account=" + accountNo + "amount=" + map.get("amount") + "currencyType=" + map.get("currencyType");

			request.bodyFields[7][0] = "signedlMsg";
			request.bodyFields[7][1] = "";

			request.bodyFields[8][0] = "certInfo";
			request.bodyFields[8][1] = "";

			request.bodyFields[9][0] = "isCertFlag";
			request.bodyFields[9][1] = "";

			request.bodyFields[10][0] = "accountType";
			request.bodyFields[10][1] = "DP";


			request.bodyFields[11][0] = "EMP_SID";
			request.bodyFields[11][1] = this.sessionId;
			DialogUtil.showProgress(this);
		}
		DialogUtil.showProgress(this);
		RequestManager.getInstance().sendPayment(request, this.payCallback);
		return;
	}

	/**
	 * Precondition: loginResponse holds a non-empty iAccountInfo array. A missing key or an empty
	 * array throws here before any view is wired.
	 */
	final void setupPayView() {
		setTitleRes(R.string.COMMON_MOVIE_PAY);
		setBackButton();

		final com.belmerix.net2.SmsResponse response = loginResponse;
		
		// 取出支付账户的列表
		 ArrayList<String> accList = new ArrayList<String>(); //数组
		  System.out.println("<<--->>"+(String)((HashMap[])response.detailMap.get("iAccountInfo"))[0].get("accountNo")+"<<--->>");
	      HashMap[] hashmap = (HashMap[])response.detailMap.get("iAccountInfo");
	  	  for(HashMap item: hashmap) {
	    	accList.add((String)item.get("accountNo"));
	      }
	      //绑定数据与适配器
	      Spinner spinner = (Spinner)findViewById(R.id.spinner_Pay_Id);
	      ArrayAdapter<String> ada = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accList);
	      ada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	      spinner.setAdapter(ada);
	      // The listener gets the same list the adapter shows, so a selected position maps
	      // straight to its account number.
	      spinner.setOnItemSelectedListener(new MovieSpinnerListener(this, accList));
		
		final EditText passwordEdit = (EditText) findViewById(R.id.et_pass);
		// TYPE_NULL keeps the system soft keyboard from opening for this field.
		passwordEdit.setInputType(android.text.InputType.TYPE_NULL);

		com.belmerix.util.ActivityHelper.bindKeyboardHide(this, passwordEdit);

		Button sendBtn = (Button) findViewById(R.id.btn_sms);
		sendBtn.setOnClickListener(new MovieLoginClickListener(this));
		
		final EditText codeEdit = (EditText) findViewById(R.id.et_code);
		final EditText dateEdit = (EditText) findViewById(R.id.et_date);

		// Card logon shows the code and expiry rows and turns the password box into a
		// verification-code box. Otherwise the rows keep their layout visibility.
		if (isCardLogon()) {
			View viewCode = (View) findViewById(R.id.viewline_code);
			View trCode = (View) findViewById(R.id.tr_code);
			View viewDate = (View) findViewById(R.id.viewline_date);
			View trDate = (View) findViewById(R.id.tr_date);
			viewCode.setVisibility(View.VISIBLE);
			trCode.setVisibility(View.VISIBLE);
			viewDate.setVisibility(View.VISIBLE);
			trDate.setVisibility(View.VISIBLE);

			TextView tvPassTitle = (TextView) findViewById(R.id.tv_pass_title);
			TextView tvPassLable = (TextView) findViewById(R.id.tv_pass_label);
			sendBtn.setText("获取验证码");
			tvPassTitle.setText("输入附加验证码");
			tvPassLable.setText("验证码");
			passwordEdit.setHint("请输入验证码");

		}
		Button submit = (Button) findViewById(R.id.btn_submit);
		submit.setOnClickListener(new MovieLoginSubmitListener(this, codeEdit, dateEdit, passwordEdit));
		DialogUtil.dismissProgress();
	}

	/**
	 * This is the second step, called by HandshakeCallback once sessionId is set. Its reply goes
	 * to StoreLoginCallback, which builds the pay view.
	 */
	final void requestSessionId() {
		com.belmerix.net.request.SimpleXmlRequest request = new com.belmerix.net.request.SimpleXmlRequest();
		request.serviceType = "FY0104";
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "u";
		request.bodyFields[0][1] = UserInfo.userId;
		request.bodyFields[1][0] = "EMP_SID";
		request.bodyFields[1][1] = this.sessionId;
		RequestManager.getInstance().sendPayment(request, loginCallback);
		return;
	}

	/**
	 * Card logon asks for FY0302, otherwise FY0301. SequenceCallback shows the returned sequence
	 * number as the password hint.
	 */
	final void requestSmsCode() {
		com.belmerix.net.request.SimpleXmlRequest request = new com.belmerix.net.request.SimpleXmlRequest();
		request.serviceType = isCardLogon() ? "FY0302" : "FY0301";
		System.out.println("<<--->>" + request.serviceType + "<<--->>");
		request.sessionId = UserInfo.userId;
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "EMP_SID";
		request.bodyFields[0][1] = sessionId;

		DialogUtil.showProgress(this);
		RequestManager.getInstance().sendPayment(request, sessionCallback);
		return;
	}

	/***
	 * 登录握手
	 */
	public void requestHandshake() {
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
	
	/**
	 * 登录名为 11 或登录类型为 C 时返回 true
	 */
	public boolean isCardLogon() {
		String logonType = "";
		if (getIntent() != null && getIntent().getExtras() != null) {
			logonType = getIntent().getStringExtra("logonType");
		}
		return  "11".equals(UserInfo.loginName) || "C".equals(logonType);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_pay_login_success);
		DebugLog.log(ActivityMovieLogin.class.getSimpleName(), "院线无密登录");
		// The layout is set first because the callbacks this starts look up its views.
		requestHandshake();// 登录握手
	}
}
