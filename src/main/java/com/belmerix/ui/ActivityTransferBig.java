/*
 * Builds a large-amount transfer screen with a left wheel of accounts and a right wheel of
 * receiving accounts. onCreate sets the layout and calls initPage once, which sets the header and
 * sends an S0092 card query answered by TransferAccountInfoCallback2. queryLeftAccounts sends
 * FP030501 to queryCallback and runs again whenever another activity returns a result here.
 * bindAccountInfo fills the right wheel from iRecAccountInfo and sets the type label, date row,
 * receipt-type row, limits and amount hint from the selected entry's recBankType. It then passes
 * those views to TransferBigWheelListener and TransferSubmitListener.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.view.wheel.WheelView;
import com.belmerix.view.wheel.adapters.ListWheelAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityTransferBig extends BaseActivity {
	WheelView leftWheel;
	WheelView rightWheel;
	ArrayList leftItems;
	private ArrayList rightItems;
	String businessCode = "63";
	/**
	 * Shared by every queryLeftAccounts call, including each one triggered from onActivityResult.
	 */
	SmsListener queryCallback = new TransferBigAccountInfoCallback(this);

	/**
	 * Runs once from onCreate after the layout is set; returning to this screen does not repeat
	 * it, and only onActivityResult queries again.
	 */
	private void initPage() {
		setTitle2("大额转账");
		setBackButton();
		ActivityHelper.showAccountTitles(this);
		queryCards();
	}

	/**
	 * Needs a non-empty iRecAccountInfo array in detailMap, since the entry at the wheel's current
	 * index sets every type-dependent view below.
	 */
	void bindAccountInfo(SmsResponse response) {
		final HashMap[] aliasInfo = (HashMap[]) response.detailMap.get("iRecAccountInfo");
		rightWheel = (WheelView) findViewById(R.id.wv_right);
		rightItems = new ArrayList();
		for (int i = 0; i < aliasInfo.length; i++) {
			HashMap map = new HashMap();
			map.put("title", aliasInfo[i].get("recAccount"));
			// Name and opening bank are joined by a space when present; a missing name with bank X
			// yields " X", and both missing yields an empty line.
			String cont = "";
			if (aliasInfo[i].get("recAccountName") != null) {
				cont = (String) aliasInfo[i].get("recAccountName");
			}
			if (aliasInfo[i].get("recAccountOpenBank") != null) {
				cont += " " + (String) aliasInfo[i].get("recAccountOpenBank");
			}
			map.put("content", cont);
			rightItems.add(map);
		}
		ListWheelAdapter mAdapter = new ListWheelAdapter(this, rightItems);
		// The visible count equals the list size, so every receiving account is on screen at once.
		rightWheel.setVisibleItems(rightItems.size());
		rightWheel.setViewAdapter(mAdapter);

		// This is the selection right after the adapter is set; TransferBigWheelListener, given
		// the same views, handles later changes.
		final String bankType = (String) aliasInfo[rightWheel.getCurrentItem()].get("recBankType");
		final TextView transferType = (TextView) findViewById(R.id.tv_transfer_type);
		transferType.setText(getTransferTypeName(bankType));
		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_transfer_date);
		final View viewline = findViewById(R.id.viewline_date);
		final TextView tv_date = (TextView) findViewById(R.id.tv_date);
		tv_date.setText(DateUtils.formatDate(new Date()));
		// The date row and divider show for types 0 and 1 only; null or any other value hides
		// them.
		int vis = ("0".equals(bankType) || "1".equals(bankType)) ? View.VISIBLE : View.GONE;
		rl.setVisibility(vis);
		viewline.setVisibility(vis);
		ActivityHelper.setupDateField(this, tv_date);

		final View viewlineAccountReceiptType = findViewById(R.id.viewline_accountReceiptType);
		final RelativeLayout rlAccountReceiptType = (RelativeLayout) findViewById(R.id.rl_accountReceiptType);
		// Type 4 shows the receipt-type row, and a missing or non-numeric type hides it.
		if ("4".equals(bankType)) {
			viewlineAccountReceiptType.setVisibility(View.VISIBLE);
			rlAccountReceiptType.setVisibility(View.VISIBLE);
		} else {
			viewlineAccountReceiptType.setVisibility(View.GONE);
			rlAccountReceiptType.setVisibility(View.GONE);
		}
		final RadioButton rb_debit = (RadioButton) findViewById(R.id.rb_debit);
		RadioGroup accountReceiptTypeRadioGroup = (RadioGroup) findViewById(R.id.rg_accountReceiptType);
		accountReceiptTypeRadioGroup.setOnCheckedChangeListener(new TransferBigRadioListener(this, rb_debit));
		final Button btn = (Button) findViewById(R.id.btn_arrow);
		btn.setOnClickListener(new TransferBigDateClickListener(this, tv_date));
		((TextView) (findViewById(R.id.tv_dayMax)))
				.setText(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("dayMax")));
		((TextView) (findViewById(R.id.tv_daySum)))
				.setText(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("daySum")));
		// The field is not cleared here, so earlier text stays if bindAccountInfo runs again.
		EditText amountEdit = (EditText) findViewById(R.id.et_amount);
		DialogUtil.setupAmountField(amountEdit);
		// Only type 3 gets the 5-yuan minimum hint; all other values get the generic prompt.
		if ("3".equals(bankType)) {
			amountEdit.setHint("行内还款最低金额5元");
		} else {
			amountEdit.setHint("请输入金额");
		}
		rightWheel.addChangingListener(new TransferBigWheelListener(this, aliasInfo, transferType, tv_date, rl,
				viewline, amountEdit, viewlineAccountReceiptType, rlAccountReceiptType));
		Button submit = (Button) findViewById(R.id.btn_transfer_submit);
		submit.setOnClickListener(new TransferSubmitListener(this, amountEdit, tv_date, transferType, response,
				aliasInfo));

	}

	void loadLeftAccounts(final HashMap[] aliasInfo) {
		leftWheel = (WheelView) findViewById(R.id.wv_left);
		leftItems = new ArrayList();
		for (int i = 0; i < aliasInfo.length; i++) {
			HashMap map = new HashMap();
			map.put("title", aliasInfo[i].get("accountNo"));
			map.put("content", "借记卡");
			map.put("openNode", aliasInfo[i].get("openNode"));
			map.put("currencyType", aliasInfo[i].get("currencyType"));
			leftItems.add(map);
		}
		ListWheelAdapter mAdapter = new ListWheelAdapter(this, leftItems);
		leftWheel.setVisibleItems(leftItems.size());
		leftWheel.setViewAdapter(mAdapter);
	}

	/**
	 * Indexes the label array by the parsed type, so "2" gives 小额速汇. Null, non-numeric or
	 * out-of-range input such as "5" throws and falls back to index 0, 行内储蓄.
	 */
	final String getTransferTypeName(final String bankType) {
		final String[] TRANSFERTYPES = { "行内储蓄", "跨行转账", "小额速汇", "行内信用卡", "同城实时转账" };
		String transferTypeStr = "";
		try {
			transferTypeStr = TRANSFERTYPES[Integer.parseInt(bankType)];
		} catch (final Exception e) {
			transferTypeStr = TRANSFERTYPES[0];
		}
		return transferTypeStr;
	}

	private void queryCards() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0092";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "cardFlag";
		request.bodyFields[0][1] = "1";
		// The reply goes to a new TransferAccountInfoCallback2, not to the shared queryCallback.
		this.sendBackgroundRequest(request, new TransferAccountInfoCallback2(this));
	}

	final void queryLeftAccounts() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP030501";
		// turnPageBeginPos 1 and turnPageShowNum 60 are fixed, so every call sends an identical
		// FP030501 request.
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "turnPageBeginPos";
		request.bodyFields[0][1] = "1";
		request.bodyFields[1][0] = "turnPageShowNum";
		request.bodyFields[1][1] = "60";
		this.sendBackgroundRequest(request, queryCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode, resultCode and data are all ignored: any activity returning here triggers a
		// fresh FP030501 query.
		super.onActivityResult(requestCode, resultCode, data);

		queryLeftAccounts();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_transfer_big);
		initPage();
	}

}
