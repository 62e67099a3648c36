/*
 * Paged list of transfer records for one account and period, filtered by the intent extras beDate,
 * accountNo, recAccount and recAccountName. createRequest builds FP0306 with beginDate set to
 * today and endDate set to today plus the chosen period. onPageLoaded formats the time and amount
 * of each record into rows. The row click listener gets both the raw record array and the whole
 * reply.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityTransferResultQueryDetail extends BasePagedActivity {
     
    private void updatePageLabel() 
	{
         setTitleRes(R.string.TRAN_RESULT_SEARCH) ;  
         setBackButton();
         initPager() ; 
    }
    
    @Override
    public SimpleXmlRequest createRequest() 
	{
    	
    	// A period code passed by the caller. It is sent unchanged and also decides endDate below.
    	String beDate = getIntent().getExtras().getString("beDate") ;
    	
        SimpleXmlRequest req = new SimpleXmlRequest() ;
        req.serviceType = "FP0306";
         
        
        req.bodyFields = new String[9][2] ;  
        req.bodyFields[0][0] = "turnPageBeginPos" ;  
        req.bodyFields[0][1] = currentPage+"" ;
        
        req.bodyFields[1][0] = "turnPageShowNum" ;  
        req.bodyFields[1][1] = pageSize+"" ;
         
        req.bodyFields[2][0] = "state" ;  
        // state is always sent as "0" from this screen.
        req.bodyFields[2][1] = "0" ; 
         
        
        req.bodyFields[3][0] = "beDate" ;  
        req.bodyFields[3][1] = beDate ;
        
        req.bodyFields[4][0] = "accountNo" ;  
        req.bodyFields[4][1] = getIntent().getExtras().getString("accountNo") ;
        
        req.bodyFields[5][0] = "recAccount" ;  
        req.bodyFields[5][1] = getIntent().getExtras().getString("recAccount") ;
        
        req.bodyFields[6][0] = "recAccountName" ;  
        req.bodyFields[6][1] =  getIntent().getExtras().getString("recAccountName");
          
        req.bodyFields[7][0] = "beginDate" ;  
        // beginDate is today as yyyyMMdd, so the window runs forward from today to endDate.
        req.bodyFields[7][1] = DateUtils.formatDatePattern(new Date(), "yyyyMMdd") ;
       
        //10天 一个月 二个月 三个月
        
        if ( "D10".equals(beDate) ) {
        	req.bodyFields[8][0] = "endDate" ;  
        	req.bodyFields[8][1] = DateUtils.formatDatePattern( DateUtils.addDays(new Date(),10), "yyyyMMdd")   ;
        }else if ( "M1".equals(beDate) ) {
        	req.bodyFields[8][0] = "endDate" ;  
        	req.bodyFields[8][1] = DateUtils.formatDatePattern( DateUtils.addMonths(new Date(),1), "yyyyMMdd")   ;
        	
        }else if ( "M2".equals(beDate) ) {
        	req.bodyFields[8][0] = "endDate" ;  
        	req.bodyFields[8][1] = DateUtils.formatDatePattern( DateUtils.addMonths(new Date(),2), "yyyyMMdd")   ;
        	
        }else if ( "M3".equals(beDate) ) {
        	req.bodyFields[8][0] = "endDate" ;  
        	req.bodyFields[8][1] = DateUtils.formatDatePattern( DateUtils.addMonths(new Date(),3), "yyyyMMdd")   ;
        }else{ //遇到其他情况默认取三个月 获取三个月数据
        	req.bodyFields[8][0] = "endDate" ;  
        	req.bodyFields[8][1] = DateUtils.formatDatePattern( DateUtils.addMonths(new Date(),3), "yyyyMMdd")   ;
        }
        
      
        
        return req ;
	}

	@Override
    public void onPageLoaded(SmsResponse r)  {  
    	HashMap[] requestMap = (HashMap[] )r.detailMap.get("iRecordDetailInfo");
        
    	ListView resultLv = (ListView) findViewById(R.id.lv_transferaccount_transfer_result_query_detail);
    	// 定义一个动态数组
		ArrayList list = new ArrayList();
		for (int i = 0; i < requestMap.length; i++) {
			HashMap map = new HashMap();
			String date = (String) requestMap[i].get("orderSubmitTime");  
			// orderSubmitTime must be a 14-digit yyyyMMddHHmmss string. It is parsed and then
			// rewritten with dashes and colons, for example as yyyy-MM-dd HH:mm:ss.
			Date d3 =	DateUtils.parseDate(date, "yyyyMMddHHmmss");
			date = DateUtils.formatDatePattern(d3,"yyyy-MM-dd HH:mm:ss");
			
			map.put("date",date);
			map.put("amt", StringUtils.formatAmountWithCommas((String) requestMap[i].get("transferSum")));
			map.put("type",(String) requestMap[i].get("businessCode"));
			map.put("channel",(String) requestMap[i].get("channelType"));
			// State, channel and business code are shown exactly as they arrive.
			map.put("result",(String) requestMap[i].get("state"));
			list.add(map);
		}
		SimpleAdapter listAdapter = new SimpleAdapter(this,list,
					R.layout.transferaccount_result_query_detail_list, 
					new String[] {"date", "amt",
							"type", "channel","result"},
					new int[] {
							R.id.tv_transferaccount_transfer_result_query_detail_date,
							R.id.tv_transferaccount_transfer_result_query_detail_amt,
							R.id.tv_transferaccount_transfer_result_query_detail_type,
							R.id.tv_transferaccount_transfer_result_query_detail_channel,
							R.id.tv_transferaccount_transfer_result_query_detail_result}); 
		resultLv.setAdapter(listAdapter);
		//list显示item处理
		resultLv.setOnItemClickListener(new ResultQueryDetailItemClickListener(
				ActivityTransferResultQueryDetail.this,
				requestMap,r));
		
    		
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.transferaccount_result_query_detail);  
        updatePageLabel() ;     
    }
 }
