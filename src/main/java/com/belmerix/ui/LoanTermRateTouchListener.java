/*
 * On touch-down, fills the rate field with the default loan rate matching the typed loan term. The
 * number of months selects a band index and its label. The entry at that index in rateList is read
 * by that label, and everything before the first "%" goes into the rate field with the cursor
 * placed after it.
 */
package com.belmerix.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/** 默认利率事件监听器 */
class LoanTermRateTouchListener implements View.OnTouchListener {
	final ActivityCalcCredit owner;
	private final EditText periodInput;
	private final EditText rateInput;

	LoanTermRateTouchListener(ActivityCalcCredit owner, EditText periodInput,
			EditText rateInput) {
		this.owner = owner;
		this.periodInput = periodInput;
		this.rateInput = rateInput;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 获取存期与利率的对应HashMap的下标
			String saveMonthStr = periodInput.getText().toString();
			int index = -1;
			String term = "";
			if (!StringUtils.isEmpty(saveMonthStr)) {
				// Example: 48 months lands in the 37–60 band, giving index 3 and the label 五年以内. A
				// stored "5.00%" would fill in "5.00".
				int saveMonth = Integer.parseInt(saveMonthStr);
				// Terms below 1 or above 360 get a tip and an emptied period field, and the rate
				// field is not changed.
				if (saveMonth <= 0 || saveMonth > 360) {
					DialogUtil.showTip(owner, "贷款期限为1至360个月");
					periodInput.setText("");
					index = -1;
					term = "六个月以内";
				} else if (saveMonth <= 6) {
					index = 0;
					term = "六个月以内";
				} else if (saveMonth <= 12) {
					index = 1;
					term = "一年以内";
				} else if (saveMonth <= 36) {
					index = 2;
					term = "三年以内";
				} else if (saveMonth <= 60) {
					index = 3;
					term = "五年以内";
				} else if (saveMonth <= 360) {
					index = 4;
					term = "五年以上";
				}
			}
			// 根据下标，选择相应的项目利率
			if (index != -1) {
				String defaultRate = ((String) ((HashMap) owner.rateList.get(index)).get(term)).split("%")[0];
				rateInput.setText(defaultRate);
				rateInput.setSelection(defaultRate.length());
			}
		}
		// The touch is not consumed, so the view's own handling goes ahead.
		return false;
	}
}
