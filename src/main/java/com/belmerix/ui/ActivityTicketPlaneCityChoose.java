/*
 * A city picker with a hot-city tab, an all-city tab and a search box. It builds row maps and name
 * and pinyin lists from CityDataManager's all cities, hot cities and the grouped list from
 * addGroupHeaders. These lists go to CityFilterTextWatcher and to the item click listeners. The
 * two tab buttons each get both layouts and the search list so they can switch views.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.adapter.CityListAdapter;
import com.belmerix.model.CityEntry;
import com.belmerix.util.CityDataManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTicketPlaneCityChoose extends BaseActivity {
	private ArrayList list = new ArrayList();
	private ArrayList list1 = new ArrayList();
	private LayoutInflater layoutInflater;

	void initView() {

		setTitleRes(R.string.TICKET_CITY_CHOOSE);

		setBackButton();

		ListView list_one = (ListView) findViewById(R.id.ticket_airline_list_hot);// 热门
		final Button hotCity = (Button) findViewById(R.id.btn_hotCity);
		final Button allCity = (Button) findViewById(R.id.btn_allCity);
		final ListView list_all = (ListView) findViewById(R.id.ticket_airline_list_all);
		final ListView list_search = (ListView) findViewById(R.id.ticket_airline_list_check);
		final LinearLayout linear01 = (LinearLayout) findViewById(R.id.tv_linearlayout1);
		final LinearLayout linear02 = (LinearLayout) findViewById(R.id.tv_linearlayout2);

		hotCity.setOnClickListener(new LeftTabClickListener4(this, linear01,
				hotCity, allCity, linear02, list_search));
		allCity.setOnClickListener(new RightTabClickListener5(this, linear02,
				hotCity, allCity, linear01, list_search));

		// list refers to the manager's allCities list itself, so the loop below indexes the same
		// entries it counts.
		list = CityDataManager.getInstance(this).allCities;

		list1.clear();
		list1 = CityDataManager.addGroupHeaders(list);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		ArrayList list_data1 = new ArrayList();
		ArrayList list_data2 = new ArrayList();
		ArrayList list_data3 = new ArrayList();

		ArrayList list_search_list1 = new ArrayList();
		ArrayList list_search_list2 = new ArrayList();

		// Search names and pinyin are added in pairs, so both search lists keep equal length and
		// matching positions.
		for (int i = 0; i < CityDataManager.getInstance(this).allCities.size(); i++) {
			HashMap map1 = new HashMap();
			map1.put("tv_city_chinese", ((CityEntry) list.get(i)).name);
			list_data1.add(map1);
			list_search_list1.add(((CityEntry) list.get(i)).name);
			list_search_list2.add(((CityEntry) list.get(i)).pinyin);
		}

		int hotSize = CityDataManager.getInstance(this).getHotCities().size();
		for (int i = 0; i < hotSize; i++) {
			HashMap map2 = new HashMap();
			map2.put("tv_hot_chinese", ((CityEntry) CityDataManager
					.getInstance(this).getHotCities().get(i)).name);
			list_data2.add(map2);
		}

		// Every entry of list1 is appended to the search lists after the allCities entries. The
		// search lists therefore hold allCities first, then list1 in order.
		for (int i = 0; i < list1.size(); i++) {

			HashMap map3 = new HashMap();
			map3.put("tv_city_chinese", ((CityEntry) list1.get(i)).name);
			list_data3.add(map3);
			list_search_list1.add(((CityEntry) list1.get(i)).name);
			list_search_list2.add(((CityEntry) list1.get(i)).pinyin);
		}

		EditText serachCity = (EditText) findViewById(R.id.et_text);
		serachCity.addTextChangedListener(new CityFilterTextWatcher(this,
				list_search, linear01, linear02, list_data1,
				list_search_list1, list_search_list2, list_data2, list_data3));

		// Hot rows bind the "tv_hot_chinese" key to tv_1 of the item layout.
		SimpleAdapter tv_adapter1 = new SimpleAdapter(this, list_data2,
				R.layout.ticket_airline_list_item01,
				new String[] { "tv_hot_chinese" }, new int[] { R.id.tv_1 });
		list_one.setAdapter(tv_adapter1);
		// Each click listener gets the same row list its adapter shows, so a clicked position maps
		// to the matching row map.
		list_one.setOnItemClickListener(new HotCityItemClickListener(this,
				list_data2));

		// list_data3 was built from list1 in the same order, so positions in CityListAdapter line
		// up with the maps CityChooseItemClickListener receives.
		list_all.setAdapter(new CityListAdapter(this, list1, layoutInflater));
		list_all.setOnItemClickListener(new CityChooseItemClickListener(this,
				list_data3));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_plane_city_choose);
		initView();

	}

}
