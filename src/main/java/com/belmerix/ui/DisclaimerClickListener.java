/*
 * Shows the recharge terms in a dialog when clicked, with an OK button whose DismissDialogListener
 * cancels that dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

/**
 * 点击声明触发<br>
 */
class DisclaimerClickListener implements View.OnClickListener {
	final ActivityCommonPhoneRecharge activity;
	
	DisclaimerClickListener(ActivityCommonPhoneRecharge activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The OK label comes from R.string.OK, but the message is a literal built in code, so
		// changing the terms means editing this string.
		new AlertDialog.Builder(activity)
			.setMessage("声明：\n" +
					"1,通过本渠道充值手机话费均不参加您当地移动运营商的促销或送话费等优惠活动。\n" +
					"2,本手机充值产品不提供发票寄送服务，如果您需要报销凭证，请与您当地的移动运营商联系。\n" +
					"3,充值金额可能分多笔到账，但不影响总体到账金额。\n" +
					"4,扣款后如话费未到账，请登陆快钱官方网站查询充值详情或拨打快钱公司客服电话025-68526799。\n" +
					"5,请尽量避免月末运营商充值高峰时间进行充值。\n" +
					"6,手机充值交易无法撤回，请确认您输入号码的正确性！")
			.setPositiveButton(activity.getString(R.string.OK), new DismissDialogListener(this))
			.show();
	}
}
