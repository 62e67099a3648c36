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

import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.task.TradeTask;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;

/**
 * 修改密码: changes the member's password from the old one (TradeTask, password mode 1).
 */
public class ChangePwdActivity extends Activity implements View.OnClickListener, TaskCallback {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private Button submitButton;
	private TradeTask changeTask;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorChangePwd());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringChangePwd());
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
		oldPwdEdit = (EditText) findViewById(ViewIds.oldPwdEdit());
		newPwdEdit = (EditText) findViewById(ViewIds.newPwdEdit());
		confirmPwdEdit = (EditText) findViewById(ViewIds.confirmPwdEdit());
		submitButton = (Button) findViewById(ViewIds.changePwdSubmitButton());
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
		ContentBase result = (ContentBase) data;
		if (result != null) {
			if ("0".equals(result.getErrCode())) {
				Toast.makeText(this, StringIds.stringPwdChangeOk(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, result.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.idBackButton()) {
			finish();
		} else if (id == ViewIds.changePwdSubmitButton()) {
			String oldPwd = oldPwdEdit.getText().toString();
			String newPwd = newPwdEdit.getText().toString();
			if ("".equals(oldPwd)) {
				Toast.makeText(this, StringIds.stringPutOldPwd(), Toast.LENGTH_SHORT).show();
			} else if ("".equals(newPwd)) {
				Toast.makeText(this, StringIds.stringPutNewPwd(), Toast.LENGTH_SHORT).show();
			} else if (!newPwd.equals(confirmPwdEdit.getText().toString())) {
				Toast.makeText(this, StringIds.stringPwdFail(), Toast.LENGTH_SHORT).show();
			} else {
				changeTask = new TradeTask(AppStorage.getPhoneNum(this), AppStorage.getUserId(this), oldPwd, newPwd,
						this);
				progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
						getResources().getString(StringIds.stringLoading()), changeTask);
				changeTask.start();
			}
		}
	}
}
