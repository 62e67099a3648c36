/*
 * Stores answer "4" for its question in the adapter's answers map when its button becomes checked.
 * Unchecking stores nothing, so the option checked last stays recorded.
 */
package com.belmerix.adapter;

import android.widget.CompoundButton;

class OptionFourListener implements CompoundButton.OnCheckedChangeListener{
	final QuestionnaireAdapter adapter;
	private final int position;
	
	OptionFourListener(QuestionnaireAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			this.adapter.answers.put(this.position, "4");
		}
	}
}
