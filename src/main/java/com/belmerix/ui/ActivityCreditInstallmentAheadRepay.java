/*
 * Shows a paged list of installment deals for the card number passed in the intent, taken from the
 * reply's iByStagesDealInfo array. onCreate sets the layout, and updatePageLabel then fills the
 * header and calls initPager. createRequest builds the query from the intent's creditNo and
 * currencyType extras. onPageLoaded turns each reply row into a list item, and clicks on the list
 * go to RepayPlanItemClickListener. A result code of 12 from a launched screen closes this one and
 * passes 12 back to its caller.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCreditInstallmentAheadRepay extends BasePagedActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.credit_installment_easy);
		// The layout must be set before this call, because updatePageLabel looks up its views by
		// id.
		updatePageLabel();
	}
	
	//更新页面显示
	private void updatePageLabel(){
		this.setTitleRes(R.string.CREDIT_INSTALLMENT_AHEAD_REPAY);
		super.setBackButton();
		((TextView)this.findViewById(R.id.tv_creditno)).setText(this.getIntent().getExtras().getString("creditNo"));
		((TextView)this.findViewById(R.id.tv_state)).setText("可提前还款交易");
		// The pager starts only after the title and header texts are in place.
		this.initPager();
	}
	
	//创建请求
	@Override
	public SimpleXmlRequest createRequest() {
		// The body is a 2x2 array of name/value rows. Both values are read from the intent extras,
		// so the screen must be started with creditNo and currencyType.
		SimpleXmlRequest req=new SimpleXmlRequest();
		req.serviceType="FP0906025";
		req.bodyFields=new String[2][2];
		req.bodyFields[0][0]="cardNo";
		req.bodyFields[0][1]=this.getIntent().getExtras().getString("creditNo");
		req.bodyFields[1][0]="currencyType";
		req.bodyFields[1][1]=this.getIntent().getExtras().getString("currencyType");
		return req;
	}
		
	@Override
	public void onPageLoaded(SmsResponse resp){	
		// If the reply has no iByStagesDealInfo entry, infos is null and the else branch shows the
		// no-info message instead of a list.
		HashMap[] infos=(HashMap[]) resp.detailMap.get("iByStagesDealInfo");
		
		if(infos!=null){
			ListView list=(ListView) this.findViewById(R.id.lv);
			List<Map<String,Object>> data=new ArrayList<Map<String,Object>>();
			// Each row map's keys match the adapter's from-array below. The row's transferDate is
			// turned into a dashed date, and dispartPaySum is formatted with thousands separators.
			for(int i=0;i<infos.length;i++){
				Map<String, Object> t=new HashMap<String, Object>();
				t.put("tv_date_name", "申请日期:");
				t.put("tv_date", DateUtils.toDashedDate((String) infos[i].get("transferDate")));
				t.put("tv_amount_name", "分期本金:");
				t.put("tv_amount", StringUtils.formatAmountWithCommas((String) infos[i].get("dispartPaySum")));
				data.add(t);
			}

			SimpleAdapter adapter=new SimpleAdapter(this,data,R.layout.credit_installment_easy_list_item,new String[]{"tv_date_name","tv_date","tv_amount_name","tv_amount"},new int[]{R.id.tv_date_name,R.id.tv_date,R.id.tv_amount_name,R.id.tv_amount});
			list.setAdapter(adapter);
			ActivityHelper.setListViewHeight(list,adapter);
			// The listener gets the same infos array, so a clicked position indexes into it; rows
			// must stay in infos order.
			list.setOnItemClickListener(new RepayPlanItemClickListener(this,infos));
		}	else{
			DialogUtil.showMessage(this, R.string.CREDIT_INSTALLMENT_REPAY_AHEAD_NOINFO);
		}	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 12 is passed up with setResult and this screen closes, so a chain of screens that
		// each do this unwinds together.
		if(resultCode==12){
			this.setResult(12);
			this.finish();
		}
	}
}
