/*
 * Keeps the dot strip under the spot-rate carousel in step with the page shown. Every dot is first
 * reset to the plain point drawable, then the dot at the selected position is set to point_select.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.belmerix.R;

import java.util.HashMap;

/**
 * 结售汇汇率轮播图选中监听类，显示下面的圆点条
 * 
 */
class RatePageSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityCommonRateForeign activity;
	private final HashMap[] rateMaps;
	private final LinearLayout pageDots;

	RatePageSelectedListener(ActivityCommonRateForeign activity, HashMap[] rateMaps, LinearLayout pageDots) {
		this.activity = activity;
		this.rateMaps = rateMaps;
		this.pageDots = pageDots;
	}
	
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) { 
		// The loop runs to rateMaps.length, so pageDots needs at least one child per rate map. The
		// selected position must also fall within those children.
		for (int i = 0; i < rateMaps.length; i ++) {
			pageDots.getChildAt(i).setBackgroundResource(R.drawable.point);
		}
		pageDots.getChildAt(position).setBackgroundResource(R.drawable.point_select);
    }
	
	public void onNothingSelected(AdapterView<?> parent) {
		
    }	
}
