/*
 * Fills the submit screen's payment-account spinner from the server reply. The key for the account
 * list depends on the product's TemplateCode: template 1102 reads iFixProdAor with
 * accountOpenNode, and any other template reads iAccountInfo with openNode. Account numbers and
 * open nodes go into two parallel arrays on the activity, indexed like the spinner positions that
 * the selection listeners store in selectedIndex.
 */
package com.belmerix.ui;

import android.widget.ArrayAdapter;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class FinancialSubmitAccountsCallback implements SmsListener {
    final ActivityFinancialSupermarketSubmit activity;
    FinancialSubmitAccountsCallback(ActivityFinancialSupermarketSubmit a){this.activity=a;}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if(response==null) return;
		// A reply without a detail map, or without the expected account list, shows an alert that
		// the user has no payment account and leaves the spinner unchanged.
		if(response.detailMap==null){
			DialogUtil.showAlert(activity,"友情提示","用户没有付款账号",true);
			return;
		}
		if("1102".equals(activity.productMap.get("TemplateCode"))){
			HashMap[] accounts=(HashMap[])response.detailMap.get("iFixProdAor");
			if(accounts==null){
				DialogUtil.showAlert(activity,"友情提示","用户没有付款账号",true);
				return;
			}
			int count=accounts.length;
			// Both arrays are rebuilt together, so openNodes[i] always belongs to
			// accountNumbers[i].
			activity.accountNumbers =new String[count]; 
			activity.openNodes=new String[count];
			for(int i=0;i<count;i++){
				activity.accountNumbers[i]=(String)accounts[i].get("accountNo");
				activity.openNodes[i]=(String)accounts[i].get("accountOpenNode");
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner, activity.accountNumbers);
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.accountSpinner.setAdapter(adapter);
			activity.accountSpinner.setOnItemSelectedListener(new FixProductSelectListener(this));
		} else {		
			HashMap[] accounts=(HashMap[])response.detailMap.get("iAccountInfo");
			if(accounts==null){
				DialogUtil.showAlert(activity,"友情提示","用户没有付款账号",true);
				return;
			}
			int count=accounts.length;
			activity.accountNumbers =new String[count]; 
			activity.openNodes=new String[count];
			for(int i=0;i<count;i++){
				activity.accountNumbers[i]=(String)accounts[i].get("accountNo");
				activity.openNodes[i]=(String)accounts[i].get("openNode");
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner, activity.accountNumbers);
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.accountSpinner.setAdapter(adapter);
			activity.accountSpinner.setOnItemSelectedListener(new AccountSelectListener2(this));
		}
	}

}
