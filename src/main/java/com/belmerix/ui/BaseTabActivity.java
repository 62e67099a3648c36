/*
 * Gives tab screens title-bar helpers, hides the soft keyboard on finish, and unwinds stacked
 * screens with result code 11. A screen created while NApplication.appConfig is null finishes at
 * once with result 11 and an isReload extra. Each parent built on this class receives that result
 * in onActivityResult, repeats it and finishes too, so the whole stack collapses. onResume records
 * the screen as the current activity and may swap the main background.
 */
package com.belmerix.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 此Activity主要功能如下：<br>
 * 1.引入窗口风格<br>
 */
public class BaseTabActivity extends TabActivity {


	/**
	 * Puts the localized back label on the left title button and wires it to close this screen.
	 */
	protected final void setupBackButton() {
		setLeftButton(getString(R.string.BACK), new BackClickListener3(this));
	}

	/**
	 * Null text is shown as empty. A layout without the title view is left as it is.
	 */
	protected final void setTitleText(String text) {
		TextView tv = (TextView) findViewById(R.id.title_middle_text);
		if (tv != null) {
			tv.setText(text == null ? "" : text);
		}
	}

	/**
	 * Does nothing when the layout has no left title button. Otherwise it shows the button with
	 * the shared selector background.
	 */
	protected final void setLeftButton(String text, View.OnClickListener listener) {
		Button btn = (Button) this.findViewById(R.id.title_left_button);
		if (btn != null) {
			btn.setVisibility(View.VISIBLE);
			btn.setBackgroundResource(R.drawable.btn_selector);
			btn.setText(text);
			btn.setOnClickListener(listener);
		}
	}

	@Override
	public void finish() {
		// Any failure here, such as having no focused view, is swallowed so that super.finish
		// still runs.
		try {
			DialogUtil.log("finish 取消软键盘");
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ex) {

		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 11 from a child is passed up unchanged with its data, then this screen
		// finishes, which repeats the unwinding one level higher.
		if (resultCode == 11) {
			setResult(11, data);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing static config means this screen can't work. The isReload flag travels up through
		// the result-11 chain.
		if (NApplication.appConfig == null) {
			DialogUtil.log("no static data, finish to login view and reload");
			Intent data = new Intent();
			data.putExtra("isReload", true);
			setResult(11, data);
			finish();
		}

	}

	@Override
	protected void onResume() {
		// The screen is registered before super.onResume. The background changes only when
		// UserInfo.lastMessage is exactly "1" and the layout has layout_main.
		NApplication.currentActivity = this;
		if (StringUtils.isNotEmpty(UserInfo.lastMessage)
				&& "1".equals(UserInfo.lastMessage)) {
			View rootView = findViewById(R.id.layout_main);
			if (rootView != null) {
				rootView.setBackgroundResource(R.drawable.bg2);
			}
		}
		super.onResume();
	}
}
