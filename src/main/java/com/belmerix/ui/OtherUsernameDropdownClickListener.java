/*
 * Shows the saved usernames for ActivityLoginForOther in a dialog list, where a tap fills the
 * username field and a long press asks to delete. The same usernames list object is passed to both
 * item listeners, and from there to the delete confirmation, so every index they use refers to it.
 * The dialog is stored in other.alertDialog so those listeners can close it later.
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

class OtherUsernameDropdownClickListener implements View.OnClickListener {
	private final EditText usernameText;
	final ActivityLoginForOther other; 

	OtherUsernameDropdownClickListener(ActivityLoginForOther activityLoginForOther, EditText usernameEditText) {
		this.other = activityLoginForOther;
		this.usernameText = usernameEditText;
	}

	public void onClick(View view) {
		final List usernames = LoginPrefs.getInstance().getUserNameList(other);
		// With no saved names, no dialog is shown.
		if (usernames.size() > 0) {
			final ListView usernameList = new ListView(other);
			usernameList.setScrollingCacheEnabled(false);
			usernameList.setFadingEdgeLength(0);
			usernameList.setBackgroundColor(other.getResources().getColor(R.drawable.white));
			ListAdapter usernamesAdapter = new ArrayAdapter<String>(other, R.layout.login_username_list_item, R.id.tv_username, usernames);
			usernameList.setAdapter(usernamesAdapter);
			usernameList.setOnItemClickListener(new OtherUsernameItemClickListener(this, usernameText, usernames));
			usernameList.setOnItemLongClickListener(new OtherUsernameItemLongClickListener(this, usernames, usernameText, usernameList));
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(other);
			alertDialogBuilder.setTitle("长按删除");
			alertDialogBuilder.setView(usernameList);
			// Assigned before show so the item listeners can reach this dialog through
			// other.alertDialog.
			other.alertDialog = alertDialogBuilder.create();
			other.alertDialog.show();
		}
	}

}
