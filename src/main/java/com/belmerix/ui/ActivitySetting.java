/*
 * Shows the settings screen, with the app version label and two rows: one opens start-password
 * handling and the other checks for updates, each through its own listener.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;

/**
 * 设置页面
 */
public class ActivitySetting extends BaseActivity {

	private void initViews() {
		setTitle2("设置");
		setBackButton();

		// 绑定页面事件
		bindListeners();
	}

	private void bindListeners() {
		RelativeLayout rlStartPass = (RelativeLayout) findViewById(R.id.rl_setting_start_pass);
		RelativeLayout rlVersionUpdate = (RelativeLayout) findViewById(R.id.rl_setting_version_update);
		// The version text is read once from the static UserInfo.appVersion when the screen is
		// built, so it does not follow later changes while open.
		TextView tvCurrentVersion = (TextView) findViewById(R.id.tv_setting_current_version); 
		// 设置当前的版本号
		tvCurrentVersion.setText("当前版本 " + UserInfo.appVersion);
		
		rlStartPass.setOnClickListener(new SettingPasswordListener(this));
		rlVersionUpdate.setOnClickListener(new UpdateCheckListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.setting);

		initViews();
	}
}
