/*
 * Checks a withdrawal amount against the account map given at construction and picks the next step
 * on ActivityAccountInfoRegularly. A click ends in an alert, in showConfirmDialog with a remark
 * chosen from the deposit type, the dates and the amount, or in a direct submitRegularWithdraw.
 * Along the way it sets activity.operation whenever balanceAvailable is not -1. Any exception is
 * caught and only logged, so such a click shows nothing.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * 支取提交的响应
 */
class SubmitAmountListener implements View.OnClickListener {

	final ActivityAccountInfoRegularly activity;
	private final EditText amountField;
	private final HashMap accountInfo;

	SubmitAmountListener(ActivityAccountInfoRegularly activity, EditText amountField, HashMap map) {
		this.activity = activity;
		this.amountField = amountField;
		this.accountInfo = map;
	}

	@Override
	public void onClick(View view) {
		try {
			// Empty or non-positive input, such as "0" or "-5", gets the enter-amount alert, while
			// "abc" throws NumberFormatException and falls into the catch.
			if (!StringUtils.isEmpty(amountField.getText().toString()) && !(Double.parseDouble(amountField.getText().toString()) <= 0.0)) {
				// Any currencyType other than "01" also needs a non-empty recSubAccount extra.
				if (StringUtils.isEmpty(activity.getIntent().getExtras().getString("recSubAccount")) && !"01".equals(accountInfo.get("currencyType"))) {
					DialogUtil.showAlert(activity, "您尚未设立对应外币币种的活期分账户，请到网点柜面开立该币种活期分账户或直接进行支取。");
				} else {
					String remark = null;
					Double balance = 0.0;
					Double availableBalance = -1.0;
					Double amount = Double.parseDouble(amountField.getText().toString());
					// A balanceAvailable of -1 skips the over-balance check and leaves operation
					// unchanged.
					balance = Double.parseDouble((String) accountInfo.get("balanceAvailable"));
					if (balance != -1 && amount > balance) {
						DialogUtil.showAlert(activity, "支取金额要小于等于定期可用金额");
					} else {
						// Withdrawing the full balance, for example 80000 of 80000, sets "2", and
						// any smaller amount sets "4".
						if (balance != -1 && balance - amount == 0.0) {
							activity.operation = "2";
						} else if (balance != -1) {
							activity.operation = "4";
						}
						String accountType = (String) accountInfo.get("depositType");
						// For DPS204 and DPS205 the amount left must be 0 or at least 50000. With
						// a balance of 80000, taking 40000 alerts, while taking 30000 or 80000
						// passes.
						if (("DPS204".equals(accountType) || "DPS205".equals(accountType)) && (balance - amount < 50000.0) && balance - amount != 0.0) {
							DialogUtil.showAlert(activity, "通知存款账户留存余额不能小于5万");
						} else {
							if ("DPS204".equals(accountType) || "DPS205".equals(accountType)) {
								Date openDate = DateUtils.parseCompactDate((String) accountInfo.get("openDate"));
								// isDueToday with openDate and the type, together with whether the
								// amount is under 50000, picks one of four remarks, and every
								// branch opens the confirm dialog.
								boolean startDate = activity.isDueToday(openDate, accountType);
								if (startDate && amount < 50000.0) {
									remark = "存款存期未满，部提金额低于5万元，支取按活期计息，是否确定？";
									activity.showConfirmDialog(remark, accountInfo, amountField.getText().toString());
								} else if (startDate) {
									remark = "存款存期未满，提前支取按活期计息，是否确定？";
									activity.showConfirmDialog(remark, accountInfo, amountField.getText().toString());
								} else if (amount < 50000.0) {
									remark = "部提金额低于5万元，支取部分按活期计息，是否确定？";
									activity.showConfirmDialog(remark, accountInfo, amountField.getText().toString());
								} else {
									remark = "您是否确定支取？";
									activity.showConfirmDialog(remark, accountInfo, amountField.getText().toString());
								}
							} else {
								// Other types test interestEndDate with an empty type: true opens
								// a confirm dialog, while false submits at once.
								Date interestEndDate = DateUtils.parseCompactDate((String) accountInfo.get("interestEndDate"));
								boolean endDate = activity.isDueToday(interestEndDate, "");
								// The direct submit passes depositType without its first three
								// characters, so "DPS101" would become "101".
								if (endDate) {
									remark = "定期提前支取部分按活期计息，同时剩余部分可能会因金额变化引起相应执行利率变动。是否继续？";
									activity.showConfirmDialog(remark, accountInfo, amountField.getText().toString());
								} else {
									// 普通定活期提交
									activity.submitRegularWithdraw((String) accountInfo.get("currencyType"), (String) accountInfo.get("cashFlag"), amountField.getText().toString(), (String) accountInfo.get("subAccountNo"),
											(String) accountInfo.get("interestEndDate"), (String) accountInfo.get("openDate"), accountType.substring(3));
								}
							}
						}
					}
				}
			} else {
				DialogUtil.showAlert(activity, "请输入支取金额");
			}
		} catch (Exception e) {
			// Errors are printed and logged with the exception message, and no alert is shown.
			e.printStackTrace();
			DialogUtil.log("ActivityAccountInfoRegularly, btnSubmit onClick() exception, message=" + e.getMessage());
		}
	}
}
