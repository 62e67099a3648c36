/*
 * Shows a help page in a WebView with JavaScript enabled, loading the URL from the intent's "url"
 * extra. getExtras() must not be null.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.belmerix.R;

public class ActivityFundQuestionnaireExplain extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_supermarket_details_explain);
		initViews();
	}

	private void initViews() {
		setTitle2("评估问卷使用说明");
		setBackButton();
		String url = getIntent().getExtras().getString("url");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ExplainWebViewClient2(this));

		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back steps through the WebView's history first and leaves the screen only when there is
		// no earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
