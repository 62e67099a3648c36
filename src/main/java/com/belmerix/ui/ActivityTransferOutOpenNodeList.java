/*
 * Pages through a list of branches, filtered by the province, city, bank type and keyword extras
 * in the starting Intent. createRequest and onPageLoaded override BasePagedActivity. createRequest
 * builds each page's request from currentPage and pageSize. onPageLoaded shows each returned
 * branch's name and number in the list view and attaches a click listener that holds the raw
 * records.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转账 - 跨行转账 -选择开户网点 - 开户网点列表
 * 
 *
 */
public class ActivityTransferOutOpenNodeList extends BasePagedActivity {

    private void updatePageLabel() {
        this.setTitle2("请选择开户网点");
        this.setBackButton();
        this.initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
    	SimpleXmlRequest result = new SimpleXmlRequest();
		result.serviceType="FP0307"; // 查询联行号列表

		// Eight name/value pairs, where index 0 of each row is the field name and index 1 its
		// value, so adding a field means enlarging this array.
		result.bodyFields = new String[8][2];
		result.bodyFields[0][0] = "turnPageBeginPos"; 
		// Both paging numbers are sent as decimal strings; for example, page 2 with size 10 gives
		// "2" and "10".
		result.bodyFields[0][1] = currentPage + "";
		result.bodyFields[1][0] = "turnPageShowNum";
		result.bodyFields[1][1] = pageSize  +"";
		result.bodyFields[2][0] = "recProvince";
		result.bodyFields[2][1] = this.getIntent().getExtras().getString("provinceName");
		result.bodyFields[3][0] = "recCity";
		result.bodyFields[3][1] = this.getIntent().getExtras().getString("cityName");
		result.bodyFields[4][0] = "cityCode";
		result.bodyFields[4][1] = this.getIntent().getExtras().getString("cityCode");
		result.bodyFields[5][0] = "bankType";
		result.bodyFields[5][1] = this.getIntent().getExtras().getString("bankType");
		result.bodyFields[6][0] = "bankName";
		// The extra named key is sent under the field name bankName.
		result.bodyFields[6][1]	= this.getIntent().getExtras().getString("key");
		result.bodyFields[7][0] = "currentStep";
		result.bodyFields[7][1]	= "1";
		
		return result;
	}

	@Override
	public void onPageLoaded(SmsResponse r) {
		// Records arrive as an array of HashMaps under iBankInfo, and each one is read for
		// bankName and unionBankNo.
		HashMap[] list = (HashMap[])r.detailMap.get("iBankInfo");
		ListView lv = (ListView)this.findViewById(R.id.lv_transfer_open_out_node_item);

		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (int i=0; i<list.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			// These map keys equal the from-array below, so SimpleAdapter puts bankName into the
			// name TextView and unionBankNo into the number TextView.
			map.put("tv_transfer_open_out_node_accountReceiptName",(String)list[i].get("bankName"));
			map.put("tv_transfer_open_out_node_accountReceiptNo", (String)list[i].get("unionBankNo"));
			items.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.transferaccount_transfer_out_open_node_list,
				new String[] { "tv_transfer_open_out_node_accountReceiptName","tv_transfer_open_out_node_accountReceiptNo" },
				new int[] { R.id.tv_transfer_open_out_node_accountReceiptName,R.id.tv_transfer_open_out_node_accountReceiptNo });
		lv.setAdapter(adapter);
		// Rows are built in array order, so a tapped row's position indexes the same record in the
		// array given to the listener.
		lv.setOnItemClickListener(new OpenNodeItemClickListener(this, list));
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.transferaccount_transfer_out_open_node);
		this.updatePageLabel();
	}
}
