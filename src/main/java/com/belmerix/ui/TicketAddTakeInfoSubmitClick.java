/*
 * Checks the passenger and contact lists on the take-info screen before moving on to order
 * confirmation. Passengers are first counted by "per_type" and the adult-to-child and
 * adult-to-infant ratios are checked. Then both lists must be non-empty, and a mailing address is
 * required when "2" is the chosen address option. If every check passes, it copies the lists,
 * delivery choices and trip extras into an intent for ActivityTicketOrderTrue, started under
 * request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class TicketAddTakeInfoSubmitClick implements View.OnClickListener {
	private final EditText postAddressInput;
	final ActivityTicketAddTakeInfo activity;

	TicketAddTakeInfoSubmitClick(final ActivityTicketAddTakeInfo activity, final EditText postAddressInput) {
		this.activity = activity;
		this.postAddressInput = postAddressInput;
	}

	@Override
	public void onClick(View v) {
		ArrayList<HashMap<String, String>> passengerList = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		int adultCount = 0; // 成人数
		int infantCount = 0; // 婴儿数
		int childCount = 0; // 儿童数
		int i = 0;
		// Each passenger is copied into passengerList in order, so index i refers to the same
		// entry in both lists.
		while (i < activity.passengers.size()) {
			passengerList.add((HashMap<String, String>) activity.passengers.get(i));
			// "per_type" "1", "2" and "3" count as adult, child and infant. Any other value is
			// copied but not counted.
			if ("1".equals(passengerList.get(i).get("per_type"))) {
				adultCount++;
			} else if ("2".equals(passengerList.get(i).get("per_type"))) {
				childCount++;
			} else if ("3".equals(passengerList.get(i).get("per_type"))) {
				infantCount++;
			}
			i++;
		}
		// Each adult may cover one child and one infant. For example, 2 adults with 3 children
		// fail because 2 < 3, while 1 adult with 1 child and 1 infant passes.
		if (adultCount < childCount || adultCount < infantCount) {
			DialogUtil.showMessage(activity, "一个成人只能带一个儿童及一个婴儿！");
			return;
		}
		// 将联系人加入传递集合
		for (int j = 0; j < activity.contacts.size(); j++) {
			contactList.add((HashMap<String, String>) activity.contacts.get(j));
		}
		// 进行信息判空
		if (passengerList.size() == 0) {
			DialogUtil.showMessage(activity, "乘客信息不能为空！");
			return;
		}
		if (contactList.size() == 0) {
			DialogUtil.showMessage(activity, "联系人信息不能为空！");
			return;
		}
		// selectedCity is overwritten from the input before validation, so it keeps the typed text
		// even when a check below rejects the submit.
		activity.selectedCity = postAddressInput.getText().toString();
		// An empty address is rejected only when selectedAddress is "2". Other options let an
		// empty address through.
		if ("".equals(activity.selectedCity) && activity.selectedAddress.equals("2")) {
			DialogUtil.showMessage(activity, "请输入邮寄地址！");
			return;
		} else {
			Intent intent = new Intent();
			intent.putExtra("classs", activity.getIntent().getSerializableExtra("classs"));
			intent.putExtra("ftype", activity.getIntent().getStringExtra("ftype"));
			intent.putExtra("yprice", activity.getIntent().getStringExtra("yprice"));
			intent.putExtra("intentPassengerList", passengerList);
			intent.putExtra("intentContactList", contactList);
			intent.putExtra("post_style", activity.selectedDelivery);
			intent.putExtra("post_address", activity.selectedCity);
			intent.putExtra("gtt", activity.selectedAddress);
			// The typed address is sent under both "post_address" and "sta".
			intent.putExtra("sta", activity.selectedCity);
			HashMap<String, HashMap<String, String>> map = (HashMap<String, HashMap<String, String>>) activity
					.getIntent().getSerializableExtra("map");
			intent.putExtra("ChineseCityGo", activity.getIntent().getStringExtra("ChineseCityGo"));
			intent.putExtra("ChineseCityarri", activity.getIntent().getStringExtra("ChineseCityarri"));
			intent.putExtra("EnCityGo", activity.getIntent().getStringExtra("EnCityGo"));
			intent.putExtra("EnCityarri", activity.getIntent().getStringExtra("EnCityarri"));
			intent.putExtra("date", activity.getIntent().getStringExtra("date"));
			intent.putExtra("map", activity.getIntent().getSerializableExtra("map"));
			intent.putExtra("arr", activity.getIntent().getSerializableExtra("arr"));
			intent.putExtra("hMap", activity.getIntent().getSerializableExtra("hMap"));
			intent.setClass(activity, ActivityTicketOrderTrue.class);
			activity.startActivityForResult(intent, 10);
		}
	}
}
