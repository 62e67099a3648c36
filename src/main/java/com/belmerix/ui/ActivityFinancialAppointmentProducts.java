/*
 * Queries the user's booked financial products that can be cancelled and lists them.
 * loadAppointmentProducts sends the query, and queryCallback, an AppointmentProductsCallback built
 * with this activity, receives the reply; showAppointmentProducts renders one. Each iCancelFlow
 * entry becomes a row map holding both display values and raw values, and the whole list goes to
 * AppointmentProductsItemClickListener. When a child screen returns result code 1, the query is
 * sent again and the list is rebuilt.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.MoneyUtils;
import com.belmerix.util.UiHelper;
import com.belmerix.util.WidgetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityFinancialAppointmentProducts extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_products_appointment_products);
		
		loadAppointmentProducts();
	}

	/**
	 * 加载可以撤销的列表
	 */
	private void loadAppointmentProducts() {
		// Title and back button are set here rather than in onCreate, so each reload repeats these
		// calls along with the query.
		setTitle2("查询/撤销预约产品");
		setBackButton();
		
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP1301";
		request.bodyFields = new String[][] {
			{"tempflag", "1"}
		};
		
		// queryCallback is a field initialised when the activity is constructed, so it already
		// exists on the first call from onCreate.
		sendBackgroundRequest(request, queryCallback);
	}
	
	// 显示查询数据
	SmsListener queryCallback = new AppointmentProductsCallback(this);
	
	/** 
	 * 显示可以撤销的列表
	 */
	void showAppointmentProducts(SmsResponse querySmsResponse) {
		// A null reply does nothing; a reply without detailMap shows an alert; a detailMap without
		// iCancelFlow leaves the list empty but still sets it up.
		if (null != querySmsResponse) {
			if (querySmsResponse.detailMap == null) {
				UiHelper.showAlert(this, "友情提示","用户没有数据列表", true);
			} else {
				HashMap[] resultMap = (HashMap[]) querySmsResponse.detailMap.get("iCancelFlow");
				
				final ArrayList data = new ArrayList<HashMap>();
				if (resultMap != null) {
					for (int j = 0; j < resultMap.length; j++) {
						HashMap map = new HashMap();
						map.put("prodName", (String)resultMap[j].get("prodName"));
						// Shows the currency name looked up from the cached table, while
						// currencyTypeOriginal keeps the raw code in the same row map.
						map.put("currencyType", lookupCurrencyType((String)resultMap[j].get("currencyType")));
						map.put("investPeriod", (String)resultMap[j].get("investPeriod"));
						// The placeholder "--" is kept as is and other dates are reformatted; a
						// missing beginDate or endDate makes equals throw.
						map.put("beginDate", ((String)resultMap[j].get("beginDate")).equals("--") ? "--" : 
							DateUtils.toDashedDate((String)resultMap[j].get("beginDate")));
						map.put("endDate", ((String)resultMap[j].get("endDate")).equals("--") ? "--" : 
							DateUtils.toDashedDate((String)resultMap[j].get("endDate")));
						// amount is stored twice: formatted for display here and raw under
						// transferAmt.
						map.put("amount", MoneyUtils.formatAmount((String)resultMap[j].get("amount")));
						map.put("tradeDate", (String)resultMap[j].get("tradeDate"));
						map.put("productNo", (String)resultMap[j].get("prodId"));
						map.put("payAccount", (String)resultMap[j].get("bankAcc"));
						map.put("serialNo", (String)resultMap[j].get("serialNo"));
						map.put("currencyTypeOriginal", (String)resultMap[j].get("currencyType"));
						map.put("tranDate", (String)resultMap[j].get("tranDate"));
						map.put("TemplateCode", (String)resultMap[j].get("TemplateCode"));
						map.put("transferAmt", (String)resultMap[j].get("amount"));
						
						data.add(map);
					}
				}
				
				ListView listView = ((ListView)findViewById(R.id.lvColorSet));
				SimpleAdapter listAdapter = new SimpleAdapter(this, 
										data, 
										R.layout.financial_appointment_products_list, 
										new String[]{"prodName", "amount", "tradeDate"}, 
										new int[]{R.id.tv1,  R.id.tv6, R.id.tv7});
				WidgetUtils.fitListHeight(listView, listAdapter);
				listView.setAdapter(listAdapter);
			
				// The click listener gets the same row maps, so a tapped position reaches its raw
				// productNo, serialNo and other keys.
				listView.setOnItemClickListener(new AppointmentProductsItemClickListener(this, data));
			}
		}
	}
	
	// 币种
	private String lookupCurrencyType(String currencyType) {
		// Scans the list cached in NApplication.valueMap under "FP1301|currencyType", matching the
		// code against accountNo and returning accountName; with no match it returns null, which
		// no list column shows, since currencyType is not bound.
		ArrayList<AccountRecord> results = (ArrayList<AccountRecord>) NApplication.valueMap.get("FP1301|currencyType");
		for (AccountRecord record : results) {
			String value = record.accountNo;
			if (currencyType.equals(value)) {
				return record.accountName;
			}
		}
		return null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only result 1 triggers a reload, and the request code is ignored; 12 is not handled
		// here, unlike the menu that opens this screen.
		if (resultCode == 1) {
			// 重新加载可以撤销的列表
			loadAppointmentProducts();
		}
	}
	
}
