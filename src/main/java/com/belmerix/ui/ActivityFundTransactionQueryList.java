/*
 * Shows a paged list of fund orders or deals. createRequest sends FP0604 with paging, the
 * actionFlag and beDate extras, and empty begin and end dates. onPageLoaded uses actionFlag to
 * pick both the response array and the row layout. Result code 12 from a child is passed up and
 * the screen finishes.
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
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金交易查询列表
 */
public class ActivityFundTransactionQueryList extends BasePagedActivity {

	/**
	 * When a child returns code 12, this screen returns 12 and finishes.
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if(arg1==12){
			setResult(12);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_transaction_query_list);
		updatePageLabel();
	}
	
	private void updatePageLabel() {
		setTitleRes(R.string.FUND_SEARCH_RESULT);
		setBackButton();
		initPager();
	}
	
	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest xmlRequest = new SimpleXmlRequest();
		// The request has six fields. beginDate and endDate are always empty, so the date range
		// comes only from beDate.
		xmlRequest.serviceType = "FP0604";
		xmlRequest.bodyFields = new String[6][2];
		xmlRequest.bodyFields[0][0] = "turnPageBeginPos";
		xmlRequest.bodyFields[0][1] = currentPage + "";

		xmlRequest.bodyFields[1][0] = "turnPageShowNum";
		xmlRequest.bodyFields[1][1] = pageSize + "";
		
		xmlRequest.bodyFields[2][0] = "actionFlag";
		xmlRequest.bodyFields[2][1] = getIntent().getStringExtra("actionFlag");
		
		xmlRequest.bodyFields[3][0] = "beginDate";
		xmlRequest.bodyFields[3][1] = "";
		
		xmlRequest.bodyFields[4][0] = "endDate";
		xmlRequest.bodyFields[4][1] = "";
		
		xmlRequest.bodyFields[5][0] = "beDate";
		xmlRequest.bodyFields[5][1] = getIntent().getStringExtra("beDate");
		
		return xmlRequest;
	}

	
	@Override
	@SuppressWarnings("unchecked")
	public void onPageLoaded(final SmsResponse smsResponse) {
		if(smsResponse != null && smsResponse.detailMap != null) {
			final String actionFlag=getIntent().getStringExtra("actionFlag");//操作标志
			// The array key comes from the flag: "0" reads current orders, "1" reads order
			// history, and any other value reads iFundDealInfo. Layout choice below tests only for
			// "2", so a flag other than 0, 1 or 2 reads the deal array yet fills the order layout.
			final HashMap<String, String>[ ] maps;
			//0为当前委托，1为历史委托，其他为历史成交
			if("0".equals(actionFlag)){
				maps = (HashMap<String, String>[]) smsResponse.detailMap.get("iCurrentRelegateInfo");//iCurrentRelegateInfo	当前委托
			}else if("1".equals(actionFlag)){
				maps = (HashMap<String, String>[]) smsResponse.detailMap.get("iHistoryRelegateInfo");//iHistoryRelegateInfo	历史委托
			}else{
				maps = (HashMap<String, String>[]) smsResponse.detailMap.get("iFundDealInfo");//iFundDealInfo	历史成交
			}
			// If the chosen array is missing, the no-orders dialog is shown.
			if(maps!=null){
				final List<Map<String, String>> data = new ArrayList<Map<String, String>>();
				// Flag "2" uses the deal layout with twelve columns; every other flag uses the
				// order layout with eight.
				if("2".equals(actionFlag)){
					for (int i = 0; i < maps.length; i++) {
						final HashMap<String, String> map = new HashMap<String, String>();
						map.put("tv_name",maps[i].get("fundName")); 
						map.put("tv_code",maps[i].get("fundCode")); 
						// Money and share fields go through formatAmountWithCommas, and
						// transferDate through toDashedDate. Channel, type, transaction name and
						// cftVolume are shown as received.
						map.put("tv_fee",StringUtils.formatAmountWithCommas(maps[i].get("charge"))); 
						map.put("tv_amount",StringUtils.formatAmountWithCommas(maps[i].get("cfmAmt")));
						map.put("tv_price",StringUtils.formatAmountWithCommas(maps[i].get("price"))); 
						map.put("tv_date",DateUtils.toDashedDate(maps[i].get("transferDate"))); 
						map.put("tv_type",maps[i].get("transferType")); 
						map.put("tv_volume",StringUtils.formatAmountWithCommas(maps[i].get("volume")));//份额
						map.put("tv_apply_amount",StringUtils.formatAmountWithCommas(maps[i].get("applyAmount")));//申请金额
						map.put("tv_channel",maps[i].get("channel")); //交易渠道
						map.put("tv_trans_name",maps[i].get("transName")); 
						map.put("tv_cft_volume",maps[i].get("cftVolume")); 
						data.add(map);
					}
					final ListView listview=(ListView)findViewById(R.id.lv);
					// The key and id arrays are matched by position, twelve to twelve, so the i-th
					// key fills the i-th view.
					final SimpleAdapter adapter = new SimpleAdapter(this,
							data,
							R.layout.fund_transaction_query_list_item_2,
							new String[] { "tv_name", "tv_code", "tv_fee", "tv_amount", "tv_price", "tv_date", "tv_type", "tv_volume", "tv_apply_amount", "tv_channel", "tv_trans_name","tv_cft_volume"},
							new int[] { R.id.tv_name, R.id.tv_code, R.id.tv_fee, R.id.tv_amount, R.id.tv_price, R.id.tv_date, R.id.tv_type, R.id.tv_volume, R.id.tv_apply_amount, R.id.tv_channel, R.id.tv_trans_name,R.id.tv_cft_volume });
					listview.setAdapter(adapter);
				}else{
					for (int i = 0; i < maps.length; i++) {
						final HashMap<String, String> map = new HashMap<String, String>();
						map.put("tv_name", maps[i].get("fundName"));
						map.put("tv_code", maps[i].get("fundCode")); 
						map.put("tv_relegate_amt", StringUtils.formatAmountWithCommas(maps[i].get("relegateAmt")));
						map.put("tv_apply_volume", StringUtils.formatAmountWithCommas(maps[i].get("applyVolume")));
						map.put("tv_state", maps[i].get("state")); 
						map.put("tv_relegate_type", maps[i].get("relegateType")); 
						map.put("tv_relegate_date", DateUtils.toDashedDate(maps[i].get("relegateDate")));//委托日期
						map.put("tv_channel", maps[i].get("channel"));
						data.add(map);
					}
					final ListView listview=(ListView)findViewById(R.id.lv);
					final SimpleAdapter adapter = new SimpleAdapter(this,
							data,
							R.layout.fund_transaction_query_list_item_1,
							new String[] { "tv_name", "tv_code", "tv_relegate_amt", "tv_apply_volume", "tv_state", "tv_relegate_type", "tv_relegate_date", "tv_channel" },
							new int[] { R.id.tv_name, R.id.tv_code, R.id.tv_relegate_amt, R.id.tv_apply_volume, R.id.tv_state, R.id.tv_relegate_type, R.id.tv_relegate_date, R.id.tv_channel });
					listview.setAdapter(adapter);
				}
			}else{
				// A missing array and a missing response both show the same no-orders message.
				DialogUtil.showMessage(this, "没有委托信息", true);
			}
		} else {
			DialogUtil.showMessage(this, "没有委托信息", true);
		}
	}
}
