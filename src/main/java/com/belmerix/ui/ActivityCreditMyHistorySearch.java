/*
 * Shows one past credit-card bill as a summary header and a paged list of its transactions.
 * Creating the screen sends the summary request to summaryCallback. showSummary fills the card
 * number, repayment amount and due date and only then starts the pager, which builds page requests
 * with createRequest and hands each reply to onPageLoaded. Card number, currency and bill month
 * all come from the launching intent's extras, so every request here refers to the same bill.
 * queryDetail sends a separate request for that bill without paging fields.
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
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCreditMyHistorySearch extends BasePagedActivity {

	SmsListener detailCallback = new HistorySearchCallback(this);
	SmsListener summaryCallback = new MyHistorySearchCallback(
			ActivityCreditMyHistorySearch.this);

	/**
	 * The repayment amount is shown with thousands separators, and the due date is converted by
	 * DateUtils.toDashedDate before display.
	 */
	void showSummary(SmsResponse response) {
		TextView tv_CreditNo = (TextView) findViewById(R.id.tvCreditNo);
		TextView tv_Amount = (TextView) findViewById(R.id.tvCount);
		TextView tv_date = (TextView) findViewById(R.id.tv_date);

		// 卡号
		String accountNo = getIntent().getExtras().getString("creditNo");
		tv_CreditNo.setText(accountNo);
		// 金额
		tv_Amount.setText(StringUtils.formatAmountWithCommas((String) response.sequenceData
				.get("repayAmt")));
		// 日期
		String date = DateUtils.toDashedDate((String) response.sequenceData.get("duedate"));
		tv_date.setText(date);

		// The pager is started only here, so the transaction list is requested after the summary
		// has arrived.
		initPager();
	}

	/**
	 * Sets the header and sends the summary request, which starts the chain that leads to the
	 * paged list.
	 */
	private void updatePageLabel() {
		// 页面标题
		setTitleRes(R.string.CREDIT_MY_HISTORYSEARCH);
		setBackButton();
		querySummary();
	}

	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest sr = new SimpleXmlRequest();
		sr.serviceType = "FP090303";
		sr.bodyFields = new String[6][2];
		// 卡号
		sr.bodyFields[0][0] = "accountNo";
		sr.bodyFields[0][1] = getIntent().getExtras().getString("creditNo");
		// 币种
		sr.bodyFields[1][0] = "currencyType";
		sr.bodyFields[1][1] = getIntent().getExtras().getString("currencyType");
		// 查询变量
		sr.bodyFields[2][0] = "turnPageBeginPos";
		// currentPage and pageSize come from BasePagedActivity and are sent as decimal strings;
		// for example, 2 and 10 become "2" and "10".
		sr.bodyFields[2][1] = currentPage + "";
		sr.bodyFields[3][0] = "turnPageShowNum";
		sr.bodyFields[3][1] = pageSize + "";
		// 账单日期
		sr.bodyFields[4][0] = "billMonth";
		sr.bodyFields[4][1] = getIntent().getExtras().getString("date");

		sr.bodyFields[5][0] = "headMenuFlag";
		sr.bodyFields[5][1] = "1";

		return sr;
	}

	final void queryDetail() {
		SimpleXmlRequest sr = new SimpleXmlRequest();
		sr.serviceType = "FP090304";
		sr.bodyFields = new String[4][2];
		// 卡号
		sr.bodyFields[0][0] = "accountNo";
		sr.bodyFields[0][1] = getIntent().getExtras().getString("creditNo");
		// 币种
		sr.bodyFields[1][0] = "currencyType";
		sr.bodyFields[1][1] = getIntent().getExtras().getString("currencyType");
		// 账单日期
		sr.bodyFields[2][0] = "billMonth";
		sr.bodyFields[2][1] = getIntent().getExtras().getString("date");
		sr.bodyFields[3][0] = "headMenuFlag";
		sr.bodyFields[3][1] = "1";
		// Carries no paging fields, unlike createRequest; the reply goes to a fresh
		// ReplenishResultCallback on each call rather than to a shared field.
		sendBackgroundRequest(sr, new ReplenishResultCallback(this), false);
	}

	@Override
	public void onPageLoaded(SmsResponse response) {
		// A null array and an empty array both end in the no-result message; only a non-empty list
		// gets an adapter and the header button.
		HashMap[] item = (HashMap[]) response.detailMap.get("iSingleMonthDetailInfo");

		if (item != null) {
			ListView listView = (ListView) findViewById(R.id.lv);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();// 保存条目内容
			for (int i = 0; i < item.length; i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();// 保存item内容
				// 交易日期
				listItem.put("tvDate", DateUtils.toDashedDate((String) item[i].get("purchaseDate")));
				// 金额
				listItem.put("tvAmount", (String) item[i].get("amtFlag") + StringUtils.formatAmountWithCommas((String) item[i].get("transferSum")));

				listItem.put("tvClient", (String) item[i].get("desline1"));

				listItem.put("tvSummary", (String) item[i].get("desline2"));

				list.add(listItem);

			}

			if (list.size() > 0) {
				SimpleAdapter adapter = new SimpleAdapter(this, list,
						R.layout.credit_my_nosearch_list_item, new String[] {
								"tvDate", "tvAmount", "tvClient", "tvSummary" },
						new int[] { R.id.tvDate, R.id.tvAmount, R.id.tvClient,
								R.id.tvSummary });
				// Each loaded page replaces the adapter, so the list shows only the rows of the
				// latest reply.
				listView.setAdapter(adapter);
				// 设置listView的高度
				ActivityHelper.setListViewHeight(listView,adapter);
				// 显示补寄账单
				setRightButton("补寄账单", new ReplenishClickListener(this));
			} else {

				DialogUtil.showMessage(this, R.string.M_MSG_LIST_NO_RESULT, true);
			}

		} else {
			DialogUtil.showMessage(this, R.string.M_MSG_LIST_NO_RESULT, true);
		}
	}

	private void querySummary() {
		SimpleXmlRequest sr = new SimpleXmlRequest();
		sr.serviceType = "FP090201";
		sr.bodyFields = new String[3][2];
		// 卡号
		sr.bodyFields[0][0] = "cardNo";
		sr.bodyFields[0][1] = getIntent().getExtras().getString("creditNo");
		// 币种
		sr.bodyFields[1][0] = "currencyType";
		sr.bodyFields[1][1] = getIntent().getExtras().getString("currencyType");
		// 账单日期
		sr.bodyFields[2][0] = "billMonth";
		sr.bodyFields[2][1] = getIntent().getExtras().getString("date");

		sendBackgroundRequest(sr, summaryCallback, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_my_historysearch_result);
		updatePageLabel();

	}

}
