/*
 * Lists one page of electronic statements for the logged-in customer, in the range passed as the
 * startDate and deadline extras. onCreate sets the layout, then the title, back button and pager.
 * createRequest builds an FB0704 request from the dates, the paging position and size, and the
 * customer id from the session login map. onPageLoaded binds the checkAccountsList rows to the
 * list.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBElectronicBillInquairResult extends BasePagedActivity {

    private SimpleAdapter buildAdapter(SmsResponse response) {
        List dataList = new ArrayList();
        HashMap[] accounts = (HashMap[]) response.detailMap.get("checkAccountsList");

        for (int i = 0; i < accounts.length; i++) {
            HashMap map = new HashMap();
            map.put("tv1", (String) accounts[i].get("billNo"));
            map.put("tv2", (String) accounts[i].get("yearMonth"));
            map.put("tv3", (String) accounts[i].get("rightFlag"));
            // A user name or submit time that StringUtils.isEmpty rejects is shown as "--", so the
            // cell does not appear blank.
            if(StringUtils.isEmpty((String)accounts[i].get("userName"))){
                map.put("tv4", "--");
            }else{
                map.put("tv4", (String) accounts[i].get("userName"));
            }
            if(StringUtils.isEmpty((String)accounts[i].get("orderSubmitTime"))){
                map.put("tv5", "--");
            }else{
                map.put("tv5", (String) accounts[i].get("orderSubmitTime"));
            }
            map.put("tv6", (String) accounts[i].get("openChannel"));
            dataList.add(map);
        }
        return new SimpleAdapter(this, dataList, R.layout.public_electronicbillinquairresult_item, new String[] { "tv1",
                "tv2", "tv3", "tv4", "tv5", "tv6" }, new int[] {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6 });
    }

    // 生成页面的内容
    private void updatePageLabel() {
        // 设置标题
        setTitleRes(R.string.PUBLIC_ELECTRONICBiLLRESULTINQUAIRRESULT);
        setBackButton();
        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
    	Intent intent = getIntent();
    	String startDate = intent.getStringExtra("startDate");
    	// The extras are read under the keys that ActivityPBElectronicBillResultInquair writes;
    	// "deadline" is sent to the service as endDate.
    	String deadline = intent.getStringExtra("deadline");
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0704";

        request.bodyFields = new String[5][2];
        request.bodyFields[0][0] = "beginDate";
        request.bodyFields[0][1] = startDate;

        request.bodyFields[1][0] = "endDate";
        request.bodyFields[1][1] = deadline;

        request.bodyFields[2][0] = "turnPageBeginPos";
        // currentPage and pageSize are read when the request is built, so each request carries the
        // page being loaded.
        request.bodyFields[2][1] = String.valueOf(currentPage);
        request.bodyFields[3][0] = "turnPageShowNum";
        request.bodyFields[3][1] = String.valueOf(pageSize);

        request.bodyFields[4][0] = "customerId";
        // The customer id comes from the session's login map and is cast to String.
        request.bodyFields[4][1] = (String) NApplication.session.loginMap.get("session_customerId");
       

        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse response) {

        // A reply without checkAccountsList leaves the current adapter in place, so the previous
        // page stays on screen.
        if(response.detailMap != null && response.detailMap.get("checkAccountsList") != null){
            ListView view = (ListView) findViewById(R.id.list_billinquairresult);
            SimpleAdapter sa = buildAdapter(response);
            view.setAdapter(sa);
        }
        
    }   

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_electronicbillinquairresult);

        updatePageLabel();
    }
}
