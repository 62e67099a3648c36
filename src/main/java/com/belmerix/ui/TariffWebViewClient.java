/*
 * Makes each link followed in the tariff web view load one fixed page instead of its own address.
 */
package com.belmerix.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TariffWebViewClient extends WebViewClient {

    final ActivityCreditCashTariff activity;

    TariffWebViewClient(ActivityCreditCashTariff activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl("http://www.bank.example/xyk/bzzx/13019.shtml");
        // Returning true tells the WebView this client handled the load.
        return true;
    }
}
