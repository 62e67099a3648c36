/*
 * Drives a transfer confirmation screen: it reads the transfer details from the launching Intent's
 * extras, picks a transfer kind, sends one preliminary background request, and later submits the
 * transfer itself. initTransfer sets transferKind and transferMode from whether transferDate
 * equals today's yyyyMMdd string and from intentRecBankType, then sends a fee, date,
 * union-transfer or general check request. showTransferDetails takes a response, keeps its Fee and
 * isCertFlag values in fields, fills the labels and binds the password, SMS checkbox and mobile
 * number widgets. submitTransfer reads those fields and widgets to build the FP0301 request, whose
 * body layout depends on transferKind, so it must run after showTransferDetails. Account numbers,
 * names and amounts are read from the Intent extras each time they are needed rather than copied
 * into fields.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableRow;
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

/*
 * 转账确认页面
 */
public class ActivityTransferConfirm extends BaseActivity {
	/**
	 * Chosen once in initTransfer as "1", "2", "3", "4" or "6" for a same-day transfer, "5" for
	 * any other date, or "-1" for an unmatched bank type. It selects both the preliminary request
	 * and the body layout in submitTransfer, and submitTransfer also sends it as workFlowFlag.
	 */
	String transferKind = "";
	/**
	 * Sent as transferType by requestTransferCheck. For a same-day transfer it equals
	 * transferKind. For kind "5" it is "1" only when intentRecBankType is "0" and "2" otherwise.
	 * For kind "-1" it keeps this empty initial value.
	 */
	String transferMode = "";
	/**
	 * Filled from the response's "Fee" entry in showTransferDetails and echoed back as chargeFee
	 * in every submitTransfer layout except kind "6".
	 */
	String fee = "";
	/**
	 * These three widget fields stay null until showTransferDetails assigns them. submitTransfer
	 * and onActivityResult dereference them, so they depend on that call having happened first.
	 */
	EditText mobileNoEdit;
	EditText passwordEdit;
	/**
	 * Assigned only when intentRecBankType is "4", from the response's isCertFlag entry. Only the
	 * kind "6" submit body sends it, and that kind is chosen for the same bank type on a same-day
	 * transfer.
	 */
	String certFlag = "";
	CheckBox smsCheckBox;
	/**
	 * One instance is shared by requestTransferCheck and requestUnionTransfer. It is created
	 * together with the activity and passed this, so both requests report back to the same object.
	 */
	SmsListener responseCallback = new TransferConfirmCallback(this);

	/**
	 * Builds the S0090 request that showTransferDetails binds to the SMS button. Its two body
	 * fields are resultUrl, chosen by transferKind, and signedOriginalMsg, the key=value pairs
	 * appended with no separator. Kinds "2" and "6" label the paying account accountNo and the
	 * others payAccount. Any kind not listed, including "5" and "-1", falls to the last branch,
	 * which uses payAmount instead of transferAmt. For example, kind "2" gives resultUrl "MPTF009"
	 * and a message starting "accountNo=".
	 */
	private SimpleXmlRequest buildTransferRequest(String transferKind, String destAccount,
			String payyee, String payeeName, String amount) {
		amount = StringUtils.formatAmount(amount);
		SimpleXmlRequest request = new SimpleXmlRequest();
		// The request is built once, when showTransferDetails runs, so later edits to the screen
		// do not change it.
		request.serviceType = "S0090";
		StringBuffer originalMsg = new StringBuffer();
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "resultUrl";
		if ("1".equals(transferKind)) {
			request.bodyFields[0][1] = "MPTF007";
			originalMsg.append("payAccount=" + payyee);
			originalMsg.append("recAccountName=" + payeeName);
			originalMsg.append("recAccount=" + destAccount);
			originalMsg.append("transferAmt="
					+ StringUtils.formatAmount(amount));
		} else if ("2".equals(transferKind)) {
			request.bodyFields[0][1] = "MPTF009";
			originalMsg.append("accountNo=" + payyee);
			originalMsg.append("recAccountName=" + payeeName);
			originalMsg.append("recAccount=" + destAccount);
			originalMsg.append("transferAmt="
					+ StringUtils.formatAmount(amount));
		} else if ("3".equals(transferKind)) {
			request.bodyFields[0][1] = "MPTF012";
			originalMsg.append("payAccount=" + payyee);
			originalMsg.append("recAccountName=" + payeeName);
			originalMsg.append("recAccount=" + destAccount);
			originalMsg.append("transferAmt="
					+ StringUtils.formatAmount(amount));
		} else if ("4".equals(transferKind)) {
			request.bodyFields[0][1] = "MPTF008";
			originalMsg.append("payAccount=" + payyee);
			originalMsg.append("recAccountName=" + payeeName);
			originalMsg.append("recAccount=" + destAccount);
			originalMsg.append("transferAmt="
					+ StringUtils.formatAmount(amount));
		} else if ("6".equals(transferKind)) {
			request.bodyFields[0][1] = "MPTF023";
			originalMsg.append("accountNo=" + payyee);
			originalMsg.append("recAccountName=" + payeeName);
			originalMsg.append("recAccount=" + destAccount);
			originalMsg.append("transferAmt="
					+ StringUtils.formatAmount(amount));
		} else {
			request.bodyFields[0][1] = "MPTF010";
			originalMsg.append("payAccount=" + payyee);
			originalMsg.append("recAccountName=" + payeeName);
			originalMsg.append("recAccount=" + destAccount);
			originalMsg.append("payAmount=" + StringUtils.formatAmount(amount));
		}
		// Whichever branch ran, row 1 is the concatenated message; row 0 was filled by that
		// branch.
		request.bodyFields[1][0] = "signedOriginalMsg";
		request.bodyFields[1][1] = originalMsg.toString();
		return request;
	}

