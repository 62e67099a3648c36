/*
 * Keeps every link clicked inside the explanation WebView in that same view by loading it there
 * and returning true.
 */
package com.belmerix.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 用于适配跳转 */
class ExplainWebViewClient extends WebViewClient {
	final ActivityFinancialSupermarketExplain activity;
	
	ExplainWebViewClient(ActivityFinancialSupermarketExplain activity) {
		this.activity = activity;
	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
