/*
 * Shows a fee schedule page in a WebView with JavaScript turned on, using a TariffWebViewClient
 * that holds this activity.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belmerix.R;

public class ActivityCreditCashTariff extends BaseActivity {
	/**
	 * 现金取现服务收费标准地址
	 */
	private final String tariffUrl="http://www.bank.example/xyk/bzzx/13019.shtml";

	/**
	 * 初始化视图
	 */
	private void initView(){
		setTitleRes(R.string.CREDIT_CASH_TARIFF);
		setBackButton();
		
		WebView webView=(WebView)findViewById(R.id.webview);
		WebSettings webSetting=webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		// The client is attached before loadUrl so it is already in place for the first page load.
		webView.setWebViewClient(new TariffWebViewClient(this));
		webView.loadUrl(tariffUrl);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_cash_tariff);
		initView();
	}
}
