/*
 * Refreshes the repayment summary whenever another card is chosen in the drop-down. The selected
 * position indexes cardInfos, and six text views are filled from that card's map. Amounts go
 * through StringUtils.formatAmountWithCommas, and the pay date goes through
 * DateUtils.toDashedDate.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 信用卡下拉框改变监听类
 * 
 */
class CreditRepayItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityCreditAgreement activity;
	private final TextView dateView;
	private final TextView balanceView;
	private final TextView creditLimitView;
	private final TextView availableLimitView;
	private final TextView repayAmountView;
	private final TextView minRepayView;
	private final HashMap[] cardInfos;

	/**
	 * cardInfos must be in the same order as the spinner's items, because the position is used as
	 * its index.
	 */
	CreditRepayItemSelectedListener(ActivityCreditAgreement activity, TextView dateView, HashMap[] cardInfos, TextView balanceView, TextView creditLimitView, TextView availableLimitView, TextView repayAmountView, TextView minRepayView) {
		this.activity = activity;
		this.dateView = dateView;
		this.cardInfos = cardInfos;
		this.balanceView = balanceView;
		this.creditLimitView = creditLimitView;
		this.availableLimitView = availableLimitView;
		this.repayAmountView = repayAmountView;
		this.minRepayView = minRepayView;
	}

	/**
	 * An empty currentPayDate shows the placeholder " - - " instead of a dashed date. The balance
	 * is prefixed with the card's balanceFlag string, which is not formatted.
	 */
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) { 
		// 还款日
		dateView.setText((StringUtils.isEmpty((String) cardInfos[position].get("currentPayDate")) ? " - - " : DateUtils.toDashedDate((String) cardInfos[position].get("currentPayDate"))));
		// 本期账单
		balanceView.setText((String) cardInfos[position].get("balanceFlag") + StringUtils.formatAmountWithCommas((String) cardInfos[position].get("balance")));			
		// 信用额度
		creditLimitView.setText(StringUtils.formatAmountWithCommas((String) cardInfos[position].get("creditLimitAmt")));
		// 可用额度
		availableLimitView.setText(StringUtils.formatAmountWithCommas((String) cardInfos[position].get("limitAmtAvailable")));
		// 应还款额
		repayAmountView.setText(StringUtils.formatAmountWithCommas((String) cardInfos[position].get("repayAmtRMB")));
		// 最小还款额
		minRepayView.setText(StringUtils.formatAmountWithCommas((String) cardInfos[position].get("minRepayAmtRMB")));
    }

	/**
	 * Nothing is cleared when the selection goes away, so the views keep the last card's figures.
	 */
	public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
