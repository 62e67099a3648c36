package cn.ellator.film.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.util.ActivityFinisher;

/**
 * 帮助中心: the film part's help page, opened from the More page.
 */
public class HelpDetailActivity extends Activity implements View.OnClickListener {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(title());
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
	}

	/** The page's layout. */
	int layout() {
		return LayoutIds.layoutEllatorHelpDetailPage();
	}

	/** The page's title. */
	int title() {
		return StringIds.stringHelpCenter();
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
