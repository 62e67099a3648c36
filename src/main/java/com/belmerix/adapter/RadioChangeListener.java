/*
 * Makes the contact list's radio buttons act as one group: when a button turns checked, its row
 * goes into selectedPosition, the button with the stored checkedId is looked up in the adapter's
 * activity and unchecked, and this button's ID becomes checkedId. A false state is ignored, so
 * that unchecking does nothing here.
 */
package com.belmerix.adapter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * 为单选按钮设置监听。
 * 监听CheckedID
 */
class RadioChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	final ContactListAdapter adapter;
	
	RadioChangeListener(ContactListAdapter parent, int position) {
		this.adapter=parent;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			adapter.selectedPosition = position;
			if(adapter.checkedId != -1){
				RadioButton oldRadio;
				oldRadio = (RadioButton) adapter.activity.findViewById(adapter.checkedId);
				if(oldRadio != null){
					oldRadio.setChecked(false);
				}
			}
			adapter.checkedId = buttonView.getId();
		}
	}
}
