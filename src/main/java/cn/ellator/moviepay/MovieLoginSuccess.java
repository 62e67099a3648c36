package cn.ellator.moviepay;

import android.os.Bundle;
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
import com.belmerix.ui.BaseActivity;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Same pay view as ActivityMovieLogin, but the login response and both session ids arrive as
 * intent extras instead of from its own handshake.
 */
public class MovieLoginSuccess extends BaseActivity {

	String amountText = "";
	private String passwordText = "";
	private String cardNumber = "";
	private String verifyCode = "";

	com.belmerix.net2.SmsListener smsRequestCallback = new SequenceHintCallback(this);

	com.belmerix.net2.SmsListener payCallback = new PayResultCallback(this);

	com.belmerix.net2.SmsListener smsVerifyCallback = new TicketSuccessCallback(this);

	/**
	 * The order comes from the ticketOrder extra, and EMP_SID from responseCommonInfoSessionIdStr,
	 * in both branches.
	 */
	final void submitMoviePayment(String accountNo, String password, String cvv, String expiry) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("ticketOrder");
		SimpleXmlRequest request = new SimpleXmlRequest();
		// 信用卡
		if(isCardLogonMovie()){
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
			// The password box holds the verification code on card logon, so it is sent as
			// validateCode.
			request.bodyFields[5][1] = password;
	
			request.bodyFields[6][0] = "cstValidPeriod";
			request.bodyFields[6][1] = expiry;
	
			request.bodyFields[7][0] = "orderId";
			request.bodyFields[7][1] = map.get("orderid");
			
			request.bodyFields[8][0] = "EMP_SID";
			// This is null when the extra is absent.
			request.bodyFields[8][1] = this.getIntent().getStringExtra("responseCommonInfoSessionIdStr");
		}else{
			//一卡通
			request.serviceType = "FY0201";
			// Only this branch sets request.sessionId.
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
			request.bodyFields[11][1] = this.getIntent().getStringExtra("responseCommonInfoSessionIdStr");
			DialogUtil.showProgress(this);
		}
		DialogUtil.showProgress(this);
		RequestManager.getInstance().sendPayment(request, this.payCallback);
		return;
	}

	@SuppressWarnings("unchecked")
	private void setupMovieView() {
		setTitleRes(R.string.COMMON_MOVIE_PAY);
		setBackButton();
		HashMap info = (HashMap) getIntent().getSerializableExtra("map");
		HashMap info1 = (HashMap) getIntent().getSerializableExtra("map1");
		final EditText passwordEdit = (EditText) findViewById(R.id.et_pass);
		// TYPE_NULL keeps the system soft keyboard from opening for this field.
		passwordEdit.setInputType(android.text.InputType.TYPE_NULL);

		com.belmerix.util.ActivityHelper.bindKeyboardHide(this, passwordEdit);

		setLeftButton("返回", new CloseClickListener(this));

		// The responseLoginInfo extra must hold an SmsResponse with a non-empty iAccountInfo
		// array, or the lines below throw.
		final com.belmerix.net2.SmsResponse response = (com.belmerix.net2.SmsResponse) getIntent().getSerializableExtra("responseLoginInfo");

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
	      // The listener shares the adapter's list, so a position maps to its account number.
	      spinner.setOnItemSelectedListener(new SuccessSpinnerListener(this, accList));
		final EditText codeEdit = (EditText) findViewById(R.id.et_code);
		final EditText dateEdit = (EditText) findViewById(R.id.et_date);
		Button sendBtn = (Button) findViewById(R.id.btn_sms);
		sendBtn.setOnClickListener(new ActionClickListener(this));
		
		// Card logon shows the code and expiry rows and relabels the password box for the
		// verification code.
		if (isCardLogonMovie()) {
			View viewCode = (View) findViewById(R.id.viewline_code);
			View trCode = (View) findViewById(R.id.tr_code);
			View viewDate  = (View) findViewById(R.id.viewline_date);
			View trDate    = (View) findViewById(R.id.tr_date);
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
		submit.setOnClickListener(new MoviePayClickListener(this, codeEdit, dateEdit, passwordEdit));

	}

	/**
	 * Two different extras are used: responseShakeHandsSessionIdStr for the request session and
	 * responseCommonInfoSessionIdStr for EMP_SID.
	 */
	final void requestMovieSms() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = isCardLogonMovie() ? "FY0302" : "FY0301";
		System.out.println("<<--->>" + "FY0301" + "<<--->>");
		request.sessionId = this.getIntent().getStringExtra("responseShakeHandsSessionIdStr");
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "EMP_SID";
		request.bodyFields[0][1] = this.getIntent().getStringExtra("responseCommonInfoSessionIdStr");
		DialogUtil.showProgress(this);
		RequestManager.getInstance().sendPayment(request, smsRequestCallback);
		return;
	}
	
	/**
	 * 登录名为 11 或登录类型为 C 时返回 true
	 */
	public boolean isCardLogonMovie() {
		String logonType = "";
		if (getIntent() != null && getIntent().getExtras() != null) {
			logonType = getIntent().getStringExtra("logonType");
		}
		return  "11".equals(UserInfo.loginName) || "C".equals(logonType);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_pay_login_success);
		System.out.println("MovieLoginSuccess");
		// No request runs at creation; everything is built from extras.
		setupMovieView();
	}
}
