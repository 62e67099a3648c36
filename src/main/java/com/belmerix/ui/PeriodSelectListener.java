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
	
	/**
	 * Labels are matched by substring in branch order. A label that matches no branch leaves the
	 * period fields as they were, but the rates below are still updated.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Notice deposits let the user type the period and choose its unit, starting on months.
		if (savePeriods[position].indexOf("通知") != -1) { // 通知存款
			owner.callback.owner.modeLayout.setVisibility(View.VISIBLE);
			owner.callback.owner.modeDivider.setVisibility(View.VISIBLE);
			// Records months as the unit and checks that button. The unit group listener also
			// stores checkedId when it fires.
			owner.callback.owner.checkedId = owner.callback.owner.monthButton.getId();
			owner.callback.owner.modeGroup.check(owner.callback.owner.checkedId);
			
			owner.callback.owner.periodInput.setText("");
			owner.callback.owner.periodInput.setHint("以月为单位");
			owner.callback.owner.periodView.setText("月");
			owner.callback.owner.periodInput.setFocusableInTouchMode(true);
		} else if (savePeriods[position].indexOf("三个月") != -1) { // 定期存款
			owner.callback.owner.periodInput.setText("3");
			// Fixed terms turn focus off. Only the notice, current and agreed branches turn touch
			// focus back on.
			owner.callback.owner.periodInput.setFocusable(false);
			owner.callback.owner.modeLayout.setVisibility(View.GONE);
			owner.callback.owner.modeDivider.setVisibility(View.GONE);
			owner.callback.owner.periodView.setText("月");
		} else if (savePeriods[position].indexOf("六个月") != -1) { // 定期存款
			owner.callback.owner.periodInput.setText("6");
			owner.callback.owner.periodInput.setFocusable(false);
			owner.callback.owner.modeLayout.setVisibility(View.GONE);
			owner.callback.owner.modeDivider.setVisibility(View.GONE);
			owner.callback.owner.periodView.setText("月");
		} else if (savePeriods[position].indexOf("一年") != -1) { // 定期存款
			owner.callback.owner.periodInput.setText("12");
			owner.callback.owner.periodInput.setFocusable(false);
			owner.callback.owner.modeLayout.setVisibility(View.GONE);
			owner.callback.owner.modeDivider.setVisibility(View.GONE);
			owner.callback.owner.periodView.setText("月");
		} else if (savePeriods[position].indexOf("二年") != -1) { // 定期存款
			owner.callback.owner.periodInput.setText("24");
			owner.callback.owner.periodInput.setFocusable(false);
			owner.callback.owner.modeLayout.setVisibility(View.GONE);
			owner.callback.owner.modeDivider.setVisibility(View.GONE);
			owner.callback.owner.periodView.setText("月");
			owner.callback.owner.periodInput.setHint("以月为单位");
		} else if (savePeriods[position].indexOf("三年") != -1) { // 定期存款
			owner.callback.owner.periodInput.setText("36");
			owner.callback.owner.periodInput.setFocusable(false);
			owner.callback.owner.modeLayout.setVisibility(View.GONE);
			owner.callback.owner.modeDivider.setVisibility(View.GONE);
			owner.callback.owner.periodView.setText("月");
		} else if (savePeriods[position].indexOf("五年") != -1) { // 定期存款
			owner.callback.owner.periodInput.setText("60");
			owner.callback.owner.periodInput.setFocusable(false);
			owner.callback.owner.modeLayout.setVisibility(View.GONE);
			owner.callback.owner.modeDivider.setVisibility(View.GONE);
			owner.callback.owner.periodView.setText("月");
		} else if (("活期利率".equals((String)savePeriods[position]))
				|| ("协定存款".equals((String)savePeriods[position]))) { // 活期存款或协定存款
			owner.callback.owner.modeLayout.setVisibility(View.GONE);
			owner.callback.owner.modeDivider.setVisibility(View.GONE);
			owner.callback.owner.periodView.setText("月");
            
			owner.callback.owner.periodInput.setText("");
			owner.callback.owner.periodInput.setHint("以月为单位");
			owner.callback.owner.periodInput.setFocusableInTouchMode(true);
		} 
		
		// Rates are cut at the first "%", so "3.25%" shows as "3.25". A rate without "%" shows
		// whole.
		owner.callback.owner.loanRateView.setText(loanRates[position].split("%")[0]);
		owner.callback.owner.rateInput.setText(executeRates[position].split("%")[0]);
		
		// Old results are cleared so figures from the previous period never sit next to new
		// inputs.
		owner.callback.owner.interestView.setText("");
		owner.callback.owner.taxView.setText("");
		owner.callback.owner.totalView.setText("");
	}
	
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
