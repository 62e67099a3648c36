/*
 * Shows the detail table of one product passed in the serializable extra "responseCommonInfo".
 * initialize first sends service FB06141 with workFlowFlag "1", built from that map. It then
 * builds a label/value list whose rows depend on the int extra "type": 10 rows for 1, 15 for 2 and
 * 9 for 3. The dates are shown dashed, the amounts comma-grouped and the times as HH:mm:ss, while
 * the request sends the raw map values.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPBInvestmentFinancialProductsDetail extends
		BaseActivity {
	String prodNameCache, prodIdCache, startDateCache, endDateCache;
	SmsListener responseListener = new ProductDetailCallback(this);

	private void initialize() {
		// The request goes out before the rows are built. Its reply is handled by
		// ProductDetailCallback and does not feed this table.
		requestDetail();

		Intent intent = getIntent();
		// When the extra is absent the type defaults to 1.
		int type = intent.getIntExtra("type", 1);
		// The map must be present. requestDetail, and types 1 to 3 here, dereference it without a
		// null check.
		@SuppressWarnings("unchecked")
		HashMap<String, String> responseCommonInfo = (HashMap<String, String>) intent
				.getSerializableExtra("responseCommonInfo");
		setTitleRes(R.string.PUBLIC_INVESTMENT);
		setBackButton();
		ListView lv = (ListView) findViewById(R.id.list_investmentproductdetail);
		ArrayList<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();
		String[] hints = null;
		String values[] = null;
		// hints and values pair up by index. values must be at least as long as hints, or the loop
		// below throws.
		switch (type) {
		case 1:
			// Type 1 shows the issuance dates IpoStartDate and IpoEndDate. Types 2 and 3 show
			// IncomeDate and EndDate instead.
			hints = new String[] { "产品代码：", "产品名称：", "发行起日：", "发行止日：", "币种：",
					"投资期限：", "预期收益率：", "起点金额：", "追加金额：", "收益类型" };
			values = new String[] { responseCommonInfo.get("prodId"),
					responseCommonInfo.get("prodName"),
					DateUtils.toDashedDate(responseCommonInfo.get("IpoStartDate")),
					DateUtils.toDashedDate(responseCommonInfo.get("IpoEndDate")),
					responseCommonInfo.get("currencyType"),
					responseCommonInfo.get("InterestDays"),
					responseCommonInfo.get("ModelComment"),
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("OfirstAmt")),
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("OappAmt")),
					responseCommonInfo.get("TypeNo") };
			break;
		case 2:
			hints = new String[] { "产品代码：", "产品名称：", "预期年化收益率：", "开始日期：", "结束日期：",
					"理财产品计划发行量：", "单笔申购起点金额：", "单笔申购最小单位：", "单笔认购最高限额：",
					"本期申购赎回起始日：", "本期申购截止日：", "交易开始时间：", "交易结束时间：", "本期开放日：",
					"本期可预约时间：" };
			// OpenTime and CloseTime are parsed as HHmmss and reformatted, so "093000" becomes
			// "09:30:00".
			values = new String[] { responseCommonInfo.get("prodId"),
					responseCommonInfo.get("prodName"),
					responseCommonInfo.get("ModelComment"),
					DateUtils.toDashedDate(responseCommonInfo.get("IncomeDate")),//起始日期
					DateUtils.toDashedDate(responseCommonInfo.get("EndDate")),//结束日期
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("PrdMaxBala")),
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("OfirstAmt")),
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("OsubUnit")),
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("OMaxAccuAmt")),
					DateUtils.toDashedDate(responseCommonInfo.get("BQSGBeginDate")),
					DateUtils.toDashedDate(responseCommonInfo.get("BQSGEndDate")),
					DateUtils.formatDatePattern(DateUtils.parseDate(responseCommonInfo.get("OpenTime"),"HHmmss"),"HH:mm:ss"),
					DateUtils.formatDatePattern(DateUtils.parseDate(responseCommonInfo.get("CloseTime"),"HHmmss"),"HH:mm:ss"),
					DateUtils.toDashedDate(responseCommonInfo.get("BQOpenDate")),
					DateUtils.toDashedDate(responseCommonInfo.get("BQKYYDate"))

			};
			break;
		case 3:
			hints = new String[] { "产品代码：", "产品名称：", "预期年化收益率：", "币种：", "产品起始日期：",
					"产品到期日期：", "计划发行量：", "单笔申购起点金额：", "单笔申购最小单位：" };
			values = new String[] { responseCommonInfo.get("prodId"),
					responseCommonInfo.get("prodName"),
					responseCommonInfo.get("ModelComment"),
					responseCommonInfo.get("currencyType"),
					DateUtils.toDashedDate(responseCommonInfo.get("IncomeDate")),
					DateUtils.toDashedDate(responseCommonInfo.get("EndDate")),
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("PrdMaxBala")),
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("OfirstAmt")),
					StringUtils.formatAmountWithCommas(responseCommonInfo.get("OsubUnit")),
			};
			break;
		default:
			break;
		}
		// unknown types leave the list empty
		if (hints != null) {
			for (int i = 0; i < hints.length; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("tv1", hints[i]);
				map.put("tv2", values[i]);
				alist.add(map);
			}
		}

		// The keys tv1 and tv2 map the label and value onto the item layout's views of the same
		// ids.
		SimpleAdapter adapter = new SimpleAdapter(this, alist,
				R.layout.public_investmentproductdetail_item, new String[] {
						"tv1", "tv2"}, new int[] {
						R.id.tv1, R.id.tv2});
		lv.setAdapter(adapter);
		ActivityHelper.setListViewHeight(lv, adapter);
		
	}

	/**
	 * Sends 13 name/value pairs taken straight from the map without formatting. IncomeDate goes
	 * out twice, as beginDate and as tranStartDate.
	 */
	private void requestDetail() {
		@SuppressWarnings("unchecked")
		HashMap<String, String> responseCommonInfo = (HashMap<String, String>) getIntent()
				.getSerializableExtra("responseCommonInfo");
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FB06141";
		request.workFlowFlag = "1";
		// The size 13 must match the number of rows filled below.
		request.bodyFields = new String[13][2];
		request.bodyFields[0][0] = "beginDate";
		request.bodyFields[0][1] = responseCommonInfo.get("IncomeDate");// 开始日期

		request.bodyFields[1][0] = "endDate";
		request.bodyFields[1][1] = responseCommonInfo.get("EndDate");// 结束日期

		request.bodyFields[2][0] = "productNo";
		request.bodyFields[2][1] = responseCommonInfo.get("prodId");

		request.bodyFields[3][0] = "prodName";
		request.bodyFields[3][1] = responseCommonInfo.get("prodName");

		request.bodyFields[4][0] = "beginRecAmt";
		request.bodyFields[4][1] = responseCommonInfo.get("OfirstAmt");// 单笔申购起点金额

		request.bodyFields[5][0] = "incrementAmt";
		request.bodyFields[5][1] = responseCommonInfo.get("OsubUnit");// 单笔申购最小单位

		request.bodyFields[6][0] = "prodStartTime";
		request.bodyFields[6][1] = responseCommonInfo.get("OpenTime");// 交易开始时间

		request.bodyFields[7][0] = "prodEndTime";
		request.bodyFields[7][1] = responseCommonInfo.get("CloseTime");// 交易结束时间

		request.bodyFields[8][0] = "tranStartDate";
		request.bodyFields[8][1] = responseCommonInfo.get("IncomeDate");// 起始日期

		request.bodyFields[9][0] = "publishAmt";
		request.bodyFields[9][1] = responseCommonInfo.get("PrdMaxBala");//理财产品计划发行量

		request.bodyFields[10][0] = "OMaxAccuAmt";
		request.bodyFields[10][1] = responseCommonInfo.get("OMaxAccuAmt");// 单笔认购最高限额

		request.bodyFields[11][0] = "issueBeginDate";
		request.bodyFields[11][1] = responseCommonInfo.get("IpoStartDate");// 理财产品发行起始日

		request.bodyFields[12][0] = "issueEndDate";
		request.bodyFields[12][1] = responseCommonInfo.get("IpoEndDate");// 理财产品发行止日

		sendBackgroundRequest(request, responseListener, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_investmentproductdetail);
		initialize();
	}
}
