/*
 * Shows the help and service menu: two rows, each wired to its own click listener that receives
 * this activity. The screen sends no request and passes no data.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.belmerix.R;

/**
 * 帮助与服务
 */
public class ActivityHelpMenu extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_menu);
		initView();
	}
	
	private void initView() {
		setTitleRes(R.string.LOGIN_HELP);
		setBackButton();
		// Each layout row works as a button that opens one area of help through its listener.
		final RelativeLayout layoutPrivate = (RelativeLayout) findViewById(R.id.rl_private);
		final RelativeLayout layoutPublic = (RelativeLayout) findViewById(R.id.rl_public);
		layoutPrivate.setOnClickListener(new HelpPrivateClickListener(this));
		layoutPublic.setOnClickListener(new HelpPublicClickListener(this));
	}
}
