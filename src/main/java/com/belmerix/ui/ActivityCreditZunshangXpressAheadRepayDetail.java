/*
 * Shows one loan draw's early-repayment details, taken entirely from the launching intent's
 * extras, and lets the user repay all or part of the remaining principal. The amount field starts
 * locked to the leftPrinciple extra, and picking the other radio option unlocks it for a partial
 * amount. The SMS button confirms first, then hands WidgetUtils the signing request from
 * buildRepayRequest. The OK button validates the amount and code, confirms, and calls submitRepay.
 * A result code of 12, set when the repayment reply arrives or received from a child screen, is
 * passed back to the caller and closes this screen.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.MoneyUtils;
import com.belmerix.util.UiHelper;
import com.belmerix.util.WidgetUtils;

// 信用卡尊尚财富快必达 提前还款详情
public class ActivityCreditZunshangXpressAheadRepayDetail extends BaseActivity {

	/**
	 * Input whose text is sent as validateCode with the repayment; it is assigned in bindViews
	 * before any listener that reads it can fire.
	 */
	EditText passwordField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_zunshang_xpress_repay_ahead_detail);
		
		setTitleRes(R.string.CREDIT_ZUNSHANG_XPRESS_AHEAD_REPAY);
		setBackButton();
		bindViews();
	}
	
	/**
	 * Every extra read here with get(...).toString() must be present, or a NullPointerException
	 * stops setup before any listener is wired.
	 */
	private void bindViews() {
		TextView productNoView = (TextView)findViewById(R.id.tv_xpress_repay_ahead_productNo);
		TextView cardNoView = (TextView)findViewById(R.id.tv_xpress_repay_ahead_cardNo);
		TextView beginDateView = (TextView)findViewById(R.id.tv_xpress_repay_ahead_begin_date);
		TextView endDateView = (TextView)findViewById(R.id.tv_xpress_repay_ahead_end_date);
		TextView amtView = (TextView)findViewById(R.id.tv_xpress_repay_ahead_amt);
		TextView feeAlreadyView = (TextView)findViewById(R.id.tv_xpress_repay_ahead_fee_already);
		TextView feeLeftView = (TextView)findViewById(R.id.tv_xpress_repay_ahead_fee_left);
		TextView leftView = (TextView)findViewById(R.id.tv_left);
		
		final EditText amtInputView = (EditText)findViewById(R.id.et_amount);
		UiHelper.setAmountFilter(amtInputView);
		
		productNoView.setText(getIntent().getExtras().get("productNo").toString());
		cardNoView.setText(getIntent().getExtras().get("cardNo").toString());
		// The dates are converted only for display by DateUtils.toDashedDate; both requests send
		// the unconverted extras.
		beginDateView.setText(DateUtils.toDashedDate(getIntent().getExtras().get("transferDate").toString()));
		endDateView.setText(DateUtils.toDashedDate(getIntent().getExtras().get("loanEndDate").toString()));
		amtView.setText(MoneyUtils.formatAmount(getIntent().getExtras().get("transferAmt").toString()));
		// Fees and remaining principal are shown as received, without the MoneyUtils formatting
		// applied to transferAmt.
		feeAlreadyView.setText(getIntent().getExtras().get("totalFee").toString());
		feeLeftView.setText(getIntent().getExtras().get("leftFee").toString());
		leftView.setText(getIntent().getExtras().get("leftPrinciple").toString());
		// Defaults to full repayment: the field holds the whole remaining principal and stays
		// locked until the partial option is chosen.
		amtInputView.setText(getIntent().getExtras().get("leftPrinciple").toString());
		amtInputView.setEnabled(false);
		
		// 部分还款
		final RadioButton rbAll = (RadioButton)findViewById(R.id.rb_all);
		RadioGroup rgRepay = (RadioGroup)findViewById(R.id.rg_repay_type);
		rgRepay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				// Switching back to the full option re-locks the field and overwrites any partial
				// amount with leftPrinciple again; the partial option only unlocks it and keeps
				// the current text.
				if (rbAll.getId() == checkId) {
					amtInputView.setEnabled(false);
					amtInputView.setText(getIntent().getExtras().get("leftPrinciple").toString());
				} else {
					amtInputView.setEnabled(true);
				}
			}
		});
		
		final Button btnSms = (Button)findViewById(R.id.btn_sms);
		passwordField = (EditText)findViewById(R.id.et_pass);
		WidgetUtils.setupPasswordInput(this, passwordField);
		
		btnSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The SMS code is requested only after the user confirms this dialog; cancelling
				// sends nothing.
				AlertDialog.Builder alert = new AlertDialog.Builder(ActivityCreditZunshangXpressAheadRepayDetail.this);
				alert.setMessage("请确认支付的还款金额？");
				alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Builds the signing request from the intent extras at click time and
						// passes it, together with the button, to WidgetUtils.sendSmsCode.
						WidgetUtils.sendSmsCode(ActivityCreditZunshangXpressAheadRepayDetail.this, btnSms, buildRepayRequest(
								getIntent().getExtras().get("cardNo").toString(),
								getIntent().getExtras().get("transferSeq").toString(),
								getIntent().getExtras().get("transferDate").toString(),
								getIntent().getExtras().get("loanEndDate").toString()));
					}
				});
				alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				
				alert.show();
			}
		});
		
		// 确定
		Button btnOk = (Button)findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order (empty amount, empty code, amount above remaining
				// principal); the first failure shows an alert and returns, so the confirm dialog
				// never opens.
				if (amtInputView.getText().toString().length() == 0) {
					UiHelper.showAlert(ActivityCreditZunshangXpressAheadRepayDetail.this, "提示", "请输入还款金额", false);
					return;
				}
				
				final String password = passwordField.getText().toString();
				if (password.length() == 0) {
					UiHelper.showAlert(ActivityCreditZunshangXpressAheadRepayDetail.this, "提示", "请输入验证码", false);
					return;
				}
				
				String amt = amtInputView.getText().toString();
				String amtLeft = getIntent().getExtras().get("leftPrinciple").toString();
				// Both strings are parsed as floats, e.g. amount 3000 against leftPrinciple
				// 2500.00 is rejected, while an amount equal to leftPrinciple passes.
				if (Float.parseFloat(amt) > Float.parseFloat(amtLeft)) {
					UiHelper.showAlert(ActivityCreditZunshangXpressAheadRepayDetail.this, "提示", "还款金额不能大于应偿债金额", false);
					return;
				}
				
				AlertDialog.Builder alert = new AlertDialog.Builder(ActivityCreditZunshangXpressAheadRepayDetail.this);
				alert.setMessage("请确认支付的还款金额？");
				alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The extras' cardNo goes into submitRepay's first parameter, which is
						// sent under the cardNo key; the amount is read from the field at confirm
						// time, not when OK was pressed.
						submitRepay(getIntent().getExtras().get("cardNo").toString(),
								password,
								getIntent().getExtras().get("transferDate").toString(),
								getIntent().getExtras().get("loanEndDate").toString(),
								getIntent().getExtras().get("transferSeq").toString(),
								amtInputView.getText().toString(),
								getIntent().getExtras().get("leftFee").toString());
					}
				});
				
				alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				
				alert.show();
			}
		});
	}
	
	// 确认还款
	final void submitRepay(String productNo, String validateCode, String transferDate, String loanEndDate,
			String transferSeq, String transferAmt, String leftFee) {
		// Posts the repayment with the typed code and amount; the reply is not inspected: it
		// dismisses the loading dialog, sets result 12 and finishes.
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0906045";
		req.bodyFields = new String[][]{
				{"cardNo", productNo},
				{"validateCode", validateCode},
				{"transferDate", transferDate},
				{"loanEndDate", loanEndDate},
				{"transferSeq", transferSeq},
				{"transferAmt", transferAmt},
				{"leftFee", leftFee},
		};
		sendBackgroundRequest(req, new SmsListener() {
			@Override
			public void onSms(SmsResponse response) {
				DialogUtil.dismissLoading();
				setResult(12);
				finish();
			}
		}, false);
	}
	
	// 请求短信
	final SimpleXmlRequest buildRepayRequest(String productNo, String transferSeq, String transferDate, String loanEndDate) {
		// resultUrl holds the service type that submitRepay uses, and signedOriginalMsg joins
		// key=value pairs with no separator, e.g. cardNo=A1transferSeq=7transferDate=...; subBSN
		// is "2" here and "1" in the loan-apply confirm screen.
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S0090";
		req.bodyFields = new String[][]{
				{"resultUrl", "FP0906045"},
				{"signedOriginalMsg", "cardNo=" + productNo + "transferSeq=" + transferSeq
						+ "transferDate=" + transferDate + "loanEndDate=" + loanEndDate},
				{"subBSN", "2"}
		};
		return req;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Relays 12 to this screen's caller, which checks for 12 the same way and can close in
		// turn.
		if (resultCode == 12) {
			setResult(12);
			finish();
		}
	}
}
