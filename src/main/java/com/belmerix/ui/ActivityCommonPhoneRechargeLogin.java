/*
 * Collects a user name and password and starts the recharge login. setupViews reads the pay
 * session id from the "paySessintId" extra, prefills the last user name and attaches the login
 * action to the right title button. startLoginFlow requests a session key and gives the entered
 * credentials to LoginResultCallback. checkLoginDynamicPassword sends the account and encrypted
 * password along with the stored session id.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.LoginPrefs;
import com.belmerix.view.SoftKeyboard;

import java.util.List;

/* 手机号码充值登录 */
public class ActivityCommonPhoneRechargeLogin extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_phone_recharge_login);
		setupViews();
	}
	
	private void setupViews(){
		setTitleRes(R.string.COMMON_PHONE_RECHARGE);
		setBackButton();
		
		// Must run before checkLoginDynamicPassword, which sends this value as EMP_SID.
		paySessionId = this.getIntent().getExtras().getString("paySessintId");
		EditText etUserName = (EditText) findViewById(R.id.et_username);
		EditText etPass = (EditText) findViewById(R.id.et_pass);

		passwordHelper = new SoftKeyboard(this, etPass);
		ActivityHelper.bindInputState(this, etPass, passwordHelper);
		etUserName.setText(LoginPrefs.getInstance().getUserName(this));

		Button btnArrow = (Button) findViewById(R.id.btn_arrow);
		List list = LoginPrefs.getInstance().getUserNameList(this);
		// The arrow only gets a listener when stored user names exist; otherwise tapping it does
		// nothing.
		if(list!=null && list.size()>0){
			btnArrow.setOnClickListener(new AccountListClickListener(this, etUserName));
		}
		
		setRightButton(getString(R.string.LOGIN), new RechargeLoginClickListener(this, etUserName, etPass));
	}
	
	void startLoginFlow(String userName, String password){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0010";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0]= "os";
		request.bodyFields[0][1]= "android";
		DialogUtil.showLoading(this);		
		RequestManager.getInstance().sendSessionKeyRequest(request, new LoginResultCallback(this, userName, password));
	}
	
	void checkLoginDynamicPassword(String customerNo, String passwordEncrypted){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FY0103";
		request.bodyFields = new String[4][2];
		request.bodyFields[0][0]= "acctNo";
		request.bodyFields[0][1]= customerNo;
		request.bodyFields[1][0]= "passwordEncrypted";
		request.bodyFields[1][1]= passwordEncrypted;
		request.bodyFields[2][0]= "customerType";
		request.bodyFields[2][1]= "10";
		request.bodyFields[3][0]= "EMP_SID";
		request.bodyFields[3][1]= paySessionId;
		// Replies go to responseCallback, which is created together with the activity.
		RequestManager.getInstance().sendPayment(request, responseCallback);
	}
	
	SoftKeyboard passwordHelper;
	SmsListener responseCallback = new RechargeLoginCallback(this);
	AlertDialog loginDialog;
	String paySessionId = "";
}
