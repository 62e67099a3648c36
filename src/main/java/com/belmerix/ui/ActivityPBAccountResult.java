/*
 * Shows one page of transactions for an account; the account, date range and amount range come
 * from the launching Intent's extras. The base class supplies currentPage, pageSize, callback and
 * initPager. loadCurrentPage sends the FB0101 request built by createRequest, and onPageLoaded
 * binds the reply to the list and sizes the list to fit. The reply is kept in the response field
 * so that a tapped row can be turned into paired label and value arrays for
 * ActivityPBAccountDetail.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBAccountResult extends BasePagedActivity implements AdapterView.OnItemClickListener {
	/**
	 * Set in createRequest and only read in onItemClick, where it is shown as the transaction
	 * currency of every row.
	 */
	private String currencyType;
    
    private SimpleAdapter buildDetailAdapter(SmsResponse response) {
    	// onItemClick indexes this same iDetailInfo array by row position, so the stored response
    	// must be the one whose rows are on screen.
    	this.response = response;//此处为全局变量可以在下面直接使用
        List dataList = new ArrayList();
    	HashMap[] details = (HashMap[]) response.detailMap.get("iDetailInfo");

		for (int i = 0; i < details.length; i++) {
			HashMap map = new HashMap();
			map.put("tv1", DateUtils.toDashedDate((String) details[i].get("transferDate")));
			map.put("tv2", (String) details[i].get("accountName"));
			// 支出(inOutFlag为D)时金额前加"-"
			map.put("tv3", ("D".equals(details[i].get("inOutFlag")) ? "-" : "") +StringUtils.formatAmountWithCommas((String) details[i].get("transferAmt")));
			dataList.add(map);	
		}
		return new SimpleAdapter(this, dataList, R.layout.public_account_detaildetail_item, new String[] { "tv1",
				"tv2", "tv3" }, new int[] { R.id.tv1, R.id.tv2, R.id.tv3});
}
    /**
     * Holds the last bound page. It stays null until the first page has been shown.
     */
    SmsResponse response;


    // 生成页面的内容
    private void updatePageLabel() {
        // 设置标题
        setTitleRes(R.string.PUBLIC_ACCOUNT_RESULT);
        setBackButton();
        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
    	Intent intent=getIntent();
    	String accountNo=intent.getStringExtra("accountNo");
    	String beginDate=intent.getStringExtra("beginDate");
    	String endDate=intent.getStringExtra("endDate");
    	String beginAmt=intent.getStringExtra("beginAmt");
    	String endAmt=intent.getStringExtra("endAmt");
    	currencyType = intent.getStringExtra("currencyType");
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0101";

        // The seven name/value pairs are sent in this fixed order. The extras are passed on as
        // strings without checks, so a missing extra is sent as null.
        request.bodyFields = new String[7][2];
        request.bodyFields[0][0] = "accountNo";
        request.bodyFields[0][1] = accountNo;

        request.bodyFields[1][0] = "beginDate";
        request.bodyFields[1][1] = beginDate;
        request.bodyFields[2][0] = "endDate";
        request.bodyFields[2][1] = endDate;
        request.bodyFields[3][0] = "beginAmt";
        request.bodyFields[3][1] = beginAmt;
        request.bodyFields[4][0] = "endAmt";
        request.bodyFields[4][1] = endAmt;

        request.bodyFields[5][0] = "turnPageBeginPos";
        // The begin position is currentPage as it stands; no row offset is worked out here.
        request.bodyFields[5][1] = String.valueOf(currentPage);
        request.bodyFields[6][0] = "turnPageShowNum";
        request.bodyFields[6][1] = String.valueOf(pageSize);
        
        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse response) {
        ListView view = (ListView) findViewById(R.id.list_account_detailresult);
        // The click listener is set again on every page load; setting the same listener again has
        // no other effect.
        view.setOnItemClickListener(this);
        SimpleAdapter adapter = buildDetailAdapter(response);
        view.setAdapter(adapter);
        // The list height is worked out again after each new adapter, so it matches the current
        // page's row count.
        ActivityHelper.setListViewHeight(view, adapter);
    }

    @Override
    public void loadCurrentPage() {
        sendBackgroundRequest(createRequest(), callback, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_account_detail);
        
        updatePageLabel();
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent=new Intent();
		//定义列表
		String[] nameStr = new String[] { "交易日期", "交易金额", "交易方向", "账户余额", "对方账号", "对方户名", "对方银行", "交易币种", "摘要", "备注"  };
		HashMap[] details = (HashMap[]) response.detailMap.get("iDetailInfo");
		// arg2 is the tapped row's position, which equals the array index because
		// buildDetailAdapter adds one row per element, in order.
		HashMap data = details[arg2];
		//定义数据
		String[] valueStr = new String[] { 
				DateUtils.toDashedDate((String) data.get("transferDate")), 
				StringUtils.formatAmountWithCommas((String) data.get("transferAmt")), 
				
				// 字典值为"借"时显示"支出", 否则显示"收入"
				"借".equals(DictionaryStore.findEntryByKey("FB0101|inOutFlag",(String) data.get("inOutFlag")).accountName) ? "支出" : "收入",
				
				StringUtils.formatAmountWithCommas((String) data.get("balance")),
				(String) data.get("accountNo"),
				(String) data.get("accountName"),
				(String) data.get("transferNode"),
				currencyType, 
				(String) data.get("note"), 
				data.get("mark") == null ? "" : (String) data.get("mark") };

		intent.putExtra("name", nameStr);
		intent.putExtra("value",	valueStr);
		
		intent.setClass(this, ActivityPBAccountDetail.class);
		// Request code 10 is used, but this class does not override onActivityResult.
		startActivityForResult(intent, 10);
		
	}
}
