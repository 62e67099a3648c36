package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.AppState;
import cn.ellator.film.model.CityInfo;
import cn.ellator.film.model.CityListResponse;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.HomeDataTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 切换城市: lists the areas of the cinema platform (getAreaList); the chosen one becomes the
 * current city and the fallback when locating fails.
 */
public class ChangeCityActivity extends Activity implements View.OnClickListener, TaskCallback,
		AdapterView.OnItemClickListener {
	private ActivityFinisher binder;
	private TextView titleView;
	private Button backButton;
	private TextView currentCityView;
	private ListView cityListView;
	private HomeDataTask cityTask;
	private ProgressDialog progressDialog;
	private CityListResponse cityResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorChangeCity());
		binder = new ActivityFinisher(this);
		binder.register();

		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringChangeCity());
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
		currentCityView = (TextView) findViewById(ViewIds.currentCityText());
		currentCityView.setText(getResources().getString(StringIds.stringLocateIs()) + AppStorage.getAreaName(this));
		cityListView = (ListView) findViewById(ViewIds.cityList());
		cityListView.setOnItemClickListener(this);

		cityTask = new HomeDataTask(this);
		progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
				getResources().getString(StringIds.stringLoading()), cityTask);
		cityTask.start();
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
		if (cityResponse == null) {
			Toast.makeText(this, StringIds.stringNetworkAbort(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(Object result) {
		cityResponse = (CityListResponse) result;
		if ("0".equals(cityResponse.status.code)) {
			List rows = new ArrayList();
			for (int i = 0; i < cityResponse.cities.size(); i++) {
				HashMap row = new HashMap();
				row.put("areaName", ((CityInfo) cityResponse.cities.get(i)).areaName);
				rows.add(row);
			}
			cityListView.setAdapter(new SimpleAdapter(this, rows, LayoutIds.layoutChangeCityChildItem(),
					new String[] { "areaName" }, new int[] { ViewIds.cityChildText() }));
		} else {
			Toast.makeText(this, cityResponse.status.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityInfo city = (CityInfo) cityResponse.cities.get(position);
		AppStorage.setAreaName(this, city.areaName);
		AppStorage.setLastAreaName(this, city.areaName);
		AppState.getInstance().setAreaName(city.areaName);
		AppState.getInstance().setAreaNo(city.areaNo);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.idBackButton()) {
			finish();
		}
	}
}
