/*
 * Loads a card's quick-loan limits from the server on start, displays them, and validates a
 * withdrawal request before moving on to the confirmation screen. loadCardInfo sends the card
 * number from the intent, and its callback passes the returned sequenceData to fillDetail.
 * fillDetail binds the labels and wires the inputs and the next button. The next button checks the
 * amount and the optional accum amount, then forwards the server values and user inputs as extras
 * to ActivityCreditZunshangXpressApplyConfirm. Result code 12 from that screen is passed on and
 * closes this one.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.MoneyUtils;
import com.belmerix.util.UiHelper;

import java.util.HashMap;

/**
 * 信用卡尊尚财富快必达申请
 */
public class ActivityCreditZunshangXpressApply extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_zunshang_xpress_apply);

		setupView();
	}
	
	private void setupView() {
		setTitleRes(R.string.CREDIT_ZUNSHANG_XPRESS_APPLY);
		setBackButton();
	
		loadCardInfo();
	}

	/**
	 * 填写申请数据
	 */
	void fillDetail(HashMap applyItems) {
		// applyItems is the reply's sequenceData map; each value read is cast to String, and the
		// numeric ones must parse as doubles or parseDouble throws.
		TextView tvCardNo = (TextView)findViewById(R.id.tv_xpress_apply_cardNo);
		TextView tvBillDate = (TextView)findViewById(R.id.tv_xpress_apply_bill_date);
		TextView tvTotalAmt = (TextView)findViewById(R.id.tv_xpress_apply_totalAmt);
		TextView tvLimitAmt = (TextView)findViewById(R.id.tv_xpress_apply_limitAmt_available);
		TextView tvLeftAmt = (TextView)findViewById(R.id.tv_xpress_apply_leftAmt);
		TextView tvAccumAmt = (TextView)findViewById(R.id.tv_xpress_apply_accumAmt);
	
		tvCardNo.setText((String)applyItems.get("cardNo"));
		tvBillDate.setText((String)applyItems.get("billDate") + "号");
		tvTotalAmt.setText(MoneyUtils.formatAmount((String)applyItems.get("xpressTotalAmt")));
		
		double xpressTotalAmt = Double.parseDouble((String)applyItems.get("xpressTotalAmt"));
		double xpressLeftAmt = Double.parseDouble((String)applyItems.get("xpressLeftAmt"));
		
		// Available amount is xpressTotalAmt minus xpressLeftAmt, e.g. 50000 and 20000 give
		// 30000.0, which is then formatted.
		tvLimitAmt.setText(MoneyUtils.formatAmount(String.valueOf(xpressTotalAmt - xpressLeftAmt)));
		tvLeftAmt.setText(MoneyUtils.formatAmount((String)applyItems.get("xpressLeftAmt")));
		tvAccumAmt.setText(MoneyUtils.formatAmount((String)applyItems.get("accumLeft")));
		
		// 输入提款金额
		final EditText amtInputView = (EditText)findViewById(R.id.et_xpress_apply_amt);
		UiHelper.setAmountFilter(amtInputView);
		// Selecting all text on focus lets a newly typed amount replace the old one at once.
		amtInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					amtInputView.selectAll();
			}
		});
		// 输入分期期数
		final EditText periodView = (EditText)findViewById(R.id.et_xpress_apply_period);
		// 是否使用随心分额度
		final CheckBox cbAccumView = (CheckBox)findViewById(R.id.cb_xpress_apply_use_accumAmt);
		final EditText amountAccumView = (EditText)findViewById(R.id.et_xpress_apply_use_accumAmt);
		// The accum field is editable only while the box is ticked; its text survives unticking
		// but is ignored, since accum is then sent as "0".
		cbAccumView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				amountAccumView.setEnabled(isChecked);
			}
		});
		
		// Same value as the available-amount label, kept in a final local so the click handler can
		// compare against it.
		final double totalAmt = xpressTotalAmt - xpressLeftAmt;
		
		final HashMap finalApplyItems = applyItems;
		// 确定按钮
		Button btnOk = (Button)findViewById(R.id.btn_next);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (amtInputView.getText().toString().length() == 0) {
					UiHelper.showAlert(ActivityCreditZunshangXpressApply.this, "提示", "请输入提款金额", false);
					return;
				}

				// 提款金额必须为5000的整数 否则提示：提款金额必须为5000的整数倍
				float amt = Float.parseFloat(amtInputView.getText().toString());
				// The quotient amt/5000 is truncated to a whole count, and the remainder must then
				// be zero, e.g. 12000 gives count 2 and remainder 2000 (rejected), while 15000
				// gives 3 and 0 (accepted). An amount of 0 also passes this check.
				float common = (int)(amt / 5000.0);
				if ((amt - (common * 5000)) != 0) {
					UiHelper.showAlert(ActivityCreditZunshangXpressApply.this, "提示", "提款金额必须为5000的整数倍", false);
					return;
				}
				
				// Rejects amounts above the available total computed from the server values.
				if (amt > totalAmt) {
					UiHelper.showAlert(ActivityCreditZunshangXpressApply.this, "提示", "您输入的提取金额超过了最大可提取金额", false);
					return;
				}
				
				if (cbAccumView.isChecked() && amountAccumView.getText().toString().length() == 0) {
					UiHelper.showAlert(ActivityCreditZunshangXpressApply.this, "提示", "随心分账户余额不能为空", false);
					return;
				}
				
				// Applies only when ticked: the accum amount must not exceed the server's
				// accumLeft; both sides are parsed as doubles.
				if (cbAccumView.isChecked() && Double.parseDouble(amountAccumView.getText().toString()) > 
						Double.parseDouble((String)finalApplyItems.get("accumLeft"))) {
					UiHelper.showAlert(ActivityCreditZunshangXpressApply.this, "提示", "使用的随心分额度不能大于当前账户余额", false);
					return;
				}

				// Forwards the server strings and user inputs unchanged; loanPeriod is not
				// validated here and may be empty.
				Intent intent = new Intent(ActivityCreditZunshangXpressApply.this, ActivityCreditZunshangXpressApplyConfirm.class);
				intent.putExtra("cardNo", (String)finalApplyItems.get("cardNo"));
				intent.putExtra("xpressTotalAmt", (String)finalApplyItems.get("xpressTotalAmt"));
				intent.putExtra("xpressLeftAmt", (String)finalApplyItems.get("xpressLeftAmt"));
				intent.putExtra("accountOverAmt", (String)finalApplyItems.get("accountOverAmt"));
				intent.putExtra("accountLeftAmt", (String)finalApplyItems.get("accountLeftAmt"));
				intent.putExtra("accumLeft", (String)finalApplyItems.get("accumLeft"));
				intent.putExtra("loanAmt", amtInputView.getText().toString());
				intent.putExtra("loanPeriod", periodView.getText().toString());
				if (cbAccumView.isChecked()) {
					intent.putExtra("accum", amountAccumView.getText().toString());
				} else {
					intent.putExtra("accum", "0");
				}
				// Request code 0 is not checked on return; onActivityResult reacts only to result
				// code 12.
				startActivityForResult(intent, 0);
			}
		});
	}
	
	// 加载信息
	private void loadCardInfo() {
		// getString returns null for a missing cardNo extra, so the request body then carries null
		// instead of the call throwing.
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0906041";
		req.bodyFields = new String[][]{
				{"cardNo", getIntent().getExtras().getString("cardNo")},
		};
		sendBackgroundRequest(req, new SmsListener() {
			@Override
			public void onSms(SmsResponse response) {
				DialogUtil.dismissLoading();
				// A missing reply or missing sequenceData shows the no-bill alert in place of the
				// form.
				if (response != null && response.sequenceData != null) {
					fillDetail(response.sequenceData);
				} else {
					UiHelper.showAlert(ActivityCreditZunshangXpressApply.this, "提示", "您当前账户没有随心分账单", true);
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 12) {
			setResult(12);
			finish();
		}
	}
}
