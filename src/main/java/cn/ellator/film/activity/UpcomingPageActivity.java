package cn.ellator.film.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.model.FilmInfo;
import cn.ellator.film.model.FilmListResponse;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.BannerTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 即将上映: the coming films (getComingFilms) with their release dates; a film opens its posters
 * in the poster view or its seat purchase (sold in advance).
 */
public class UpcomingPageActivity extends Activity implements View.OnClickListener, TaskCallback,
		AdapterView.OnItemClickListener {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;
	private ListView filmListView;
	private BannerTask filmTask;
	private ProgressDialog progressDialog;
	private FilmListResponse filmResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorUpcomingPage());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText("即将上映");
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
		filmListView = (ListView) findViewById(ViewIds.upcomingFilmList());
		filmListView.setOnItemClickListener(this);

		// imageSizeType 1: posters for phone screens
		filmTask = new BannerTask(1, this);
		progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
				getResources().getString(StringIds.stringLoading()), filmTask);
		filmTask.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binder.unregister();
	}

	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (filmResponse == null) {
			Toast.makeText(this, StringIds.stringNetworkAbort(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(Object result) {
		filmResponse = (FilmListResponse) result;
		if ("0".equals(filmResponse.status.code)) {
			List rows = new ArrayList();
			for (int i = 0; i < filmResponse.films.size(); i++) {
				FilmInfo film = (FilmInfo) filmResponse.films.get(i);
				HashMap row = new HashMap();
				row.put("filmName", film.filmName);
				row.put("showDate", film.showDate);
				rows.add(row);
			}
			filmListView.setAdapter(new SimpleAdapter(this, rows, LayoutIds.layoutSmallPostItem(),
					new String[] { "filmName", "showDate" },
					new int[] { ViewIds.smallPostName(), ViewIds.smallPostDate() }));
			if (rows.size() == 0) {
				Toast.makeText(this, StringIds.stringNoFilmData(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, filmResponse.status.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final FilmInfo film = (FilmInfo) filmResponse.films.get(position);
		new AlertDialog.Builder(this).setTitle(film.filmName)
				.setItems(new String[] { "查看海报", getResources().getString(StringIds.stringSelectSeat()) },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								if (which == 0) {
									intent.setClass(UpcomingPageActivity.this, PosterViewActivity.class);
									intent.putExtra("postStr", film.posters);
								} else {
									intent.setClass(UpcomingPageActivity.this, SelectSeatActivity.class);
									intent.putExtra("filmNo", film.filmNo);
									intent.putExtra("filmName", film.filmName);
								}
								startActivity(intent);
							}
						}).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.idBackButton()) {
			finish();
		}
	}
}
