/*
 * Lists the branches that match a city and keyword, one page at a time. createRequest builds an
 * FR0104 request from the inherited page position and page size plus the cityName and keyWord
 * extras, and loadCurrentPage sends it with the inherited callback. onPageLoaded binds the name,
 * address and phone of each returned branch and wires item clicks. onCreate sets the layout before
 * updatePageLabel calls initPager.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityBranchList extends BasePagedActivity {

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FR0104";
		request.bodyFields = new String[][] { { "turnPageBeginPos", String.valueOf(currentPage) }, { "turnPageShowNum", String.valueOf(pageSize) }, { "cityName", getIntent().getExtras().getString("cityName") }, { "keyWord", getIntent().getExtras().getString("keyWord") } };
		return request;
	}

	@Override
	public void onPageLoaded(final SmsResponse response) {
		// There is no null check here: the reply must carry an iBranchList array, or the loop
		// below fails.
		@SuppressWarnings("unchecked")
		final HashMap<String, String>[] branches = (HashMap<String, String>[]) response.detailMap.get("iBranchList");
		ListView lv_branch_item = (ListView) findViewById(R.id.lv_branch_item);
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < branches.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", branches[i].get("name"));
			map.put("address", branches[i].get("address"));
			map.put("phoneNumber", branches[i].get("phoneNumber"));
			list.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.branch_list_item, new String[] { "name", "address", "phoneNumber" }, new int[] { R.id.tv_branch_name, R.id.tv_branch_address, R.id.tv_branch_tel });
		lv_branch_item.setAdapter(adapter);

		// The click listener gets the raw reply rows rather than the trimmed display maps, so it
		// can read every field returned for a branch.
		lv_branch_item.setOnItemClickListener(new BranchItemClickListener(this, branches));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branch_list);
		updatePageLabel();
	}

	private void updatePageLabel() {
		setTitle2("网点查询");
		setBackButton();
		initPager();
	}

	@Override
	public void loadCurrentPage() {
		// Replaces the base loading with the three-argument sendRequest, passing true and the
		// inherited callback.
		this.sendRequest(createRequest(), callback, true);
	}
}
