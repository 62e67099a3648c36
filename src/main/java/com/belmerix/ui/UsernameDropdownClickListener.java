/*
 * Shows the saved usernames for ActivityLogin in a dialog list, where a tap fills the username
 * field and a long press asks to delete. The same usernames list object goes to both item
 * listeners, and from there to the delete confirmation, so all their indexes refer to it. The
 * dialog is kept in login.alertDialog so those listeners can close it.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.util.LoginPrefs;

import java.util.List;

class UsernameDropdownClickListener implements View.OnClickListener {
	private final EditText usernameText;
	final ActivityLogin login; 

	UsernameDropdownClickListener(ActivityLogin activityLogin, EditText usernameEditText) {
		this.login = activityLogin;
		this.usernameText = usernameEditText;
	}

	public void onClick(View view) {
		final List<String> usernames = LoginPrefs.getInstance().getUserNameList(login);
		// When no names are saved, the click does nothing.
		if (usernames.size() > 0) {
			final ListView usernameList = new ListView(login);
			usernameList.setScrollingCacheEnabled(false);
			usernameList.setFadingEdgeLength(0);
			usernameList.setBackgroundColor(login.getResources().getColor(R.drawable.white));
			ListAdapter usernamesAdapter = new ArrayAdapter<String>(login, R.layout.login_username_list_item, R.id.tv_username, usernames);
			usernameList.setAdapter(usernamesAdapter);
			usernameList.setOnItemClickListener(new UsernameItemClickListener2(this, usernameText, usernames));
			usernameList.setOnItemLongClickListener(new UsernameItemLongClickListener2(this, usernames, usernameText, usernameList));
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(login);
			alertDialogBuilder.setTitle("长按删除");
			alertDialogBuilder.setView(usernameList);
			// Stored before show so the item listeners can reach this dialog through
			// login.alertDialog.
			login.alertDialog = alertDialogBuilder.create();
			login.alertDialog.show();
		}
	}

}
