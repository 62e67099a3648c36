package cn.ellator.film.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.util.ActivityFinisher;

/**
 * 重置密码, opened from the password login (not used in library mode). Shows the page only: no
 * task of the film part resets a password.
 */
public class ResetUserPwdActivity extends Activity implements View.OnClickListener {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorResetPwd());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringResetPwd());
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binder.unregister();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.idBackButton()) {
			finish();
		}
	}
}
