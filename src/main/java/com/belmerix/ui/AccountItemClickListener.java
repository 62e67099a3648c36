/*
 * Handles a tap on a row of the saved-account chooser. It closes the dialog stored on the owning
 * listener's activity, then copies the tapped name into the account field.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;

class AccountItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AccountListClickListener owner;
	private final EditText accountEdit;
	private final List accounts;
	
	AccountItemClickListener(AccountListClickListener owner, EditText accountEdit, List accounts) {
		this.owner = owner;
		this.accountEdit = accountEdit;
		this.accounts = accounts;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
    	owner.activity.loginDialog.cancel();
    	// The position indexes the same list the adapter displays, so the tapped row and the text
    	// entered always match.
    	accountEdit.setText((CharSequence) accounts.get(position));
    }

}
