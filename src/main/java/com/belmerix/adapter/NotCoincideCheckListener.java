/*
 * Mirrors CoincideCheckListener for the mismatch button. Checking it stores true for mismatch and
 * false for match at its position in the static maps; unchecking it stores the reverse.
 */
package com.belmerix.adapter;

import android.widget.CompoundButton;

class NotCoincideCheckListener implements CompoundButton.OnCheckedChangeListener{
	final BalanceCheckingAdapter adapter;
	private final int position;
	
	NotCoincideCheckListener(BalanceCheckingAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			BalanceCheckingAdapter.notCoincideChecked.put(this.position, true);
			BalanceCheckingAdapter.coincideChecked.put(this.position, false);
		}else{
			BalanceCheckingAdapter.notCoincideChecked.put(this.position, false);
			BalanceCheckingAdapter.coincideChecked.put(this.position, true);
		}
	}
}
