/*
 * Shows the outcome of a redemption. Fund name, code, Nav, usable volume and redeemed volume come
 * from intent extras, and the account comes from UserInfo.sessionToken. The left title button
 * closes through SuccessCloseClickListener, and the hardware back key finishes with result code
 * 12.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;

public class ActivityFundMyRedeemSuccess extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fund_my_redeem_success);

		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.FUND_MY_REDEEM_SUCCESS);
		setLeftButton(getString(R.string.BACK), new SuccessCloseClickListener(this));

		TextView tvName = (TextView) findViewById(R.id.tv_name);
		TextView tvCode = (TextView) findViewById(R.id.tv_code);
		TextView tvNav = (TextView) findViewById(R.id.tv_nav);
		TextView tvUseVolume = (TextView) findViewById(R.id.tv_use_volume);
		TextView tvVolume = (TextView) findViewById(R.id.tv_volume);
		TextView tvAccount = (TextView) findViewById(R.id.tv_account);
		tvName.setText(getIntent().getStringExtra("fundName"));
		tvCode.setText(getIntent().getStringExtra("fundCode"));
		tvNav.setText(getIntent().getStringExtra("Nav"));
		tvUseVolume.setText(getIntent().getStringExtra("useVolume"));
		tvVolume.setText(getIntent().getStringExtra("volume"));
		tvAccount.setText(UserInfo.sessionToken);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning 12 instead of the default result lets each earlier screen that forwards 12 in
		// onActivityResult finish too. Returning true marks the key as handled, so the base back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(12);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
