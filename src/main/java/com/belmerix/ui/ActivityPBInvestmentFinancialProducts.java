/*
 * Lists financial products under three tabs. onCreate → initialize → requestProducts sends service
 * FB0614 with no body, and FinancialProductsCallback handles the reply. bindProducts reads three
 * product arrays from the response's detailMap into three list views. Each list gets its own
 * tab-button listener and item-click listener, and every item-click listener also receives the
 * whole response.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPBInvestmentFinancialProducts extends BaseActivity {
	/**
	 * Created with the instance before onCreate runs, so the callback always holds this activity.
	 */
	SmsListener responseListener = new FinancialProductsCallback(this);

	private void initialize() {
		setTitleRes(R.string.PUBLIC_INVESTMENTFINANCIALPRODUCTS);
		setBackButton();
		requestProducts();
	}

	/**
	 * Every product becomes a row map with keys tv1, tv2 and tv3: the name, the ModelComment and
	 * the OfirstAmt with commas. These keys are bound to the views of the same ids. If detailMap
	 * or one of the arrays is null, that list stays empty, but its adapter and listeners are still
	 * attached.
	 */
	void bindProducts(SmsResponse response) {
		ListView lv1 = (ListView) findViewById(R.id.lv1);
		ListView lv2 = (ListView) findViewById(R.id.lv2);
		ListView lv3 = (ListView) findViewById(R.id.lv3);
		ArrayList<HashMap<String, String>> alist1 = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> alist2 = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> alist3 = new ArrayList<HashMap<String, String>>();
		Button btn1 = (Button) findViewById(R.id.btn1);
		Button btn2 = (Button) findViewById(R.id.btn2);
		Button btn3 = (Button) findViewById(R.id.btn3);
		if (response.detailMap != null) {
			if (response.detailMap.get("steadyFancingProducts") != null) {
				HashMap<String, String> map;
				// The unchecked cast needs the value to be an array of HashMap. Any other type
				// throws ClassCastException here.
				HashMap<String, String>[] hashMaps = (HashMap<String, String>[]) response.detailMap
						.get("steadyFancingProducts");
				for (HashMap<String, String> prod : hashMaps) {
					map = new HashMap<String, String>();
					map.put("tv1", prod.get("prodName"));
					map.put("tv2", prod.get("ModelComment"));
					map.put("tv3",
							StringUtils.formatAmountWithCommas(prod
									.get("OfirstAmt")));
					alist1.add(map);
				}
			}
		}
		if (response.detailMap != null) {
			if (response.detailMap.get("iGdFinancingProducts") != null) {
				HashMap<String, String> map;
				HashMap<String, String>[] hashMaps = (HashMap<String, String>[]) response.detailMap
						.get("iGdFinancingProducts");
				for (HashMap<String, String> prod : hashMaps) {
					map = new HashMap<String, String>();
					map.put("tv1", prod.get("prodName"));
					map.put("tv2", prod.get("ModelComment"));
					map.put("tv3",
							StringUtils.formatAmountWithCommas(prod
									.get("OfirstAmt")));
					alist2.add(map);
				}
			}
		}
		if (response.detailMap != null) {
			if (response.detailMap.get("iFinancingProducts") != null) {
				HashMap<String, String> map;
				HashMap<String, String>[] hashMaps = (HashMap<String, String>[]) response.detailMap
						.get("iFinancingProducts");
				for (HashMap<String, String> prod : hashMaps) {
					map = new HashMap<String, String>();
					map.put("tv1", prod.get("prodName"));
					map.put("tv2", prod.get("ModelComment"));
					map.put("tv3",
							StringUtils.formatAmountWithCommas(prod
									.get("OfirstAmt")));
					alist3.add(map);
				}
			}
		}

		SimpleAdapter adapter = new SimpleAdapter(this, alist1,
				R.layout.public_financialproducts_item, new String[] { "tv1",
						"tv2", "tv3" }, new int[] { R.id.tv1, R.id.tv2,
						R.id.tv3 });
		lv1.setAdapter(adapter);
		ActivityHelper.setListViewHeight(lv1, adapter);

		// Each tab listener gets all three buttons, then its own list first, followed by the other
		// two lists. Keep that argument order when adding a tab.
		btn1.setOnClickListener(new ProductsLeftTabListener(this, btn1, btn2, btn3,
				lv1, lv2, lv3));
		// The item listeners get the full response, not the row maps built above.
		lv1.setOnItemClickListener(new SteadyProductItemListener(this, response));

		SimpleAdapter adapter2 = new SimpleAdapter(this, alist2,
				R.layout.public_financialproducts_item, new String[] { "tv1",
						"tv2", "tv3" }, new int[] { R.id.tv1, R.id.tv2,
						R.id.tv3 });
		lv2.setAdapter(adapter2);
		ActivityHelper.setListViewHeight(lv2, adapter2);
		btn2.setOnClickListener(new ProductsMiddleTabListener(this, btn1, btn2, btn3,
				lv2, lv1, lv3));
		lv2.setOnItemClickListener(new GdProductItemListener(this, response));

		SimpleAdapter adapter3 = new SimpleAdapter(this, alist3,
				R.layout.public_financialproducts_item, new String[] { "tv1",
						"tv2", "tv3" }, new int[] { R.id.tv1, R.id.tv2,
						R.id.tv3 });
		lv3.setAdapter(adapter3);
		ActivityHelper.setListViewHeight(lv3, adapter3);
		btn3.setOnClickListener(new ProductsRightTabListener(this, btn1, btn2, btn3,
				lv3, lv1, lv2));
		lv3.setOnItemClickListener(new ProductItemListener(this, response));
	}

	private void requestProducts() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FB0614";
		sendBackgroundRequest(request, responseListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_investmentproduct);
		initialize();
	}
}
