/*
 * Builds the common-services grid menu of seven items in four columns; clicks go to
 * MenuItemClickListener. Whether the screen was opened with intent extras decides its role. With
 * extras it gets a back button. Without them it is a top-level screen, and the back key goes
 * through a confirmation helper.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCommon extends BaseActivity {

	public void initView() {
		super.setTitleRes(R.string.COMMON);
		if (getIntent().getExtras() != null) {
			setBackButton();
		}
		// titles and icon are parallel arrays read by the same index in the loop below, so they
		// must keep the same length and matching order.
		String[] titles = new String[] { "金融行情", "理财计算器", "手机充值", "航空机票", "影视票务", "我要推荐", "设置" };
		int[] icon = new int[] { R.drawable.common_menu_01, R.drawable.common_menu_02, R.drawable.common_menu_03, R.drawable.common_menu_05, R.drawable.common_menu_04, R.drawable.common_menu_recommend, R.drawable.sd_grid_setting };
		GridView gridview = (GridView) findViewById(R.id.gMainmenu);
		gridview.setNumColumns(4);
		List<HashMap<String, Object>> data_list = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < titles.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", icon[i]);// 添加图像资源的ID
			map.put("ItemText", titles[i]);// 按序号做ItemText
			data_list.add(map);
		}
		SimpleAdapter sim_adapter = new SimpleAdapter(this, data_list, R.layout.main_menu_item, new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText });
		gridview.setAdapter(sim_adapter);// 配置适配器

		gridview.setOnItemClickListener(new MenuItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_menu);
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This applies only to the top-level case, when there are no extras. A true result from
		// the helper consumes the key; otherwise the default handling runs.
		if (getIntent().getExtras() == null && ActivityHelper.handleBackKeyConfirm(this, keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
