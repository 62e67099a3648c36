/*
 * Shows one sub-account passed in the launching intent as the subAccountMap extra plus the
 * accountNo, depositType, currencyType and accountType extras. For accounts whose type is not DP,
 * it also offers a form to move an amount into a term deposit. The spinner's choices run parallel
 * to flag and unit arrays, which are handed to TimeDepositSubmitListener along with the spinner
 * and the amount field. submitTransfer and submitFixedDeposit each send one request with a
 * callback holding the values it needs from the reply. Result code 12 from a child activity is
 * passed back to this screen's caller, and this screen closes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.RateUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

public class ActivityAccountInfoCurrent extends BaseActivity {

	/**
	 * The value submitTransfer sends as the saveType body field.
	 */
	String saveType;

	private void initView() {
		setTitleRes(R.string.ACCOUNT_INFO_CURRENT);
		setBackButton();

		// The extras and this map must be present, because every field below is read from them
		// without a null check.
		HashMap subAccountMap = (HashMap) (getIntent().getExtras()
				.get("subAccountMap")); // sub account info

		TextView acountView = (TextView) findViewById(R.id.tv_acount); // 账号
		TextView prodcutView = (TextView) findViewById(R.id.tv_product); // 账户类型
		TextView currencyView = (TextView) findViewById(R.id.tv_currency); // 币种
		TextView sourceView = (TextView) findViewById(R.id.tv_source); // 存款来源
		TextView interestRateView = (TextView) findViewById(R.id.tv_rate); // 执行利率
		TextView balanceView = (TextView) findViewById(R.id.tv_balance); // 账户余额
		TextView beginDateView = (TextView) findViewById(R.id.tv_begin_date); // 起始日期
		TextView endDateView = (TextView) findViewById(R.id.tv_end_date); // 到期日期
		TextView availableBalance = (TextView) findViewById(R.id.tv_available_balance); // 可用余额
		TextView statusView = (TextView) findViewById(R.id.tv_status); // 账户状态

		acountView.setText(getIntent().getExtras().getString("accountNo"));
		prodcutView.setText(getIntent().getExtras().getString("depositType"));
		currencyView
				.setText(getIntent().getExtras().getString("currencyType"));
		// The cash flag and state codes are turned into display names through the dictionary; a
		// code with no entry shows as empty text.
		AccountRecord cash = DictionaryStore.findEntryByKey(
				"FP0209|cashFlag", (String) subAccountMap.get("cashFlag"));
		sourceView.setText(cash == null ? "" : cash.accountName);
		interestRateView.setText(RateUtil.formatRate((String) subAccountMap
				.get("interestRate")));
		balanceView.setText(StringUtils
				.formatAmountWithCommas((String) subAccountMap.get("balance")));
		beginDateView.setText(DateUtils.toDashedDate((String) subAccountMap
				.get("openDate")));
		// An interestEndDate of "00010101" is shown as "--"; any other value is shown as a dashed
		// date.
		endDateView
				.setText("00010101".equals(subAccountMap.get("interestEndDate")) ? "--"
						: DateUtils.toDashedDate((String) subAccountMap
								.get("interestEndDate")));
		availableBalance.setText(StringUtils
				.formatAmountWithCommas((String) subAccountMap
						.get("balanceAvailable")));

		AccountRecord state = DictionaryStore.findEntryByKey(
				"FP0209|state", (String) subAccountMap.get("state"));

		statusView.setText(state == null ? "" : state.accountName);

		// Only non-DP accounts get the transfer form; DP accounts hide the table and submit button
		// and show a prompt instead.
		if (!"DP".equals(getIntent().getExtras().getString("accountType"))) {
			final Spinner spinner = (Spinner) findViewById(R.id.sp_type); // 转存储种
			String[] stringArr = null;
			// Currency "01" gets eight choices after the prompt at index 0, and other currencies
			// get five.
			if ("01".equals(subAccountMap.get("currencyType"))) {
				stringArr = new String[] { "请选择转存储种", "3个月定期", "6个月定期", "1年定期",
						"2年定期", "3年定期", "5年定期", "1天通知存款", "7天通知存款" };
			} else {
				stringArr = new String[] { "请选择转存储种", "1个月定期", "3个月定期",
						"6个月定期", "1年定期", "2年定期" };
			}

			// Both arrays must stay aligned with the choice list by index. For currency "01",
			// index 3 gives period "1" with unit "Y", and index 8 gives "7" with no unit. For
			// other currencies, index 1 gives "1" with "M".
			final String[] flagArr = "01".equals(subAccountMap.get("currencyType")) ? new String[] { "", "3", "6", "1", "2",
					"3", "5", "1", "7" } : new String[] { "", "1", "3", "6", "1", "2" };
			final String[] typeArr = "01".equals(subAccountMap.get("currencyType")) ? new String[] { "", "M", "M", "Y", "Y",
					"Y", "Y", "", "" } : new String[] { "", "M", "M", "M",
					"Y", "Y" };
			// The same array as stringArr, passed to the submit listener under its own name.
			final String[] saveTypeArr = stringArr;
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.spinner, stringArr);

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);

			spinner.setOnItemSelectedListener(new SaveTypeItemSelectedListener(
					this, subAccountMap, stringArr));

			final EditText amountEdit = (EditText) findViewById(R.id.et_amount); // 转定期金额

			final HashMap accountMap = subAccountMap;
			((Button) findViewById(R.id.btn_submit))
					.setOnClickListener(new TimeDepositSubmitListener(
							this, spinner, amountEdit,
							accountMap, flagArr, typeArr,
							saveTypeArr));

		} else {
			((TableLayout) findViewById(R.id.layout_table))
					.setVisibility(View.GONE);
			((Button) findViewById(R.id.btn_submit))
					.setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_prompt))
					.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends eleven fields: the paying account comes from the intent's accountNo, and passwordType,
	 * operation, currentStep and transferType are fixed. The callback keeps the rate, currency,
	 * saveType and amount for when the reply arrives.
	 */
	final void submitTransfer(String currencyType, String cashFlag, String amount, String paySubAccount,
			String interestEndDate, String saveType, String rate) {

		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0202";
		req.bodyFields = new String[11][2];

		req.bodyFields[0][0] = "payAccount";
		req.bodyFields[0][1] = getIntent().getExtras().getString(
				"accountNo");
		req.bodyFields[1][0] = "currencyType";
		req.bodyFields[1][1] = currencyType;
		req.bodyFields[2][0] = "cashFlag";
		req.bodyFields[2][1] = cashFlag;
		req.bodyFields[3][0] = "transferAmt";
		req.bodyFields[3][1] = amount;
		req.bodyFields[4][0] = "paySubAccount";
		req.bodyFields[4][1] = paySubAccount;
		req.bodyFields[5][0] = "passwordType";
		req.bodyFields[5][1] = "0";
		req.bodyFields[6][0] = "operation";
		req.bodyFields[6][1] = "1";

		req.bodyFields[7][0] = "currentStep";
		req.bodyFields[7][1] = "2";
		req.bodyFields[8][0] = "transferType";
		req.bodyFields[8][1] = "2"; // 活期储蓄账户转定期储蓄账户

		req.bodyFields[9][0] = "interestEndDate";
		req.bodyFields[9][1] = interestEndDate;
		req.bodyFields[10][0] = "saveType";
		req.bodyFields[10][1] = this.saveType;

		sendBackgroundRequest(req, new AccountInfoCallback2(this, rate, currencyType, saveType, amount));

	}

	/**
	 * Sends seven fields describing the product, its period and unit, the currency, today's date,
	 * the account and the amount. The callback keeps the id, rate float, saveType, rate, continue
	 * flag and amount for the next step.
	 */
	final void submitFixedDeposit(String id, String flag, String type, String currencyType, String rateFloat, String saveType, String rate,
			String continueFlag, String amount) {

		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0211";

		req.bodyFields = new String[7][2];
		req.bodyFields[0][0] = "prodId";
		req.bodyFields[0][1] = id;
		req.bodyFields[1][0] = "period";
		req.bodyFields[1][1] = flag;
		req.bodyFields[2][0] = "periodType";
		req.bodyFields[2][1] = type;
		req.bodyFields[3][0] = "currencyType";
		req.bodyFields[3][1] = currencyType;
		req.bodyFields[4][0] = "activeDate";
		// The date comes from the device clock at call time, formatted as yyyyMMdd.
		req.bodyFields[4][1] = DateUtils.formatDatePattern(new Date(), "yyyyMMdd");
		req.bodyFields[5][0] = "accountNo";
		req.bodyFields[5][1] = getIntent().getStringExtra("accountNo");
		req.bodyFields[6][0] = "amount";
		req.bodyFields[6][1] = amount;

		sendBackgroundRequest(req, new ExecuteRateDialogCallback(this, id, currencyType, rateFloat, amount, saveType, rate, continueFlag));

	}

	/**
	 * Code 12 is passed on to the caller before this screen closes, so a caller that handles 12,
	 * as ActivityAccountInfo does, reloads its data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12) {
			setResult(12);
			this.finish();
		}
	}

	/**
	 * The layout must be set before initView, which finds every view in it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set layout
		setContentView(R.layout.accountinfo_current);
		// init view , display info
		initView();

	}
}
