/*
 * Transfer query screen with two tabs. updatePageLabel wires the tab buttons, turns off
 * showEmptyDialog and sends an S0092 request with cardFlag "1" through
 * AccountInfoResponseCallback. setupQueryForm takes an account array, fills the pay-account and
 * period spinners and hands them to the submit button's listener. The paged part lists orders from
 * FP0309, and a clicked order passes its full record to ResultQueryOrderClickListener. When a
 * child activity returns result code 12, the list is emptied and paging starts again.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 转账查询
 */
public class ActivityTransferResultQuery extends BasePagedActivity {
     
	/**
	 * Row maps for the order list. They are replaced as a whole on every load and on reset.
	 */
	private ArrayList orderList;

	/**
	 * 初始化付款账号与查询期限选择
	 */
	void setupQueryForm(HashMap[] accounts) {
		// periodLabels and periodCodes are parallel arrays. Position i in daySpinner maps to
		// periodCodes[i], so "一个月" at index 1 gives "M1".
		String[] periodLabels = {"十天", "一个月", "两个月", "三个月"};
		String[] periodCodes = {"D10", "M1", "M2", "M3"};
		// Kept parallel to accounts, so the pay spinner's selected position also indexes accounts.
		// An entry without accountNo shows as a null item.
		String[] accountNos = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			accountNos[i] = (String) accounts[i].get("accountNo");
		}
		Spinner paySpinner = (Spinner) findViewById(R.id.sp_pay);
		ArrayAdapter payAdapter = new ArrayAdapter(this, R.layout.spinner, accountNos);
		payAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		paySpinner.setAdapter(payAdapter);
		Spinner daySpinner = (Spinner) findViewById(R.id.sp_day);
		ArrayAdapter dayAdapter = new ArrayAdapter(this, R.layout.spinner, periodLabels);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		daySpinner.setAdapter(dayAdapter);
		EditText accountInput = (EditText) findViewById(R.id.et_account);
		EditText nameInput = (EditText) findViewById(R.id.et_name);
		((Button) findViewById(R.id.btn_submit)).setOnClickListener(
				new ResultQueryDetailClickListener(this, periodCodes, daySpinner, accounts, paySpinner, accountInput, nameInput));
	}
       
    private void updatePageLabel() 
	{
         setTitleRes(R.string.TRAN_RESULT_SEARCH) ;         
         setBackButton();  
         // Set before any paging starts, so later empty results use the setting already in place.
         showEmptyDialog = false ;
         
         LinearLayout contentR = (LinearLayout) findViewById(R.id.layout_left);  
         RelativeLayout contentR2 = (RelativeLayout) findViewById(R.id.layout_right);
         
         Button bt = (Button) findViewById(R.id.btn_tab_left);
         Button bt2 = (Button) findViewById(R.id.btn_tab_right);
         // Both tab listeners get the same two panes and both buttons, so either one can act on
         // all four views.
         bt.setOnClickListener(new TransferLeftTabClickListener(this,contentR,contentR2,bt,bt2));
         bt2.setOnClickListener(new TransferRightTabClickListener(this,contentR,contentR2,bt,bt2));
         // Sent during setup and independent of the paged order request.
         requestCardFlag();
     }

	private void requestCardFlag() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S0092";
		req.bodyFields = new String[1][2];
		req.bodyFields[0][0] = "cardFlag";
		req.bodyFields[0][1] = "1";
		sendBackgroundRequest(req,
				new AccountInfoResponseCallback(
						ActivityTransferResultQuery.this));
	}

	@Override
    public SimpleXmlRequest createRequest() 
	{
		SimpleXmlRequest req = new SimpleXmlRequest() ;
        req.serviceType = "FP0309";  
        req.bodyFields = new String[3][2] ;  
        req.bodyFields[0][0] = "turnPageBeginPos" ;  
        req.bodyFields[0][1] = currentPage+"" ;
        req.bodyFields[1][0] = "turnPageShowNum" ;  
        req.bodyFields[1][1] = pageSize+"" ;
        req.bodyFields[2][0] = "orderState" ;  
        // orderState is always sent as "100" for this list.
        req.bodyFields[2][1] = "100" ;
        return req ;
	}

	@Override
    public void onPageLoaded(SmsResponse r)  {  
    	
    	HashMap[] requestMap = (HashMap[] )r.detailMap.get("iScheduleOrderList"); 
    	ListView orderLv = (ListView) findViewById(R.id.lv_order_cancel);
    	orderList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < requestMap.length; i++) {
			HashMap map = new HashMap();  
			map.put("tv_order_accountReceiptName", (String) requestMap[i].get("recAccountName"));
			// Assumes every entry has payAmount and beginDate. The amount is formatted with
			// thousands separators and the date is converted to dashed form.
			map.put("tv_order_amt", StringUtils.formatAmountWithCommas((String) requestMap[i].get("payAmount")));
			map.put("tv_order_date",DateUtils.toDashedDate((String)requestMap[i].get("beginDate")).toString());
			map.put("tv_order_type",(String) requestMap[i].get("businessCode"));
			orderList.add(map); 
		}
		SimpleAdapter orderAdapter = new SimpleAdapter(this,orderList,
					R.layout.transferaccount_result_query_order_list,
					new String[] {"tv_order_accountReceiptName","tv_order_amt",
							"tv_order_date", "tv_order_type"},
					new int[] {R.id.tv_transferaccount_transfer_result_query_order_accountReceiptName, 
							R.id.tv_transferaccount_transfer_result_query_order_amt, 
							R.id.tv_transferaccount_transfer_result_query_order_date,
							R.id.tv_transferaccount_transfer_result_query_order_type} );
		orderLv.setAdapter(orderAdapter);  
		// The listener gets the raw reply array, so a clicked position reaches the full record.
		orderLv.setOnItemClickListener(new ResultQueryOrderClickListener(ActivityTransferResultQuery.this,requestMap));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// 12 is the code that ActivityTransferResultQueryOrderStop.finishWithResult sets. Any
    	// other result leaves the list as it is.
    	if( resultCode == 12 ) {     
    		//修改数据重新加载
    		ListView orderLv = (ListView) findViewById(R.id.lv_order_cancel);
    		orderList = new ArrayList<HashMap<String, String>>();
    		// An empty adapter is set first so the old rows disappear before initPager fetches the
    		// list again.
    		orderLv.setAdapter(new SimpleAdapter(this,orderList,
					R.layout.transferaccount_result_query_order_list,
					new String[] {"tv_order_accountReceiptName","tv_order_amt",
							"tv_order_date", "tv_order_type"},
					new int[] {R.id.tv_transferaccount_transfer_result_query_order_accountReceiptName, 
							R.id.tv_transferaccount_transfer_result_query_order_amt, 
							R.id.tv_transferaccount_transfer_result_query_order_date,
							R.id.tv_transferaccount_transfer_result_query_order_type} ));
    		//加载数据
    		initPager();
    	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.transferaccount_result_query);  
        updatePageLabel() ;     
    }
      
 
    
 }
