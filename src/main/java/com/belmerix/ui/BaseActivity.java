/*
 * Base screen class that fills the shared title bar, sends network requests behind one shared
 * progress dialog, and passes result code 11 back up the activity stack. onCreate finishes with
 * code 11 and isReload when NApplication.appConfig is null, except on the login, logo and show
 * screens. Any parent that receives code 11 in onActivityResult finishes with the same result, so
 * the chain of screens started for result unwinds. onResume records the current activity and may
 * swap the main background.
 */
package com.belmerix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DialogUtil;
import com.belmerix.model.UserInfo;
import com.belmerix.util.StringUtils;

/**
 * 页面基类
 */
public class BaseActivity extends Activity {
	/** 允许背景换肤 */
	public boolean backgroundEnabled = true;

	/**
	 * 设置标题文字
	 * 
	 * @param title
	 */
	protected final void setTitle2(String title) {
		// Does nothing when the layout has no title view; a null title is shown as empty text.
		TextView title2 = (TextView) findViewById(R.id.title_middle_text);
		if (title2 != null) {
			String titleTxt = title == null ? "" : title;
			title2.setText(titleTxt);
		}
	}

	/**
	 * 按资源设置标题文字
	 * 
	 * @param resId
	 */
	protected final void setTitleRes(int resId) {
		TextView title2 = (TextView) findViewById(R.id.title_middle_text);
		if (title2 != null) {
			// getString throws Resources.NotFoundException for an unknown resource id.
			title2.setText(getResources().getString(resId));
		}
	}

	/**
	 * 初始化左上角按钮
	 * 
	 * @param title
	 * @param func
	 */
	protected final void setLeftButton(String title, View.OnClickListener func) {
		Button left = (Button) findViewById(R.id.title_left_button);
		if (left != null) {
			left.setVisibility(View.VISIBLE);
			left.setBackgroundResource(R.drawable.btn_selector);
			left.setText(title);
			left.setOnClickListener(func);
		}
	}

	/**
	 * 初始化左上角返回按钮
	 */
	protected final void setBackButton() {
		// The label comes from the BACK string resource, and a click simply finishes this
		// activity.
		setLeftButton(getString(R.string.BACK), new BackClickListener2(this));
	}

	/**
	 * 隐藏左上角按钮
	 */
	protected final void hideLeftButton() {
		Button left = (Button) findViewById(R.id.title_left_button);
		left.setVisibility(View.GONE);
	}

	/**
	 * 初始化右上角按钮
	 * 
	 * @param title
	 * @param func
	 */
	protected final void setRightButton(String title, View.OnClickListener func) {
		Button right = (Button) findViewById(R.id.title_right_button);
		right.setVisibility(View.VISIBLE);
		right.setBackgroundResource(R.drawable.btn_selector);
		if (right != null) {
			right.setText(title);
			right.setOnClickListener(func);
		}
	}

	@Override
	public void finish() {
		try {
			DialogUtil.logMessage("finish 取消软键盘");
			// getCurrentFocus returns null when no view has focus, so this call can throw. The
			// catch swallows that and any other failure so super.finish still runs.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 11 is the reload signal: the same data is handed to this activity's own caller
		// and the activity closes, so the signal travels down the stack.
		if (resultCode == 11) {
			setResult(11, data);
			finish();
		}
	}

	/**
	 * 缺少静态数据时返回登录页重新加载
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These three screen types are exempt and keep running even when the static configuration
		// is missing.
		if ((NApplication.appConfig == null)
				&& !(this instanceof ActivityLogin)
				&& !(this instanceof ActivityLogo)
				&& !(this instanceof ActivityShow)) {
			DialogUtil.logMessage("no static data, finish to login view and reload");
			Intent intent = new Intent();
			intent.putExtra("isReload", true);
			// The caller receives result 11 with isReload set in onActivityResult and keeps
			// unwinding.
			setResult(11, intent);
			finish();
		}
	}

	/**
	 * 界面显示
	 */
	@Override
	protected void onResume() {
		// Set before super.onResume so any code reading NApplication.currentActivity sees this
		// screen once it resumes.
		NApplication.currentActivity = this;

		if (backgroundEnabled) {
			// The alternate background is applied only when backgroundEnabled is true and
			// UserInfo.lastMessage equals "1".
			if (StringUtils.isNotEmpty(UserInfo.lastMessage)
					&& "1".equals(UserInfo.lastMessage)) {
				View main = findViewById(R.id.layout_main);
				if (main != null) {
					main.setBackgroundResource(R.drawable.bg2);
				}
			}
		}

		super.onResume();
	}

	protected final void sendRequest(SimpleXmlRequest request,
			SmsListener callback) {
		// The two-argument forms of sendRequest and sendBackgroundRequest default showError to
		// true.
		sendRequest(request, callback, true);
	}

	protected final void sendBackgroundRequest(SimpleXmlRequest request,
			SmsListener callback) {
		sendBackgroundRequest(request, callback, true);
	}

	protected final void sendBackgroundRequest(SimpleXmlRequest request,
			SmsListener callback, boolean showError) {
		// A new progress dialog is opened only if the shared one is absent or hidden, so
		// overlapping requests share one dialog; the callbacks here dismiss it.
		if (DialogUtil.progressDialog == null
				|| !DialogUtil.progressDialog.isShowing()) {
			DialogUtil.showProgress(this);
		}
		// Background requests go through sendCheckedFlag, while sendRequest uses sendPaymentPlain;
		// both pass showError through unchanged.
		RequestManager.getInstance().sendCheckedFlag(request, callback,
				showError);
	}

	protected final void sendRequest(SimpleXmlRequest request,
			SmsListener callback, boolean showError) {
		if (DialogUtil.progressDialog == null
				|| !DialogUtil.progressDialog.isShowing()) {
			DialogUtil.showProgress(this);
		}
		RequestManager.getInstance().sendPaymentPlain(request, callback,
				showError);
	}

}
