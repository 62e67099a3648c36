/*
 * Shows the transfer-type menu: a sliding drawer with four shortcuts and a set of rows for the
 * kinds of transfer. Each row and each drawer item passes its click to its own listener class,
 * which receives this activity.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.SlidingDrawer;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTransferType extends BaseActivity {

	private void initView() {
		setTitle2("转账类型选择");
		setBackButton();
		initDrawer();
		bindClicks();
	}

	private void initDrawer() {
		ActivityHelper.setupDrawer(this);

		final SlidingDrawer sd = (SlidingDrawer) findViewById(R.id.sd);

		// texts and ivs are paired by index; the loop runs over texts.length, so ivs must be at
		// least as long.
		String[] texts = { "便捷转账", "大额转账", "转账明细查询", "交易限额设置" };
		int[] ivs = { R.drawable.account_transfer, R.drawable.account_nocard, R.drawable.transfer_search, R.drawable.login_setting };

		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map;
		for (int i = 0; i < texts.length; i++) {
			map = new HashMap<String, Object>();
			map.put("iv", ivs[i]);
			map.put("tv", texts[i]);
			data.add(map);
		}

		ListView lv = (ListView) findViewById(R.id.lv_sd);
		// SimpleAdapter binds the "iv" drawable id to iv_sd and the "tv" label to tv_sd in each
		// drawer row.
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.sliding_drawer_list_item, new String[] { "iv", "tv" }, new int[] { R.id.iv_sd, R.id.tv_sd });
		lv.setAdapter(adapter);
		ActivityHelper.setListViewHeight(lv, adapter);

		// The drawer itself goes to the listener along with the activity.
		lv.setOnItemClickListener(new TransferTypeItemClickListener(this, sd));
	}

	private void bindClicks() {
		RelativeLayout rl_row_transferIn = (RelativeLayout) findViewById(R.id.rl_tansfer_type_transferIn);
		RelativeLayout rl_row_transferOut = (RelativeLayout) findViewById(R.id.rl_tansfer_type_transferOut);
		RelativeLayout rl_row_transferQuick = (RelativeLayout) findViewById(R.id.rl_tansfer_type_transferQuick);
		RelativeLayout rl_row_transferCredit = (RelativeLayout) findViewById(R.id.rl_tansfer_type_transferCredit);
		LinearLayout layout_transferBig = (LinearLayout) findViewById(R.id.layout_transferBig);
		// The large-transfer block starts hidden, but its listener is still attached, so making
		// the block visible is enough to make it respond.
		layout_transferBig.setVisibility(View.GONE);

		rl_row_transferIn.setOnClickListener(new TransferInClickListener(this));
		rl_row_transferOut.setOnClickListener(new TransferOutClickListener(this));
		rl_row_transferQuick.setOnClickListener(new TransferQuickClickListener(this));
		rl_row_transferCredit.setOnClickListener(new TransferCreditClickListener(this));
		layout_transferBig.setOnClickListener(new TransferBigClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_type);
		initView();
	}
}
