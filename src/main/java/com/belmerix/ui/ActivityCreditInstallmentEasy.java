/*
 * One paged list screen that serves three modes, chosen by the intent's int extra state. The state
 * picks the header label from stateNames, the message for an empty list, the service type and
 * extra body rows in createRequest, and which reply array and fields onPageLoaded reads. States 0
 * and 1 list purchases with date, time and booked amount. Any other state lists deals with an
 * application date and principal. Clicks go to EasyItemClickListener with the loaded rows, and a
 * result code of 12 from a launched screen closes this one and passes 12 back.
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

public class ActivityCreditInstallmentEasy extends BasePagedActivity{
	/**
	 * Must be 0, 1 or 2, since it indexes stateNames. Bundle.getInt returns 0 when the extra is
	 * missing, so a missing extra selects the first mode.
	 */
	int state=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.credit_installment_easy);
		updatePageLabel();
	}
	final private String[] stateNames=new String[]{"可分期付款交易","可撤销分期交易","可提前还款交易"};
	/**
	 * Starts empty and is replaced from each reply's sequenceData when that is present. Within
	 * this class it is only written.
	 */
	String creditPlanNo="";
	//更新页面显示
	private void updatePageLabel(){
		this.setTitleRes(R.string.CREDIT_INSTALLMENT_ESAY);
		super.setBackButton();
		((TextView)this.findViewById(R.id.tv_creditno)).setText(this.getIntent().getExtras().getString("creditNo"));
		state=this.getIntent().getExtras().getInt("state");
		((TextView)this.findViewById(R.id.tv_state)).setText(stateNames[state]);
		// Sets the inherited emptyMessage for the same three states that onPageLoaded handles when
		// the reply has no rows.
		if(state==0)
		emptyMessage=this.getString(R.string.CREDIT_INSTALLMENT_EASY_NOINFO);
		else if(state==1)
		emptyMessage=this.getString(R.string.CREDIT_INSTALLMENT_EASY_CANCEL_NOINFO);
		else if(state==2)
		emptyMessage=this.getString(R.string.CREDIT_INSTALLMENT_REPAY_AHEAD_NOINFO);
		// The pager starts only after state and emptyMessage are set, because createRequest and
		// onPageLoaded branch on state.
		this.initPager();
	}
	
	//创建请求
	@Override
	public SimpleXmlRequest createRequest() {
		SimpleXmlRequest req=new SimpleXmlRequest();
		// Each branch sizes the array and fills its own rows, at index 1 and from index 5 on. Rows
		// 0, 2, 3 and 4 are filled after the branches for every state. For example, state 1 gets 7
		// rows, and the branch fills rows 1, 5 and 6. State 1 sends the orderType extra under the
		// name productNo.
		if(state==0){
			req.serviceType="FP0906011";
			req.bodyFields=new String[6][2];
			req.bodyFields[1][0]="queryText";
			req.bodyFields[1][1]="2";
			req.bodyFields[5][0]="orderType";
			req.bodyFields[5][1]=this.getIntent().getExtras().getString("orderType");
		}else if(state==1){
			req.serviceType="FP0906013";
			req.bodyFields=new String[7][2];
			req.bodyFields[1][0]="queryText";
			req.bodyFields[1][1]="3";
			req.bodyFields[5][0]="productNo";
			req.bodyFields[5][1]=this.getIntent().getExtras().getString("orderType");
			req.bodyFields[6][0]="headMenuFlag";
			req.bodyFields[6][1]="1";
		}else{
			req.serviceType="FP0906016";
			req.bodyFields=new String[5][2];
			req.bodyFields[1][0]="queryText";
			req.bodyFields[1][1]="1";
		}
		req.bodyFields[0][0]="cardNo";
		req.bodyFields[0][1]=this.getIntent().getExtras().getString("creditNo");
		req.bodyFields[2][0]="turnPageBeginPos";
		// Concatenating with an empty string turns the inherited ints into decimal text, for
		// example 3 becomes "3".
		req.bodyFields[2][1]=currentPage+"";
		req.bodyFields[3][0]="turnPageShowNum";
		req.bodyFields[3][1]=pageSize+"";
		req.bodyFields[4][0]="currencyType";
		req.bodyFields[4][1]=this.getIntent().getExtras().getString("currencyType");
		return req;
	}
		
	@Override
	public void onPageLoaded(SmsResponse resp){	
		HashMap[] infos=null;
		if(state==0)
		  infos=(HashMap[]) resp.detailMap.get("canInstallmentInfo");
		else if(state==1)
		  infos=(HashMap[]) resp.detailMap.get("iCanRepealInfo");
		else
		  infos=(HashMap[]) resp.detailMap.get("iByStagesDealInfo");
		// sequenceData can be null, in which case creditPlanNo keeps its previous value.
		if(resp.sequenceData!=null)
		  creditPlanNo=(String) resp.sequenceData.get("creditPlanNo");
		if(infos!=null){
			ListView list=(ListView) this.findViewById(R.id.lv);
			List<Map<String,Object>> data=new ArrayList<Map<String,Object>>();
			for(int i=0;i<infos.length;i++){
				Map<String, Object> t=new HashMap<String, Object>();
				// purchaseTime is parsed with the pattern HHmmss and printed as HH:mm:ss, so
				// "093015" becomes "09:30:15". It is appended after the dashed purchase date,
				// separated by a space.
				if(state==0||state==1){
					t.put("tv_date_name","消费时间:");
					t.put("tv_date",DateUtils.toDashedDate((String) infos[i].get("purchaseDate"))
							+" "+ DateUtils.formatDatePattern(DateUtils.parseDate((String) infos[i].get("purchaseTime"),"HHmmss") , "HH:mm:ss"));
					t.put("tv_amount_name", "记账金额:");
					t.put("tv_amount", StringUtils.formatAmountWithCommas((String) infos[i].get("transferSum")));
				}else{
					t.put("tv_date_name", "申请日期:");
					t.put("tv_date", DateUtils.toDashedDate((String) infos[i].get("transferDate")));
					t.put("tv_amount_name", "分期本金:");
					t.put("tv_amount", StringUtils.formatAmountWithCommas((String) infos[i].get("dispartPaySum")));
				}
				data.add(t);
			}

			SimpleAdapter adapter=new SimpleAdapter(this,data,R.layout.credit_installment_easy_list_item,new String[]{"tv_date_name","tv_date","tv_amount_name","tv_amount"},new int[]{R.id.tv_date_name,R.id.tv_date,R.id.tv_amount_name,R.id.tv_amount});
			list.setAdapter(adapter);
			ActivityHelper.setListViewHeight(list,adapter);
			// The listener indexes the same infos array by the clicked position, so rows must stay
			// in infos order.
			list.setOnItemClickListener(new EasyItemClickListener(this,infos));
		}	else{
			// No message is shown for a state outside 0 to 2, though an earlier stateNames lookup
			// would already have failed for such a value.
			if(state==0)
			DialogUtil.showMessage(this, R.string.CREDIT_INSTALLMENT_EASY_NOINFO);
			else if(state==1)
			DialogUtil.showMessage(this, R.string.CREDIT_INSTALLMENT_EASY_CANCEL_NOINFO);
			else if(state==2)
			DialogUtil.showMessage(this, R.string.CREDIT_INSTALLMENT_REPAY_AHEAD_NOINFO);
		}	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 12 is passed up and this screen closes, so the screens that launched it can unwind
		// the same way.
		if(resultCode==12){
			this.setResult(12);
			this.finish();
		}
	}
}
