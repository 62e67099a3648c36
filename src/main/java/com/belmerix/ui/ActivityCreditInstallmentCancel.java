/*
 * Lets the user cancel an installment on a card. Opening the screen runs initPage, which calls
 * requestDetail; that sends an FP0906023 query with creditNo and currencyType, and the reply goes
 * to CancelInfoCallback. bindDetail fills the amount and month count from a detail map and gives
 * the same map to CancelConfirmClickListener on the cancel button. requestCancel sends FP0906024
 * with the plan number, month count and amount it is given, and its reply goes to
 * CancelSuccessCallback.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

public class ActivityCreditInstallmentCancel extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.credit_installment_cancel);
		this.initPage();
	}
	
	//初始化页面
	private void initPage(){
		this.setTitleRes(R.string.CREDIT_INSTALLMENT_CANCEL);
		super.setBackButton();
		// The detail request is sent as soon as the page opens, so the amount fields stay unset
		// until a detail map reaches bindDetail.
		this.requestDetail();
	}
	
	//撤销确认回调函数
	private SmsListener cancelListener=new CancelSuccessCallback(this);
	
	//发送撤销请求
	void requestCancel(String orderId,String sum,String amount){
		SimpleXmlRequest req=new SimpleXmlRequest();
		req.serviceType="FP0906024";
		// Ten rows are filled. The amount argument goes into both dispartPaySum and transferAmt,
		// and the card number goes into both cardNo and payAccount.
		req.bodyFields=new String[10][2];
		req.bodyFields[0][0]="cardNo";
		req.bodyFields[0][1]=this.getIntent().getExtras().getString("creditNo");
		req.bodyFields[1][0]="operation";
		// The operation is fixed to "1" and is not taken from the caller.
		req.bodyFields[1][1]="1";
		req.bodyFields[2][0]="currencyType";
		req.bodyFields[2][1]=this.getIntent().getExtras().getString("currencyType");
		req.bodyFields[3][0]="creditPlanNo";
		req.bodyFields[3][1]=orderId;
		req.bodyFields[4][0]="divMonths";
		req.bodyFields[4][1]=sum;
		req.bodyFields[5][0]="dispartPaySum";
		req.bodyFields[5][1]=amount;
		req.bodyFields[6][0]="recAccount";
		req.bodyFields[6][1]="撤销账单分期";
		req.bodyFields[7][0]="recAccountOpenBank";
		req.bodyFields[7][1]="示例机构";
		req.bodyFields[8][0]="transferAmt";
		req.bodyFields[8][1]=amount;
		req.bodyFields[9][0]="payAccount";
		req.bodyFields[9][1]=this.getIntent().getExtras().getString("creditNo");
		
		this.sendBackgroundRequest(req, cancelListener);
	}

	//绑定页面数据
	void bindDetail(HashMap detailmap){
		TextView tv_creditno=(TextView) this.findViewById(R.id.tv_creditno);
		TextView tv_amount=(TextView) this.findViewById(R.id.tv_amount);
		TextView tv_sum=(TextView) this.findViewById(R.id.tv_sum);
		TextView tv_paytype=(TextView) findViewById(R.id.tv_paytype);
		
		tv_creditno.setText(this.getIntent().getExtras().getString("creditNo"));
		// The purchaseAmt and divMonths values are cast to String, so any other type in the map
		// throws ClassCastException.
		tv_amount.setText(StringUtils.formatAmountWithCommas((String) detailmap.get("purchaseAmt")));
		tv_sum.setText((String)detailmap.get("divMonths")+"期");
		
		Button btn_cancel=(Button) this.findViewById(R.id.btn_cancel);
		
		// The click listener keeps the same detail map, so the values it later uses match what is
		// displayed.
		btn_cancel.setOnClickListener(new CancelConfirmClickListener(this,detailmap));
	}	
	
	//请求分期明细数据
	private void requestDetail(){
		SimpleXmlRequest req=new SimpleXmlRequest();
		req.serviceType="FP0906023";
		req.bodyFields=new String[2][2];
		req.bodyFields[0][0]="cardNo";
		req.bodyFields[0][1]=this.getIntent().getExtras().getString("creditNo");
		req.bodyFields[1][0]="currencyType";
		req.bodyFields[1][1]=this.getIntent().getExtras().getString("currencyType");
		
		this.sendBackgroundRequest(req, detailListener);
	}	
				
	//请求分期明细回调函数
	private SmsListener detailListener=new CancelInfoCallback(this);
}