	/**
	 * 根据转账日期是否是当前日期，选择转账方式
	 */
	private void initTransfer() {
		setTitle2("转账汇款");
		setBackButton();
		String date = DateUtils.formatDatePattern(new Date(), "yyyyMMdd");// 当前日期
		// An extra that is absent or in another format never equals the formatted date, so such a
		// transfer is treated as not same-day and takes kind "5".
		if (date.equals(getIntent().getStringExtra("transferDate"))) {// 预指定日期是当前日期

			if ("0".equals(getIntent().getStringExtra("intentRecBankType"))) {
				transferKind = "1";
				transferMode = "1";
			} else if ("1"
					.equals(getIntent().getStringExtra("intentRecBankType"))) {
				transferKind = "2";
				transferMode = "2";
			} else if ("2"
					.equals(getIntent().getStringExtra("intentRecBankType"))) {
				transferKind = "3";
				transferMode = "3";
			} else if ("3"
					.equals(getIntent().getStringExtra("intentRecBankType"))) {
				transferKind = "4";
				transferMode = "4";
			} else if ("4"
					.equals(getIntent().getStringExtra("intentRecBankType"))) {
				transferKind = "6";
				transferMode = "6";
			} else {
				transferKind = "-1";

			}
		} else {
			transferKind = "5";
			if ("0".equals(getIntent().getStringExtra("intentRecBankType"))) {
				transferMode = "1";
			} else {
				transferMode = "2";
			}
		}
		// Exactly one preliminary request is sent. Kind "2" gets the fee check, kind "5" with mode
		// "2" gets the date check, and kind "6" gets the union request. Everything else, including
		// kind "5" with mode "1", goes to requestTransferCheck.
		if (transferKind.equals("2")) {
			requestFeeCheck();
		} else if (transferKind.equals("5") && transferMode.equals("2")) {
			requestDateCheck();
		} else if ("6".equals(transferKind)) {
			requestUnionTransfer(getIntent()
					.getStringExtra("intentAccountReceipt"), getIntent()
					.getStringExtra("intentAccountReceiptName"), getIntent()
					.getStringExtra("intentAccountPay"), getIntent()
					.getStringExtra("intentTransferAmt"), getIntent()
					.getStringExtra("intentAccountReceiptType"), getIntent()
					.getStringExtra("intentRecAccountOpenBank"), getIntent()
					.getStringExtra("intentRecProvince"), getIntent()
					.getStringExtra("intentRecCity"), getIntent()
					.getStringExtra("intentUnionBankNo"));
		} else {
			requestTransferCheck(getIntent().getStringExtra(
					"intentAccountReceipt"), transferMode,
					getIntent().getStringExtra("intentOpenNode"), getIntent()
							.getStringExtra("intentRecCity"), getIntent()
							.getStringExtra("intentTransferAmt"),
					getIntent().getStringExtra("intentAccountPay"));
		}
		// The OK button is wired as soon as the request is sent, without waiting for any response.
		Button bt = (Button) findViewById(R.id.btn_ok);
		bt.setOnClickListener(new ConfirmSubmitListener2(this));
	}

