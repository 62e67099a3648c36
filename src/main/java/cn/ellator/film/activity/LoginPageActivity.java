/*
 * Logs a user in with phone number and password. initViews prefills the phone from local storage,
 * and the login button checks both fields before starting an AuthTask behind a progress dialog.
 * The reply reaches onSuccess as a MemberProfile: its user id, comment and sign are copied into
 * the static SessionHolder fields, and only error code "0" saves the session data, marks the app
 * as logged in and finishes with RESULT_OK. The other buttons open password reset, registration or
 * the upcoming page.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.AppState;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.AuthTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.view.InclinedTextView;
import app.model.MemberProfile;
import sdk.film.api.session.SessionHolder;
import app.core.net.util.SessionManager;

/**
 * 登录
 *
 */
public class LoginPageActivity extends Activity implements View.OnClickListener,
		TaskCallback {
	private ActivityFinisher binder;
	private ActivityStateHelper stateHelper;
	private TextView titleView;
	private Button backButton;
	private InclinedTextView bannerView;
	private RelativeLayout bannerLayout;
	private EditText phoneInput;
	private EditText passwordInput;
	private Button loginButton;
	private Button registerButton;
	/**
	 * Prefilled from storage in initViews and read again from the input at submit time; onSuccess
	 * saves this field, so the stored phone is the one last submitted.
	 */
	private String phoneNumber;
	private String password;
	private AuthTask loginTask;
	private TextView forgotPasswordView;
	private ProgressDialog progressDialog;
	private int platformId;

	private void initBinder() {
		binder = new ActivityFinisher(this);
		binder.register();
	}

	private void initStateHelper() {
		stateHelper = new ActivityStateHelper(this);
		stateHelper.setUp();
	}

	private void initTitleAndBack() {
		// 标题
		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringLogin());
		// 返回按钮
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
	}

	private void initBanner() {
		bannerView = (InclinedTextView) findViewById(ViewIds.idBannerText());
		bannerView.setOnClickListener(this);
		bannerLayout = (RelativeLayout) findViewById(ViewIds.idBannerLayout());
		// The banner is hidden, but onClick still handles both banner ids by opening
		// UpcomingPageActivity.
		bannerLayout.setVisibility(View.GONE);
		bannerLayout.setOnClickListener(this);
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(ViewIds.idLoginPhoneInput());
		phoneNumber = AppStorage.getPhoneNum(this);
		phoneInput.setText(phoneNumber);		
		passwordInput = (EditText) findViewById(ViewIds.idLoginPasswordInput());
		forgotPasswordView = (TextView) findViewById(ViewIds.idForgotPassword());
		// setFlags replaces all flags on the paint with the underline flag alone.
		forgotPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgotPasswordView.setOnClickListener(this);
		loginButton = (Button) findViewById(ViewIds.idLoginButton());
		loginButton.setOnClickListener(this);
		registerButton = (Button) findViewById(ViewIds.idRegisterButton());
		registerButton.setOnClickListener(this);
	}

	/**
	 * Only closes the progress dialog; the typed phone and password stay in place for a retry.
	 */
	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(Object data) {
		MemberProfile member = (MemberProfile) data;
		if (member != null) {
			// The static SessionHolder values are written before the error code is checked, so a
			// failed login still overwrites them with whatever the reply carries.
			SessionHolder.USER_ID = member.getUserId();
			SessionHolder.COMMENT = member.getComment();
			SessionHolder.SIGN = member.getSign();
			if ("0".equals(member.getErrCode())) {
				Toast.makeText(LoginPageActivity.this, "登录成功", Toast.LENGTH_SHORT)
						.show();
				// Success path: the SessionManager cookie, sign, user id, phone and sex are saved
				// and AppState is marked logged in before RESULT_OK goes back to the caller.
				AppStorage.setUserSessionId(this, SessionManager.getInstance()
						.getCookie());
				AppStorage.setSign(this, member.getSign());
				AppState.getInstance().setLoggedIn(true);// 标记登录
				AppStorage.setUserId(this, member.getUserId());
				AppStorage.setPhoneNum(this, phoneNumber);
				AppStorage.setSex(this, member.getSex());

				setResult(RESULT_OK);
				finish();
			} else {
				Toast.makeText(this, member.getErrMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.idBackButton() || view.getId() == ViewIds.idBackLayout()) {
			finish();
		} else if (view.getId() == ViewIds.idBannerText()
				|| view.getId() == ViewIds.idBannerLayout()) {
			startActivity(new Intent().setClass(this, UpcomingPageActivity.class));
		}else if (view.getId() == ViewIds.idForgotPassword()) {// 忘记密码
			startActivity(new Intent().setClass(this, ResetUserPwdActivity.class));
		} else if (view.getId() == ViewIds.idLoginButton()) {// 登录
			submitLogin();
		} else if (view.getId() ==ViewIds.idRegisterButton()) {// 注册
			// Registration is opened with startActivity, so the RESULT_OK that
			// LoginLibraryActivity sets is not delivered to this activity.
			startActivity(new Intent().setClass(this, LoginLibraryActivity.class));
		}
	}

	private void submitLogin() {
		phoneNumber = phoneInput.getText().toString();
		password = passwordInput.getText().toString();
		platformId = AppStorage.getUserId(this);
		// The phone needs at least 11 characters and the password must not be blank; for example,
		// a 10-character phone only shows the prompt and starts no task.
		if (phoneNumber == null || phoneNumber.length() < 11) {
			Toast.makeText(this, StringIds.stringPutPhone(),
					Toast.LENGTH_SHORT).show();
		} else if (password == null || "".equals(password.trim())) {
			Toast.makeText(this, StringIds.stringPutPwd(),
					Toast.LENGTH_SHORT).show();
		} else {
			// AuthTask receives this activity both as the context and as the TaskCallback for its
			// result.
			loginTask = new AuthTask(this, phoneNumber, password, this);
			progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()), getResources().getString(StringIds.stringLoading()), loginTask);
			loginTask.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorLoginPage());
		initBinder();
		initStateHelper();
		// 设置标题
		initTitleAndBack();
		// 广告条初始化
		initBanner();
		// 初始化控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with binder.register in initBinder.
		binder.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		stateHelper.refresh();
	}

}
