/*
 * Shows one installment chosen for early repayment, using the same layout as the other early-repay
 * detail screen. bindViews fills every field from intent extras and attaches
 * EasyAheadRepayConfirmClickListener, which receives this activity, to the repay button.
 * requestRepay sends an FP0906017 request built from only four extras, cardNo, transferSeq,
 * spareCorpus and spareCharge, in the background. Its reply goes to the
 * EasyAheadRepayResultCallback kept in responseListener. The other displayed values, such as dates
 * and month counts, are shown but not sent.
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

public class ActivityCreditInstallmentEasyAheadRepay extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.credit_installment_easy_repay_ahead);
		// Must follow setContentView, because bindViews looks up views by id in this layout.
		this.initPage();
	}
	
	//初始化页面
	private void initPage(){
		this.setTitleRes(R.string.CREDIT_INSTALLMENT_ESAY_AHEAD_REPAY);
		super.setBackButton();
		this.bindViews();
	}

	//绑定页面数据
	private void bindViews(){
		TextView tv_creditno=(TextView) this.findViewById(R.id.tv_creditno);
		TextView tv_applyDate=(TextView) this.findViewById(R.id.tv_applyDate);
		TextView tv_divMonths=(TextView) findViewById(R.id.tv_divMonths);
		TextView tv_pmsAmt=(TextView) findViewById(R.id.tv_pmsAmt);
		TextView tv_amortizeAmt=(TextView) findViewById(R.id.tv_amortizeAmt);
		TextView tv_amortizeMonths=(TextView) findViewById(R.id.tv_amortizeMonths);
		TextView tv_spareMonths=(TextView) findViewById(R.id.tv_spareMonths);
		TextView tv_spareCorpus=(TextView) findViewById(R.id.tv_spareCorpus);
		TextView tv_spareCharge=(TextView) findViewById(R.id.tv_spareCharge);
		
		tv_creditno.setText(this.getIntent().getExtras().getString("creditNo"));
		// Only the displayed date is dashed; the request does not send transferDate.
		tv_applyDate.setText(DateUtils.toDashedDate(this.getIntent().getExtras().getString("transferDate")));
		// Month counts get the suffix 期 appended, and a missing extra shows as the text null with
		// the suffix.
		tv_divMonths.setText(this.getIntent().getExtras().getString("divMonths")+"期");
		tv_pmsAmt.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("pmsAmt")));
		tv_amortizeAmt.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("amortizeAmt")));
		tv_amortizeMonths.setText(this.getIntent().getExtras().getString("amortizeMonths")+"期");
		tv_spareMonths.setText(this.getIntent().getExtras().getString("spareMonths")+"期");
		tv_spareCorpus.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("spareCorpus")));
		tv_spareCharge.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("spareCharge")));
		
		Button btn_repay=(Button) this.findViewById(R.id.btn_repay);
		 
		btn_repay.setOnClickListener(new EasyAheadRepayConfirmClickListener(this));
	}
	
	
	/**
	 * Set during construction, before onCreate, so it exists before any repay request is sent.
	 */
	private SmsListener responseListener = new EasyAheadRepayResultCallback(
			this);
	
	/**
	 * The values are sent raw, not in the comma-formatted form shown on screen.
	 */
	final void requestRepay(){
		
		SimpleXmlRequest req=new SimpleXmlRequest();
		req.serviceType = "FP0906017";
		// The array size must match the four rows filled below, or an unfilled row stays null.
		req.bodyFields=new String[4][2];
		req.bodyFields[0][0]="cardNo";
		req.bodyFields[0][1]=this.getIntent().getExtras().getString("creditNo");
		req.bodyFields[1][0]="transferSeq";
		req.bodyFields[1][1]=this.getIntent().getExtras().getString("transferSeq");
		req.bodyFields[2][0]="spareCorpus";
		req.bodyFields[2][1]=this.getIntent().getExtras().getString("spareCorpus");
		req.bodyFields[3][0]="spareCharge";
		req.bodyFields[3][1]=this.getIntent().getExtras().getString("spareCharge");

		this.sendBackgroundRequest(req, responseListener);
	}
	
}
