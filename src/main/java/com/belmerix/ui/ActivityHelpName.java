/*
 * Lets the user submit a new login name. onCreate inflates the layout and setupViews wires the
 * agree-checkbox row to HelpNameCheckToggleListener and the OK button to HelpNameSubmitListener,
 * giving both the checkbox and the second one the name field. submitNameChange is package-private;
 * it builds a three-field FP1406 request, sends it with sendBackgroundRequest, and
 * NameChangeCallback receives the reply.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;

/**
 * 修改登录名
 */
public class ActivityHelpName extends BaseActivity {

	private void setupViews() {
		setTitleRes(R.string.LOGIN_HELP_NAME);
		setBackButton();

		EditText etName = (EditText) findViewById(R.id.et_name);
		final CheckBox cbAgree = (CheckBox) findViewById(R.id.cb);
		// The click is taken on the whole layout_cb row, not only on the small box, and the
		// listener is handed the checkbox.
		findViewById(R.id.layout_cb).setOnClickListener(new HelpNameCheckToggleListener(this, cbAgree));
		findViewById(R.id.btn_ok).setOnClickListener(new HelpNameSubmitListener(this, etName, cbAgree));
	}

	/**
	 * The password is not typed on this screen but read from the launching Intent's "password"
	 * extra, so that row is null unless the caller put that extra.
	 */
	void submitNameChange(String name, String status) {
		SimpleXmlRequest r = new SimpleXmlRequest();
		r.serviceType = "FP1406";
		r.bodyFields = new String[3][2];
		r.bodyFields[0][0] = "newLogName";
		r.bodyFields[0][1] = name;
		r.bodyFields[1][0] = "logonType";
		r.bodyFields[1][1] = status;
		r.bodyFields[2][0] = "password";
		r.bodyFields[2][1] = getIntent().getStringExtra("password");
		sendBackgroundRequest(r, new NameChangeCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_private_name);
		// setupViews must follow setContentView, since findViewById finds nothing before the
		// layout is inflated.
		setupViews();
	}
}
