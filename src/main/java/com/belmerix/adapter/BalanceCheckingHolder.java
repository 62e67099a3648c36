/*
 * Caches one balance-checking row's four text views and two radio buttons;
 * BalanceCheckingAdapter.getView fills it once and keeps it as the row's tag.
 */
package com.belmerix.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

public final class BalanceCheckingHolder {
	public TextView accountView;//账号
	public TextView currencyView;//币种
	public TextView bankView;//开户网点名称
	public TextView balanceView;//账户余额
	public RadioButton coincideButton;//我的余额与查询结果相符
	public RadioButton notCoincideButton;//我的余额与查询结果不符
	final BalanceCheckingAdapter adapter;

	public BalanceCheckingHolder(BalanceCheckingAdapter adapter){
		this.adapter = adapter;
	}
}
