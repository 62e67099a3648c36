/*
 * Records a check box's new state in the adapter's checkedStates under the position fixed at
 * construction; getView makes one per bind so the position matches the row the box shows.
 */
package com.belmerix.adapter;

import android.widget.CompoundButton;

/**
 * 把checkbox的选中状态按位置记入适配器的hashmap<position,boolean>。
 */
class PassengerCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	final PassengerAdapter adapter;
	
	PassengerCheckListener(PassengerAdapter parent, int position) {
		this.adapter=parent;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.checkedStates.put(position, true);
		}else {
			adapter.checkedStates.put(position, false);
		}
	}
}
