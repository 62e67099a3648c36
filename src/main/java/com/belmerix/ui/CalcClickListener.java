/*
 * Handles the deposit calculator's compute button. It reads the principal, rate and period text
 * from the activity and shows a message resource for the first field that is empty. When all three
 * are filled, it asks the activity for the interest and writes the interest, tax and total into
 * the activity's result views.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.text.DecimalFormat;

// 计算按钮监听
class CalcClickListener implements View.OnClickListener {
	final ActivityCalcDeposit activity;
	
	CalcClickListener(ActivityCalcDeposit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String moneyStr = activity.et_money.getText().toString();
		String rateStr = activity.et_rate.getText().toString();
		String periodStr = activity.et_period.getText().toString();
		
		if (StringUtils.isEmpty(moneyStr)) {
			DialogUtil.showMessage(activity, R.string.M_MSG_LOAN_CHECK_05);
		} else if (StringUtils.isEmpty(rateStr)) {
			DialogUtil.showMessage(activity, R.string.M_MSG_LOAN_CHECK_06);
		} else if (StringUtils.isEmpty(periodStr)) {
			DialogUtil.showMessage(activity, R.string.M_MSG_LOAN_CHECK_07);
		} else {
			// The arguments go in the order rate, period, principal, which is not the order in
			// which the three strings were read above.
			double interest = activity.computeInterest(rateStr, periodStr, moneyStr); // 利息
			double tax = 0.0 * interest; // 利息税
			// Tax is zero times the interest, so the total is the principal plus the interest. For
			// example, a principal of 10000 and interest of 225 give 10225, which the pattern
			// below displays as 10,225.
			double total = Double.parseDouble(moneyStr) + interest - tax; // 本金和税后利息
			
			activity.tv_interest_content.setText(new DecimalFormat("###,###.##").format(interest)); // 利息
			activity.tv_tax_content.setText(new DecimalFormat("###,###.##").format(tax)); // 利息税
			activity.tv_total_content.setText(new DecimalFormat("###,###.##").format(total)); // 本金和税后利息
		}
	}
}
