/*
 * Shows the full detail of one transfer record. onCreate sets the layout and then calls initView,
 * which calls requestDetail. requestDetail sends FP0302 with the identifying fields taken from
 * intent extras, and detailCallback receives the reply. fillDetail writes the reply's sequenceData
 * values into the text views. The payee name and the order flow number come from the intent
 * instead of the reply.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

public class ActivityTransferResultQueryDetailForOne extends BaseActivity {

	private void initView() {
		setTitleRes(R.string.TRAN_DETAIL_INFO) ;
        setBackButton() ;
		requestDetail(); 
	}

	/**
	 * Needs the layout already set and expects a reply whose sequenceData holds the keys read
	 * below.
	 */
	void fillDetail(SmsResponse r) {
		TextView accountPayt = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_accountPay);
		TextView accountPayNamet = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_accountPayName);
		TextView accountReceiptt = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_accountReceipt);
		TextView accountReceiptNamet = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_accountReceiptName);
		TextView amtt = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_amt);
		TextView bankt = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_bank);
		TextView currencyt = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_currency);
		TextView datet = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_date);
		TextView feet = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_fee);
		TextView statet = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_state);
		TextView transflowt = (TextView) findViewById(R.id.tv_transfer_queyr_detail_for_one_transflow);
		//赋值
		accountPayt.setText((CharSequence)r.sequenceData.get("payAccount"));
		accountPayNamet.setText((CharSequence)r.sequenceData.get("payAccountName"));
		accountReceiptt.setText((CharSequence)r.sequenceData.get("recAccount"));
		// The payee name comes from the intent extra, not from the reply.
		accountReceiptNamet.setText(getIntent().getExtras().getString("recAccountName"));
		amtt.setText(StringUtils.formatAmountWithCommas((String)r.sequenceData.get("transferAmt")));
		bankt.setText((CharSequence)r.sequenceData.get("recAccountOpenBank"));
		currencyt.setText((CharSequence)r.sequenceData.get("currencyType"));
		datet.setText(DateUtils.toDashedSecond((String)r.sequenceData.get("orderSubmitTime")));
		// An empty chargeFee is shown as "0.00". Any other value is shown as received.
		feet.setText(StringUtils.isEmpty((String)r.sequenceData.get("chargeFee"))?"0.00":(String)r.sequenceData.get("chargeFee"));
		statet.setText((CharSequence)r.sequenceData.get("orderState"));
		// The flow number shown is the one this screen sent in its request.
		transflowt.setText(getIntent().getExtras().getString("orderFlowNo"));
		
	}
	
	/**
	 * One callback, bound to this activity when the instance is created.
	 */
	SmsListener detailCallback = new DetailForOneResponseCallback(ActivityTransferResultQueryDetailForOne.this);
    private void requestDetail() 
	{  
    	SimpleXmlRequest req = new SimpleXmlRequest() ;
        req.serviceType = "FP0302";
        req.bodyFields = new String[9][2] ;  
        req.bodyFields[0][0] = "turnPageBeginPos" ;  
        // Always asks for the first page of 10 rows. turnPageTotalNum is forwarded from the
        // caller's extras.
        req.bodyFields[0][1] ="1" ;
        req.bodyFields[1][0] = "turnPageShowNum" ;  
        req.bodyFields[1][1] = "10" ;    
        req.bodyFields[2][0] = "turnPageTotalNum" ;
        req.bodyFields[2][1] = getIntent().getExtras().getString("turnPageTotalNum") ;  
        req.bodyFields[3][0] = "beDate" ;
        // The intent key intentBeDate is sent as beDate, and the payAccount extra is sent as
        // accountNo.
        req.bodyFields[3][1] = getIntent().getExtras().getString("intentBeDate") ;  
        req.bodyFields[4][0] = "accountNo" ;
        req.bodyFields[4][1] = getIntent().getExtras().getString("payAccount") ;
        req.bodyFields[5][0] = "recAccount" ;
        req.bodyFields[5][1] = getIntent().getExtras().getString("recAccount") ;
        
        req.bodyFields[6][0] = "recAccountName" ;  
        req.bodyFields[6][1] =  getIntent().getExtras().getString("recAccountName");
        
        req.bodyFields[7][0] = "orderFlowNo" ;  
        req.bodyFields[7][1] = getIntent().getExtras().getString("orderFlowNo") ;
        
        req.bodyFields[8][0] = "state" ;  
        req.bodyFields[8][1] = getIntent().getExtras().getString("state") ;
        sendBackgroundRequest(req, detailCallback) ;  
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_result_query_detail_for_one);
		initView();
	}
}
