/*
 * Shows the outcome of an order as a local HTML page in a WebView, with buttons to go home or to
 * the user's tickets. The "SUCCESS" intent extra becomes "success" or "fail" in resultStatus. That
 * value and the session id are kept on the activity, which is handed to AlertWebViewClient.
 * Leaving this screen by the back key, the back button or home sends a "finish" broadcast instead
 * of calling finish. The orders button opens MyMovieTicketsActivity directly when a movie session
 * id is stored; otherwise it runs a SessionLoginTask first and opens the tickets from onSuccess.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.model.LoginResult;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.SessionLoginTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.AppState;
import cn.ellator.film.view.InclinedTextView;
import app.model.UserProfile;

public class OrderAlertActivity extends Activity implements View.OnClickListener, TaskCallback{
	private TextView titleView;
	private Button ordersButton, homeButton, backButton;
	private RelativeLayout hintLayout;
	
	
	private InclinedTextView slantedLabel;

	private ActivityFinisher receiverRegistrar;
	private ActivityStateHelper dataController;
	private ProgressDialog progressDialog;
	
	String sessionId;
	/**
	 * Holds the raw extra briefly, then "success" or "fail"; the initial "N" is always replaced in
	 * initWebView.
	 */
	String resultStatus = "N";
	WebView resultWebView;
	
	/**************************************************INIT********************************************************/
	private void initReceiver() {
		receiverRegistrar = new ActivityFinisher(this);
		receiverRegistrar.register();
	}
	
	private void initController() {
		dataController = new ActivityStateHelper(this);
		dataController.setUp();
	}
	
	private void initHeader() {
		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringOrderAlert());
		
		backButton = (Button) findViewById(ViewIds.idBackButton());
		// The back button is hidden, so leaving goes through the key handler or the home button.
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
	}

	private void initBottomBar() {
		slantedLabel = (InclinedTextView) findViewById(ViewIds.idInclinedText());
		slantedLabel.setOnClickListener(this);

		hintLayout = (RelativeLayout) findViewById(ViewIds.idHintLayout());
		hintLayout.setVisibility(View.GONE);
		hintLayout.setOnClickListener(this);
	}
	
	private void initWebView() {
		sessionId = AppState.getInstance().getSessionId();
		
		homeButton = (Button) findViewById(ViewIds.idHomeButton());
		homeButton.setOnClickListener(this);
		ordersButton = (Button) findViewById(ViewIds.idOrdersButton());
		ordersButton.setOnClickListener(this);
		
		resultStatus = getIntent().getStringExtra("SUCCESS");
		// Only "Y" counts as success; a missing extra (null) or any other value gives "fail".
		if("Y".equals(resultStatus)) {
			resultStatus = "success";
		} else {
			resultStatus = "fail";
		}
		
		resultWebView = (WebView) findViewById(ViewIds.idResultWebView());
	    	WebSettings webSettings = resultWebView.getSettings(); //获得WebSettings对象
	    	webSettings.setJavaScriptEnabled(true); //设置可以支持javascript脚本
	    	resultWebView.setBackgroundColor(Color.parseColor("#313330")); //背景颜色
		resultWebView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
	    	resultWebView.loadUrl("file:///android_asset/EllatorFilmOrderResult.html");
	    	// AlertWebViewClient receives this activity and, being in the same package, can reach
	    	// its package-visible resultStatus and sessionId fields.
	    	resultWebView.setWebViewClient(new AlertWebViewClient(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorOrderAlert());
		
		initReceiver();
		initController();
		initHeader();
		initBottomBar();
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		receiverRegistrar.unregister();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the "finish" broadcast; returning true for every key skips the default
		// handling, so back does not close this activity by itself and other keys are consumed as
		// well.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			sendBroadcast(new Intent("finish"));
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		dataController.refresh();
	}
	/**************************************************INIT********************************************************/

	@Override
	public void onFailure() {
		// Unlike the list screens, a failure here shows no toast; only the dialog is closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onSuccess(Object object) {
		if(object instanceof UserProfile) {
			UserProfile userProfileResponse = (UserProfile) object;
			if (userProfileResponse != null) {
				// Any non-"0" code shows the message and opens login with request code 1;
				// onActivityResult then goes to the tickets screen.
				if (!"0".equals(userProfileResponse.getErrCode())) {
					Toast.makeText(this, userProfileResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
					startActivityForResult(new Intent().setClass(this, LoginLibraryActivity.class), 1);
				} 
			}
		}
		else if (object instanceof LoginResult) {
			LoginResult resultResponse = (LoginResult) object;
			if ("0".equals(resultResponse.getErrCode())) {
				AppStorage.setMovieSessionId(this, resultResponse.getSessionId());
				AppState.getInstance().setSessionId(resultResponse.getSessionId());
				// On success the session is stored in AppStorage and AppState and the tickets
				// screen opens, while this screen stays open.
				startActivity(new Intent().setClass(this, MyMovieTicketsActivity.class));
			} else {
				Toast.makeText(this, resultResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Request code 1 is the login launched from onSuccess; a RESULT_OK return opens the tickets
	 * without a further session login.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//登录成功
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			startActivity(new Intent().setClass(this, MyMovieTicketsActivity.class));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == ViewIds.idBackButton() || id == ViewIds.idBackLayout()) {
			sendBroadcast(new Intent("finish"));
		}
		else if ((id == ViewIds.idInclinedText()) || (id == ViewIds.idHintLayout())) {
			startActivity(new Intent().setClass(this, UpcomingPageActivity.class));
		} else if(id == ViewIds.idHomeButton()) {
			sendBroadcast(new Intent("finish"));
		} 
		else if (id == ViewIds.idOrdersButton()) {
			// A blank stored session id (after trim) means there is no movie session yet, so a
			// login runs first and onSuccess opens the tickets once it succeeds.
			if(!"".equals(AppStorage.getMovieSessionId(this).trim())) {
				startActivity(new Intent().setClass(this, MyMovieTicketsActivity.class));
			}
			else {
				SessionLoginTask sessionLoginTask = new SessionLoginTask(this, AppStorage.getUserId(this), "http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", this);
				// The dialog is kept in the field so onFailure can close it.
				progressDialog = DialogUtil.showProgress(this, "温馨提示", "加载中…", sessionLoginTask);
				sessionLoginTask.start();
			}
			
		}
	}
}
