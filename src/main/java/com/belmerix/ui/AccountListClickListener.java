/*
 * Builds and shows an account chooser on each click. It reads the saved user names from LoginPrefs
 * and lists them in a ListView inside a new AlertDialog. It then hands that same list to
 * AccountItemClickListener, which cancels the dialog and fills the account field.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.util.LoginPrefs;

import java.util.List;

/**
 * 选择登录账户点击监听类
 */
class AccountListClickListener implements View.OnClickListener {
	final ActivityCommonPhoneRechargeLogin activity;
	private final EditText accountEdit;
	
	AccountListClickListener(ActivityCommonPhoneRechargeLogin activity, EditText accountEdit) {
		this.activity = activity;
		this.accountEdit = accountEdit;
	}
	
    @Override
    public void onClick(View v) {
		List accounts = LoginPrefs.getInstance().getUserNameList(activity);
		ListView lv = new ListView(activity);
        lv.setScrollingCacheEnabled(false);
        lv.setFadingEdgeLength(0);
        lv.setBackgroundColor(activity.getResources().getColor(R.drawable.white));
        lv.setAdapter(new ArrayAdapter(activity, R.layout.login_username_list_item, R.id.tv_username, accounts));
        // The item listener gets this exact list, so a row position maps straight to the name
        // shown in it.
        lv.setOnItemClickListener(new AccountItemClickListener(this, accountEdit, accounts));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择账号");
        builder.setView(lv);
        // The dialog is stored on the activity so the item listener can cancel it after a pick.
        activity.loginDialog = builder.create();
        activity.loginDialog.show();
    }
}
