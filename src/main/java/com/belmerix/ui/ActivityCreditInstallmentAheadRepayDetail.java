/*
 * Shows the details of one installment chosen for early repayment and submits that repayment.
 * Every displayed value comes from intent extras: bindViews writes them into the layout and
 * attaches AheadRepayConfirmClickListener to the repay button. requestRepay copies eleven extras
 * into an FP0906026 request and sends it in the background. Its reply goes to the
 * AheadRepayResultCallback held in responseListener. Within this class, nothing is sent to the
 * network before requestRepay runs.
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

public class ActivityCreditInstallmentAheadRepayDetail  extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.credit_installment_easy_repay_ahead);
		// Runs after setContentView, because bindViews looks up views in this layout.
		this.initPage();
	}
	
	//初始化页面
	private void initPage(){
		this.setTitleRes(R.string.CREDIT_INSTALLMENT_AHEAD_REPAY);
		super.setBackButton();
		this.bindViews();
	}

	//绑定页面数据
	private void bindViews(){
		TextView tv_creditno=(TextView) this.findViewById(R.id.tv_creditno);
		TextView tv_applyDate=(TextView) this.findViewById(R.id.tv_applyDate);
		TextView tv_divMonths=(TextView) this.findViewById(R.id.tv_divMonths);
		TextView tv_pmsAmt=(TextView) this.findViewById(R.id.tv_pmsAmt);
		TextView tv_amortizeAmt=(TextView) this.findViewById(R.id.tv_amortizeAmt);
		TextView tv_amortizeMonths=(TextView) findViewById(R.id.tv_amortizeMonths);
		TextView tv_spareMonths=(TextView) findViewById(R.id.tv_spareMonths);
		TextView tv_spareCorpus=(TextView) this.findViewById(R.id.tv_spareCorpus);
		TextView tv_spareCharge=(TextView) this.findViewById(R.id.tv_spareCharge);
		
		// Month counts get the suffix 期 appended. String concatenation turns a missing extra into
		// the text null followed by the suffix.
		tv_creditno.setText(this.getIntent().getExtras().getString("creditNo"));
		// The date is shown dashed, while requestRepay sends the raw transferDate extra unchanged.
		tv_applyDate.setText(DateUtils.toDashedDate(this.getIntent().getExtras().getString("transferDate")));
		tv_divMonths.setText(this.getIntent().getExtras().getString("divMonths")+"期");
		tv_pmsAmt.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("pmsAmt")));
		tv_amortizeAmt.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("amortizeAmt")));
		tv_amortizeMonths.setText(this.getIntent().getExtras().getString("amortizeMonths")+"期");
		tv_spareMonths.setText(this.getIntent().getExtras().getString("spareMonths")+"期");
		tv_spareCorpus.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("spareCorpus")));
		tv_spareCharge.setText(StringUtils.formatAmountWithCommas(this.getIntent().getExtras().getString("spareCharge")));
	
		// The confirm listener is given this activity rather than any field values; it reaches the
		// data only through the activity.
		Button btn_repay=(Button) this.findViewById(R.id.btn_repay);
		
		btn_repay.setOnClickListener(new AheadRepayConfirmClickListener(this));
	}
	
	
	/**
	 * Field initialisers run when the activity object is constructed, before onCreate, so this
	 * callback exists before any repay request is sent.
	 */
	private SmsListener responseListener = new AheadRepayResultCallback(
			this);
	
	/**
	 * Sends the raw, unformatted extras under the same keys that bindViews displays. It adds
	 * transferSeq and currencyType, which are not shown on screen.
	 */
	final void requestRepay(){
		
		SimpleXmlRequest req=new SimpleXmlRequest();
		req.serviceType = "FP0906026";
		// The array size must equal the number of rows filled below. Adding a field means growing
		// it, or an unfilled row stays null.
		req.bodyFields=new String[11][2];
		req.bodyFields[0][0]="cardNo";
		req.bodyFields[0][1]=this.getIntent().getExtras().getString("creditNo");
		req.bodyFields[1][0]="transferDate";
		req.bodyFields[1][1]=this.getIntent().getExtras().getString("transferDate");
		req.bodyFields[2][0]="divMonths";
		req.bodyFields[2][1]=this.getIntent().getExtras().getString("divMonths");
		req.bodyFields[3][0]="pmsAmt";
		req.bodyFields[3][1]=this.getIntent().getExtras().getString("pmsAmt");
		req.bodyFields[4][0]="amortizeMonths";
		req.bodyFields[4][1]=this.getIntent().getExtras().getString("amortizeMonths");
		req.bodyFields[5][0]="amortizeAmt";
		req.bodyFields[5][1]=this.getIntent().getExtras().getString("amortizeAmt");
		req.bodyFields[6][0]="spareMonths";
		req.bodyFields[6][1]=this.getIntent().getExtras().getString("spareMonths");
		req.bodyFields[7][0]="spareCorpus";
		req.bodyFields[7][1]=this.getIntent().getExtras().getString("spareCorpus");
		req.bodyFields[8][0]="spareCharge";
		req.bodyFields[8][1]=this.getIntent().getExtras().getString("spareCharge");
		req.bodyFields[9][0]="transferSeq";
		req.bodyFields[9][1]=this.getIntent().getExtras().getString("transferSeq");
		req.bodyFields[10][0]="currencyType";
		req.bodyFields[10][1]=this.getIntent().getExtras().getString("currencyType");
		this.sendBackgroundRequest(req, responseListener);
	}

}
