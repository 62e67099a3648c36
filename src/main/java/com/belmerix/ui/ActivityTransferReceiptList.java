/*
 * Lists the saved payees for the bank type given in the intent extra intentRecBankType, with
 * search, selection and delete by long press. updatePageLabel sets pageSize to 1000 before
 * initPager, so one page can hold up to 1000 payees. onPageLoaded rebuilds accountList, adapter
 * and records from the FP0305 reply, and the listeners created there work on these fields.
 * Deletion runs from confirmDelete through the dialog listener to deleteAccount, which sends
 * FP0316 and answers through ReceiptReloadCallback.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @desc 汇款>选择收款人
 */
public class ActivityTransferReceiptList extends BasePagedActivity {
    /**
     * Row maps whose keys match the adapter's from-array. Rows are added in the same order as
     * records, so a list position indexes both.
     */
    ArrayList<HashMap<String, String>> accountList;
    SimpleAdapter adapter;
    /**
     * Raw reply entries from the last page load, kept on the activity so code holding it can reach
     * the full record for a row.
     */
    HashMap[] records;
    /**
     * Kept so the next page load can detach this watcher before it attaches a new one.
     */
    TextWatcher searchWatcher;

    /**
     * @desc 确认删除收款人
     */
    void confirmDelete( final String accountReceiptNo)
    {
        // Deletion only goes ahead from the positive button; cancel hands off to
        // ReceiptDismissListener.
        new AlertDialog.Builder(ActivityTransferReceiptList.this)
        .setTitle(getString(R.string.PROMPT))
        .setMessage("确认删除该收款人？")
        .setPositiveButton(
            getString(R.string.OK),
        	new ReceiptDeleteConfirmListener(ActivityTransferReceiptList.this,accountReceiptNo) 
        ) 
        .setNegativeButton(
        		getString(R.string.CANCEL), 
        		new ReceiptDismissListener(this))
        .show() ;
    } 
    
    /**
     * @desc 调用删除收款人接口
     */
    final void deleteAccount( final String accountReceiptNo ) {
        
        SimpleXmlRequest req = new SimpleXmlRequest() ;
        req.serviceType = "FP0316";
        req.bodyFields = new String[1][2] ;  
        req.bodyFields[0][0] = "batchDelAccData";
        // The value is the account number and the bank type, each followed by "|". Account 6222
        // and type 1 give "6222|1|". The activity must be started with the intentRecBankType
        // extra.
        req.bodyFields[0][1] = accountReceiptNo+"|"+getIntent().getExtras().getString("intentRecBankType")+"|";
    	sendBackgroundRequest(req, new ReceiptReloadCallback(ActivityTransferReceiptList.this)) ;  	
    }

    private void updatePageLabel() 
	{
        setTitleRes(R.string.TRAN_SEL_RECEIVER) ; 
        setBackButton() ;           
        // Set before initPager so that even the first request asks for 1000 rows.
        pageSize = 1000 ;
        initPager();
    }
 
    @Override
    public SimpleXmlRequest createRequest() {
        SimpleXmlRequest req = new SimpleXmlRequest() ;
        req.serviceType = "FP0305";
        req.bodyFields = new String[5][2] ; 
        req.bodyFields[0][0] = "queryScope" ;
        req.bodyFields[0][1] = "2" ;
        req.bodyFields[1][0] = "turnPageBeginPos" ;
        req.bodyFields[1][1] = currentPage + "" ;
        req.bodyFields[2][0] = "turnPageShowNum" ;
        req.bodyFields[2][1] = pageSize + "" ;
        req.bodyFields[3][0] = "recAccountName" ;
        // The name filter is always sent empty.
        req.bodyFields[3][1] = "" ; 
        req.bodyFields[4][0] = "recBankType" ;
        req.bodyFields[4][1] = getIntent().getExtras().getString("intentRecBankType") ;
        return req ;
    }

    @Override
    public void onPageLoaded(SmsResponse r)  {   
    	   	
        records = (HashMap[]) r.detailMap.get("iRecAccountInfo");
        ListView recList = (ListView) findViewById(R.id.lv_transfer_receipt_item);
		// A new list on each load, so rows from the previous reply are not carried over.
		accountList = new ArrayList();
		for (int i = 0; i < records.length; i++) {
			HashMap map = new HashMap();
			map.put("tv_transfer_receipt_accountReceiptName",(String) records[i].get("recAccountName"));
			map.put("tv_transfer_receipt_accountReceipt", (String) records[i].get("recAccount"));
			map.put("tv_transfer_receipt_openBank", (String) records[i].get("recAccountOpenBank"));
			accountList.add(map); 
		}
		adapter = new SimpleAdapter(this,accountList,
		            R.layout.transferaccount_transfer_receipt_list,
					new String[] {
		            "tv_transfer_receipt_accountReceiptName", "tv_transfer_receipt_accountReceipt",
					"tv_transfer_receipt_openBank"},
					new int[] {
							R.id.tv_transfer_receipt_accountReceiptName, R.id.tv_transfer_receipt_accountReceipt, R.id.tv_transfer_receipt_openBank});
		recList.setAdapter(adapter);
		recList.setOnItemClickListener(new ReceiptItemClickListener(ActivityTransferReceiptList.this));
		recList.setOnItemLongClickListener(new ReceiptItemLongClickListener(ActivityTransferReceiptList.this));
		EditText searchAccount = (EditText) findViewById(R.id.et_transfer_receipt_search);
		// Without this removal, each reload would add one more watcher to the same EditText, still
		// tied to the previous list.
		if (searchWatcher != null) {
			searchAccount.removeTextChangedListener(searchWatcher);
		}
		// The text is cleared after the old watcher is removed and before the new one is added, so
		// neither watcher sees this change.
		searchAccount.setText("");	 
		searchWatcher = new ReceiptSearchWatcher(this,searchAccount,recList);
		searchAccount.addTextChangedListener(searchWatcher);
		// The hint is shown on every page load, not only the first.
		Toast.makeText(this, "长按可删除联系人", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.transferaccount_transfer_receipt);  
        updatePageLabel() ;  
    }
 
 }