	/**
	 * Fills the confirmation labels from the Intent extras and from a response's sequenceData,
	 * then binds the input widgets used by submitTransfer. It writes fee on every call and
	 * certFlag only for bank type "4". It also builds and binds the S0090 request for the SMS
	 * button. Nothing in this class calls it; it is package-private and takes the response as an
	 * argument.
	 */
	void showTransferDetails(SmsResponse response) {
		fee = (String) response.sequenceData.get("Fee");
		TableRow tr_transferaccount_confirm_openBank = (TableRow) findViewById(R.id.tr_transferaccount_confirm_openBank);
		View view_transferaccount_confirm_openBank = (View) findViewById(R.id.view_transferaccount_confirm_openBank);
		TableRow tr_transferaccount_confirm_vouchersType = (TableRow) findViewById(R.id.tr_transferaccount_confirm_vouchersType);
		View view_transferaccount_confirm_vouchersType = (View) findViewById(R.id.view_transferaccount_confirm_vouchersType);

		TextView tv_transferaccount_confirm_accountPay = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountPay);
		TextView tv_transferaccount_confirm_accountReceipt = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceipt);
		TextView tv_transferaccount_confirm_accountReceiptName = (TextView) findViewById(R.id.tv_transferaccount_confirm_accountReceiptName);
		TextView tv_transferaccount_confirm_transferType = (TextView) findViewById(R.id.tv_transferaccount_confirm_transferType);
		TextView tv_transferaccount_confirm_fee = (TextView) findViewById(R.id.tv_transferaccount_confirm_fee);
		TextView tv_transferaccount_confirm_openBank = (TextView) findViewById(R.id.tv_transferaccount_confirm_openBank);
		TextView tv_transferaccount_confirm_vouchersType = (TextView) findViewById(R.id.tv_transferaccount_confirm_vouchersType);
		TextView tv_transferaccount_confirm_amt = (TextView) findViewById(R.id.tv_transferaccount_confirm_amt);
		tv_transferaccount_confirm_accountPay.setText(getIntent()
				.getStringExtra("intentAccountPay"));
		tv_transferaccount_confirm_accountReceipt.setText(getIntent()
				.getStringExtra("intentAccountReceipt"));
		tv_transferaccount_confirm_accountReceiptName.setText(getIntent()
				.getStringExtra("intentAccountReceiptName"));
		// The label follows intentRecBankType directly, not transferKind, so kind "5" still shows
		// the receiving bank's type. The open-bank row is revealed for types "1", "2" and "4". The
		// vouchers-type row is revealed only for type "4".
		if ("0".equals(getIntent().getStringExtra("intentRecBankType"))) {
			tv_transferaccount_confirm_transferType.setText("行内储蓄");
		} else if ("1".equals(getIntent().getStringExtra("intentRecBankType"))) {
			tv_transferaccount_confirm_transferType.setText("跨行转账");
			tr_transferaccount_confirm_openBank.setVisibility(View.VISIBLE);
			view_transferaccount_confirm_openBank.setVisibility(View.VISIBLE);
		} else if ("2".equals(getIntent().getStringExtra("intentRecBankType"))) {
			tv_transferaccount_confirm_transferType.setText("小额速汇");
			tr_transferaccount_confirm_openBank.setVisibility(View.VISIBLE);
			view_transferaccount_confirm_openBank.setVisibility(View.VISIBLE);
		} else if ("3".equals(getIntent().getStringExtra("intentRecBankType"))) {
			tv_transferaccount_confirm_transferType.setText("行内信用卡转账");
		} else if ("4".equals(getIntent().getStringExtra("intentRecBankType"))) {
			tv_transferaccount_confirm_transferType.setText("同城实时转账");
			tr_transferaccount_confirm_openBank.setVisibility(View.VISIBLE);
			view_transferaccount_confirm_openBank.setVisibility(View.VISIBLE);
			// For type "4", only the receipt type "63" is labelled 借记卡; any other value, including
			// a missing extra, shows 存折.
			if ("63".equals(getIntent().getStringExtra(
					"intentAccountReceiptType"))) {
				tv_transferaccount_confirm_vouchersType.setText("借记卡");
			} else {
				tv_transferaccount_confirm_vouchersType.setText("存折");
			}
			tr_transferaccount_confirm_vouchersType.setVisibility(View.VISIBLE);
			view_transferaccount_confirm_vouchersType.setVisibility(View.VISIBLE);
			certFlag = (String) response.sequenceData.get("isCertFlag");
		} else {
			tv_transferaccount_confirm_transferType.setText("未知");
		}
		tv_transferaccount_confirm_fee.setText(fee);
		// The open-bank text is set for every type, but the row stays hidden unless a branch above
		// made it visible.
		tv_transferaccount_confirm_openBank.setText(getIntent()
				.getStringExtra("intentRecAccountOpenBank"));
		// The screen shows the amount with thousands separators, while the requests send
		// StringUtils.formatAmount of the same extra.
		tv_transferaccount_confirm_amt.setText(StringUtils
				.formatAmountWithCommas(getIntent().getStringExtra(
						"intentTransferAmt")));
		Button btn_sms = (Button) findViewById(R.id.btn_sms);
		passwordEdit = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, passwordEdit);
		// The argument order matches the parameters (destAccount = receipt account, payyee =
		// paying account), so the message pairs recAccount with the receipt account and the payer
		// key with the paying account.
		ActivityHelper.bindRequestClick(this, btn_sms, buildTransferRequest(
				transferKind, getIntent().getStringExtra("intentAccountReceipt"),
				getIntent().getStringExtra("intentAccountPay"), getIntent()
						.getStringExtra("intentAccountReceiptName"),
				getIntent().getStringExtra("intentTransferAmt")));

		smsCheckBox = (CheckBox) findViewById(R.id.cb_transferaccount_transfer_confirm_message);
		mobileNoEdit = (EditText) findViewById(R.id.et_transferaccount_transfer_confirm_message);
		// Pre-filled from the mobileNo extra. onActivityResult may overwrite it later with a
		// number chosen through request code 10.
		mobileNoEdit.setText(getIntent().getStringExtra("mobileNo"));
		Button btn_transferaccount_transfer_confirm_message = (Button) findViewById(R.id.btn_transferaccount_transfer_confirm_message);
		smsCheckBox
				.setOnCheckedChangeListener(new SmsCheckChangeListener2(this,
						btn_transferaccount_transfer_confirm_message));
		btn_transferaccount_transfer_confirm_message
				.setOnClickListener(new SendSmsCodeClickListener(this));
	}

	/**
	 * Sends the S1008 check with six fields, reporting to the shared responseCallback. The amount
	 * goes through formatAmount, but the account and city values pass through unchanged, so an
	 * absent extra leaves its value null. initTransfer passes intentOpenNode as payCity and
	 * intentRecCity as reccityArea.
	 */
	final void requestTransferCheck(String account, String transferMode, String openNode,
			String reccityArea2, String transferAmt, String accountPay) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S1008";
		request.bodyFields = new String[6][2];
		request.bodyFields[0][0] = "accountNo";
		request.bodyFields[0][1] = account;
		request.bodyFields[1][0] = "transferType";
		request.bodyFields[1][1] = transferMode;
		request.bodyFields[2][0] = "payCity";
		request.bodyFields[2][1] = openNode;
		request.bodyFields[3][0] = "reccityArea";
		request.bodyFields[3][1] = reccityArea2;
		request.bodyFields[4][0] = "transferAmt";
		request.bodyFields[4][1] = StringUtils.formatAmount(transferAmt);
		request.bodyFields[5][0] = "payAccountNo";
		request.bodyFields[5][1] = accountPay;
		sendBackgroundRequest(request, responseCallback);
	}

	// 同城实时转账
	private void requestUnionTransfer(String recAccount, String recAccountName, String payAccountNo,
			String transferAmt, String recAccountVouchersType, String recAccountOpenBank,
			String recProvince, String recCity, String unionBankNo) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0314";
		request.bodyFields = new String[9][2];
		request.bodyFields[0][0] = "recAccount";
		request.bodyFields[0][1] = recAccount;
		request.bodyFields[1][0] = "recAccountName";
		request.bodyFields[1][1] = recAccountName;
		request.bodyFields[2][0] = "payAccount";
		request.bodyFields[2][1] = payAccountNo;
		request.bodyFields[3][0] = "transferAmt";
		request.bodyFields[3][1] = StringUtils.formatAmount(transferAmt);
		request.bodyFields[4][0] = "vouchersType";
		request.bodyFields[4][1] = recAccountVouchersType;
		request.bodyFields[5][0] = "recAccountOpenBank";
		request.bodyFields[5][1] = recAccountOpenBank;
		request.bodyFields[6][0] = "recProvince";
		request.bodyFields[6][1] = recProvince;
		request.bodyFields[7][0] = "recCity";
		request.bodyFields[7][1] = recCity;
		request.bodyFields[8][0] = "unionBankNo";
		request.bodyFields[8][1] = unionBankNo;
		sendBackgroundRequest(request, responseCallback);
	}

	/**
	 * Sends FP0312 for kind "2", reporting to a TransferConfirmResultCallback instead of
	 * responseCallback. The amount is read with getExtras().get(...).toString(), so the
	 * intentTransferAmt extra must be present, though it need not be stored as a String. The same
	 * formatted amount fills both transferAmt and transferSum. accountNo repeats the paying
	 * account from payAccount.
	 */
	private void requestFeeCheck() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0312";
		request.bodyFields = new String[11][2];
		request.bodyFields[0][0] = "payAccount";
		request.bodyFields[0][1] = getIntent().getStringExtra("intentAccountPay");
		request.bodyFields[1][0] = "currencyType";
		request.bodyFields[1][1] = "01";
		request.bodyFields[2][0] = "recAccount";
		request.bodyFields[2][1] = getIntent().getStringExtra("intentAccountReceipt");
		request.bodyFields[3][0] = "recAccountName";
		request.bodyFields[3][1] = getIntent().getStringExtra("intentAccountReceiptName");
		request.bodyFields[4][0] = "transferAmt";
		request.bodyFields[4][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());
		request.bodyFields[5][0] = "accountNo";
		request.bodyFields[5][1] = getIntent().getStringExtra("intentAccountPay");
		request.bodyFields[6][0] = "recAccountOpenBank";
		request.bodyFields[6][1] = getIntent().getStringExtra("intentRecAccountOpenBank");
		request.bodyFields[7][0] = "transferType";
		request.bodyFields[7][1] = "10";
		request.bodyFields[8][0] = "transferSum";
		request.bodyFields[8][1] = StringUtils.formatAmount(getIntent().getExtras().get("intentTransferAmt").toString());
		request.bodyFields[9][0] = "recCity";
		request.bodyFields[9][1] = getIntent().getStringExtra("intentRecCity");
		request.bodyFields[10][0] = "unionBankNo";
		request.bodyFields[10][1] = getIntent().getStringExtra("intentUnionBankNo");
		sendBackgroundRequest(request, new TransferConfirmResultCallback(this));
	}

	/**
	 * Shows a dialog that cannot be dismissed with back or an outside tap, so the user must choose
	 * 继续 or 取消. Each choice is handled by the matching listener, which receives this activity.
	 */
	final void showWarningDialog(String errorInfo) {
		new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(errorInfo)
				.setPositiveButton("继续", new RetryConfirmDialogListener(this))
				.setNegativeButton("取消", new CloseConfirmDialogListener(this))
				.setCancelable(false).show();
	}

	/**
	 * Sends FP0313 for kind "5" with mode "2". It sends the raw transferDate extra as bookingDate
	 * and the formatted amount, reporting to a TransferConfirmCodeCallback. As in requestFeeCheck,
	 * the amount extra must exist because toString is called on it.
	 */
	private void requestDateCheck() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0313";
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "bookingDate";
		request.bodyFields[0][1] = getIntent().getStringExtra("transferDate");
		request.bodyFields[1][0] = "transferAmt";
		request.bodyFields[1][1] = StringUtils.formatAmount(getIntent()
				.getExtras().get("intentTransferAmt").toString());
		sendBackgroundRequest(request, new TransferConfirmCodeCallback(this));
	}

	/**
	 * Builds the final FP0301 request. Its body size and field order depend on transferKind, and
	 * workFlowFlag carries that same kind. It reads passwordEdit, smsCheckBox and mobileNoEdit, so
	 * showTransferDetails must have run first or those fields are null. In kinds "1" to "5", the
	 * single checkbox drives both addPayBook and isSmsNotic: checked sends "1", "1" and the typed
	 * mobile number, unchecked sends "0", "0" and an empty number.
	 */
	final void submitTransfer() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0301";
		request.workFlowFlag = transferKind;
		if (transferKind.equals("1")) {// 行内转账

			// Sixteen rows: rows 0 to 10 are fixed, rows 11 to 13 follow the checkbox, and fee and
			// isMaxFlag fill the last two.
			request.bodyFields = new String[16][2];
			request.bodyFields[0][0] = "payAccount";
			request.bodyFields[0][1] = getIntent()
					.getStringExtra("intentAccountPay");
			request.bodyFields[1][0] = "currencyType";
			request.bodyFields[1][1] = "01";
			request.bodyFields[2][0] = "recAccount";
			request.bodyFields[2][1] = getIntent().getStringExtra(
					"intentAccountReceipt");
			request.bodyFields[3][0] = "recAccountName";
			request.bodyFields[3][1] = getIntent().getStringExtra(
					"intentAccountReceiptName");
			request.bodyFields[4][0] = "transferAmt";
			request.bodyFields[4][1] = StringUtils.formatAmount(getIntent()
					.getStringExtra("intentTransferAmt"));
			request.bodyFields[5][0] = "passwordType";
			request.bodyFields[5][1] = "3";
			request.bodyFields[6][0] = "password";
			request.bodyFields[6][1] = passwordEdit.getText().toString();
			request.bodyFields[7][0] = "recBankType";
			request.bodyFields[7][1] = getIntent().getStringExtra(
					"intentRecBankType");
			request.bodyFields[8][0] = "recAccountCurrency";
			request.bodyFields[8][1] = "01";
			request.bodyFields[9][0] = "recAccountOpenBank";
			request.bodyFields[9][1] = getIntent().getStringExtra(
					"intentRecAccountOpenBank");
			request.bodyFields[10][0] = "currentStep";
			request.bodyFields[10][1] = "2";
			if (smsCheckBox.isChecked()) {
				request.bodyFields[11][0] = "addPayBook";
				request.bodyFields[11][1] = "1";
			} else {
				request.bodyFields[11][0] = "addPayBook";
				request.bodyFields[11][1] = "0";
			}
			if (smsCheckBox.isChecked()) {
				request.bodyFields[12][0] = "isSmsNotic";
				request.bodyFields[12][1] = "1";
				request.bodyFields[13][0] = "mobileNo";
				request.bodyFields[13][1] = mobileNoEdit.getText().toString();
			} else {
				request.bodyFields[12][0] = "isSmsNotic";
				request.bodyFields[12][1] = "0";
				request.bodyFields[13][0] = "mobileNo";
				request.bodyFields[13][1] = "";
			}
			request.bodyFields[14][0] = "chargeFee";
			request.bodyFields[14][1] = fee;
			request.bodyFields[15][0] = "isMaxTransferFlag";
			request.bodyFields[15][1] = getIntent()
					.getStringExtra("isMaxFlag");

		} else if (transferKind.equals("2")) {// 跨行转账

			// Eighteen rows. Unlike the other kinds, transferSum here sends the raw
			// intentTransferAmt extra without formatAmount, while transferAmt is formatted.
			request.bodyFields = new String[18][2];
			request.bodyFields[0][0] = "payAccount";
			request.bodyFields[0][1] = getIntent()
					.getStringExtra("intentAccountPay");
			request.bodyFields[1][0] = "currencyType";
			request.bodyFields[1][1] = "01";
			request.bodyFields[2][0] = "recAccount";
			request.bodyFields[2][1] = getIntent().getStringExtra(
					"intentAccountReceipt");
			request.bodyFields[3][0] = "recAccountName";
			request.bodyFields[3][1] = getIntent().getStringExtra(
					"intentAccountReceiptName");
			request.bodyFields[4][0] = "transferAmt";
			request.bodyFields[4][1] = StringUtils.formatAmount(getIntent()
					.getStringExtra("intentTransferAmt"));
			request.bodyFields[5][0] = "passwordType";
			request.bodyFields[5][1] = "3";
			request.bodyFields[6][0] = "password";
			request.bodyFields[6][1] = passwordEdit.getText().toString();
			request.bodyFields[7][0] = "accountNo";
			request.bodyFields[7][1] = getIntent().getStringExtra(
					"intentAccountPay");
			request.bodyFields[8][0] = "recAccountOpenBank";
			request.bodyFields[8][1] = getIntent().getStringExtra(
					"intentRecAccountOpenBank");
			request.bodyFields[9][0] = "transferType";
			request.bodyFields[9][1] = "10";
			request.bodyFields[10][0] = "transferSum";
			request.bodyFields[10][1] = getIntent().getStringExtra(
					"intentTransferAmt");
			if (smsCheckBox.isChecked()) {
				request.bodyFields[11][0] = "addPayBook";
				request.bodyFields[11][1] = "1";
			} else {
				request.bodyFields[11][0] = "addPayBook";
				request.bodyFields[11][1] = "0";
			}
			if (smsCheckBox.isChecked()) {
				request.bodyFields[12][0] = "isSmsNotic";
				request.bodyFields[12][1] = "1";
				request.bodyFields[13][0] = "mobileNo";
				request.bodyFields[13][1] = mobileNoEdit.getText().toString();
			} else {
				request.bodyFields[12][0] = "isSmsNotic";
				request.bodyFields[12][1] = "0";
				request.bodyFields[13][0] = "mobileNo";
				request.bodyFields[13][1] = "";
			}
			request.bodyFields[14][0] = "chargeFee";
			request.bodyFields[14][1] = fee;
			request.bodyFields[15][0] = "recCity";
			request.bodyFields[15][1] = getIntent().getStringExtra(
					"intentRecCity");
			request.bodyFields[16][0] = "unionBankNo";
			request.bodyFields[16][1] = getIntent().getStringExtra(
					"intentUnionBankNo");
			request.bodyFields[17][0] = "isMaxTransferFlag";
			request.bodyFields[17][1] = getIntent()
					.getStringExtra("isMaxFlag");
		} else if (transferKind.equals("3")) {// 小额速汇

			// Seventeen rows. This kind uses currencyType "CNY" where the others use "01", and it
			// sends intentUnionBankNo as both recBankNo and settleBankNo.
			request.bodyFields = new String[17][2];
			request.bodyFields[0][0] = "payAccount";
			request.bodyFields[0][1] = getIntent()
					.getStringExtra("intentAccountPay");
			request.bodyFields[1][0] = "currencyType";
			request.bodyFields[1][1] = "CNY";
			request.bodyFields[2][0] = "recAccount";
			request.bodyFields[2][1] = getIntent().getStringExtra(
					"intentAccountReceipt");
			request.bodyFields[3][0] = "recAccountName";
			request.bodyFields[3][1] = getIntent().getStringExtra(
					"intentAccountReceiptName");
			request.bodyFields[4][0] = "transferAmt";
			request.bodyFields[4][1] = StringUtils.formatAmount(getIntent()
					.getStringExtra("intentTransferAmt"));
			request.bodyFields[5][0] = "passwordType";
			request.bodyFields[5][1] = "3";
			request.bodyFields[6][0] = "password";
			request.bodyFields[6][1] = passwordEdit.getText().toString();
			request.bodyFields[7][0] = "serviceClass";
			request.bodyFields[7][1] = "C200";
			request.bodyFields[8][0] = "serviceType";
			request.bodyFields[8][1] = "02001";
			request.bodyFields[9][0] = "recBankName";
			request.bodyFields[9][1] = getIntent().getStringExtra(
					"intentRecAccountOpenBank");
			request.bodyFields[10][0] = "payBankNo";
			request.bodyFields[10][1] = "313332082914";
			request.bodyFields[11][0] = "recBankNo";
			request.bodyFields[11][1] = getIntent().getStringExtra(
					"intentUnionBankNo");
			request.bodyFields[12][0] = "settleBankNo";
			request.bodyFields[12][1] = getIntent().getStringExtra(
					"intentUnionBankNo");
			if (smsCheckBox.isChecked()) {
				request.bodyFields[13][0] = "addPayBook";
				request.bodyFields[13][1] = "1";
			} else {
				request.bodyFields[13][0] = "addPayBook";
				request.bodyFields[13][1] = "0";
			}
			if (smsCheckBox.isChecked()) {
				request.bodyFields[14][0] = "isSmsNotic";
				request.bodyFields[14][1] = "1";
				request.bodyFields[15][0] = "mobileNo";
				request.bodyFields[15][1] = mobileNoEdit.getText().toString();
			} else {
				request.bodyFields[14][0] = "isSmsNotic";
				request.bodyFields[14][1] = "0";
				request.bodyFields[15][0] = "mobileNo";
				request.bodyFields[15][1] = "";
			}
			request.bodyFields[16][0] = "chargeFee";
			request.bodyFields[16][1] = fee;
		} else if (transferKind.equals("4")) {// 行内信用卡转账

			// Eleven rows. There is no currencyType field in this layout.
			request.bodyFields = new String[11][2];
			request.bodyFields[0][0] = "payAccount";
			request.bodyFields[0][1] = getIntent()
					.getStringExtra("intentAccountPay");
			request.bodyFields[1][0] = "recAccount";
			request.bodyFields[1][1] = getIntent().getStringExtra(
					"intentAccountReceipt");
			request.bodyFields[2][0] = "recAccountName";
			request.bodyFields[2][1] = getIntent().getStringExtra(
					"intentAccountReceiptName");
			request.bodyFields[3][0] = "transferAmt";
			request.bodyFields[3][1] = StringUtils.formatAmount(getIntent()
					.getStringExtra("intentTransferAmt"));
			request.bodyFields[4][0] = "passwordType";
			request.bodyFields[4][1] = "3";
			request.bodyFields[5][0] = "password";
			request.bodyFields[5][1] = passwordEdit.getText().toString();
			if (smsCheckBox.isChecked()) {
				request.bodyFields[6][0] = "addPayBook";
				request.bodyFields[6][1] = "1";
			} else {
				request.bodyFields[6][0] = "addPayBook";
				request.bodyFields[6][1] = "0";
			}
			if (smsCheckBox.isChecked()) {
				request.bodyFields[7][0] = "isSmsNotic";
				request.bodyFields[7][1] = "1";
				request.bodyFields[8][0] = "mobileNo";
				request.bodyFields[8][1] = mobileNoEdit.getText().toString();
			} else {
				request.bodyFields[7][0] = "isSmsNotic";
				request.bodyFields[7][1] = "0";
				request.bodyFields[8][0] = "mobileNo";
				request.bodyFields[8][1] = "";
			}
			request.bodyFields[9][0] = "chargeFee";
			request.bodyFields[9][1] = fee;
			request.bodyFields[10][0] = "isMaxTransferFlag";
			request.bodyFields[10][1] = getIntent()
					.getStringExtra("isMaxFlag");
		} else if (transferKind.equals("5")) {// 非当日转账

			// Twenty rows. beginDate and endDate are both transferDate with transferFrequency "0".
			// Example: intentRecBankType "0" sends businessCode "0" and transferType "00"; any
			// other type sends "1" and "10".
			request.bodyFields = new String[20][2];
			request.bodyFields[0][0] = "payAccount";
			request.bodyFields[0][1] = getIntent()
					.getStringExtra("intentAccountPay");
			request.bodyFields[1][0] = "recAccount";
			request.bodyFields[1][1] = getIntent().getStringExtra(
					"intentAccountReceipt");
			request.bodyFields[2][0] = "recAccountName";
			request.bodyFields[2][1] = getIntent().getStringExtra(
					"intentAccountReceiptName");
			request.bodyFields[3][0] = "payAmount";
			request.bodyFields[3][1] = StringUtils.formatAmount(getIntent()
					.getStringExtra("intentTransferAmt"));
			request.bodyFields[4][0] = "passwordType";
			request.bodyFields[4][1] = "3";
			request.bodyFields[5][0] = "password";
			request.bodyFields[5][1] = passwordEdit.getText().toString();
			if (smsCheckBox.isChecked()) {
				request.bodyFields[6][0] = "addPayBook";
				request.bodyFields[6][1] = "1";
			} else {
				request.bodyFields[6][0] = "addPayBook";
				request.bodyFields[6][1] = "0";
			}
			if (smsCheckBox.isChecked()) {
				request.bodyFields[7][0] = "isSmsNotic";
				request.bodyFields[7][1] = "1";
				request.bodyFields[8][0] = "mobileNo";
				request.bodyFields[8][1] = mobileNoEdit.getText().toString();
			} else {
				request.bodyFields[7][0] = "isSmsNotic";
				request.bodyFields[7][1] = "0";
				request.bodyFields[8][0] = "mobileNo";
				request.bodyFields[8][1] = "";
			}
			request.bodyFields[9][0] = "chargeFee";
			request.bodyFields[9][1] = fee;
			request.bodyFields[10][0] = "beginDate";
			request.bodyFields[10][1] = getIntent().getStringExtra(
					"transferDate");
			request.bodyFields[11][0] = "endDate";
			request.bodyFields[11][1] = getIntent().getStringExtra(
					"transferDate");
			request.bodyFields[12][0] = "transferFrequency";
			request.bodyFields[12][1] = "0";
			request.bodyFields[13][0] = "currencyType";
			request.bodyFields[13][1] = "01";
			request.bodyFields[14][0] = "currentStep";
			request.bodyFields[14][1] = "2";
			if ("0".equals(getIntent().getStringExtra("intentRecBankType"))) {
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
			request.bodyFields[17][1] = getIntent().getStringExtra(
					"intentRecAccountOpenBank");
			request.bodyFields[18][0] = "isMaxTransferFlag";
			request.bodyFields[18][1] = getIntent()
					.getStringExtra("isMaxFlag");
			request.bodyFields[19][0] = "unionBankNo";
			request.bodyFields[19][1] = getIntent().getStringExtra(
					"intentUnionBankNo");
		} else if (transferKind.equals("6")) {// 同城实时转账
			// Twelve rows. Here addPayBook is always "1" whatever the checkbox says, and only
			// isSmsNotic and mobileNo follow it. isCertFlag comes from the certFlag field set in
			// showTransferDetails. No chargeFee field is sent.
			request.bodyFields = new String[12][2];
			request.bodyFields[0][0] = "passwordType";
			request.bodyFields[0][1] = "3";
			request.bodyFields[1][0] = "password";
			request.bodyFields[1][1] = passwordEdit.getText().toString();
			request.bodyFields[2][0] = "addPayBook";
			request.bodyFields[2][1] = "1";
			if (smsCheckBox.isChecked()) {
				request.bodyFields[3][0] = "isSmsNotic";
				request.bodyFields[3][1] = "1";
				request.bodyFields[4][0] = "mobileNo";
				request.bodyFields[4][1] = mobileNoEdit.getText().toString();
			} else {
				request.bodyFields[3][0] = "isSmsNotic";
				request.bodyFields[3][1] = "0";
				request.bodyFields[4][0] = "mobileNo";
				request.bodyFields[4][1] = "";
			}
			request.bodyFields[5][0] = "payAccount";
			request.bodyFields[5][1] = getIntent()
					.getStringExtra("intentAccountPay");
			request.bodyFields[6][0] = "isCertFlag";
			request.bodyFields[6][1] = certFlag;
			request.bodyFields[7][0] = "transferAmt";
			request.bodyFields[7][1] = StringUtils.formatAmount(getIntent()
					.getStringExtra("intentTransferAmt"));
			request.bodyFields[8][0] = "recAccountName";
			request.bodyFields[8][1] = getIntent().getStringExtra(
					"intentAccountReceiptName");
			request.bodyFields[9][0] = "recAccount";
			request.bodyFields[9][1] = getIntent().getStringExtra(
					"intentAccountReceipt");
			request.bodyFields[10][0] = "isMaxTransferFlag";
			request.bodyFields[10][1] = getIntent()
					.getStringExtra("isMaxFlag");
			request.bodyFields[11][0] = "currencyType";
			request.bodyFields[11][1] = "01";
		}
		// Every layout is sent through the same TransferResultNavigator. Unlike the preliminary
		// requests, this call passes an extra false argument.
		sendBackgroundRequest(request, new TransferResultNavigator(this), false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is checked before the request code, so a result code of 12 finishes this
		// screen whatever request produced it. Only when it is not 12 does request code 10 hand
		// the data to DialogUtil.getPhoneNumber and write the returned number into mobileNoEdit.
		if (resultCode == 12) {
			finish();
		} else if (10 == requestCode) {
			String result = DialogUtil.getPhoneNumber(this, requestCode, data);
			mobileNoEdit.setText(result);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTransfer, which looks up btn_ok and starts the first
		// request.
		setContentView(R.layout.transferaccount_confirm);
		initTransfer();
	}

}
