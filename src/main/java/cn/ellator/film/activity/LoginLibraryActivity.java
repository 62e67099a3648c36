/*
 * Registers a user by phone number and password, with a button that requests an SMS code and
 * starts an on-screen countdown. The send-code button starts a MemberTask and posts the countdown
 * runnable, while the submit button starts an OrderSubmitTask behind a progress dialog. Both tasks
 * report to onSuccess, which tells the replies apart by type: a ShippingInfo only surfaces an
 * error, and any other payload is treated as a StudentRecord whose success stores the sign,
 * session cookie, user id and phone, then finishes with RESULT_OK for the caller.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.MemberTask;
import cn.ellator.film.task.OrderSubmitTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.view.InclinedTextView;
import app.model.ShippingInfo;
import app.model.StudentRecord;
import app.core.net.util.SessionManager;

/**
 * 填写手机验证码
 *
 */
public class LoginLibraryActivity extends Activity implements
		View.OnClickListener, TaskCallback {
	private ActivityFinisher binder;
	private ActivityStateHelper stateHelper;
	private TextView titleView;
	private Button backButton;
	private InclinedTextView bannerView;
	private RelativeLayout bannerLayout;
	private RelativeLayout backLayout;
	private EditText phoneInput;
	private EditText passwordInput;
	private Button registerButton;
	private Button cancelButton;
	/**
	 * Set by both requestSmsCode and submitRegistration; onSuccess stores whichever value the last
	 * of them read.
	 */
	private String phoneNumber;
	private String password;
	private MemberTask sendCodeTask;
	private OrderSubmitTask registerTask;
	private TextView phoneLabel;
	private ProgressDialog progressDialog;

	private void initBinder() {
		binder = new ActivityFinisher(this);
		binder.register();
	}

	private void initStateHelper() {
		stateHelper = new ActivityStateHelper(this);
		stateHelper.setUp();
	}

	private void initBanner() {
		bannerView = (InclinedTextView) findViewById(ViewIds.idBannerText());
		bannerView.setOnClickListener(this);
		bannerLayout = (RelativeLayout) findViewById(ViewIds.idBannerLayout());
		// onClick has no branch for the banner ids, so clicks on the hidden banner do nothing
		// here.
		bannerLayout.setVisibility(View.GONE);
		bannerLayout.setOnClickListener(this);
	}

	private void initTitleAndBack() {
		// 标题
		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText("用户注册");
		// 返回按钮
		backLayout = (RelativeLayout) findViewById(ViewIds.idBackLayout());
		backLayout.setOnClickListener(this);
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(ViewIds.idRegisterPhoneInput());
		passwordInput = (EditText) findViewById(ViewIds.idRegisterPasswordInput());
		phoneLabel = (TextView)findViewById(ViewIds.idPhoneLabel());
		phoneLabel.setText("*手机号");
		// The countdown views are looked up here but stay hidden until requestSmsCode makes them
		// visible.
		countdownView = (TextView) findViewById(ViewIds.idCountdown());
		hintView = (TextView) findViewById(ViewIds.idCountdownHint());
		unitView = (TextView) findViewById(ViewIds.idCountdownUnit());
		tipView = (TextView) findViewById(ViewIds.idTip());
		tipView.setVisibility(View.VISIBLE);
		sendCodeButton = (Button) findViewById(ViewIds.idSendCodeButton());
		sendCodeButton.setOnClickListener(this);

		registerButton = (Button) findViewById(ViewIds.idSubmitButton());
		registerButton.setText("用户注册");
		registerButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(ViewIds.idCancelButton());
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Called on task failure; it closes only the dialog opened by submitRegistration, because the
	 * SMS request opens no dialog.
	 */
	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(Object data) {
		if (data instanceof ShippingInfo) {
			ShippingInfo result = (ShippingInfo) data;
			// Reply to the SMS-code request: nothing happens on code "0", and otherwise the server
			// message is shown in a toast.
			if (!"0".equals(result.getErrCode())) {
				Toast.makeText(this, result.getErrMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// Every payload that is not a ShippingInfo is cast here, so any other reply type would
			// throw ClassCastException; a null payload is ignored.
			StudentRecord result = (StudentRecord) data;
			if (result != null) {
				if ("0".equals(result.getErrCode())) {
					// The saved session id is whatever cookie the shared SessionManager holds at
					// this moment.
					AppStorage.setSign(this, result.getSign());
					AppStorage.setUserSessionId(this, SessionManager.getInstance()
							.getCookie());
					AppStorage.setUserId(this, result.getUserId());
					AppStorage.setPhoneNum(this, phoneNumber);
					// IndividualCenterActivity's onActivityResult waits for this RESULT_OK before
					// it opens orders or tickets.
					setResult(RESULT_OK);
					finish();
				} else {
					Toast.makeText(this, result.getErrMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.idBackButton() || view.getId() == ViewIds.idBackLayout()) {
			finish();
		} else if (view.getId() == ViewIds.idSendCodeButton()) {
			requestSmsCode();
		} else if (view.getId() == ViewIds.idSubmitButton()) {
			submitRegistration();
		} else if (view.getId() == ViewIds.idCancelButton()) {
			finish();
		}
	}

	/**
	 * These fields are package-private, so other classes in this package can reach them;
	 * countdownSeconds starts at 60 and is the first number the countdown view shows.
	 */
	Button sendCodeButton;
	TextView countdownView;
	TextView hintView;
	TextView unitView;
	Handler handler = new Handler();
	int countdownSeconds = 60;
	/**
	 * Built with this activity and posted to the main-thread handler by requestSmsCode.
	 */
	private Runnable countdownTicker = new CountdownTicker(this);
	private TextView tipView;

	private void requestSmsCode() {
		phoneNumber = phoneInput.getText().toString();
		// The phone needs at least 11 characters; for example, a 10-digit entry only shows the
		// prompt and starts neither the task nor the countdown.
		if (phoneNumber == null || phoneNumber.length() < 11) {
			Toast.makeText(this, StringIds.stringPutPhone(),
					Toast.LENGTH_SHORT).show();
		} else {
			sendCodeTask = new MemberTask(phoneNumber, this);
			sendCodeTask.start();
			// 开始倒计时
			handler.post(this.countdownTicker);
			countdownView.setText("" + countdownSeconds);
			countdownView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			unitView.setVisibility(View.VISIBLE);
		}
	}

	private void submitRegistration() {
		phoneNumber = phoneInput.getText().toString();
		password = passwordInput.getText().toString();
		AppStorage.getUserId(this);
		// Registration checks only that both fields are non-blank, unlike the 11-character rule
		// for the SMS request.
		if (phoneNumber == null || "".equals(phoneNumber.trim())) {
			Toast.makeText(this, StringIds.stringPutPhone(),
					Toast.LENGTH_SHORT).show();
		} else if (password == null || "".equals(password.trim())) {
			Toast.makeText(this, StringIds.stringPutCode(),
					Toast.LENGTH_SHORT).show();
		} else {
			if("ellator".equals("library")){
				registerTask = new OrderSubmitTask(0,
						phoneNumber, password, this);
			}else{
				registerTask = new OrderSubmitTask(3,
						phoneNumber, password, this);
			}
			// The task is handed to the progress dialog helper, and it starts only after the
			// dialog is shown.
			progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()), getResources().getString(StringIds.stringLoading()), registerTask);
			registerTask.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorChangePhone());
		initBinder();
		initStateHelper();
		// 广告条初始化
		initBanner();
		// 设置标题
		initTitleAndBack();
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
