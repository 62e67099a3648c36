/*
 * Shows a paged list of bank branches, one row per branch name, for the quick-transfer flow.
 * onCreate sets the layout and then sets up the title, back button, search box and pager. Each
 * page is fetched with the FP0310 request that createRequest builds from the current page, the
 * page size and bankName. The reply reaches onPageLoaded through listCallback. onPageLoaded turns
 * the iSuperBankList array into rows and hands row clicks and the search button to listener
 * classes that keep a reference to this activity.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @desc 汇款->快捷汇款->选择开户网点
 */
public class ActivityTransferQuickOpenNodeList extends BasePagedActivity {
	                  
	  /**
	   * Sent as the bankName body field on every page request. It starts empty and no method in
	   * this class assigns it, so any other value is set through the activity reference the
	   * listeners hold.
	   */
	  String bankName  = "" ; 
      EditText searchInput = null ;  	    
      /**
       * Built once, when the activity instance is created, and bound to this activity.
       */
      SmsListener searchCallback = new QuickOpenNodeQueryCallback(ActivityTransferQuickOpenNodeList.this);
 
    private void updatePageLabel() 
    {      
    	setTitle2("请选择开户网点");
    	setBackButton() ;   
    	// The lookup only succeeds because onCreate calls setContentView before updatePageLabel.
    	searchInput = (EditText)findViewById(R.id.ev_search);
    	initPager();

    } 
    
    
    final void updatePageLabel2() 
    {    	
        // Reads the inherited currentPage, so page 3 is shown as "第 3 页". invalidate asks the
        // label to redraw.
        currentPageView.setText("第 " + currentPage + " 页");
        currentPageView.invalidate() ;
    } 
    
    /**
     * One listener instance is reused for every page load. It receives the FP0310 replies that
     * loadCurrentPage sends.
     */
    SmsListener listCallback = new OpenNodePageCallback(ActivityTransferQuickOpenNodeList.this) ;
 
    @Override
    public SimpleXmlRequest createRequest() 
	  {
     	SimpleXmlRequest req = new SimpleXmlRequest() ;     
        req.serviceType = "FP0310";
 
        req.bodyFields = new String[3][2] ; 
        req.bodyFields[0][0] = "turnPageBeginPos" ;
        // currentPage and pageSize are inherited pager state. The + "" turns them into strings
        // because the body fields are string pairs.
        req.bodyFields[0][1] = currentPage + "" ;
        req.bodyFields[1][0] = "turnPageShowNum" ;
        req.bodyFields[1][1] = pageSize + "" ;
        req.bodyFields[2][0] = "bankName" ;
        req.bodyFields[2][1] = bankName ;         
        return req ;
	  }
    
    @Override
    public void onPageLoaded(SmsResponse r)  {  
    	
    	// Expects the reply to contain the iSuperBankList array. The loop below reads payBankName
    	// from each entry to make the row label.
    	HashMap[] opnenNodeMap = (HashMap[] )r.detailMap.get("iSuperBankList");
  
    	ListView orderList = (ListView) findViewById(R.id.lv_transfer_open_quick_node_item);
    	ArrayList<HashMap<String, String>> idList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < opnenNodeMap.length; i++) { 
			HashMap map = new HashMap(); 
			map.put("tv_transfer_open_quick_node_accountReceiptName",(String) opnenNodeMap[i].get("payBankName"));
			idList.add(map); 
		} 
		SimpleAdapter orderAdapter = new SimpleAdapter(this,idList,
					R.layout.transferaccount_transfer_quick_open_node_list,
					new String[] {"tv_transfer_open_quick_node_accountReceiptName"},
					new int[] {R.id.tv_transfer_open_quick_node_accountReceiptName});
		orderList.setAdapter(orderAdapter);
		// The click listener gets the raw reply array instead of the row maps, so a clicked
		// position indexes straight into opnenNodeMap.
		orderList.setOnItemClickListener(new QuickOpenNodeItemClickListener(ActivityTransferQuickOpenNodeList.this,opnenNodeMap));
		Button searchButton =(Button) findViewById(R.id.btn_search);
		// A new listener is set on the search button each time a page loads, replacing the
		// previous one.
		searchButton.setOnClickListener(new QuickOpenNodeSearchClickListener(ActivityTransferQuickOpenNodeList.this));
    }
    
    @Override
    public void loadCurrentPage() 
	{
        // Every page load sends a fresh request built from the paging state at that moment.
        sendBackgroundRequest(createRequest(), listCallback, true) ;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.transferaccount_transfer_quick_open_node);  
        updatePageLabel() ;            
    } 
    
 }
