/*
 * Puts the tapped saved name into the ActivityLogin username field and closes the picker held in
 * login.alertDialog.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;

class UsernameItemClickListener2 implements AdapterView.OnItemClickListener {
	private final EditText usernameText;
	private final List usernames;
	final UsernameDropdownClickListener parent;

	UsernameItemClickListener2(UsernameDropdownClickListener usernameDropDownListener, EditText usernameEditText, List usernames) {
		this.parent = usernameDropDownListener;
		this.usernameText = usernameEditText;
		this.usernames = usernames;
	}

	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		parent.login.alertDialog.cancel();
		// Index i comes from the list view and is used on the shared usernames list, which
		// deletions shorten in place.
		String usernameStr = (String) usernames.get(i);
		usernameText.setText(usernameStr);
	}

}
