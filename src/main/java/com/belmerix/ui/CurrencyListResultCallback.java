/*
 * Callback for the currency-type query that fills the deposit screen's currency spinner. Names and
 * codes are copied by index into two parallel arrays. The names feed the spinner, and the codes
 * plus the whole response go to a SpeciesSpinnerListener that handles later selections.
 */
package com.belmerix.ui;

import android.widget.ArrayAdapter;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/** 币种查询结果回调 */
class CurrencyListResultCallback implements SmsListener {
	final ActivityCalcDeposit owner;

	CurrencyListResultCallback(ActivityCalcDeposit owner) {
		this.owner = owner;
	}

	@Override
	public void onSms(SmsResponse itemList) {
		DialogUtil.dismissProgress();
		if (itemList != null && itemList.detailMap != null) {
			HashMap[] list2 = (HashMap[]) itemList.detailMap
					.get("currencyTypeList");
			// A missing currencyTypeList gives empty arrays, so the spinner is still set, just
			// with no items.
			String[] list = new String[list2 == null ? 0 : list2.length];
			String[] list3 = new String[list2 == null ? 0 : list2.length];
			if (list2 != null) {
				for (int i = 0, size = list2.length; i < size; i++) {
					list[i] = (String) list2[i].get("currencyTypeName");
					// Both arrays use the same index, so a spinner position maps straight to its
					// currency code.
					list3[i] = (String) list2[i].get("currencyTypeCode");
				}
			}

			ArrayAdapter currencyChooser = new ArrayAdapter(
					owner, R.layout.spinner, list);
			currencyChooser
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			owner.sp_currency.setAdapter(currencyChooser);

			owner.sp_currency
					.setOnItemSelectedListener(new SpeciesSpinnerListener(this,
							itemList, list3));
		}
	}
}
