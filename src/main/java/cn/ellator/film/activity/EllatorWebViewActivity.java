package cn.ellator.film.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.util.ActivityFinisher;

/**
 * Web page of the film part chosen by the extra "flag": shows the asset page named after it
 * ("filmCard" shows filmCard.html, the film card page of the More page).
 */
public class EllatorWebViewActivity extends Activity implements View.OnClickListener {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;
	private WebView pageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorWebPage());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText("影城卡");
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
		pageView = (WebView) findViewById(ViewIds.webPageView());
		pageView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("flag") + ".html");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binder.unregister();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.idBackButton()) {
			finish();
		}
	}
}
