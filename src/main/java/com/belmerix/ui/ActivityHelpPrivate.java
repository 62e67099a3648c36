/*
 * Personal online-banking login help page. Two text assets are loaded into the top and main
 * TextViews. The tv_check label passes its clicks to PrivateCheckToggleListener together with the
 * checkbox, and the next button goes to PrivateCheckNextListener with the same checkbox. When a
 * later page returns result 12, this page returns 12 as well and finishes, so the help chain
 * closes screen by screen.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

/**
 * 我的网银登录帮助
 */
public class ActivityHelpPrivate extends BaseActivity {

	public void setupViews() {
		setTitleRes(R.string.LOGIN_HELP);
		setBackButton();

		// 提示上方的帮助文字
		TextView tvTop = (TextView) findViewById(R.id.tv_top);
		String top = DialogUtil.readTextAsset((Context) this, "help_private_top.txt");
		// A null result from readTextAsset is shown as empty text instead of being passed to
		// setText.
		tvTop.setText(top == null ? "" : top);
		// 以下的帮助文字放到TextView
		TextView tv = (TextView) findViewById(R.id.tv);
		String help = DialogUtil.readTextAsset((Context) this, "help_private.txt");
		// Same null-to-empty rule as the top text.
		tv.setText(help == null ? "" : help);

		// 点击文字也可以触发checkbox
		final CheckBox cb = (CheckBox) findViewById(R.id.cb);
		TextView tvCheck = (TextView) findViewById(R.id.tv_check);
		tvCheck.setOnClickListener(new PrivateCheckToggleListener(this, cb));

		findViewById(R.id.btn_next).setOnClickListener(new PrivateCheckNextListener(this, cb));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 后续页面返回 12 时一并关闭
		if (resultCode == 12) {
			// Passing 12 on as this page's own result lets the page that opened it apply the same
			// check and close too.
			setResult(12);
    		finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_private);
		setupViews();
	}
}
