/*
 * Stores in current.saveType the code of the chosen deposit type. The spinner label
 * codes[position] is matched against accountName in a cached AccountRecord list taken from
 * NApplication.valueMap, and the matching record's accountNo is stored.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;

import java.util.ArrayList;
import java.util.HashMap;

class SaveTypeItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityAccountInfoCurrent current;
	private final HashMap map;
	private final String[] codes;

	SaveTypeItemSelectedListener(ActivityAccountInfoCurrent current, HashMap map, String[] codes) {
		this.current = current;
		this.map = map;
		this.codes = codes;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Position 0 is skipped, so picking it leaves saveType unchanged.
		if (position > 0) {
			// Currency "01" uses the saveType list; any other currency, or none, uses saveType1.
			String key = "01".equals(map.get("currencyType")) ? "FP0202|saveType" : "FP0202|saveType1";
			ArrayList<AccountRecord> list = (ArrayList<AccountRecord>) NApplication.valueMap.get(key);
			// The first matching record wins; with no match, saveType keeps its previous value.
			for (AccountRecord record : list) {
				if (record.accountName.equals(codes[position])) {
					current.saveType = record.accountNo;
					break;
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
