package cn.ellator.film.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Once the order result page (asset EllatorFilmOrderResult.html) has loaded, calls its script
 * function showResult with "success" or "fail".
 */
class AlertWebViewClient extends WebViewClient {
	final OrderAlertActivity owner;

	AlertWebViewClient(OrderAlertActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.loadUrl("javascript:showResult('" + owner.resultStatus + "')");
	}
}
