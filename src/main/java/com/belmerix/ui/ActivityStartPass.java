/*
 * Screen for setting or changing the start password. LoginPrefs tells whether one is enabled; that
 * choice sets the title and the checkbox's initial state. Tapping the checkbox's row toggles it
 * through ToggleStartPassListener, and submit hands the checkbox and both password fields to
 * SetStartPassListener.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.LoginPrefs;

/**
 * 设置起始密码界面
 */
public class ActivityStartPass extends BaseActivity {

	private void initViews() {
		/** 是否已设置起始密码 */
		boolean hasPass = LoginPrefs.getInstance().isStartPassEnabled(this);
		// One screen serves both cases; only the title differs by the stored flag.
		setTitleRes(hasPass ? R.string.START_PASS_CHANGE : R.string.START_PASS);
		setBackButton();

		final EditText pass = (EditText) findViewById(R.id.et_start_pass);
		final EditText passCheck = (EditText) findViewById(R.id.et_start_pass_check);

		final CheckBox cb = (CheckBox) findViewById(R.id.cb);
		cb.setChecked(hasPass);
		// The click is bound to the enclosing layout, so the whole row acts on the checkbox
		// through the listener.
		findViewById(R.id.cb_layout).setOnClickListener(new ToggleStartPassListener(this, cb));
		
		Button submit = (Button) findViewById(R.id.btn_submit);
		// The checkbox goes along with the two fields, so the listener can act on its state as
		// well as on the entered passwords.
		submit.setOnClickListener(new SetStartPassListener(this, cb, pass, passCheck));
	}
	

	/** 重载onCreate方法 初始化画面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 装入XML文件 */
		setContentView(R.layout.start_pass);
		initViews();
	}
}
