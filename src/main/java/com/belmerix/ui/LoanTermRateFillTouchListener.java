/*
 * Fills the rate field with the default loan rate for the entered term when a touch begins. The
 * month count picks an index and a term label. The rateList entry at that index is looked up by
 * that label, and the text before the first "%" goes into the rate field with the cursor at its
 * end.
 */
package com.belmerix.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/** 默认填充利率事件 */
class LoanTermRateFillTouchListener implements View.OnTouchListener {
	final ActivityCalcCredit owner;
	private final EditText periodInput;
	private final EditText rateInput;

	LoanTermRateFillTouchListener(ActivityCalcCredit owner, EditText periodInput,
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
				// Example: 24 months falls in the 13–36 band, giving index 2 and the label 三年以内.
				// An entry of "4.75%" would then fill in "4.75".
				int saveMonth = Integer.parseInt(saveMonthStr);
				// A value outside 1 to 360 shows a tip and clears the period. The index stays -1,
				// so the rate field is left alone.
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
		// Returning false leaves the touch unconsumed, so the view still handles it itself.
		return false;
	}
}
