/*
 * Keeps every link followed in the chat WebView inside that view instead of handing it to an
 * outside browser.
 */
package com.belmerix.ui.personal.customerservice;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChatWebViewClient extends WebViewClient {
    final ActivityCustomerServiceOnline activity;

    ChatWebViewClient(ActivityCustomerServiceOnline activity1) {
        activity = activity1;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView this load was already handled here.
        return true;
    }
}
