/*
 * Shows the user's self-service loans on two tabbed lists, one for loan accounts and one for
 * credit lines. onCreate sets the layout, then setupPage sends an FP0701 query whose reply goes to
 * LoanQueryCallback. setupTabs takes the account and credit-line arrays and turns their codes into
 * display names with lookup lists cached in NApplication.valueMap under "FP0701|..." keys. It then
 * fills both lists and wires the two tab buttons. A returned result code of 12 runs the query
 * again, so both lists are rebuilt.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitySelfLoan extends BaseActivity {

	private void setupPage() {
		setTitleRes(R.string.SELF_LOAN);
		setBackButton();
		loadLoanData();
	}

	/**
	 * Builds one row per credit-line record. Each code (loanType, currencyType, state) is resolved
	 * by a linear scan of its AccountRecord lookup list that compares accountNo and takes
	 * accountName. The first match wins, and a code with no match leaves that key unset in the
	 * row. When selfLoanAmtInfo is null the list gets neither an adapter nor a click listener.
	 */
	private void showLoanAmounts(HashMap[] selfLoanAmtInfo, ArrayList loanTypeList, ArrayList currencyTypeList, ArrayList stateList) {
		ListView lv = (ListView) findViewById(R.id.lv_self_loan_loanAmtInfo);
		ArrayList<HashMap<String, Object>> loanAmtLists = new ArrayList<HashMap<String, Object>>();
		if (selfLoanAmtInfo != null) {
			AccountRecord ar;
			HashMap<String, Object> selfLoanAmtItem;
			for (int i = 0; i < selfLoanAmtInfo.length; i++) {
				selfLoanAmtItem = new HashMap<String, Object>();
				for (int j = 0; j < loanTypeList.size(); j++) {
					ar = (AccountRecord) loanTypeList.get(j);
					if (ar.accountNo.equals(selfLoanAmtInfo[i].get("loanType"))) {
						selfLoanAmtItem.put("tv_self_loan_amt_type", ar.accountName);
						break;
					}
				}
				for (int j = 0; j < currencyTypeList.size(); j++) {
					ar = (AccountRecord) currencyTypeList.get(j);
					if (ar.accountNo.equals(selfLoanAmtInfo[i].get("currencyType"))) {
						selfLoanAmtItem.put("tv_self_loan_amt_currency", ar.accountName);
						break;
					}
				}
				for (int j = 0; j < stateList.size(); j++) {
					ar = (AccountRecord) stateList.get(j);
					if (ar.accountNo.equals(selfLoanAmtInfo[i].get("state"))) {
						selfLoanAmtItem.put("tv_self_loan_amt_state", ar.accountName);
						break;
					}
				}
				// Amounts are comma-formatted only for display, while the raw records stay in
				// selfLoanAmtInfo. Rows are added in record order, so row i corresponds to
				// selfLoanAmtInfo[i] when both are handed to the click listener.
				selfLoanAmtItem.put("tv_self_loan_amt_totalAmount", StringUtils.formatAmountWithCommas((String) selfLoanAmtInfo[i].get("creditAmtTotal")));
				selfLoanAmtItem.put("tv_self_loan_amt_avaiableAmount", StringUtils.formatAmountWithCommas((String) selfLoanAmtInfo[i].get("creditAmtAvaiable")));
				// The period is beginDate and endDate joined by a hyphen; a missing beginDate
				// appears as the text "null" through String.valueOf.
				selfLoanAmtItem.put("tv_self_loan_amt_startToEndDate", new StringBuilder(String.valueOf((String) selfLoanAmtInfo[i].get("beginDate"))).append("-").append((String) selfLoanAmtInfo[i].get("endDate")).toString());
				selfLoanAmtItem.put("tv_self_loan_amt_loanTransferAccount", (String) selfLoanAmtInfo[i].get("creditAccount"));
				loanAmtLists.add(selfLoanAmtItem);
			}
			lv.setAdapter(new SimpleAdapter(this, loanAmtLists, R.layout.self_loan_amt_list, new String[] { "tv_self_loan_amt_type", "tv_self_loan_amt_currency", "tv_self_loan_amt_state", "tv_self_loan_amt_totalAmount", "tv_self_loan_amt_avaiableAmount", "tv_self_loan_amt_startToEndDate",
					"tv_self_loan_amt_loanTransferAccount" }, new int[] { R.id.tv_self_loan_amt_type, R.id.tv_self_loan_amt_currency, R.id.tv_self_loan_amt_state, R.id.tv_self_loan_amt_totalAmount, R.id.tv_self_loan_amt_avaiableAmount, R.id.tv_self_loan_amt_startToEndDate,
					R.id.tv_self_loan_amt_loanTransferAccount }));
			lv.setOnItemClickListener(new LoanEnterInfoItemClickListener(this, loanAmtLists, selfLoanAmtInfo));
		}

	}

	/**
	 * Expects the FP0701 lookup lists to be in NApplication.valueMap already; a missing list is
	 * null, and the first size() call on it throws once records are present. The account list is
	 * resolved against the productNo table, not the loanType table. Each tab listener receives
	 * both buttons, both list views and its own data array.
	 */
	void setupTabs(HashMap[] selfLoanInfo, HashMap[] selfLoanAmtInfo) {
		//account数据
		ArrayList loanTypeList = (ArrayList) NApplication.valueMap.get("FP0701|loanType");
		ArrayList currencyTypeList = (ArrayList) NApplication.valueMap.get("FP0701|currencyType");
		ArrayList stateList = (ArrayList) NApplication.valueMap.get("FP0701|state");
		ArrayList productNoTypeList = (ArrayList) NApplication.valueMap.get("FP0701|productNo");
		ListView lvLoanAccountInfo = (ListView) findViewById(R.id.lv_self_loan_loanAccountInfo);
		ListView lvLoanAmtInfo = (ListView) findViewById(R.id.lv_self_loan_loanAmtInfo);
		showLoanAccounts(selfLoanInfo, currencyTypeList, productNoTypeList);
		showLoanAmounts(selfLoanAmtInfo, loanTypeList, currencyTypeList, stateList);
		Button btn_account = (Button) findViewById(R.id.btn_self_loan_account);
		Button btn_amt = (Button) findViewById(R.id.btn_self_loan_amt);
		btn_account.setOnClickListener(new LoanTabLeftClickListener(this, btn_account, btn_amt, lvLoanAmtInfo, lvLoanAccountInfo, selfLoanInfo));
		btn_amt.setOnClickListener(new LoanTabRightClickListener(this, btn_account, btn_amt, lvLoanAccountInfo, lvLoanAmtInfo, selfLoanAmtInfo));
	}

	private void loadLoanData() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0701";
		sendBackgroundRequest(request, new LoanQueryCallback(this));
	}

	/**
	 * Builds one row per loan account from the account number, product name, interest rate as
	 * received and comma-formatted balance. The parameter named loanTypeList receives the
	 * productNo table from setupTabs and is compared with each record's productNo. The currency
	 * name is stored under currencyTypeName, which the adapter binds to no view, but the row maps
	 * also go to LoanRepayItemClickListener.
	 */
	public void showLoanAccounts(HashMap[] selfLoanInfo, ArrayList currencyTypeList, ArrayList loanTypeList) {
		ListView lv = (ListView) findViewById(R.id.lv_self_loan_loanAccountInfo);
		ArrayList<HashMap<String, Object>> loanAccountLists = new ArrayList<HashMap<String, Object>>();
		if (selfLoanInfo != null) {
			AccountRecord ar;
			HashMap<String, Object> selfLoanAccountItem;
			for (int i = 0; i < selfLoanInfo.length; i++) {
				selfLoanAccountItem = new HashMap<String, Object>();
				selfLoanAccountItem.put("tv_self_loan_loanAccount", (String) selfLoanInfo[i].get("accountNo"));
				for (int j = 0; j < loanTypeList.size(); j++) {
					ar = (AccountRecord) loanTypeList.get(j);
					if (ar.accountNo.equals(selfLoanInfo[i].get("productNo"))) {
						selfLoanAccountItem.put("tv_self_loan_type", ar.accountName);
						break;
					}
				}
				for (int j = 0; j < currencyTypeList.size(); j++) {
					ar = (AccountRecord) currencyTypeList.get(j);
					if (ar.accountNo.equals(selfLoanInfo[i].get("currencyType"))) {
						selfLoanAccountItem.put("currencyTypeName", ar.accountName);
						break;
					}
				}
				selfLoanAccountItem.put("tv_self_loan_interestRate", (String) selfLoanInfo[i].get("interestRate"));
				selfLoanAccountItem.put("tv_self_loan_balance", StringUtils.formatAmountWithCommas((String) selfLoanInfo[i].get("balance")));
				loanAccountLists.add(selfLoanAccountItem);
			}
			lv.setAdapter(new SimpleAdapter(this, loanAccountLists, R.layout.self_loan_account_list, new String[] { "tv_self_loan_loanAccount", "tv_self_loan_type", "tv_self_loan_interestRate", "tv_self_loan_balance" }, new int[] { R.id.tv_self_loan_loanAccount, R.id.tv_self_loan_type, R.id.tv_self_loan_interestRate,
					R.id.tv_self_loan_balance }));
		}
		// Unlike the credit-line list, this list gets its click listener even when selfLoanInfo is
		// null, in which case the row list is empty.
		lv.setOnItemClickListener(new LoanRepayItemClickListener(this, selfLoanInfo, loanAccountLists));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode rather than requestCode. 12 is the code
		// ActivitySelfLoanCalculateResult sets when back is pressed, and it reloads both lists.
		switch (resultCode) {
			case 12:
				loadLoanData();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_loan);
		setupPage();
	}
}
