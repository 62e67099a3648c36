/*
 * Shows one page of credit-card entries, plugging createRequest and onPageLoaded into the paging
 * of BasePagedActivity. All inputs come from intent extras: "datePosition" picks one of two
 * service types and the matching response key, while "creditNo", "currencyType", "date" and
 * "dateDisplay" fill the request and the header labels. Each response row becomes a string map
 * bound to a list item layout.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCreditInsetSearch extends BasePagedActivity {
	private HashMap[] maps;
	SmsListener queryCallback= new CreditInsetSearchCallback(this);

	/**
	 * 初始化视图
	 */
	private void initView(){
		setTitleRes(R.string.CREDIT_INSET_SEARCH);
		setBackButton();
		initPager();		
	}
	
	/**
	 * 初始化PageRequest
	 */
	@Override
	public SimpleXmlRequest createRequest() {
		int datePosition=getIntent().getExtras().getInt("datePosition");
		SimpleXmlRequest request=new SimpleXmlRequest();
		// datePosition 0 gives a five-row request keyed by "cardNo"; any other value, such as 2,
		// gives six rows keyed by "accountNo", the sixth being "billMonth" from the "date" extra.
		request.serviceType=datePosition==0?"FP090301":"FP09030101";
		request.bodyFields=datePosition==0?new String[5][2]:new String[6][2];
		request.bodyFields[0][0]=datePosition==0?"cardNo":"accountNo";
		request.bodyFields[0][1]=getIntent().getExtras().getString("creditNo");
		request.bodyFields[1][0]="currencyType";
		request.bodyFields[1][1]=getIntent().getExtras().getString("currencyType");
		request.bodyFields[2][0]="turnPageBeginPos";
		// currentPage and pageSize are inherited paging state, read anew on every call so each
		// request follows the pager's position.
		request.bodyFields[2][1]=""+currentPage;
		request.bodyFields[3][0]="turnPageShowNum";
		request.bodyFields[3][1]=""+pageSize;
		request.bodyFields[4][0]="headMenuFlag";
		request.bodyFields[4][1]="1";
		if(datePosition!=0){
			request.bodyFields[5][0]="billMonth";
			request.bodyFields[5][1]=getIntent().getExtras().getString("date");
		}
		return request;
	}

	/**
	 * 绘制表格
	 */
	@Override
	public void onPageLoaded(SmsResponse resp) {
		TextView tvCreditNo=(TextView)findViewById(R.id.tvCreditNo);
		TextView tvDate=(TextView)findViewById(R.id.tvDate);
		tvCreditNo.setText(getIntent().getExtras().getString("creditNo"));
		tvDate.setText(getIntent().getExtras().getString("dateDisplay"));	
		int datePosition=getIntent().getExtras().getInt("datePosition");
		// The key must match the branch chosen in createRequest; if it is missing, maps stays null
		// and only the header labels get filled.
		maps=datePosition==0?(HashMap[]) resp.detailMap.get("iUnBillInfo"):(HashMap[]) resp.detailMap.get("iSingleMonthDetailInfo");
		if(maps==null)	return;
		ListView lvResult=(ListView)findViewById(R.id.lv);
		List<HashMap<String,String>> maps1=new ArrayList<HashMap<String,String>>();
		for(int i=0;i<maps.length;i++){
			HashMap<String, String> map=new HashMap<String, String>();
			// Six response fields fill five columns; the amount is amtFlag followed by the
			// comma-formatted transferSum, so amtFlag "-" and transferSum "1000" give "-" plus the
			// formatted 1000.
			map.put("tvDate", DateUtils.toDashedDate((String)maps[i].get("purchaseDate")));
			map.put("tvValDate", DateUtils.toDashedDate((String)maps[i].get("valDate")));
			map.put("tvPayBackType", (String)maps[i].get("desline1"));
			// The currency code is looked up under "FP090301|currencyType"; an unknown code shows
			// an empty column.
			AccountRecord record=DictionaryStore.findEntryByKey("FP090301|currencyType",(String)maps[i].get("currencyType"));
			
			map.put("tvType", record==null?"":record.accountName);
			map.put("tvAmount",(String)maps[i].get("amtFlag")+StringUtils.formatAmountWithCommas(((String)maps[i].get("transferSum"))));
			maps1.add(map);
		}
		SimpleAdapter simpleAdapter=new SimpleAdapter(this,maps1,R.layout.credit_inset_search_list_item,new String[]{"tvDate","tvValDate","tvPayBackType","tvType","tvAmount"},new int[]{R.id.tvDate,R.id.tvValDate,R.id.tvPayBackType,R.id.tvType,R.id.tvAmount});
		lvResult.setAdapter(simpleAdapter);
		// Height is set after the adapter so every row is counted.
		ActivityHelper.setListViewHeight(lvResult, simpleAdapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_inset_search_result);
		initView();
	}
}
