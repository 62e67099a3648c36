/*
 * Splash activity that measures the screen once and stores the width and height in static
 * DialogUtil fields for later dialogs. It then starts ActivityLogo and finishes itself.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

/**
 * 显示欢迎页面
 */
public class ActivityShow extends BaseActivity {
	
	private int retryCount = 0;
	private boolean showLogo = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_show);

		/** 对屏幕尺寸进行初始化 */
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills dm with the default display's size in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		DialogUtil.screenWidth = dm.widthPixels;
		DialogUtil.screenHeight = dm.heightPixels;
		DialogUtil.logMessage("WIDTH_SCREEN = " + DialogUtil.screenWidth);
		DialogUtil.logMessage("HEIGHT_SCREEN = " + DialogUtil.screenHeight);

		startActivity(new Intent(this, ActivityLogo.class));
		// Finishing removes this screen from the back stack, so Back from the logo screen does not
		// return here.
		finish();

	}
}
