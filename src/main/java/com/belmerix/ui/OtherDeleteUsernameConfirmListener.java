/*
 * Positive button of the delete-username confirmation for ActivityLoginForOther. It removes the
 * long-pressed name from the shared list and from LoginPrefs, then updates the field, the stored
 * current name and the picker. The usernames list is shared with OtherUsernameItemClickListener,
 * so later taps index the shortened list. If the deleted name was in the field, the first
 * remaining name takes its place; if the list is now empty, the field and stored name become empty
 * and the picker dialog is closed.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.util.LoginPrefs;

import java.util.List;

class OtherDeleteUsernameConfirmListener implements DialogInterface.OnClickListener {
	private final EditText usernameText;
	private final List usernames;
	private final int position;
	final OtherUsernameItemLongClickListener parent;
	private final ListView usernameList;

	OtherDeleteUsernameConfirmListener(OtherUsernameItemLongClickListener usernameItemLongClickListener, List usernames, int position, EditText usernameEditText, ListView usernamesListView) {
		this.parent = usernameItemLongClickListener;
		this.usernames = usernames;
		this.position = position;
		this.usernameText = usernameEditText;
		this.usernameList = usernamesListView;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
		// Read before removal, since afterwards position refers to the following entry.
		String usernameStr = (String) usernames.get(position);
		usernames.remove(position);
		LoginPrefs.getInstance().removeUserName(parent.parent.other, usernameStr);
		if (usernameStr.equals(usernameText.getText().toString())) {
			if (usernames.size() > 0) {
				usernameText.setText((String) usernames.get(0));
				LoginPrefs.getInstance().saveUserName(parent.parent.other, (String) usernames.get(0));
				// The adapter is rebuilt here and when a name not in the field is deleted.
				ListAdapter usernamesAdapter = new ArrayAdapter<String>(parent.parent.other, R.layout.login_username_list_item, R.id.tv_username, usernames);
				usernameList.setAdapter(usernamesAdapter);
			} else {
				usernameText.setText("");
				LoginPrefs.getInstance().saveUserName(parent.parent.other, "");
				parent.parent.other.alertDialog.cancel();
			}
		} else {
			ListAdapter usernamesAdapter = new ArrayAdapter<String>(parent.parent.other, R.layout.login_username_list_item, R.id.tv_username, usernames);
			usernameList.setAdapter(usernamesAdapter);
		}
	}

}
