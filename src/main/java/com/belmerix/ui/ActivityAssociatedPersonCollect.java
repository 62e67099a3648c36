/*
 * Screen for a real-time collection that moves money from an associated payer account into the
 * querist's receiving account. Account and bank details come in as intent extras and are shown
 * read-only. The service type is fixed by the "serviceType" extra, except when that extra is "0",
 * in which case a spinner lets the user choose it. The SMS and confirm buttons hand off to
 * listener classes: submitTransfer sends the FP0105 transfer built from the extras, amount and
 * password, and buildSignRequest builds a companion S0090 request. Service-type names and codes
 * are looked up in the list cached in NApplication.valueMap under "FP0105|serviceType".
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;

public class ActivityAssociatedPersonCollect extends BaseActivity {
	/**
	 * Receives the reply to the FP0105 request sent by submitTransfer.
	 */
	private SmsListener responseCallback = new CollectCallback(this);
	/**
	 * Spinner labels, used only when the incoming serviceType is "0"; the first entry, 全部, comes
	 * first in the list.
	 */
	String[] serviceTypeNames = { "全部", "电费", "水暖费", "煤气费", "电话费", "通讯费",
			"保险费", "房屋管理费", "代理服务费", "学教费", "有线电视费", "企业管理费用", "薪金报酬",
			"贷款还款房贷类", "贷款还款车贷类", "贷款还款信用卡类", "其他" };
	/**
	 * Starts as the intent extra. submitTransfer and getServiceClass read it at submit time, so
	 * whatever value it holds then is what gets sent.
	 */
	String serviceType;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.associated_person_collect);
		this.initViews();
	}

	private void initViews() {
		this.setTitle2("实时收款");
		this.setBackButton();
		final TextView textViewPayerAccount = (TextView) this.findViewById(R.id.tv_payer_account);
		final TextView textViewPayerName = (TextView) this.findViewById(R.id.tv_payer_name);
		final TextView textViewPayerBank = (TextView) this.findViewById(R.id.tv_payer_bank);
		final TextView textViewReceiptAccount = (TextView) this.findViewById(R.id.tv_receipt_account);
		final Spinner spinnerServiceType = (Spinner) this.findViewById(R.id.sp_service_type);
		final TextView textViewServiceType = (TextView) this.findViewById(R.id.tv_service_type);
		final EditText editTextTransferAmount = (EditText) this.findViewById(R.id.et_transfer_amount);
		textViewPayerAccount.setText(this.getIntent().getStringExtra("replierAccount"));
		textViewPayerName.setText(this.getIntent().getStringExtra("replierName"));
		textViewPayerBank.setText(this.getIntent().getStringExtra("replierBankName"));
		textViewReceiptAccount.setText(this.getIntent().getStringExtra("queristAccount"));
		DialogUtil.setupAmountField(editTextTransferAmount);
		serviceType = this.getIntent().getStringExtra("serviceType");
		// "0" switches to the spinner. Any other code is shown as fixed text, which needs a
		// non-null code and the cached list, because findServiceTypeName dereferences both.
		if ("0".equals(serviceType)) {
			textViewServiceType.setVisibility(View.GONE);
			spinnerServiceType.setVisibility(View.VISIBLE);
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner,
					this.serviceTypeNames);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerServiceType.setAdapter(adapter);
			spinnerServiceType.setOnItemSelectedListener(new CollectSpinnerListener(this));
		} else {
			spinnerServiceType.setVisibility(View.GONE);
			textViewServiceType.setVisibility(View.VISIBLE);
			textViewServiceType.setText((String) this.findServiceTypeName(this.serviceType));
		}
		// The SMS button listener gets the amount field and the button itself. The confirm
		// listener gets the amount and password fields, so it is the one that can call
		// submitTransfer.
		final Button btnSmtp = (Button) this.findViewById(R.id.btn_sms);
		EditText editTextPass = (EditText) this.findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, editTextPass);
		btnSmtp.setOnClickListener(new CollectSubmitClickListener(this, editTextTransferAmount, btnSmtp));
		this.findViewById(R.id.btn_ok).setOnClickListener(
				new CollectConfirmClickListener(this, editTextTransferAmount, editTextPass));
	}

	void submitTransfer(final String amount, final String password) {
		final SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0105";
		// Fifteen name/value pairs in total. The payer side comes from the replier extras and the
		// receiver side from the querist extras.
		request.bodyFields = new String[15][2];
		request.bodyFields[0][0] = "payAccount";
		request.bodyFields[0][1] = this.getIntent().getStringExtra("replierAccount");
		request.bodyFields[1][0] = "payAccountName";
		request.bodyFields[1][1] = this.getIntent().getStringExtra("replierName");
		request.bodyFields[2][0] = "payBankNo";
		request.bodyFields[2][1] = this.getIntent().getStringExtra("replierBankNo");
		request.bodyFields[3][0] = "payBankName";
		request.bodyFields[3][1] = this.getIntent().getStringExtra("replierBankName");
		request.bodyFields[4][0] = "recAccount";
		request.bodyFields[4][1] = this.getIntent().getStringExtra("queristAccount");
		request.bodyFields[5][0] = "recAccountName";
		request.bodyFields[5][1] = this.getIntent().getStringExtra("queristName");
		request.bodyFields[6][0] = "recBankNo";
		request.bodyFields[6][1] = this.getIntent().getStringExtra("queristBankNo");
		request.bodyFields[7][0] = "currencyType";
		request.bodyFields[7][1] = "CNY";
		request.bodyFields[8][0] = "transferAmt";
		// The raw text typed in the amount field is normalised by StringUtils.formatAmount before
		// it is sent.
		request.bodyFields[8][1] = StringUtils.formatAmount(amount);
		request.bodyFields[9][0] = "serviceType";
		request.bodyFields[9][1] = serviceType;
		request.bodyFields[10][0] = "serviceClass";
		// The class is derived from the same serviceType as the previous field. For example,
		// "00300" sends serviceClass "D200".
		request.bodyFields[10][1] = this.getServiceClass(this.serviceType);
		request.bodyFields[11][0] = "settleBankNo";
		request.bodyFields[11][1] = this.getIntent().getStringExtra("settleBankNo");
		request.bodyFields[12][0] = "currentStep";
		// These fixed step and password-type values go with every transfer submitted from this
		// screen.
		request.bodyFields[12][1] = "2";
		request.bodyFields[13][0] = "passwordType";
		request.bodyFields[13][1] = "3";
		request.bodyFields[14][0] = "password";
		request.bodyFields[14][1] = password;
		this.sendBackgroundRequest(request, this.responseCallback, false);
	}

	/**
	 * resultUrl names the FP0105 transfer, and the signed message joins three key=value pairs with
	 * no separator. For example, payer account "111", payer name "X" and receiving account "222"
	 * give "payAccount=111payAccountName=XrecAccount=222".
	 */
	final SimpleXmlRequest buildSignRequest() {
		final SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0090";
		request.bodyFields = new String[3][2];
		request.bodyFields[0][0] = "resultUrl";
		request.bodyFields[0][1] = "FP0105";
		request.bodyFields[1][0] = "signedOriginalMsg";
		request.bodyFields[1][1] = "payAccount=" + this.getIntent().getStringExtra("replierAccount") + "payAccountName="
				+ this.getIntent().getStringExtra("replierName") + "recAccount="
				+ this.getIntent().getStringExtra("queristAccount");
		request.bodyFields[2][0] = "subBSN";
		request.bodyFields[2][1] = "0";
		return request;
	}

	/**
	 * Linear scan of the cached records, matching the code against accountNo and returning
	 * accountName. It returns null when no record matches.
	 */
	private String findServiceTypeName(final String name) {
		final ArrayList<AccountRecord> list = (ArrayList<AccountRecord>) NApplication.valueMap.get("FP0105|serviceType");
		for (final AccountRecord record : list) {
			if (name.equals(record.accountNo)) {
				return record.accountName;
			}
		}
		return null;
	}

	/**
	 * Reverse of findServiceTypeName: matches the display name against accountName and returns the
	 * first matching accountNo, or null.
	 */
	final String findServiceTypeCode(final String name) {
		final ArrayList<AccountRecord> list = (ArrayList<AccountRecord>) NApplication.valueMap.get("FP0105|serviceType");
		for (final AccountRecord record : list) {
			if (name.equals(record.accountName)) {
				return record.accountNo;
			}
		}
		return null;
	}

	// Maps a service type code to its service class; unknown codes give an empty string
	private String getServiceClass(final String serviceType) {
		String result = "";
		// A null code skips every comparison and also yields the empty string.
		if (serviceType != null) {
			// The twelve codes from 00100 through 01200, in steps of 100, map to D200. For
			// example, "01200" gives "D200", "02026" gives "D201", "09001" gives "D202", and the
			// spinner's "0" gives "".
			if (serviceType.equals("00100") || serviceType.equals("00200") || serviceType.equals("00300") || serviceType.equals("00400")
					|| serviceType.equals("00500") || serviceType.equals("00600") || serviceType.equals("00700") || serviceType.equals("00800")
					|| serviceType.equals("00900") || serviceType.equals("01000") || serviceType.equals("01100") || serviceType.equals("01200")) {
				result = "D200";
			} else if (serviceType.equals("02025") || serviceType.equals("02026") || serviceType.equals("02027")) {
				result = "D201";
			} else if (serviceType.equals("09001")) {
				result = "D202";
			}
		}
		return result;
	}
}
