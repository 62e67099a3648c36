/*
 * Runs the confirmation screen for a transfer to another account at the same bank. onCreate loads
 * the layout and calls initPage, which picks the transfer mode from the requested date and sends
 * an S1008 fee query with serviceCallback. showConfirmDetails fills the screen from the intent
 * extras and the returned Fee, and it also binds the password, SMS checkbox and mobile-number
 * fields. submitTransfer reads those fields and fee, so it needs showConfirmDetails to have run
 * first. Both the mode and the fee shape the FP0301 request that submitTransfer sends.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;

/**
 * 行内转账确认页.
 */

public class ActivityTransferConfirmIn extends BaseActivity {

/**
 * 密码.
 */
	EditText passwordField;
/**
 * 短信通知复选框.
 */
	CheckBox smsCheckBox;
/**
 * 手机号.
 */
	EditText mobileNoField;

	/**
	 * Holds "1" when the transfer date is today and "5" otherwise. It is set in initPage and read
	 * by buildConfirmRequest and submitTransfer.
	 */
	String transferMode = "";
	/**
	 * Stays empty until showConfirmDetails copies the Fee value from the fee response.
	 * submitTransfer then sends it as chargeFee.
	 */
	String fee = "";
	
/**
 * The listener is created with this activity while the instance is being built, so it is ready
 * before initPage sends the fee query through it.
 */
SmsListener serviceCallback = new TransferInConfirmCallback(this);
	
/**
 * 创建短信请求，并封装服务数据.
 *
 * @param accountPay the account pay
 * @param accountReceipt the account receipt
 * @param receiptName the receipt name
 * @param amount the amount
 *
 * @return 封装好的服务对象SimpleXmlRequest
 */
	private SimpleXmlRequest buildConfirmRequest(String accountPay,
												 String accountReceipt, String receiptName, String amount)  {
		// The request has two body rows: resultUrl, which gets a code chosen by transferMode, and
		// signedOriginalMsg, which holds the joined payment text.
		SimpleXmlRequest request = new SimpleXmlRequest();

		// 交易类型
		request.serviceType = "S0090";
		// 收付款信息
		StringBuffer buf = new StringBuffer();
		// ResultUrl的值
		request.bodyFields = new String[2][2];
		// Mode "1" picks MPTF007 and labels the amount transferAmt. Any other mode picks MPTF010
		// and labels it payAmount. Both branches add the other three pairs in the same order.
		request.bodyFields[0][0] = "resultUrl";
		// 按交易模式设置交易码并封装交易信息报文
		if (transferMode.equals("1")) {
			request.bodyFields[0][1] = "MPTF007";
			buf.append("payAccount=" + accountPay);
			buf.append("recAccountName="
					+ receiptName);
			buf.append("recAccount="
					+ accountReceipt);
			buf.append("transferAmt="
					+ StringUtils.formatAmount(amount));
			
		}else{
			request.bodyFields[0][1] = "MPTF010";
			buf.append("payAccount=" + accountPay);
			buf.append("recAccountName="
					+ receiptName);
			buf.append("recAccount="
					+ accountReceipt);
			buf.append("payAmount="
					+ StringUtils.formatAmount(amount));
		} // SignedOriginalMsg.和交易信息
		request.bodyFields[1][0] = "signedOriginalMsg";
		// The pairs are appended one after another with no separator between them.
		request.bodyFields[1][1] = buf.toString();
		return request;
	}

