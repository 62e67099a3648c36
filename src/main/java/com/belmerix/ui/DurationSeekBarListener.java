/*
 * Maps seek bar progress to one of the names and stores the chosen index in
 * activity.selectedIndex, which RechargeSubmitListener later reads; the start and stop tracking
 * callbacks do nothing.
 */
package com.belmerix.ui;

import android.widget.SeekBar;
import android.widget.TextView;

// 进度条监听，每20为一档，最多到第4档
class DurationSeekBarListener implements SeekBar.OnSeekBarChangeListener{
	final ActivityCommonPhoneRecharge activity;
	private final TextView valueLabel;
	private final String[] names;
	
	DurationSeekBarListener(ActivityCommonPhoneRecharge activity, 
			TextView valueLabel, String[] names) {
		this.activity = activity;
		this.valueLabel = valueLabel;
		this.names = names;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Integer division buckets progress by 20 and caps the result at 4. Progress 55 gives 2,
		// and progress 100 gives 5, which is capped to 4. Once progress can reach 80, names needs
		// at least five entries.
		activity.selectedIndex = progress/20<=4?progress/20:4;
		
		valueLabel.setText(names[activity.selectedIndex]);
	}
}
