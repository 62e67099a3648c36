/*
 * Rebuilds both rate lists when a currency is chosen. The position picks a code from the
 * activity's currencyCodes, and that code names the detailMap entry currencyType<code>RateList.
 * Each row of that array becomes a type/rate pair, once with loanRate for the default list and
 * once with executeRate for the executed list. Each list's height is then set to fit its new rows.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.view.UIListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下拉框改变监听类
 * 
 */
class CurrencyRateSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityCommonRateLendingRate activity;
	private final SmsResponse response;
	private final UIListView savePeriodList;
	private final UIListView executeRateList;
	
	CurrencyRateSelectedListener(ActivityCommonRateLendingRate activity, SmsResponse response, UIListView savePeriodList, UIListView executeRateList) {
		this.activity = activity;
		this.response = response;
		this.savePeriodList = savePeriodList;
		this.executeRateList = executeRateList;
	}

	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) { 
		String currencyCode = activity.currencyCodes[position];
		// For example, code 01 reads the key currencyType01RateList. The response must therefore
		// hold an array under that key for every code in currencyCodes.
		String currencyField = "currencyType" + currencyCode + "RateList";
		// 显示默认利率列表
		List items = new ArrayList();
		// Both passes use savePeriod as the row label; only the rate field differs between them.
		for (int i = 0; i < ((HashMap[]) response.detailMap.get(currencyField)).length; i ++) {
			HashMap item = new HashMap();
			item.put("type", (String) ((HashMap[]) response.detailMap.get(currencyField))[i].get("savePeriod"));
			item.put("rate", (String) ((HashMap[]) response.detailMap.get(currencyField))[i].get("loanRate"));
			items.add(item);
		}
		SimpleAdapter savePeriodAdapter = new SimpleAdapter(
				activity,
				items,
				R.layout.common_rate_lending_list_item,
				new String[] { "type", "rate"},
				new int[] { R.id.tvContent, R.id.tvPersent}
		);
		// The height step follows each setAdapter call, so each list is sized for its new row
		// count.
		savePeriodList.setAdapter(savePeriodAdapter);
		
		// 动态设置ListView高度
		ActivityHelper.setListViewHeight(savePeriodList, savePeriodAdapter);
		// 显示执行利率列表
		items = new ArrayList();
		for (int i = 0; i < ((HashMap[]) response.detailMap.get(currencyField)).length; i ++) {
			HashMap item = new HashMap();
			item.put("type", (String) ((HashMap[]) response.detailMap.get(currencyField))[i].get("savePeriod"));
			item.put("rate", (String) ((HashMap[]) response.detailMap.get(currencyField))[i].get("executeRate"));
			items.add(item);
		}
		SimpleAdapter executeRateAdapter = new SimpleAdapter(
				activity,
				items,
				R.layout.common_rate_lending_list_item,
				new String[] { "type", "rate"},
				new int[] { R.id.tvContent, R.id.tvPersent}
		);
		executeRateList.setAdapter(executeRateAdapter);
		
		// 动态设置ListView高度
		ActivityHelper.setListViewHeight(executeRateList, executeRateAdapter);		
		
    }

	/**
	 * Left empty, so both lists keep the last currency's rates.
	 */
	public void onNothingSelected(AdapterView<?> adapterView) {
		
    }
}
