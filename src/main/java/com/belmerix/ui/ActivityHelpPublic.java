/*
 * Shows the general login help: onCreate inflates help_public, and setupViews sets the title and
 * back button and loads help_public.txt from assets into one TextView.
 */
package com.belmerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

/**
 * 登录帮助说明
 */
public class ActivityHelpPublic extends BaseActivity {

	public void setupViews() {
		setTitleRes(R.string.LOGIN_HELP);
		setBackButton();

		// 以下的帮助文字放到TextView里
		TextView tv = (TextView) findViewById(R.id.tv);
		String help = DialogUtil.readTextAsset((Context) this, "help_public.txt");
		// A null result from readTextAsset becomes empty text.
		tv.setText(help == null ? "" : help);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_public);
		setupViews();
	}
}
