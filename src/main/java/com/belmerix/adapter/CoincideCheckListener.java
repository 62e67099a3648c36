/*
 * Keeps a balance row's two static choice maps opposite. Checking the matching button stores true
 * for it and false for the mismatch; unchecking it stores the reverse.
 */
package com.belmerix.adapter;

import android.widget.CompoundButton;

class CoincideCheckListener implements CompoundButton.OnCheckedChangeListener{
	final BalanceCheckingAdapter adapter;
	private final int position;
	
	CoincideCheckListener(BalanceCheckingAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			BalanceCheckingAdapter.coincideChecked.put(this.position, true);
			BalanceCheckingAdapter.notCoincideChecked.put(this.position, false);
		}else{
			BalanceCheckingAdapter.coincideChecked.put(this.position, false);
			BalanceCheckingAdapter.notCoincideChecked.put(this.position, true);
		}
	}
}
