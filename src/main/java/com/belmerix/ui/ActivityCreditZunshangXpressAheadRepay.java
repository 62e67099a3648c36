/*
 * Lists, page by page, the installments on the card in the "cardNo" extra that can be repaid
 * early, using FP0906044 with operationFlag "1". Each record is copied into a row map. Only the
 * date and amount are displayed, while an item-click listener gets both the raw records and the
 * rows. A child result of 12 is passed back to the caller and closes this screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

//信用卡 随心分 提前还款
public class ActivityCreditZunshangXpressAheadRepay extends BasePagedActivity {
	private void updatePageLabel() {
		// Go back
		setTitleRes(R.string.CREDIT_ZUNSHANG_XPRESS_AHEAD_REPAY);
		setBackButton();
		this.initPager();
	}

	@Override
	public SimpleXmlRequest createRequest() {
		// Post request.
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0906044";
		request.bodyFields = new String[4][2];
		// 卡号
		request.bodyFields[0][0] = "cardNo";
		request.bodyFields[0][1] = getIntent().getExtras().getString("cardNo");
		// 操作标志
		request.bodyFields[1][0] = "operationFlag";
		request.bodyFields[1][1] = "1";
		// 每页开始的位置
		request.bodyFields[2][0] = "turnPageBeginPos";
		request.bodyFields[2][1] = "" + this.currentPage;
		// 每页显示的条数
		request.bodyFields[3][0] = "turnPageShowNum";
		request.bodyFields[3][1] = "" + this.pageSize;
		return request;
	}

	@Override
	public void onPageLoaded(SmsResponse response) {
		// A null response, null detail map or missing list all show the same no-bills message and
		// stop.
		if (response == null || response.detailMap == null
				|| response.detailMap.get("iXpenssLoanDetail") == null) {
			DialogUtil.showMessageText(this, "当前账户没有可提前还款账单", true);
			return;
		}
		HashMap[] data = (HashMap[]) response.detailMap.get("iXpenssLoanDetail");
		ArrayList transferList = new ArrayList();
		for (int i = 0; i < data.length; i++) {
			HashMap info = new HashMap();
			info
					.put("transferDateFormatDate", DateUtils
							.toDashedDate((String) data[i].get("transferDate")));
			info.put("transferAmt", (String) data[i].get("transferAmt"));
			info.put("transferDate", (String) data[i].get("transferDate"));
			info.put("transferSeq", (String) data[i].get("transferSeq"));
			info.put("state", (String) data[i].get("state"));
			info.put("chargeFee", (String) data[i].get("chargeFee"));
			// The response key is lower-case "leftfee" but is stored under "leftFee".
			info.put("leftFee", (String) data[i].get("leftfee"));
			info.put("loanEndDate", (String) data[i].get("loanEndDate"));
			info.put("loanFeeRate", (String) data[i].get("loanFeeRate"));
			info.put("totalFee", (String) data[i].get("totalFee"));
			info.put("productNo", (String) data[i].get("productNo"));
			info.put("leftPrinciple", (String) data[i].get("leftPrinciple"));
			transferList.add(info);
		}
		// Bind to UI.
		ListView lv = (ListView) this.findViewById(R.id.lv);
		// Only the formatted date and the amount are bound; the other row fields are there for the
		// click listener.
		SimpleAdapter tAdapter = new SimpleAdapter(this, transferList,
				R.layout.credit_zunshang_xpress_list_item, new String[] {
						"transferDateFormatDate", "transferAmt" }, new int[] {
						R.id.tv03, R.id.tv04 });
		lv.setAdapter(tAdapter);
		// OnCickListener
		lv.setOnItemClickListener(new CreditZunshangAheadRepayItemClickListener(this, data, transferList));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 from a child screen is returned to this screen's caller and closes it, so
		// the whole chain unwinds.
		if(resultCode == 12){
			setResult(12);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_zunshang_xpress_list);
		this.updatePageLabel();
	}
}
