package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.model.ContentBase;
import app.model.ShippingInfo;

import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.MemberTask;
import cn.ellator.film.task.RechargeTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;

/**
 * 修改手机号: sends a code to the new number, then binds that number to the member with the code
 * (RechargeTask); same layout as the SMS login.
 */
public class ChangePhoneNumActivity extends Activity implements View.OnClickListener, TaskCallback {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;
	private EditText phoneInput;
	private EditText codeInput;
	private Button sendCodeButton;
	private Button submitButton;
	private String phoneNumber;
	private MemberTask sendCodeTask;
	private RechargeTask changeTask;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorChangePhone());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringChangePhone());
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
		phoneInput = (EditText) findViewById(ViewIds.idRegisterPhoneInput());
		codeInput = (EditText) findViewById(ViewIds.idRegisterPasswordInput());
		sendCodeButton = (Button) findViewById(ViewIds.idSendCodeButton());
		sendCodeButton.setOnClickListener(this);
		submitButton = (Button) findViewById(ViewIds.idSubmitButton());
		submitButton.setText(StringIds.stringChangePhone());
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binder.unregister();
	}

	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(Object data) {
		if (data instanceof ShippingInfo) {
			ShippingInfo result = (ShippingInfo) data;
			if (!"0".equals(result.getErrCode())) {
				Toast.makeText(this, result.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		} else if (data != null) {
			ContentBase result = (ContentBase) data;
			if ("0".equals(result.getErrCode())) {
				AppStorage.setPhoneNum(this, phoneNumber);
				Toast.makeText(this, StringIds.stringChangePhoneOk(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, result.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		phoneNumber = phoneInput.getText().toString();
		if (id == ViewIds.idBackButton()) {
			finish();
		} else if (phoneNumber.length() < 11) {
			Toast.makeText(this, StringIds.stringPutPhone(), Toast.LENGTH_SHORT).show();
		} else if (id == ViewIds.idSendCodeButton()) {
			sendCodeTask = new MemberTask(phoneNumber, this);
			sendCodeTask.start();
		} else if (id == ViewIds.idSubmitButton()) {
			String code = codeInput.getText().toString();
			if ("".equals(code.trim())) {
				Toast.makeText(this, StringIds.stringPutCode(), Toast.LENGTH_SHORT).show();
			} else {
				changeTask = new RechargeTask(AppStorage.getUserId(this), phoneNumber, code, this);
				progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
						getResources().getString(StringIds.stringLoading()), changeTask);
				changeTask.start();
			}
		}
	}
}
