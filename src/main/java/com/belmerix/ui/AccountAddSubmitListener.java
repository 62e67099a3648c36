/*
 * Validates the add-account form when its submit view is clicked. It either forwards the account
 * number and name to the owning page or shows a resource message saying why the input was refused.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class AccountAddSubmitListener implements View.OnClickListener {
    final ActivityAccountInfoAdd accountAddPage;

    AccountAddSubmitListener(final ActivityAccountInfoAdd activity) {
        this.accountAddPage = activity;
    }

    public void onClick(final View v) {
        final EditText editAcc = (EditText)this.accountAddPage.findViewById(R.id.etAccount);
        final EditText editName = (EditText)this.accountAddPage.findViewById(R.id.etName);
        // The account number is checked first, so an empty number is reported even when the name
        // is also too long.
        if (StringUtils.isEmpty(editAcc.getText().toString())) {
            DialogUtil.showResMessage(this.accountAddPage, R.string.ACCOUNTINFO_ADD_EMPTY_ACCOUNTNO);
        }
        else if (editName.getText().length() > 20) {
            // A name of exactly 20 characters passes and one of 21 shows this message; the count
            // is the length of the editable text in chars.
            DialogUtil.showResMessage(this.accountAddPage, R.string.ACCOUNTINFO_ADD_ERR_NAMELENGTH);
        }
        else {
            this.accountAddPage.submitAddAccount(editAcc.getText().toString(), editName.getText().toString());
        }
    }
}
