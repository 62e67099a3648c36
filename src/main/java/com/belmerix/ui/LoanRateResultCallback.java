/*
 * Callback for the loan rate query that rebuilds the calculator screen's rateList. Each response
 * row becomes a one-entry map from its savePeriod label to its loanRate text. The rows keep their
 * response order so the term listeners can look entries up by index.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/** 贷款利率列表查询结果回调 */
class LoanRateResultCallback implements SmsListener {
	final ActivityCalcCredit owner;

	LoanRateResultCallback(ActivityCalcCredit owner) {
		this.owner = owner;
	}

	@Override
	public void onSms(SmsResponse itemList) {
		DialogUtil.dismissProgress();
		if (itemList != null && itemList.detailMap != null) {
			HashMap[] list2 = (HashMap[]) itemList.detailMap
					.get("loanRateList");
			// The list is replaced only when detailMap exists; a missing loanRateList leaves it
			// empty.
			owner.rateList = new ArrayList<>();
			if (list2 != null) {
				for (int i = 0, size = list2.length; i < size; i++) {
					HashMap rate = new HashMap();
					rate.put((String) list2[i].get("savePeriod"), (String) list2[i].get("loanRate"));
					owner.rateList.add(rate);
				}
			}
		}
	}
}
