/*
 * Keeps link navigation inside the explanation screen's own WebView instead of handing URLs
 * elsewhere.
 */
package com.belmerix.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExplainWebViewClient2 extends WebViewClient {
    final ActivityFundQuestionnaireExplain explain;
    ExplainWebViewClient2(ActivityFundQuestionnaireExplain a){this.explain=a;}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);// 使用当前WebView处理跳转
		// Returning true tells WebView that this method has already handled the load.
		return true;
	}

}
