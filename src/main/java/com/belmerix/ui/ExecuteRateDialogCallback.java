/*
 * Handles the reply to an execute-rate query. It first dismisses the progress dialog. When the
 * reply carries sequence data, it shows a prompt with the rate and OK and Cancel buttons. OK
 * passes the stored account number, currency, term, amount, bank code, product and product type,
 * plus the reply, to ConfirmDialogOkClick. Cancel goes to DialogCancelClick.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ExecuteRateDialogCallback implements SmsListener {
	private final String product;
	private final String currency;
	private final String term;
	private final String amount;
	private final String productType;
	private final String bankCode;
	private final String accountNo;
	final ActivityAccountInfoCurrent activity;

	ExecuteRateDialogCallback(final ActivityAccountInfoCurrent activity, final String productType,
			final String accountNo, final String currency, final String term,
			final String amount, final String bankCode, final String product) {
		this.activity = activity;
		this.productType = productType;
		this.accountNo = accountNo;
		this.currency = currency;
		this.term = term;
		this.amount = amount;
		this.bankCode = bankCode;
		this.product = product;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		// With a null response or null sequenceData, only the progress dialog closes and no prompt
		// appears.
		if (response != null) {
			if (response.sequenceData != null) {
				String executeRateMsg;
				// Product types "24" and "25" get a fixed message instead of the returned rate.
				// For other types, a missing "executeRate" entry would be shown as the text
				// "null".
				executeRateMsg = "24".equals(productType) || "25".equals(productType)
						? "通知存款执行利率以到期日为准"
						: "执行利率是: " + (String) response.sequenceData.get("executeRate");
				AlertDialog.Builder builder = new AlertDialog.Builder(activity)
						.setTitle(activity.getString(R.string.PROMPT)).setMessage(executeRateMsg)
						.setPositiveButton(activity.getString(R.string.OK),
								new ConfirmDialogOkClick(this, accountNo, currency, term, amount,
										bankCode, product, productType, response))
						.setNegativeButton(activity.getString(R.string.CANCEL), new DialogCancelClick(this));
				builder.show();
			}
		}
	}
}
