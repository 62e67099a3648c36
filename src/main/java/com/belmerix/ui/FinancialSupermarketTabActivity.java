/*
 * Base screen for one tab of the financial product list; subclasses supply templateCode and
 * updatePageLabel. Each page request picks its service type by login state and carries the page
 * offset, page size and template code. The reply's product array is formatted and bound to a list
 * whose layout depends on whether the template is 1102, and tapping a row opens the product detail
 * screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;
import com.belmerix.view.UIListView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class FinancialSupermarketTabActivity extends BasePagedActivity {
	/** 定义代码，不同表示不同类型 */
	public String templateCode;

	public abstract void updatePageLabel();

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		// 根据登录状态确定接口
		if (!UserInfo.isLoggedIn()) {// 未登录
			request.serviceType = "FP1314";
		} else {
			request.serviceType = "FP1302";
		}
		// Three name/value pairs: the start position, rows per page and product template code.
		request.bodyFields = new String[3][2];
		// 报文重复字段，turnPageBeginPos，从第几条开始返回报文
		request.bodyFields[0][0] = "turnPageBeginPos";
		request.bodyFields[0][1] = currentPage + "";
		request.bodyFields[1][0] = "turnPageShowNum";
		request.bodyFields[1][1] = pageSize + "";
		// 理财产品类别
		request.bodyFields[2][0] = "TemplateCode";
		request.bodyFields[2][1] = templateCode;

		return request;
	}

	@Override
	public void loadCurrentPage() {
		// Logged-in users load through sendBackgroundRequest and others through sendRequest; both
		// use the same request and callback.
		if (UserInfo.isLoggedIn()) {
			sendBackgroundRequest(createRequest(), callback);
		} else {// 未登录状态
			sendRequest(createRequest(), callback);
		}
	}

	@Override
	public void onPageLoaded(SmsResponse response) {
		HashMap[] prods = (HashMap[]) response.detailMap.get("iFinancialProducts");
		if (prods == null || prods.length <= 0) {// 该页面没有信息
			DialogUtil.showErrorMessage(this, emptyMessage);
		} else {
			ArrayList dataList = new ArrayList();
			for (int i = 0; i < prods.length; i++) {
				// Adds a comma-formatted copy of PfirstAmt under PfirstAmtFormat, which both
				// adapters bind to the amount view; the raw value stays in the map.
				prods[i].put("PfirstAmtFormat", StringUtils
						.formatAmountWithCommas((String) prods[i]
								.get("PfirstAmt")));
				dataList.add(prods[i]);
			}
			SimpleAdapter adapter = null;
			UIListView listview = (UIListView) findViewById(R.id.lv);
			// 两种展示方式
			if (!templateCode.equals("1102")) {
				// Templates other than 1102 show name, comment and amount; the 1102 layout adds
				// investPeriod in a deadline column.
				adapter = new SimpleAdapter(this, dataList,
						R.layout.financial_supermarket_tab_list_item,
						new String[] { "prodName", "ModelComment",
								"PfirstAmtFormat", }, new int[] {
								R.id.tv_prod_name, R.id.tv_model_comment,
								R.id.tv_amount });
				// 遍历ListView中的每一项，计算总高度
				ActivityHelper.setListViewHeight(listview, adapter);

				listview.setAdapter(adapter);
			} else {
				adapter = new SimpleAdapter(this, dataList,
						R.layout.financial_supermarket_tab_fexed_list_item,
						new String[] { "prodName", "ModelComment",
								"PfirstAmtFormat", "investPeriod", }, new int[] {
								R.id.tv_prod_name, R.id.tv_model_comment,
								R.id.tv_amount, R.id.tv_deadline });
				// 遍历ListView中的每一项，计算总高度
				ActivityHelper.setListViewHeight(listview, adapter);

				listview.setAdapter(adapter);
			}
			// 每一项的点击事件
			listview.setOnItemClickListener(new ProductItemClickListener(this,
					dataList, response));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A child screen that returns 12 makes this screen pass 12 on to its own caller and finish
		// as well.
		if (12 == resultCode) {
			setResult(12);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_supermarket_tab);
		updatePageLabel();
	}

}
