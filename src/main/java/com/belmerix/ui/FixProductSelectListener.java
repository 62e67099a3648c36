/*
 * Used for template 1102 products: stores the chosen account position in the submit screen's
 * selectedIndex and sets the password hint to ask for a dynamic password.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class FixProductSelectListener implements AdapterView.OnItemSelectedListener {
    final FinancialSubmitAccountsCallback owner;
    FixProductSelectListener(FinancialSubmitAccountsCallback o){this.owner=o;}
    @Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		owner.activity.selectedIndex = position;
		owner.activity.passwordEdit.setHint("请输入动态密码");
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
