/*
 * Shows the customer's accounts as a list, one row per account returned by service FB0102.
 * onCreate sets the layout and then setup sets the title and back button and sends the request,
 * asking for the Chinese logon language. The reply goes to the AccountManageResultListener held in
 * callback, not to this class. buildAdapter is package-visible and turns such a response into the
 * row adapter.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPBAccountManage extends BaseActivity {
    SmsListener callback = new AccountManageResultListener(this);

    // 生成列表内容
    SimpleAdapter buildAdapter(SmsResponse response) {
        // When detailMap is null the list stays empty, so the adapter shows no rows instead of
        // failing.
        ArrayList dataList = new ArrayList();
        if(response.detailMap != null){
            // Once detailMap is present, the "iAccountOverview" entry must be present as a HashMap
            // array, or the loop below cannot run.
            HashMap[] accounts = (HashMap[]) response.detailMap.get("iAccountOverview");
			for (int i = 0; i < accounts.length; i++) {
				HashMap map = new HashMap();
				map.put("tv1", (String) accounts[i].get("accountNo"));
				map.put("tv2", (String) accounts[i].get("accountName"));
				map.put("tv3", (String) accounts[i].get("accountType"));
				map.put("tv4", (String) accounts[i].get("currencyType"));
				map.put("tv5", (String) accounts[i].get("state"));
				// 余额金额加,号分割显示
				map.put("tv6", StringUtils.formatAmountWithCommas((String) accounts[i].get("balance")));
				map.put("tv7", (String) accounts[i].get("openBranch"));
				dataList.add(map);
			}
        }
		// The key array and the id array are paired by position, so tv1 fills R.id.tv1 and so on;
		// both arrays must change together.
		return new SimpleAdapter(this, dataList,
                R.layout.public_account_manage_item, new String[] { "tv1", "tv2","tv3","tv4","tv5","tv6","tv7"}, new int[] {
                        R.id.tv1, R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6,R.id.tv7});
}

    // 生成页面的内容
    private void setup() {
        // 设置标题
        setTitleRes(R.string.PUBLIC_ACCOUNT_MANAGE);
        setBackButton();
        requestAccounts();
    }

    private void requestAccounts() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0102";

        request.bodyFields = new String[1][2];
        request.bodyFields[0][0] = "logonLanguage";
        request.bodyFields[0][1] = "zh_CH";
        
        // The request runs in the background and its reply is handled by callback.
        sendBackgroundRequest(request, callback);
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.public_account_manage);
        setup();
	}
}
