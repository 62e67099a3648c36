/*
 * Records the account the user picks in the submit screen's payment-account spinner as
 * selectedIndex and changes the password field's hint to ask for a dynamic password.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class AccountSelectListener2 implements AdapterView.OnItemSelectedListener {
    final FinancialSubmitAccountsCallback owner;
    AccountSelectListener2(FinancialSubmitAccountsCallback o){this.owner=o;}
    @Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		owner.activity.selectedIndex = position;
		owner.activity.passwordEdit.setHint("请输入动态密码");
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
}
