/*
 * Fills the ActivityLoginForOther username field with the tapped saved name and closes the picker
 * held in other.alertDialog.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;

class OtherUsernameItemClickListener implements AdapterView.OnItemClickListener {
	private final EditText usernameText;
	private final List usernames;
	final OtherUsernameDropdownClickListener parent;

	OtherUsernameItemClickListener(OtherUsernameDropdownClickListener usernameDropDownListener, EditText usernameEditText, List usernames) {
		this.parent = usernameDropDownListener;
		this.usernameText = usernameEditText;
		this.usernames = usernames;
	}

	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		parent.other.alertDialog.cancel();
		// Index i comes from the list view and is used on the shared usernames list, which
		// deletions edit in place.
		String usernameStr = (String) usernames.get(i);
		usernameText.setText(usernameStr);
	}

}
