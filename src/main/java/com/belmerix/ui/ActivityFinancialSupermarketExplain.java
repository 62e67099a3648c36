/*
 * Loads a product explanation page into a WebView from the url extra, with JavaScript enabled and
 * an ExplainWebViewClient. Back moves through the page history before it leaves the activity.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.belmerix.R;

/**
 * 产品说明页（在 WebView 中展示产品说明）
 */
public class ActivityFinancialSupermarketExplain extends BaseActivity {

    private WebView webView;

    private void initWebView() {
        setTitle2("产品说明");
        setBackButton();
        String url = getIntent().getExtras().getString("url");
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ExplainWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_supermarket_details_explain);
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // webView is assigned in initWebView during onCreate, before key events arrive. Back is
        // consumed for as long as the page history allows going back.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
