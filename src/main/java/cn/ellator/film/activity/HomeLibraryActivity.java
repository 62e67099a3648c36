package cn.ellator.film.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;

/**
 * Home of the film part inside the bank app ("library" mode): shows the current city and leads
 * to the upcoming films and to the More page (orders, tickets, city, help). Its back button
 * closes every film screen.
 */
public class HomeLibraryActivity extends Activity implements View.OnClickListener {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;
	private TextView cityView;
	private RelativeLayout upcomingLayout;
	private RelativeLayout moreLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorHomeLibrary());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText("电影票");
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
		cityView = (TextView) findViewById(ViewIds.homeCityText());
		upcomingLayout = (RelativeLayout) findViewById(ViewIds.homeUpcomingLayout());
		upcomingLayout.setOnClickListener(this);
		moreLayout = (RelativeLayout) findViewById(ViewIds.homeMoreLayout());
		moreLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The city may have been changed on the More page.
		cityView.setText(AppStorage.getAreaName(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binder.unregister();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.idBackButton()) {
			sendBroadcast(new Intent("finish"));
		} else if (id == ViewIds.homeUpcomingLayout()) {
			startActivity(new Intent().setClass(this, UpcomingPageActivity.class));
		} else if (id == ViewIds.homeMoreLayout()) {
			startActivity(new Intent().setClass(this, MorePageActivity.class));
		}
	}
}