	/**
	 * .初始化界面信息
	 */
	private void initPage() {
		setTitleRes(R.string.TRAN_IN);
		setBackButton();
		/// 给交易模式（直接汇款,预约汇款）传值
		if(DateUtils.formatDatePattern(new Date(), "yyyyMMdd").equals(getIntent().getExtras().getString("transferDate"))){
			transferMode="1";
		} else {
			 transferMode="5";
		}
		//查询汇款费用
		queryFee(getIntent().getExtras().get("intentAccountReceipt").toString(), "1",getIntent().getExtras().get("intentOpenNode").toString(),
				getIntent().getExtras().get("intentRecCity").toString(), getIntent().getExtras().get("intentTransferAmt").toString(),getIntent().getExtras().get("intentAccountPay").toString());
	}

	
	
/**
 * 展示交易信息.
 *
 * @param response the response
 */
	void showConfirmDetails(SmsResponse response) {
		// The cast expects sequenceData to hold a String under "Fee". The value is both shown on
		// screen and kept for submitTransfer.
		fee = (String) response.sequenceData.get("Fee");
		TextView tvAccountPay = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountPay);
		TextView tvAccountReceipt = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceipt);
		TextView tvAccountReceiptName = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceiptName);
		TextView tvtransferType = ((TextView) findViewById(R.id.tv_transferaccount_confirm_transferType));
		TextView tvfee = (TextView) findViewById(R.id.tv_transferaccount_confirm_fee);
		TextView tvtransferAmt = (TextView) findViewById(R.id.tv_transferaccount_confirm_amt);
		tvAccountPay.setText(getIntent().getExtras().get("intentAccountPay").toString());
		tvAccountReceipt.setText(getIntent().getExtras().get("intentAccountReceipt").toString());
		tvAccountReceiptName.setText(getIntent().getExtras().get("intentAccountReceiptName").toString());
		// 获取交易类型,给界面换成汉字
		tvtransferType.setText("行内储蓄");
		tvfee.setText(fee);
		tvtransferAmt.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().get("intentTransferAmt").toString()));
		Button smsBtn = (Button) this.findViewById(R.id.btn_sms);
		passwordField = (EditText) this
				.findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this,
				passwordField);
		// The SMS request is built once, here, from the intent extras and the mode that is current
		// at this moment. Its values do not change after that.
		ActivityHelper.bindRequestClick(this, smsBtn, buildConfirmRequest(getIntent().getExtras().get( "intentAccountPay").toString(), 
				getIntent().getExtras().getString("intentAccountReceipt"), getIntent().getExtras().get("intentAccountReceiptName").toString(), getIntent().getExtras().get("intentTransferAmt").toString()));
			
		this.smsCheckBox = (CheckBox) this.findViewById(R.id.cb_transferaccount_transfer_confirm_message);
		this.mobileNoField = (EditText) this.findViewById(R.id.et_transferaccount_transfer_confirm_message);

		// The number comes from the mobileNo intent extra. onActivityResult can replace it later
		// when a selection returns with request code 10.
		this.mobileNoField.setText(this.getIntent().getStringExtra("mobileNo"));
		Button modifyMobileButton = (Button) this.findViewById(R.id.btn_transferaccount_transfer_confirm_message);
		this.smsCheckBox.setOnCheckedChangeListener(new SmsCheckChangeListener(ActivityTransferConfirmIn.this, modifyMobileButton));
		modifyMobileButton.setOnClickListener(new BackClickListener(this));
		Button confirmButton=(Button) this.findViewById(R.id.btn_ok);
		// submitTransfer reads passwordField, smsCheckBox and mobileNoField. Those fields are only
		// assigned above, so they stay null until this method has run.
		confirmButton.setOnClickListener(new ConfirmInClickListener(ActivityTransferConfirmIn.this));
	
	}

	
	
	/**
	 * 查询费率服务请求方法(S1008)
	 * 
	 * @param accountNo
	 *            收款账号
	 * @param transferType
	 *            转账类型
	 * @param payCity
	 *            开户网点
	 * @param reccityArea
	 *            收款城市
	 * @param amount
	 *            汇款金额
	 * @param payAccountNo
	 *            付款账号
	 */
   private void queryFee(String accountNo, String transferType, String payCity,
			String reccityArea, String amount,String payAccountNo) {
		// There are six key/value rows in a fixed order. Only the amount is reformatted, through
		// StringUtils.formatAmount, and the other values are passed through unchanged.
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S1008";
		req.bodyFields = new String[6][2];
		req.bodyFields[0][0] = "accountNo";
		req.bodyFields[0][1] = accountNo;
		req.bodyFields[1][0] = "transferType";
		req.bodyFields[1][1] = transferType;
		req.bodyFields[2][0] = "payCity";
		req.bodyFields[2][1]=payCity;
		// 收款城市
		req.bodyFields[3][0] = "reccityArea";
		req.bodyFields[3][1] = reccityArea;
		req.bodyFields[4][0] = "transferAmt";
		req.bodyFields[4][1] = StringUtils.formatAmount(amount);
		req.bodyFields[5][0] = "payAccountNo";
		req.bodyFields[5][1] = payAccountNo;
		// The fee response is delivered to serviceCallback, the listener created along with this
		// activity.
		this.sendBackgroundRequest(req, serviceCallback);
	}
	/**
	 * 行内转账申请(FP0301)
	 */
	final void submitTransfer() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0301";
		// The mode also travels as the request's workFlowFlag, alongside the choice of body layout
		// below.
		request.workFlowFlag = this.transferMode;
		// 直接汇款的场合
		if (this.transferMode.equals("1")) {
			// A same-day transfer fills all 15 rows, indexes 0 to 14, in every branch, so no row
			// is left null.
			request.bodyFields = new String[15][2];
			request.bodyFields[0][0] = "payAccount";
			request.bodyFields[0][1] = this.getIntent().getExtras().get("intentAccountPay").toString();
			request.bodyFields[1][0] = "currencyType";
			request.bodyFields[1][1] = "01";
			request.bodyFields[2][0] = "recAccount";
			request.bodyFields[2][1] = this.getIntent().getExtras().get("intentAccountReceipt").toString();
			request.bodyFields[3][0] = "recAccountName";
			request.bodyFields[3][1] = this.getIntent().getExtras().get("intentAccountReceiptName").toString();
			request.bodyFields[4][0] = "transferAmt";
			request.bodyFields[4][1] = StringUtils.formatAmount(this.getIntent().getExtras().get("intentTransferAmt").toString());
			request.bodyFields[5][0] = "passwordType";
			request.bodyFields[5][1] = "3";
			request.bodyFields[6][0] = "password";
			request.bodyFields[6][1] = this.passwordField.getText().toString();
			request.bodyFields[7][0] = "recBankType";
			request.bodyFields[7][1] = this.getIntent().getExtras().get("intentRecBankType").toString();
			request.bodyFields[8][0] = "recAccountCurrency";
			request.bodyFields[8][1] = "01";
			//收款人开户行
			request.bodyFields[9][0] = "recAccountOpenBank";
			request.bodyFields[9][1] = "示例金融";
			//当前步骤
			request.bodyFields[10][0] = "currentStep";
			request.bodyFields[10][1] = "2";
			// 是否发手机短信通知
			if (this.smsCheckBox.isChecked()) {
				request.bodyFields[11][0] = "isSmsNotic";
				request.bodyFields[11][1] = "1";
				//手机号码.
				request.bodyFields[12][0] = "mobileNo";
				request.bodyFields[12][1] = this.mobileNoField.getText()
						.toString();
			} else {
				request.bodyFields[11][0] = "isSmsNotic";
				request.bodyFields[11][1] = "0";
				request.bodyFields[12][0] = "mobileNo";
				request.bodyFields[12][1] = "";
			}
			// 是否加入收款人账簿信息
			if (this.getIntent().getExtras().getBoolean("addPayBook")) {
				request.bodyFields[13][0] = "addPayBook";
				request.bodyFields[13][1] = "1";
			} else {
				request.bodyFields[13][0] = "addPayBook";
				request.bodyFields[13][1] = "0";
			}
			// 手续费
			request.bodyFields[14][0] = "chargeFee";
			request.bodyFields[14][1] = fee;
		} else {
			// 付款方账号
			request.bodyFields = new String[18][2];
			request.bodyFields[0][0] = "payAccount";
			request.bodyFields[0][1] = this.getIntent().getExtras().get("intentAccountPay").toString();
			// 收款方账号
			request.bodyFields[1][0] = "recAccount";
			request.bodyFields[1][1] = this.getIntent().getExtras().get("intentAccountReceipt").toString();
			// 收款方姓名
			request.bodyFields[2][0] = "recAccountName";
			request.bodyFields[2][1] = this.getIntent().getExtras().get("intentAccountReceiptName").toString();
			// 转账金额
			request.bodyFields[3][0] = "payAmount";
			request.bodyFields[3][1] = StringUtils.formatAmount(this.getIntent().getExtras().get("intentTransferAmt").toString());
			// 密码类型
			request.bodyFields[4][0] = "passwordType";
			request.bodyFields[4][1] = "3";
			// 密码
			request.bodyFields[5][0] = "password";
			request.bodyFields[5][1] = this.passwordField.getText().toString();
			// 是否加入收款人账簿信息
			if (this.getIntent().getExtras().getBoolean("addPayBook")) {
				request.bodyFields[6][0] = "addPayBook";
				request.bodyFields[6][1] = "1";
			} else {
				request.bodyFields[6][0] = "addPayBook";
				request.bodyFields[6][1] = "0";
			}
			// 是否发手机短信通知
			if (this.smsCheckBox.isChecked()) {
				request.bodyFields[7][0] = "isSmsNotic";
				request.bodyFields[7][1] = "1";
				//手机号码.
				request.bodyFields[8][0] = "mobileNo";
				request.bodyFields[8][1] = this.mobileNoField.getText()
						.toString();
			} else {
				request.bodyFields[7][0] = "isSmsNotic";
				request.bodyFields[7][1] = "0";
				request.bodyFields[8][0] = "mobileNo";
				request.bodyFields[8][1] = "";
			}
			request.bodyFields[9][0] = "chargeFee";
			request.bodyFields[9][1] = this.fee;
			// beginDate and endDate both take the same transferDate, and transferFrequency is set
			// to "0".
			request.bodyFields[10][0] = "beginDate";
			request.bodyFields[10][1] = this.getIntent().getExtras().getString("transferDate");
			request.bodyFields[11][0] = "endDate";
			request.bodyFields[11][1] = this.getIntent().getExtras().getString("transferDate");
			request.bodyFields[12][0] = "transferFrequency";
			request.bodyFields[12][1] = "0";
			request.bodyFields[13][0] = "currencyType";
			request.bodyFields[13][1] = "01";
			request.bodyFields[14][0] = "currentStep";
			request.bodyFields[14][1] = "2";
			// Bank type "0" sends businessCode "0" with transferType "00". Any other value sends
			// "1" with "10". For example, "2" gives "1" and "10".
			if ("0".equals(this.getIntent().getExtras().get("intentRecBankType").toString())) {
				request.bodyFields[15][0] = "businessCode";
				request.bodyFields[15][1] = "0";
				request.bodyFields[16][0] = "transferType";
				request.bodyFields[16][1] = "00";
			} else {
				request.bodyFields[15][0] = "businessCode";
				request.bodyFields[15][1] = "1";
				request.bodyFields[16][0] = "transferType";
				request.bodyFields[16][1] = "10";
			}
			request.bodyFields[17][0] = "recAccountOpenBank";
			request.bodyFields[17][1] = "示例金融";
		}
		// The result goes to a new TransferInResultCallback rather than serviceCallback. This
		// keeps the fee handling apart from the submission outcome.
		sendBackgroundRequest(request, new TransferInResultCallback(this),false);
	}

	/**
	 * 处理其他Activity操作完成后的返回结果
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 is checked first and wins whatever the request code is. The activity
		// passes 12 back to its caller and closes.
		if (resultCode == 12) {
			// 将结果码12向上传递并关闭本页
			setResult(12);
			finish();
		}else if(10 == requestCode){
			// 请求码10：回填选取的手机号
			String mobileNo = DialogUtil.getResultText(this, requestCode, data);
			// DialogUtil turns the returned intent into the selected number, which then replaces
			// what is in the field.
			this.mobileNoField.setText(mobileNo);
		}
	}

	/**
	 * The layout must be set before initPage, because the later findViewById calls look up views
	 * in that layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_confirm);
		initPage();
	}

}
