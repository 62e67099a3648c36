/*
 * Shows one associated account's number, name, bank and agreement type, all taken from intent
 * extras. The boolean "isPay" extra picks the type label, and only query-type agreements (isPay
 * false) call queryDetail. queryDetail sends an FP0909 request, and PersonDetailCallback handles
 * the reply. showBalance makes the balance and currency rows visible and fills them in.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;

public class ActivityAssociatedPersonDetail extends BaseActivity {
	/**
	 * Handles the FP0909 reply sent by queryDetail.
	 */
	SmsListener responseCallback = new PersonDetailCallback(this);

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.associated_person_detail);
		this.populateDetails();
	}

	private void populateDetails() {
		this.setTitleRes(R.string.ASSOCIATED_PERSON_DETAIL);
		this.setBackButton();
		final TextView textViewAccount = (TextView) this.findViewById(R.id.tv_account);
		final TextView textViewName = (TextView) this.findViewById(R.id.tv_name);
		final TextView textViewBank = (TextView) this.findViewById(R.id.tv_bank);
		final TextView textViewType = (TextView) this.findViewById(R.id.tv_type);
		// getExtras() must be non-null. A missing "isPay" key reads as false, which takes the
		// query path and sends a request.
		final boolean isPay = this.getIntent().getExtras().getBoolean("isPay");
		textViewAccount.setText(this.getIntent().getStringExtra("replierAccount"));
		textViewName.setText(this.getIntent().getStringExtra("replierName"));
		textViewBank.setText(this.getIntent().getStringExtra("replierBankName"));
		// Uses the same two labels the account list screen shows for protocolType "1" and for
		// everything else.
		textViewType.setText(isPay ? "支付类" : "查询类");
		if (!isPay) {
			this.queryDetail();
		}
	}

	public void queryDetail() {
		final SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0909";
		// Twelve fields, the same set as ActivityAssociatedPersonQuery.queryBalance: querist and
		// replier identity plus the agreement number.
		request.bodyFields = new String[12][2];
		request.bodyFields[0][0] = "queristAccount";
		request.bodyFields[0][1] = this.getIntent().getStringExtra("queristAccount");
		request.bodyFields[1][0] = "replierAccount";
		request.bodyFields[1][1] = this.getIntent().getStringExtra("replierAccount");
		request.bodyFields[2][0] = "currentStep";
		request.bodyFields[2][1] = "2";
		request.bodyFields[3][0] = "protocolNo";
		request.bodyFields[3][1] = this.getIntent().getStringExtra("protocolNo");
		request.bodyFields[4][0] = "queristName";
		request.bodyFields[4][1] = this.getIntent().getStringExtra("queristName");
		request.bodyFields[5][0] = "queristBankName";
		request.bodyFields[5][1] = this.getIntent().getStringExtra("queristBankName");
		request.bodyFields[6][0] = "queristBankNo";
		request.bodyFields[6][1] = this.getIntent().getStringExtra("queristBankNo");
		request.bodyFields[7][0] = "replierName";
		request.bodyFields[7][1] = this.getIntent().getStringExtra("replierName");
		request.bodyFields[8][0] = "replierBankName";
		request.bodyFields[8][1] = this.getIntent().getStringExtra("replierBankName");
		request.bodyFields[9][0] = "replierBankNo";
		request.bodyFields[9][1] = this.getIntent().getStringExtra("replierBankNo");
		request.bodyFields[10][0] = "turnPageBeginPos";
		// Paging is fixed at the first position with ten rows, so no later page is ever requested
		// from this screen.
		request.bodyFields[10][1] = "1";
		request.bodyFields[11][0] = "turnPageShowNum";
		request.bodyFields[11][1] = "10";
		this.sendBackgroundRequest(request, this.responseCallback);
	}

	/**
	 * Shows the two divider lines and the two rows before filling in the balance and currency
	 * text, so both values appear together.
	 */
	void showBalance(final String balance, final String curry) {
		findViewById(R.id.viewline_balance).setVisibility(View.VISIBLE);
        findViewById(R.id.tr_balance).setVisibility(View.VISIBLE);
        findViewById(R.id.viewline_currency).setVisibility(View.VISIBLE);
        findViewById(R.id.tr_currency).setVisibility(View.VISIBLE);
        final TextView textBalance = (TextView) findViewById(R.id.tv_balance);
		final TextView textCurrency = (TextView) findViewById(R.id.tv_currency);
        textBalance.setText(balance);
        textCurrency.setText(curry);
	}
}
