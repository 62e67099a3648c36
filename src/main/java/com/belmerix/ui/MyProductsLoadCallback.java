/*
 * Receives the my-products query reply and always dismisses the loading dialog first. A non-null
 * response then goes to the activity to render the product list, and a null reply only ends the
 * dialog.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 查询我的理财产品回调监听器。
 * 预期onSms回调中将结束等待动画，显示查询到的理财产品列表。
 */
class MyProductsLoadCallback implements SmsListener {
	final ActivityFinancialMy activity;
	
	MyProductsLoadCallback(ActivityFinancialMy activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissLoading();
		if (response != null) {
			this.activity.showProductList(response);
		}
	}

}
