/*
 * Shows a transfer screen with two wheels: account numbers labelled 借记卡 on the left and receiving
 * accounts on the right, plus a menu drawer and a QR-code button. onCreate only sets the layout,
 * and every onResume runs initPage, which rebuilds the header and drawer and sends an S0092 card
 * query answered by a TransferAccountInfoCallback. queryRecAccounts sends FP0305 to queryCallback.
 * bindAccountInfo fills the right wheel from the reply's iRecAccountInfo array. It then sets the
 * type label, date row, receipt-type row, daily limits and amount hint from the selected entry's
 * recBankType, and passes those views to listeners that handle later wheel changes and the submit
 * tap.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.SlidingDrawer;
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

public class ActivityTransferAccount extends BaseActivity {
	WheelView leftWheel;
	WheelView rightWheel;
	ArrayList leftItems;
	private ArrayList rightItems;
	String currentType = "0";
	String currentSubType = "0";
	String businessCode = "63";
	/**
	 * Created once per activity instance and reused by every queryRecAccounts call.
	 */
	SmsListener queryCallback = new TransferAccountResponseCallback(this);

	/**
	 * Runs from onResume, so each return to the screen repeats all of it, including a fresh card
	 * query; it depends on setContentView having run first because the drawer setup looks up views
	 * from that layout.
	 */
	private void initPage() {
		setTitle2("便捷转账");
		setBackButton();
		setRightButton("二维码", new TransferAccountQRCodeClickListener(this));
		ActivityHelper.showAccountTitles(this);
		loadSlidingDrawer();
		queryCards();
	}

	/**
	 * Expects detailMap to hold a non-empty iRecAccountInfo array, because the entry at the
	 * wheel's current index supplies the recBankType that drives every type-dependent setting
	 * below.
	 */
	void bindAccountInfo(SmsResponse response) {
		final HashMap[] aliasInfo = (HashMap[]) response.detailMap.get("iRecAccountInfo");
		rightWheel = (WheelView) findViewById(R.id.wv_right);
		rightItems = new ArrayList();
		for (int i = 0; i < aliasInfo.length; i++) {
			HashMap map = new HashMap();
			map.put("title", aliasInfo[i].get("recAccount"));
			// The content line is the name, a space, then the opening bank, each part skipped when
			// absent; with only a bank X it becomes " X" with a leading space, and with neither
			// part it stays empty.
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
		// The visible count equals the list size, so the wheel shows every receiving account at
		// once.
		rightWheel.setVisibleItems(rightItems.size());
		rightWheel.setViewAdapter(mAdapter);

		// Read right after the adapter is set, so this is the initial selection; later selections
		// are handled by the TransferBankTypeWheelListener added below, which receives the same
		// views to update.
		final String bankType = (String) aliasInfo[rightWheel.getCurrentItem()].get("recBankType");
		final TextView transferType = (TextView) findViewById(R.id.tv_transfer_type);
		transferType.setText(getTransferTypeName(bankType));
		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_transfer_date);
		final View viewline = findViewById(R.id.viewline_date);
		final TextView tv_date = (TextView) findViewById(R.id.tv_date);
		tv_date.setText(DateUtils.formatDate(new Date()));
		// The date row and its divider show only for types 0 and 1; any other value, including
		// null, hides them.
		int vis = ("0".equals(bankType) || "1".equals(bankType)) ? View.VISIBLE : View.GONE;
		rl.setVisibility(vis);
		viewline.setVisibility(vis);
		ActivityHelper.setupDateField(this, tv_date);

		final View viewlineAccountReceiptType = findViewById(R.id.viewline_accountReceiptType);
		final RelativeLayout rlAccountReceiptType = (RelativeLayout) findViewById(R.id.rl_accountReceiptType);
		if ("4".equals(bankType)) {
			viewlineAccountReceiptType.setVisibility(View.VISIBLE);
			rlAccountReceiptType.setVisibility(View.VISIBLE);
		} else {
			viewlineAccountReceiptType.setVisibility(View.GONE);
			rlAccountReceiptType.setVisibility(View.GONE);
		}
		final RadioButton rb_debit = (RadioButton) findViewById(R.id.rb_debit);
		RadioGroup accountReceiptTypeRadioGroup = (RadioGroup) findViewById(R.id.rg_accountReceiptType);
		accountReceiptTypeRadioGroup.setOnCheckedChangeListener(new TransferAccountRadioListener(this, rb_debit));
		final Button btn = (Button) findViewById(R.id.btn_arrow);
		btn.setOnClickListener(new TransferAccountDateClickListener(this, tv_date));
		((TextView) (findViewById(R.id.tv_dayMax)))
				.setText(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("dayMax")));
		((TextView) (findViewById(R.id.tv_daySum)))
				.setText(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("daySum")));
		EditText amountEdit = (EditText) findViewById(R.id.et_amount);
		// Clears any amount left from an earlier binding before the field is set up again.
		amountEdit.setText("");
		DialogUtil.setupAmountField(amountEdit);
		// Type 3 gets the 5-yuan minimum hint; every other type, null included, gets the generic
		// prompt.
		if ("3".equals(bankType)) {
			amountEdit.setHint("行内还款最低金额5元");
		} else {
			amountEdit.setHint("请输入金额");
		}
		SlidingDrawer sd = (SlidingDrawer) findViewById(R.id.sd);
		amountEdit.setOnClickListener(new TransferAccountDrawerCloseListener(this, sd));
		rightWheel.addChangingListener(new TransferBankTypeWheelListener(this, aliasInfo, transferType, tv_date, rl,
				viewline, amountEdit, viewlineAccountReceiptType, rlAccountReceiptType));
		Button submit = (Button) findViewById(R.id.btn_transfer_submit);
		// The submit listener is given the whole reply and the full receiving-account array, not a
		// single selected entry.
		submit.setOnClickListener(new TransferConfirmClickListener(this, amountEdit, tv_date, transferType, response,
				aliasInfo));
	}

	/**
	 * Builds the left wheel; each item keeps openNode and currencyType next to its title and fixed
	 * 借记卡 label, so those values stay available in the item map for whichever card is chosen.
	 */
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
	 * Maps a numeric type string to a label by array index, e.g. "1" gives 跨行转账 and "4" gives
	 * 同城实时转账. Null, non-numeric or out-of-range input such as "7" or "-1" throws inside the try
	 * and falls back to index 0, 行内储蓄.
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

	private void loadSlidingDrawer() {
		ActivityHelper.setupDrawer(this);
		final SlidingDrawer sd = (SlidingDrawer) findViewById(R.id.sd);
		final String sdText[] = { "手工转账", "大额转账", "转账明细查询", "交易限额设置" };
		final int sdImg[] = { R.drawable.transfer_hand, R.drawable.account_nocard, R.drawable.transfer_search,
				R.drawable.login_setting };
		final ArrayList dataList = new ArrayList();
		// The loop is bounded by sdText, so sdImg must have at least as many entries; index i
		// pairs each label with its icon.
		for (int i = 0; i < sdText.length; i++) {
			final HashMap map = new HashMap();
			map.put("iv", sdImg[i]);
			map.put("tv", sdText[i]);
			dataList.add(map);
		}
		final ListView lv = (ListView) findViewById(R.id.lv_sd);
		// Keys iv and tv bind to the icon and text views of each row layout, in the same order as
		// the two id arrays.
		final SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.sliding_drawer_list_item, new String[] {
				"iv", "tv" }, new int[] { R.id.iv_sd, R.id.tv_sd });
		lv.setAdapter(adapter);
		// Runs after the adapter is attached and is passed that same adapter.
		ActivityHelper.setListViewHeight(lv, adapter);
		lv.setOnItemClickListener(new TransferMenuItemClickListener(this, sd));
	}

	/**
	 * cardFlag 1 is the only body field; each call creates a new TransferAccountInfoCallback
	 * rather than using queryCallback.
	 */
	private void queryCards() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0092";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "cardFlag";
		request.bodyFields[0][1] = "1";
		this.sendBackgroundRequest(request, new TransferAccountInfoCallback(this));
	}

	/**
	 * All five fields are fixed values, so every call sends the same FP0305 query, and the reply
	 * goes to the shared queryCallback.
	 */
	final void queryRecAccounts() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0305";
		request.bodyFields = new String[5][2];
		request.bodyFields[0][0] = "queryScope";
		request.bodyFields[0][1] = "2";
		request.bodyFields[1][0] = "turnPageBeginPos";
		request.bodyFields[1][1] = "1";
		request.bodyFields[2][0] = "turnPageShowNum";
		request.bodyFields[2][1] = "60";
		request.bodyFields[3][0] = "recAccountName";
		request.bodyFields[3][1] = "";
		request.bodyFields[4][0] = "recBankType";
		request.bodyFields[4][1] = "-1";
		this.sendBackgroundRequest(request, queryCallback);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferaccount);
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// initPage runs here rather than in onCreate, so the page and its card query refresh on
    	// every resume, not only at creation.
    	initPage();
    }
}
