/*
 * Shows the cached point summary for the card named in the intent, reading
 * ActivityCreditIntegral.creditInfos without sending any request. If the card has no cache entry,
 * only the title and back button are set and every field keeps its layout text.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;

import java.util.HashMap;

public class ActivityCreditIntegralSearchDetail extends BaseActivity {

	private void showDetail() {
		setTitleRes(R.string.CREDIT_INTEGRAL_SEARCH);
		setBackButton();

		String creditNo = getIntent().getExtras().getString("creditNo");
		@SuppressWarnings("unchecked") 
		HashMap info = (HashMap) ActivityCreditIntegral.creditInfos.get(creditNo);
		// A missing entry has no network fallback.
		if (info != null) {
			((TextView) findViewById(R.id.tv_creditno)).setText(creditNo);
			TextView tv_added = (TextView) findViewById(R.id.tv_added);
			TextView tv_change = (TextView) findViewById(R.id.tv_change);//账户积分
			TextView tv_convert= (TextView) findViewById(R.id.tv_convert);//已兑换
			TextView tv_use = (TextView) findViewById(R.id.tv_use);//可兑换
			try {
				if (info.get("newPoints") != null)
					tv_added.setText(""
							+ Integer.parseInt((String) info
									.get("newPoints")));
				// availablePoints fills both tv_change and tv_use, so those two views show the
				// same number whenever it parses.
				if (info.get("availablePoints") != null)
					tv_change.setText(""
							+ Integer.parseInt((String) info
									.get("availablePoints")));
				if (info.get("usedPoints") != null)
					tv_convert.setText(""
							+ Integer.parseInt((String) info
									.get("usedPoints")));
				if (info.get("availablePoints") != null)
					tv_use.setText(""
							+ Integer.parseInt((String) info
									.get("availablePoints")));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_integral_search_detail);
		showDetail();
	}

}
