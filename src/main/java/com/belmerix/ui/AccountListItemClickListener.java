/*
 * Opens a detail screen for the sub-account row the user taps, picking the target activity from
 * the row map and from the matching child in the server response. The row maps in items and
 * data.accountArray[index].children are both read at the tapped position, so the two must stay in
 * step. Each path launches through parent.activity with request code 10, so results return to that
 * activity.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net2.AccountResponse;

import java.util.ArrayList;
import java.util.HashMap;

class AccountListItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Row maps shown in the list; string values such as depositType, currencyType and subAccountNo
	 * are read from them by key.
	 */
	private final ArrayList items;
	final AccountSpinnerListener parent; 

	private final AccountResponse data;
	/**
	 * Position of the parent account in data.accountArray whose children line up with the rows in
	 * items.
	 */
	private final int index;

	AccountListItemClickListener(
			AccountSpinnerListener spinnerListener,
			ArrayList subaccountlist, AccountResponse accountResponse, int i) {
		this.parent = spinnerListener;
		this.items = subaccountlist;
		this.data = accountResponse;
		this.index = i;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
		Intent intent = new Intent();

		// 电子现金进入IC卡信息界面
		if (((String) ((HashMap) items.get(j)).get("depositType")).equals("电子现金")) {
			intent.putExtra("cardNo",
					parent.activity.accountNoView.getText()
							.toString());
			intent.setClass(parent.activity,
					ActivityICCardInfo.class);

		} else {
			TextView accountNoText = (TextView) parent.activity
					.findViewById(R.id.tv_accountno);

			// The raw child map from the response is sent whole. Display strings come from the row
			// map at the same position.
			HashMap subAccount = data.accountArray[index].children[j];
			String accountType = (String) data.accountArray[index].values
					.get("accountType");

			intent.putExtra("subAccountMap", subAccount);
			intent.putExtra("currencyType", (String) ((HashMap) items.get(j)).get(
					"currencyType"));

			// This code from the response child decides the screen. The row's own depositType is
			// sent separately as the display value.
			String depositType = (String) subAccount.get("depositType");

			intent.putExtra("depositTypeKey", depositType);
			intent.putExtra("depositType", (String) ((HashMap) items.get(j)).get(
					"depositType"));

			intent.putExtra("accountNo", accountNoText.getText().toString());
			intent.putExtra("accountType", accountType);

			// Order matters: DPS502 and DPS601 are checked first, so they reach the financial
			// screen even when savingPeriod is not "000".
			if ("DPS502".equals(depositType) || "DPS601".equals(depositType)) {
				intent.putExtra("subAccountNo", (String) ((HashMap) items.get(j)).get(
						"subAccountNo"));
				intent.putExtra("currencyTypeResp", (String) ((HashMap) items.get(j)).get(
						"currencyTypeResp"));
				intent.setClass(parent.activity,
						ActivityAccountInfoFinancial.class);
			} else if ("DPS204".equals(depositType) || "DPS205".equals(depositType) || !"000".equals(subAccount.get(
					"savingPeriod"))) {
				// Reached for DPS204, DPS205, or any child whose savingPeriod is not "000". A
				// missing savingPeriod also lands here, since "000".equals(null) is false. The
				// activity gets all siblings plus this child to look up recSubAccount.
				String recSubAccount = parent.activity.findMatchingSubAccount(
						data.accountArray[index].children, data.accountArray[index].children[j]
								);
				// A result of "000000" is passed on as an empty recSubAccount.
				if ("000000".equals(recSubAccount)) {
					recSubAccount = "";
				}
				intent.putExtra("recSubAccount", recSubAccount);
				intent.setClass(parent.activity, ActivityAccountInfoRegularly.class);
			} else {
				intent.setClass(parent.activity,
						ActivityAccountInfoCurrent.class);
			}

		}

		
		
		parent.activity.startActivityForResult(intent, 10);

	}

}
