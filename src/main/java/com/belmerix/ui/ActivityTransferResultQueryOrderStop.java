/*
 * Shows a scheduled transfer order from intent extras and lets the user stop it. initView fills
 * the fields, sets the title and back button, and attaches OrderStopButtonClickListener to the
 * submit button. requestStop sends FP0303 with currentStep "2" and the order flow number, and
 * stopCallback receives the reply. finishWithResult sets result code 12 and closes the screen.
 * ActivityTransferResultQuery checks for that code before it reloads its order list.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

public class ActivityTransferResultQueryOrderStop extends BaseActivity
{ 
	private void initView()
	{
		fillFields();

		setTitle2("转账汇款");
		setBackButton();

		Button submit = (Button)findViewById(R.id.tv_transferaccount_order_stop_submit);
		submit.setOnClickListener(new OrderStopButtonClickListener(ActivityTransferResultQueryOrderStop.this));
	}

	/**
	 * 填充已有字段
	 */
	private void fillFields()
	{
		TextView submitDate = (TextView)findViewById(R.id.tv_transferaccount_order_stop_submitDate);
		TextView payAccount = (TextView)findViewById(R.id.tv_transferaccount_order_stop_accountPay);
		TextView payOpenBank = (TextView)findViewById(R.id.tv_transferaccount_order_stop_accountReceipt);
		TextView payBelongTo = (TextView)findViewById(R.id.tv_transferaccount_order_stop_accountReceiptName);
		TextView payAmount = (TextView)findViewById(R.id.tv_transferaccount_order_stop_amt);
		TextView endDate = (TextView)findViewById(R.id.tv_transferaccount_order_stop_endDate);

		// Only the first eight characters of orderSubmitTime are parsed as a compact date. A
		// shorter or missing value throws here.
		String beginDateStr = getIntent().getExtras().getString("orderSubmitTime").substring(0, 8);
		submitDate.setText(DateUtils.formatDate(DateUtils.parseCompactDate(beginDateStr)));
		payAccount.setText(getIntent().getExtras().getString("payAccount"));
		payOpenBank.setText(getIntent().getExtras().getString("recAccount"));
		payBelongTo.setText(getIntent().getExtras().getString("recAccountName"));
		payAmount.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("payAmount")));
		// endDate is expected in the same compact form that parseCompactDate reads.
		endDate.setText(DateUtils.formatDate(DateUtils.parseCompactDate(getIntent().getExtras().getString("endDate"))));
	}

	/**
	 * 返回列表页面 并刷新列表数据
	 */
	final void finishWithResult()
	{
		// Must stay 12, because that is the value the order list checks before it clears and
		// reloads.
		setResult(12);
		finish();
	}

	/**
	 *  请求停止
	 */
	final void requestStop()
	{
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0303";
		req.bodyFields = new String[2][2] ;  
		req.bodyFields[0][0] = "currentStep" ;  
		// currentStep is always sent as "2" by this request.
		req.bodyFields[0][1] = "2" ;
		req.bodyFields[1][0] = "orderFlowNo" ;  
		req.bodyFields[1][1] = getIntent().getExtras().getString("orderFlowNo") ;
		sendBackgroundRequest(req, stopCallback);
	}

	/**
	 * One callback, bound to this activity, that handles the stop request's reply.
	 */
	SmsListener stopCallback = new OrderStopResponseCallback(ActivityTransferResultQueryOrderStop.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_result_query_order_stop);
		initView();
	}
}
