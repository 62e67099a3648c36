/*
 * Lists a card's unbilled transactions page by page. Creating the screen starts the pager from
 * BasePagedActivity, which takes each page request from createRequest, built from the cardNo and
 * currencyType extras. The pager passes each reply to onPageLoaded. That method turns the
 * iUnBillInfo records into list rows and, when there is at least one row, shows the card number
 * and the sumTotal value above them.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCreditMyNoSearch extends BasePagedActivity {

	SmsListener unbillCallback = new CreditMyNoSearchCallback(this);

	private void updatePageLabel() {
		// 页面标题
		setTitleRes(R.string.CREDIT_MY_NOSEARCH);
		setBackButton();
		initPager();

	}

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest sr = new SimpleXmlRequest();
		sr.serviceType = "FP090202";
		sr.bodyFields = new String[5][2];
		sr.bodyFields[0][0] = "cardNo";
		// The extra key here is cardNo, while the history screen reads creditNo.
		sr.bodyFields[0][1] = getIntent().getExtras().getString("cardNo");
		sr.bodyFields[1][0] = "currencyType";
		sr.bodyFields[1][1] = getIntent().getExtras().getString("currencyType");

		// 查询变量
		sr.bodyFields[2][0] = "turnPageBeginPos";
		sr.bodyFields[2][1] = currentPage + "";
		sr.bodyFields[3][0] = "turnPageShowNum";
		sr.bodyFields[3][1] = pageSize + "";
		sr.bodyFields[4][0] = "headMenuFlag";
		sr.bodyFields[4][1] = "1";

		return sr;
	}

	@Override
	public void onPageLoaded(SmsResponse response) {

		// A missing detail map, a missing iUnBillInfo array and an empty array all end in the same
		// no-result message.
		if ( response.detailMap == null){
			DialogUtil.showMessage(this, R.string.M_MSG_LIST_NO_RESULT, true);
			return;
		}

		HashMap[] item = (HashMap[]) response.detailMap.get("iUnBillInfo");

		if (item != null) {
			ListView listView = (ListView) findViewById(R.id.lv);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();// 保存条目内容
			for (int i = 0; i < item.length; i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();// 保存item内容

				// 交易日期
				listItem.put("tvDate",DateUtils.formatDatePattern(DateUtils.parseDate((String) item[i].get("purchaseDate"), "yyyyMMdd"), "yyyy-MM-dd"));
				// 金额
				listItem.put("tvAmount",(String) item[i].get("amtFlag") + (String) item[i].get("transferSum"));

				listItem.put("tvClient", (String) item[i].get("desline1"));

				listItem.put("tvSummary", (String) item[i].get("desline2"));

				list.add(listItem);

			}
			if (list.size() == 0) {
				DialogUtil.showMessage(this, R.string.M_MSG_LIST_NO_RESULT, true);
				return;
			}
			SimpleAdapter adapter = new SimpleAdapter(this, list,R.layout.credit_my_nosearch_list_item, new String[] {"tvDate", "tvAmount", "tvClient", "tvSummary" },
					new int[] { R.id.tvDate, R.id.tvAmount, R.id.tvClient,R.id.tvSummary });
			// Each page replaces the adapter, so only the latest page's rows are shown.
			listView.setAdapter(adapter);
			// 设置listView的高度
			ActivityHelper.setListViewHeight(listView, adapter);

			TextView tv_CreditNo = (TextView) findViewById(R.id.tvCreditNo);
			TextView tv_Amount = (TextView) findViewById(R.id.tvCount);

			// 卡号
            String accountNo = getIntent().getExtras().getString("cardNo");
            // The header is filled only after a non-empty page, so on the no-result paths the card
            // number and total stay as the layout left them.
            tv_CreditNo.setText(accountNo);
            // 金额
            tv_Amount.setText((CharSequence) response.sequenceData.get("sumTotal"));

		} else {

			DialogUtil.showMessage(this, R.string.M_MSG_LIST_NO_RESULT, true);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_my_nosearch);
		updatePageLabel();
	}

}
