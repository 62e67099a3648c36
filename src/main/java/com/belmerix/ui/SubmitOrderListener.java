/*
 * Submits the take-goback order. It copies the activity's passenger and contact lists into HashMap
 * lists and checks the adult-to-child and adult-to-infant ratios. It then checks that both lists
 * are non-empty and that a postal address exists when postType is "2". When every check passes, it
 * starts ActivityTicketOrderTrue with the lists, the delivery choice and the flight extras copied
 * unchanged from the launching intent. postType and postStyle come from PostStyleSelectListener.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class SubmitOrderListener implements View.OnClickListener {
	final ActivityTicketAddTakeGoback activity;
	private final EditText addressField;

	SubmitOrderListener(ActivityTicketAddTakeGoback activity, EditText addressField) {
		this.activity = activity;
		this.addressField = addressField;
	}
	
	@Override
	public void onClick(View v) {
		int adultCount = 0;
		int childCount = 0;
		int infantCount = 0;
		ArrayList<HashMap<String, String>> passengerList = new ArrayList();
		ArrayList<HashMap<String, String>> contactList = new ArrayList();
		
		// Each entry is cast to HashMap, so the activity's list must hold HashMaps or this throws
		// ClassCastException. per_type values other than "1", "2" or "3" are copied but not
		// counted.
		for (int i = 0; i < this.activity.passengerList.size(); i++) {
			passengerList.add((HashMap<String, String>)this.activity.passengerList.get(i));
			if ("1".equals(((HashMap<String, String>)passengerList.get(i)).get("per_type"))) {
				adultCount++;
			} else if ("2".equals(((HashMap<String, String>)passengerList.get(i)).get("per_type"))) {
				childCount++;
			} else if ("3".equals(((HashMap<String, String>)passengerList.get(i)).get("per_type"))) {
				infantCount++;
			}
		}
		
		// Children and infants are each limited to the adult count separately. For example, 2
		// adults, 2 children and 1 infant passes, but 1 adult with 2 children fails. With no
		// passengers every count is 0, so this passes and the empty-list message below is shown
		// instead.
		if ((adultCount < childCount) || (adultCount < infantCount))
			DialogUtil.showMessage(this.activity, "一个成人只能带一个儿童及一个婴儿！");
		else {
			// Contacts are copied only after the ratio check passes.
			for (int i = 0; i < this.activity.contactList.size(); i++)
				contactList.add((HashMap<String, String>)this.activity.contactList.get(i));
			if (passengerList.size() == 0) {
				DialogUtil.showMessage(this.activity, "乘客信息不能为空！");
			} else if (contactList.size() == 0) {
				DialogUtil.showMessage(this.activity, "联系人信息不能为空！");
			} else {
				// The field is read again here, replacing any address stored at spinner-selection
				// time.
				this.activity.postAddress = this.addressField.getText().toString();
				// The address is required only for postType "2". postType is compared with equals,
				// so it must be non-null here.
				if ((StringUtils.isEmpty(this.activity.postAddress)) && (this.activity.postType.equals("2"))) {
					DialogUtil.showMessage(this.activity, "请输入邮寄地址！");
				} else {
					Intent intent = new Intent();
					// The copied lists are ArrayLists of HashMaps, so they can travel as
					// Serializable extras.
					intent.putExtra("intentPassengerList", passengerList);
					intent.putExtra("intentContactList", contactList);

					intent.putExtra("post_address", this.activity.postAddress);
					intent.putExtra("post_style", this.activity.postStyle);
					intent.putExtra("gtt", this.activity.postType);
					// The same address is also sent under "sta".
					intent.putExtra("sta", this.activity.postAddress);
					// The remaining extras are passed on as they came. An extra missing from the
					// launching intent is forwarded as null.
					intent.putExtra("classs", this.activity.getIntent().getSerializableExtra("classs"));
					intent.putExtra("classs1", this.activity.getIntent().getSerializableExtra("classs1"));
					Map<String, String> map1 = (HashMap) this.activity.getIntent().getSerializableExtra("map1");

					intent.putExtra("ftype", this.activity.getIntent().getStringExtra("ftype"));
					intent.putExtra("check", this.activity.getIntent().getStringExtra("check"));
					intent.putExtra("date", this.activity.getIntent().getStringExtra("date"));
					intent.putExtra("date1", this.activity.getIntent().getStringExtra("date1"));
					intent.putExtra("yprice", this.activity.getIntent().getStringExtra("yprice"));
					intent.putExtra("yprice1", this.activity.getIntent().getStringExtra("yprice1"));

					intent.putExtra("map", this.activity.getIntent().getSerializableExtra("map"));
					intent.putExtra("arr", this.activity.getIntent().getSerializableExtra("arr"));
					intent.putExtra("hMap", this.activity.getIntent().getSerializableExtra("hMap"));
					intent.putExtra("hMap1", this.activity.getIntent().getSerializableExtra("hMap1"));
					intent.putExtra("map1", this.activity.getIntent().getSerializableExtra("map1"));
					intent.putExtra("arr1", this.activity.getIntent().getSerializableExtra("arr1"));

					intent.setClass(this.activity, ActivityTicketOrderTrue.class);
					// Request code 10 brings the order screen's result back to this activity.
					this.activity.startActivityForResult(intent, 10);
				}
			}
		}
	}
}
