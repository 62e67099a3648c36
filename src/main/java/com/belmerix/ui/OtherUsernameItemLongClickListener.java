/*
 * Asks for confirmation before deleting a saved username from the ActivityLoginForOther picker.
 * The OK button gets an OtherDeleteUsernameConfirmListener holding the long-pressed position, the
 * shared list, the field and the list view.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.belmerix.R;

import java.util.List;

class OtherUsernameItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final EditText usernameText;
	private final List usernames;
	final OtherUsernameDropdownClickListener parent;
	private final ListView usernameList;

	OtherUsernameItemLongClickListener(OtherUsernameDropdownClickListener usernameDropDownListener, List usernames, EditText usernameEditText, ListView usernamesListView) {
		this.parent = usernameDropDownListener;
		this.usernames = usernames;
		this.usernameText = usernameEditText;
		this.usernameList = usernamesListView;
	}

	public boolean onItemLongClick(AdapterView adapterView, View view, int i, long l) {
		new AlertDialog.Builder(parent.other).setTitle(parent.other.getString(R.string.PROMPT)).setMessage("是否删除?").setPositiveButton(parent.other.getString(R.string.OK), new OtherDeleteUsernameConfirmListener(this, usernames, i, usernameText, usernameList)).setNegativeButton(
				parent.other.getString(R.string.CANCEL), new OtherCancelDeleteListener(this)).show();
		// Returning true consumes the long press, so the item click listener does not also fire
		// and fill the field.
		return true;
	}

}
