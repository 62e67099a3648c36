/*
 * Shows a two-tab screen with an asset list and a debt list. onCreate sets the wealth layout, and
 * initView then wires both tab buttons and loads the left tab at once. Both tabs send a FP1001
 * SimpleXmlRequest through sendBackgroundRequest, and the requests differ only in workFlowFlag,
 * "1" for the left tab and "2" for the right. showAssetList and showDebtList each turn a reply map
 * into row maps with the keys kind, amount and iv, and bind them to their own list.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.adapter.WealthListAdapter;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.StringUtils;
import com.belmerix.view.UIListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资产组成
 */
public class ActivityWealth extends BaseActivity {

	/**
	 * Both callbacks are built once with this activity and reused for every request of their tab.
	 */
	SmsListener assetCallback = new WealthCallback(this);
	SmsListener debtCallback = new WealthErrorCallback(this);

	/**
	 * 资产表
	 */
	void showAssetList(HashMap map) {
		// titles and contents are index-aligned: row i pairs titles[i] with the formatted value of
		// the map key at the same position, so a new row means extending both arrays together.
		String[] titles = { "活期存款", "定期存款", "理财产品", "持有基金", "电子国债", "其他资产" };

		// Each map value is cast to String, so a non-String value throws ClassCastException before
		// any row is built.
		String[] contents = new String[] {
				StringUtils.formatAmountWithCommas((String) map.get("tAssetCD")),
				StringUtils.formatAmountWithCommas((String) map.get("tAssetFD")),
				StringUtils.formatAmountWithCommas((String) map.get("tAssetFin")),
				StringUtils.formatAmountWithCommas((String) map.get("tAssetFund")),
				StringUtils.formatAmountWithCommas((String) map.get("tAssetBond")),
				StringUtils.formatAmountWithCommas((String) map.get("tAssetCR")) };

		ArrayList data = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			HashMap item = new HashMap();
			item.put("kind", titles[i]);
			item.put("amount", contents[i]);
			// Only the fifth row (index 4) gets an empty iv, and every other row gets "true".
			item.put("iv", (i == 4) ? "" : "true");
			data.add(item);
		}

		UIListView listView = (UIListView) findViewById(R.id.wealth_list_left);
		WealthListAdapter adapter = new WealthListAdapter(this, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WealthItemClickListener(this));
	}

	/**
	 * 加载资产组成数据
	 */
	private void loadLeftTab() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP1001";
		request.workFlowFlag = "1";
		sendBackgroundRequest(request, assetCallback);
	}

	/**
	 * 债务表
	 */
	final void showDebtList(HashMap map) {
		// Unlike the asset list, amounts are kept raw here and formatted inside the loop.
		String[] titles = { "信用卡", "贷款" };

		String[] contents = new String[] {
          (String) map.get("tDebtCR"),
          (String) map.get("tDebtLN") };

		ArrayList data = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			HashMap item = new HashMap();
			item.put("kind", titles[i]);
			item.put("amount", StringUtils.formatAmountWithCommas(contents[i]));
			// Every debt row holds the arrow drawable id, and SimpleAdapter binds kind, amount and
			// iv to tv_kind, tv_amount and iv in matching array order.
			item.put("iv", R.drawable.arrow);
			data.add(item);
		}

		UIListView listView = (UIListView) findViewById(R.id.wealth_list_right);
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.wealth_list_item, new String[] { "kind", "amount", "iv" }, new int[] { R.id.tv_kind, R.id.tv_amount, R.id.iv });
		listView.setAdapter(adapter);
		// The click listener gets the whole reply map, not only the two rows.
		listView.setOnItemClickListener(new WealthLoanItemClickListener(this, map));
	}

	/**
	 * 加载债务数据
	 */
	final void loadRightTab() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP1001";
		request.workFlowFlag = "2";
		sendBackgroundRequest(request, debtCallback);
	}

	public void initView() {
		setTitleRes(R.string.ACCOUNT_WEALTH);
		setBackButton();

		LinearLayout leftLinearLayout = (LinearLayout) findViewById(R.id.layout_left);
		ListView rightListView = (ListView) findViewById(R.id.wealth_list_right);

		Button leftTabButton = (Button) findViewById(R.id.btn_tab_left);
		Button rightTabButton = (Button) findViewById(R.id.btn_tab_right);

		TextView tv = (TextView) findViewById(R.id.tv);

		// Both tab listeners receive the same views, with the left and right views passed in
		// swapped order.
		leftTabButton.setOnClickListener(new WealthTabLeftListener(this, rightListView, leftLinearLayout, tv, leftTabButton, rightTabButton));
		rightTabButton.setOnClickListener(new WealthTabRightListener(this, leftLinearLayout, rightListView, tv, leftTabButton, rightTabButton));
		// Only the left tab is requested up front.
		loadLeftTab();
	}

	@Override
  public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// setContentView must run before initView, because every findViewById there would
		// otherwise return null.
		setContentView(R.layout.wealth);
		initView();
	}
}
