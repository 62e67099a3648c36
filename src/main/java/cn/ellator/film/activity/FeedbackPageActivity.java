package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.model.DataResponse;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.FavoriteTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;

/**
 * 意见反馈: sends the member's contact and message to the cinema platform (submitFeedback).
 */
public class FeedbackPageActivity extends Activity implements View.OnClickListener, TaskCallback {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;
	private EditText contactEdit;
	private EditText contentEdit;
	private Button submitButton;
	private FavoriteTask feedbackTask;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorFeedbackPage());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringFeedBack());
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
		contactEdit = (EditText) findViewById(ViewIds.feedbackContactEdit());
		contactEdit.setText(AppStorage.getPhoneNum(this));
		contentEdit = (EditText) findViewById(ViewIds.feedbackContentEdit());
		submitButton = (Button) findViewById(ViewIds.feedbackSubmitButton());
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
	public void onSuccess(Object result) {
		DataResponse response = (DataResponse) result;
		if ("0".equals(response.status.code)) {
			Toast.makeText(this, StringIds.stringSendOk(), Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, response.status.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.idBackButton()) {
			finish();
		} else if (id == ViewIds.feedbackSubmitButton()) {
			String content = contentEdit.getText().toString();
			if ("".equals(content.trim())) {
				Toast.makeText(this, StringIds.stringPutWords(), Toast.LENGTH_SHORT).show();
			} else {
				feedbackTask = new FavoriteTask(contactEdit.getText().toString(), content, this);
				progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
						getResources().getString(StringIds.stringLoading()), feedbackTask);
				feedbackTask.start();
			}
		}
	}
}
