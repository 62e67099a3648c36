/*
 * Reacts to a choice in the deposit period spinner by reconfiguring the deposit calculator screen,
 * which it reaches through owner.callback.owner. The three arrays are parallel and are built by
 * SpeciesSpinnerListener from one rate list, so position indexes the same row in each. Notice
 * deposits show the month/day mode row and leave the period editable. Fixed terms fill in a month
 * count and lock the field, while demand and agreement deposits unlock an empty field. The rates
 * are then copied and the previous result is cleared.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

// 期限选择监听
class PeriodSelectListener implements AdapterView.OnItemSelectedListener {
	final SpeciesSpinnerListener owner;
	private final String[] savePeriods;
	private final String[] loanRates;
	private final String[] executeRates;
	
	PeriodSelectListener(SpeciesSpinnerListener owner, String[] savePeriods,
			String[] loanRates, String[] executeRates) {
		this.owner = owner;
		this.savePeriods = savePeriods;
		this.loanRates = loanRates;
		this.executeRates = executeRates;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// The branches test substrings in order, so a label containing 通知 is handled as a notice
		// deposit even if it also names a term. A label that matches no branch leaves the period
		// field and the mode row as they were.
		if (savePeriods[position].indexOf("通知") != -1) { // 通知存款
			owner.callback.owner.rl_mode.setVisibility(View.VISIBLE);
			owner.callback.owner.v_mode.setVisibility(View.VISIBLE);
			// Storing the month button id in month_day before checking that button keeps the
			// stored unit in step with the radio group.
			owner.callback.owner.month_day = owner.callback.owner.RadioButton_month.getId();
			owner.callback.owner.RadioGroup_mode.check(owner.callback.owner.month_day);
			
			owner.callback.owner.et_period.setText("");
			owner.callback.owner.et_period.setHint("以月为单位");
			owner.callback.owner.tv_period.setText("月");
			owner.callback.owner.et_period.setFocusableInTouchMode(true);
		} else if (savePeriods[position].indexOf("三个月") != -1) { // 定期存款
			owner.callback.owner.et_period.setText("3");
			// setFocusable(false) stops typing into a preset term. The notice and demand branches
			// restore editing with setFocusableInTouchMode(true), which also makes the view
			// focusable again.
			owner.callback.owner.et_period.setFocusable(false);
			owner.callback.owner.rl_mode.setVisibility(View.GONE);
			owner.callback.owner.v_mode.setVisibility(View.GONE);
			owner.callback.owner.tv_period.setText("月");
		} else if (savePeriods[position].indexOf("六个月") != -1) { // 定期存款
			owner.callback.owner.et_period.setText("6");
			owner.callback.owner.et_period.setFocusable(false);
			owner.callback.owner.rl_mode.setVisibility(View.GONE);
			owner.callback.owner.v_mode.setVisibility(View.GONE);
			owner.callback.owner.tv_period.setText("月");
		} else if (savePeriods[position].indexOf("一年") != -1) { // 定期存款
			owner.callback.owner.et_period.setText("12");
			owner.callback.owner.et_period.setFocusable(false);
			owner.callback.owner.rl_mode.setVisibility(View.GONE);
			owner.callback.owner.v_mode.setVisibility(View.GONE);
			owner.callback.owner.tv_period.setText("月");
		} else if (savePeriods[position].indexOf("二年") != -1) { // 定期存款
			owner.callback.owner.et_period.setText("24");
			owner.callback.owner.et_period.setFocusable(false);
			owner.callback.owner.rl_mode.setVisibility(View.GONE);
			owner.callback.owner.v_mode.setVisibility(View.GONE);
			owner.callback.owner.tv_period.setText("月");
			// Only this fixed-term branch also sets the hint; the field already holds 24, so the
			// hint is not visible until the text is cleared.
			owner.callback.owner.et_period.setHint("以月为单位");
		} else if (savePeriods[position].indexOf("三年") != -1) { // 定期存款
			owner.callback.owner.et_period.setText("36");
			owner.callback.owner.et_period.setFocusable(false);
			owner.callback.owner.rl_mode.setVisibility(View.GONE);
			owner.callback.owner.v_mode.setVisibility(View.GONE);
			owner.callback.owner.tv_period.setText("月");
		} else if (savePeriods[position].indexOf("五年") != -1) { // 定期存款
			owner.callback.owner.et_period.setText("60");
			owner.callback.owner.et_period.setFocusable(false);
			owner.callback.owner.rl_mode.setVisibility(View.GONE);
			owner.callback.owner.v_mode.setVisibility(View.GONE);
			owner.callback.owner.tv_period.setText("月");
		} else if (("活期利率".equals((String)savePeriods[position]))
				|| ("协定存款".equals((String)savePeriods[position]))) { // 活期存款或协定存款
			owner.callback.owner.rl_mode.setVisibility(View.GONE);
			owner.callback.owner.v_mode.setVisibility(View.GONE);
			owner.callback.owner.tv_period.setText("月");
            
			owner.callback.owner.et_period.setText("");
			owner.callback.owner.et_period.setHint("以月为单位");
			owner.callback.owner.et_period.setFocusableInTouchMode(true);
		} 
		
		// split on % keeps the text before the first percent sign, so 3.25% becomes 3.25, and a
		// rate without % is copied whole. A null rate in the row throws at this call.
		owner.callback.owner.tv_loan_rate_content.setText(loanRates[position].split("%")[0]);
		owner.callback.owner.et_rate.setText(executeRates[position].split("%")[0]);
		
		// Blanking the result views keeps figures computed for the previous period from staying on
		// screen.
		owner.callback.owner.tv_interest_content.setText("");
		owner.callback.owner.tv_tax_content.setText("");
		owner.callback.owner.tv_total_content.setText("");
	}
	
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
