/*
 * When a currency is chosen, this listener looks up that currency's rate list in the stored reply.
 * It splits the list into three parallel arrays of term labels, loan rates and execution rates. It
 * then installs the term labels as the period spinner's items, together with a new
 * PeriodSelectListener. Each new currency choice replaces both the adapter and the listener.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

// 币种选择监听
class SpeciesSpinnerListener implements AdapterView.OnItemSelectedListener {
	final CurrencyListResultCallback callback;
	private final SmsResponse response;
	private final String[] currencyCodes;
	
	SpeciesSpinnerListener(CurrencyListResultCallback callback,
			SmsResponse response, String[] currencyCodes) {
		this.callback = callback;
		this.response = response;
		this.currencyCodes = currencyCodes;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// The key is built from the code at the same position as the chosen currency; a key that
		// is missing from detailMap yields null.
		HashMap[] maps = (HashMap[]) response.detailMap.get("currencyType"
                                   + currencyCodes[position] + "RateList");
                                   
		// A missing list gives three empty arrays, so the period spinner becomes empty instead of
		// failing.
		String[] executeRates = new String[maps == null ? 0 : maps.length];
		String[] loanRates = new String[maps == null ? 0 : maps.length];
		String[] savePeriods = new String[maps == null ? 0 : maps.length];
		if(maps!=null){
			for (int i = 0; i < maps.length; i++) {
			loanRates[i] = (String)maps[i].get("loanRate"); // 贷款利率
			executeRates[i] = (String)maps[i].get("executeRate"); // 执行利率
			savePeriods[i] = (String)maps[i].get("savePeriod"); // 期限
		}
		}
		
		
		/**
		 * 第二下拉列表
		 */
		callback.owner.sp_period = (Spinner) callback.owner.findViewById(R.id.sp_species);
		ArrayAdapter<String> adapter = 
			new ArrayAdapter<String>(callback.owner, R.layout.spinner, savePeriods);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		callback.owner.sp_period.setAdapter(adapter);
		// PeriodSelectListener receives this listener so that it can reach the calculator activity
		// through callback.owner.
		callback.owner.sp_period.setOnItemSelectedListener(new PeriodSelectListener(this,
				savePeriods, loanRates, executeRates));
	}
	
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
