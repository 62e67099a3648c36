/*
 * Asks for the start password. The stored password is read once from LoginPrefs and given, with
 * the input field, to VerifyStartPassListener. The left button exits, and the Back key goes first
 * to ActivityHelper.handleBackKey.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.LoginPrefs;

/**
 * 确认起始密码
 */
public class ActivityStartPassCheck extends BaseActivity {

	private void initViews() {
		setTitleRes(R.string.START_PASS_CHECK);
		setLeftButton(getString(R.string.EXIT), new StartPassCheckButtonListener(this));
		/** 获取设置过的起始密码 */
		final String pass = LoginPrefs.getInstance().getStartPass(this);
		final EditText et = (EditText) findViewById(R.id.et_start_pass);
		final Button btn = (Button)findViewById(R.id.btn_ok);
		// The stored password is captured when the screen is built, so a later change in
		// LoginPrefs is not seen until the screen is recreated.
		btn.setOnClickListener(new VerifyStartPassListener(this, et, pass));
	}

	/** 重载onCreate方法 初始化画面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_pass_check);
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A true result from the helper consumes the key; otherwise the default Back handling
		// runs.
		return ActivityHelper.handleBackKey(this, keyCode, event) ? true 
				: super.onKeyDown(keyCode, event);
	}
}
