/*
 * Shows an associated account and its balances, one list row per currency. initViews fills the
 * header from intent extras, sets up a query-period spinner and a search button, and then calls
 * queryBalance. queryBalance sends an FP0909 request with the same fields as the detail screen's
 * query, and PersonQueryCallback handles the reply. updateAccountView takes that response and
 * switches the labels between debit ("AT01") and credit layouts. It then fills the balance list
 * from the "iCashCardBalanceInfo" array.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAssociatedPersonQuery extends BaseActivity {
	/**
	 * Created in the constructor and bound to this activity, so the callback can reach
	 * updateAccountView.
	 */
	SmsListener responseCallback;
	String accountType;
	/**
	 * Index into queryTimeOptions; it starts at 0, which is "D10".
	 */
	int selectedTimeIndex;
	/**
	 * Period codes that line up by index with the spinner labels in initViews. For example,
	 * position 1, 一个月, matches "M1".
	 */
	String[] queryTimeOptions = { "D10", "M1", "M2", "M3" };
	private Spinner queryTimeSpinner;

	public ActivityAssociatedPersonQuery() {
		this.responseCallback = new PersonQueryCallback(this);
		this.selectedTimeIndex = 0;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.associated_person_query);
		this.initViews();
	}

	private void initViews() {
		this.setTitleRes(R.string.ASSOCIATED_PERSON_DETAIL);
		this.setBackButton();
		final TextView textViewAccount = (TextView) this.findViewById(R.id.tv_account);
		final TextView textViewName = (TextView) this.findViewById(R.id.tv_name);
		final TextView textViewBank = (TextView) this.findViewById(R.id.tv_bank);
		textViewAccount.setText(this.getIntent().getStringExtra("replierAccount"));
		textViewName.setText(this.getIntent().getStringExtra("replierName"));
		textViewBank.setText(this.getIntent().getStringExtra("replierBankName"));
		this.queryTimeSpinner = (Spinner) this.findViewById(R.id.sp_query_time);
		// Labels in the same order as queryTimeOptions, so a spinner position indexes both arrays.
		final String[] serviceTypeNames = { " 10 天", "一个月", "两个月", "三个月" };
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, serviceTypeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.queryTimeSpinner.setAdapter(adapter);
		this.queryTimeSpinner.setOnItemSelectedListener(new PersonQuerySpinnerListener(this));
		// The search button's listener receives the activity, so it can read the selected period
		// from this activity's fields.
		this.findViewById(R.id.btn_search).setOnClickListener(new PersonQueryDetailClickListener(this));
		// Called after the spinner and button are wired, so the balance query starts as soon as
		// the screen opens.
		this.queryBalance();
	}

	public void queryBalance() {
		final SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0909";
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
		// Paging is fixed to the first position with ten rows.
		request.bodyFields[10][0] = "turnPageBeginPos";
		request.bodyFields[10][1] = "1";
		request.bodyFields[11][0] = "turnPageShowNum";
		request.bodyFields[11][1] = "10";
		this.sendBackgroundRequest(request, this.responseCallback);
	}

	void updateAccountView(final SmsResponse response) {
		// accountType must be non-null, since equals is called on it directly.
		this.accountType = (String) response.sequenceData.get("accountType");
		final TextView textViewAccountTitle = (TextView) this.findViewById(R.id.tv_account_title);
		final LinearLayout linearLayoutCredit = (LinearLayout) this.findViewById(R.id.ll_credit);
		final TextView textViewBalanceTitle = (TextView) this.findViewById(R.id.tv_balance_title);
		// "AT01" is shown as a debit account with the credit block hidden. Any other value shows
		// the credit block, with the available amount formatted with commas and the repayment
		// date.
		if (this.accountType.equals("AT01")) {
			linearLayoutCredit.setVisibility(View.GONE);
			textViewBalanceTitle.setText("活期余额:");
			textViewAccountTitle.setText("借记账户:");
		} else {
			linearLayoutCredit.setVisibility(View.VISIBLE);
			textViewBalanceTitle.setText("本期应还款金额:");
			textViewAccountTitle.setText("贷记账户:");
			final TextView textViewAvailableAmt = (TextView) this.findViewById(R.id.tv_availableAmt);
			final TextView textViewRepayDate = (TextView) this.findViewById(R.id.tv_repayDate);
			textViewAvailableAmt.setText(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("availableAmt")));
			textViewRepayDate.setText((CharSequence) response.sequenceData.get("repayDate"));
		}
		// The "iCashCardBalanceInfo" array must be present; unlike the account list screen, there
		// is no null check here.
		final HashMap<String, Object>[] items = (HashMap<String, Object>[]) response.detailMap.get("iCashCardBalanceInfo");
		final List<Map<String, String>> listItems = new ArrayList<Map<String, String>>();
		for (int i = 0; i < items.length; ++i) {
			final Map<String, String> map = new HashMap<String, String>();
			// Each value is prefixed with its label. For example, currencyType "CNY" becomes
			// "币种：CNY".
			map.put("currencyType", "币种：" + (String) items[i].get("currencyType"));
			map.put("balance", "金额：" + StringUtils.formatAmountWithCommas((String) items[i].get("balance")));
			listItems.add(map);
		}
		final ListView listView = (ListView) this.findViewById(R.id.lv_associated_person_query);
        final ListAdapter adapter = new SimpleAdapter(this, listItems, R.layout.associated_person_query_item,
                new String[]{"currencyType", "balance"}, new int[]{R.id.tvCurrencyType, R.id.tvBalance});
		listView.setAdapter(adapter);
	}
}
