/*
 * Lists the payees found by a shake. The intent supplies four parallel string lists; each row
 * shows a name, an account number and a formatted amount. Tapping a row hands all four lists to
 * ShakeListItemClickListener, and the button is wired to ShakeListCloseListener.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTransferShakeList extends BaseActivity {

	private void setupList() {
		setTitle2("摇一摇收款人列表");
		setBackButton();

		ArrayList<String> payeeNames = getIntent().getStringArrayListExtra("payeeNames");
		ArrayList<String> accountNos = getIntent().getStringArrayListExtra("accountNos");
		ArrayList<String> cardTypes = getIntent().getStringArrayListExtra("cardTypes");
		ArrayList<String> transferAmts = getIntent().getStringArrayListExtra("amounts");

		String amount;
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map;
		// The loop follows payeeNames, so accountNos and amounts must be at least as long; a null
		// amount shows as "--" instead of being formatted.
		for (int i = 0; i < payeeNames.size(); i++) {
			map = new HashMap<String, String>();
			map.put("payeeName", payeeNames.get(i));
			map.put("accountNo", accountNos.get(i));
			amount = transferAmts.get(i);
			map.put("amount", amount != null ? StringUtils.formatAmountWithCommas(amount) : "--");
			list.add(map);
		}
		ListView lv = (ListView) findViewById(R.id.lv);
		SimpleAdapter adapterList = new SimpleAdapter(this, list, R.layout.transferaccount_transfer_shake_list_item, new String[] { "payeeName", "accountNo", "amount" }, new int[] { R.id.tv_rec_name, R.id.tv_rec_account, R.id.tv_rec_amount });
		lv.setAdapter(adapterList);
		// The click listener gets the raw lists rather than the formatted rows, so it can read
		// cardTypes and unformatted amounts by position.
		lv.setOnItemClickListener(new ShakeListItemClickListener(this, cardTypes, accountNos, payeeNames, transferAmts));

		Button btnFinish = (Button) findViewById(R.id.btn_shake_again);
		btnFinish.setOnClickListener(new ShakeListCloseListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_transfer_shake_list);
		setupList();
	}
}
