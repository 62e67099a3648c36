/*
 * Entry screen for branch search. It starts a map location client, then requests the city list
 * with FR0103. Once the city rows reach initCitySpinner, that method fills a city spinner and
 * wires the keyword search and nearby buttons. Location results go to
 * BranchSearchLocationListener, and onPause and onResume drive the client along with the activity.
 * onCreate creates the location client before initView sends the city request.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网点搜索
 */
public class ActivityBranchSearch extends BaseActivity {

	public LocationClient locationClient = null;
	private BDLocationListener locationListener = new BranchSearchLocationListener(this);

	double latitude;
	double longitude;
	String city;

	SmsListener callback = new CityRegionResultCallback(this);

	/**
	 *定位百度地图
	 */
	private void startLocation() {
		// 声明LocationClient类
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.a(true);
		option.a("gcj02");// 设置坐标类型
		option.a(1500);
		option.c(true);
		option.c(1);
		option.a(1000.0F);
		option.b(false);
		option.b(1);
		locationClient.setLocOption(option);
	}

	/**
	 * 查询网点
	 */
	private void queryBranches() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FR0103";
		sendRequest(request, callback);
	}

	/**
	 * 绘制页面
	 */
	void initCitySpinner(HashMap<String, String>[] response) {
		int cityLength = response.length;
		ArrayList<String> cityList = new ArrayList<String>();
		// This is the index of the city to preselect. If several rows are named 宁波市, the last one
		// wins; if none is, the default stays 1.
		int select = 1;
		for (int i = 0; i < cityLength; i++) {
			cityList.add(response[i].get("cityName"));
			if ("宁波市".equals(response[i].get("cityName"))) {
				select = i;
			}
		}
		Spinner sp = (Spinner) findViewById(R.id.sp);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, cityList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp.setAdapter(adapter);
		sp.setOnItemSelectedListener(new CitySelectedListener(this, cityList));
		// The bounds check skips preselection when the default of 1 is out of range. Examples are
		// a one-city list with no match (select 1, length 1) or an empty list.
		if (select < cityLength) {
			sp.setSelection(select);
		}

		EditText etKeyword = (EditText) findViewById(R.id.etKeyword);
		Button btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(new BranchSearchClickListener(this, etKeyword));

		((Button) findViewById(R.id.btn_around)).setOnClickListener(new AroundMenuClickListener(this));
	}

	private void initView() {
		setTitle2("网点查询");
		// The title's left button is hidden first, and the back button is restored only when the
		// activity was launched with extras, so the top-level entry has no back action.
		findViewById(R.id.title_left_button).setVisibility(View.GONE);// 去除返回按钮
		if (getIntent().getExtras() != null) {
			setBackButton();
		}
		queryBranches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branch_search);
		startLocation();
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The null checks cover the case where startLocation has not yet assigned locationClient.
		if (locationClient != null)
			locationClient.c();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (locationClient != null)
			locationClient.b();
	}
}
