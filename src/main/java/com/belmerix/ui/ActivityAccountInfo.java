/*
 * Shows the user's accounts. onCreate sets the layout, then sets the title, back and QR buttons
 * and a sliding drawer menu, and sends an account-list request. When the reply reaches
 * onAccountInfoLoaded, that method fills a gallery of account images and wires the tab and gallery
 * selection listeners. queryBalance, queryFlag and createRequest all take the account number from
 * accountNoView; createRequest and onPageLoaded, overrides from the paged base class, build the
 * transaction-history request from the current page and page size and fill the right-hand list. A
 * child activity returning result code 12 makes the whole page rebuild and reload.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.ResourceIds;
import com.belmerix.ResourceNamespace;
import com.belmerix.adapter.GalleryAdapter;
import com.belmerix.model.MapHolder;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.AccountListener;
import com.belmerix.net2.AccountResponse;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityAccountInfo extends BasePagedActivity {

	/**
	 * Its text is the accountNo sent by queryBalance, queryFlag and createRequest.
	 */
	TextView accountNoView;
	/**
	 * Set from the account-list response; when null, the screen only shows a message.
	 */
	MapHolder[] accountInfos;
	Spinner typeSpinner;
	ListView rightList; // transfer date / amount / note / transfer node
	private Gallery accountGallery;

	/**
	 * Index into accountInfos that queryBalance uses to pick the balance, so it must stay below
	 * accountInfos.length.
	 */
	int selectedIndex = 0;

	/**
	 * createRequest compares this with "DP" and "CD", so it must be non-null before a history page
	 * is requested.
	 */
	String accountType;
	String accountKey;

	String selectedAccountNo;
	String selectedAccountName;
	String selectedAccountType;

	/**
	 * Listeners built around this activity: one receives the account-list reply, and the other two
	 * receive the balance and flag query replies.
	 */
	AccountListener accountInfoCallback = new AccountInfoCallback(this);
	SmsListener subAccountCallback = new AccountSuspendCallback(this);
	SmsListener flagCallback = new DeleteAccountCallback(this);

	/**
	 * Returns the subAccountNo of the first entry that differs from the target and has
	 * savingPeriod "000", a depositType other than DPS204 and DPS205, and the same currencyType
	 * and cashFlag. Every entry must hold subAccountNo, currencyType and cashFlag values, because
	 * equals is called on them.
	 */
	String findMatchingSubAccount(HashMap[] subAccounts,
			HashMap targetAccount) {
		for (int i = 0; i < subAccounts.length; i++) {
			if (((String) subAccounts[i].get("subAccountNo"))
					.equals(targetAccount.get("subAccountNo"))) {
				// The target's own entry is skipped, so a sole entry never matches itself.
				continue;
			}
			String savingPeriod = (String) subAccounts[i].get("savingPeriod");
			String depositType = (String) subAccounts[i].get("depositType");
			if ("000".equals(savingPeriod)
					&& !"DPS204".equals(depositType)
					&& !"DPS205".equals(depositType)
					&& ((String) subAccounts[i].get("currencyType"))
							.equals(targetAccount.get("currencyType"))
					&& ((String) subAccounts[i].get("cashFlag"))// 存储现钞标志
							.equals(targetAccount.get("cashFlag"))) {
				return (String) subAccounts[i].get("subAccountNo");
			}
		}
		// An empty string means no entry passed every test.
		return "";
	}

	/**
	 * Stores the account array and, when it is null, shows a message and returns with no listeners
	 * or gallery set up. Otherwise it opens on the left tab with the right panel hidden, wires
	 * both tab buttons and fills the gallery with one image per account.
	 */
	@SuppressWarnings("unchecked")
	void onAccountInfoLoaded(AccountResponse result) {
		accountInfos = result.accountArray;

		if (null == accountInfos) {
			DialogUtil.showMessage(this, "没有账户信息", true);
			return;
		} else {

			ListView leftList = (ListView) findViewById(R.id.lv_account);
			rightList = (ListView) findViewById(R.id.accountinfoRight_list);
			RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.layout_right);
			Button btnTabLeft = (Button) findViewById(R.id.btn_tab_left);
			Button btnTabRight = (Button) findViewById(R.id.btn_tab_right);

			rightLayout.setVisibility(View.GONE);
			btnTabLeft.setBackgroundResource(R.drawable.btn_tab_left_select);

			View paginationBar = findViewById(R.id.pagelist_bottom_layout);

			// left tab button
			View.OnClickListener tabDetailListener = new TabSwitchClickListener(
					this, rightLayout, leftList, paginationBar,
					btnTabLeft,
					btnTabRight);
			btnTabLeft.setOnClickListener(tabDetailListener);

			btnTabRight.setOnClickListener(new AccountTimeTabClickListener(this,
					leftList, rightLayout,
					btnTabLeft, btnTabRight));

			if (accountInfos != null) {
				// adjust Gallery
				accountGallery = (Gallery) findViewById(R.id.gl_account);

				accountGallery.setFadingEdgeLength(0);
				accountGallery.setSpacing(20);// 设置项目间隔
				// imgIds runs parallel to accountInfos. Each lookup is caught on its own, so a bad
				// picName leaves only that slot null and the loop goes on.
				Integer[] imgIds = new Integer[accountInfos.length];
				for (int i = 0; i < accountInfos.length; i++) {
					try {
						// the image resource id is the field named after picName without its extension
						String imgName = (String) accountInfos[i].values
								.get("picName");

						// Only the text before the first dot is used, and it is lowercased, so
						// picName "Gold.Card.png" looks up the field named gold.
						String[] imgNameSp = imgName.split("\\.");
						Field icon = ResourceIds.class
								.getField(imgNameSp[0].toLowerCase());
						imgIds[i] = icon.getInt(new ResourceNamespace());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				GalleryAdapter galleryAdapter = new GalleryAdapter(this, imgIds);
				galleryAdapter.init();
				accountGallery.setAdapter(galleryAdapter);
				// The selection listener gets the same layout pieces as the tab listeners plus the
				// whole response.
				AccountSpinnerListener listener = new AccountSpinnerListener(
						this, rightLayout, leftList, paginationBar,
						btnTabLeft, btnTabRight, result);

				accountGallery.setOnItemSelectedListener(listener);
			}

		}
	}

	/**
	 * Called from onCreate and again after result code 12, so each call rebuilds the drawer list,
	 * replaces the listeners and sends a fresh account-list request.
	 */
	final void updatePageLabel() {
		setTitleRes(R.string.ACCOUNT_INFO);

		setBackButton();
		setRightButton("二维码",
				new AccountQrClickListener(this));

		// Copies the user type from UserInfo at every rebuild.
		accountKey = UserInfo.userType;

		initSlidingDrawer();

		showEmptyDialog = false;
		// 请求账户列表
		queryAccountDetail();
	}

	/*
	 * 滑动抽屉视图设置
	 */
	private void initSlidingDrawer() {

		ActivityHelper.setupDrawer(this);

		SlidingDrawer slidingDrawer = (SlidingDrawer) findViewById(R.id.sd); // drawer

		// Titles and icons are paired by index, so an added menu entry needs a matching entry in
		// both arrays.
		String[] titles = { "转账", "无卡取现", "手机充值", "挂失", "加挂账户",
				"解除加挂" };
		int[] icons = { R.drawable.account_transfer, R.drawable.account_nocard,
				R.drawable.login_phone_pay, R.drawable.account_loss,
				R.drawable.account_add, R.drawable.account_sub };

		ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < titles.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("iv", icons[i]);
			map.put("tv", titles[i]);
			dataList.add(map);
		}

		ListView drawerList = (ListView) findViewById(R.id.lv_sd); // subMenuList
		int rId = R.layout.sliding_drawer_list_item;
		// The map keys "iv" and "tv" bind in order to the image and text views of each drawer row.
		String[] from = { "iv", "tv" };
		int[] to = { R.id.iv_sd, R.id.tv_sd };
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataList, rId,
				from, to);
		drawerList.setAdapter(simpleAdapter);
		ActivityHelper.setListViewHeight(drawerList, simpleAdapter);
		drawerList.setOnItemClickListener(new AccountInfoMenuItemClickListener(
				this, slidingDrawer));
	}

	/**
	 * Shows the progress dialog before sending, so it is already visible when the account list is
	 * requested.
	 */
	private void queryAccountDetail() {

		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0209";

		DialogUtil.showProgress((Context) this);

		RequestManager.getInstance().sendEncapRpt(req, accountInfoCallback);
	}

	/**
	 * Sends four name/value pairs. The balance comes from accountInfos[selectedIndex], so the
	 * account list must already be loaded.
	 */
	final void queryBalance() {
		SimpleXmlRequest req = new SimpleXmlRequest();

		req.serviceType = "FP0201";
		req.bodyFields = new String[4][2];
		req.bodyFields[0][0] = "accountNo";
		req.bodyFields[0][1] = accountNoView.getText().toString();
		req.bodyFields[1][0] = "currentStep";
		req.bodyFields[1][1] = "2";
		req.bodyFields[2][0] = "accountType";
		req.bodyFields[2][1] = "0";
		req.bodyFields[3][0] = "balance";
		req.bodyFields[3][1] = (String) accountInfos[selectedIndex].values
				.get("balance");

		sendBackgroundRequest(req, subAccountCallback, false);
	}

	final void queryFlag() {
		SimpleXmlRequest req = new SimpleXmlRequest();

		req.serviceType = "FP0204";

		req.bodyFields = new String[3][2];
		req.bodyFields[0][0] = "accountNo";
		req.bodyFields[0][1] = accountNoView.getText().toString();
		req.bodyFields[1][0] = "flag";
		// Flag value 8 and accountType 0 are sent as fixed strings.
		req.bodyFields[1][1] = "8";
		req.bodyFields[2][0] = "accountType";
		req.bodyFields[2][1] = "0";

		sendBackgroundRequest(req, flagCallback, false);

	}

	/**
	 * Builds the six-field history request for the current page. The spinner position picks the
	 * beDate code, so position 2 sends "M2", and the spinner must offer at most four choices.
	 */
	@Override
	public SimpleXmlRequest createRequest() {
		final String[] beDateArr = { "D10", "M1", "M2", "M3" };

		SimpleXmlRequest req = new SimpleXmlRequest();

		req.serviceType = "FP0207";

		req.bodyFields = new String[6][2];
		req.bodyFields[0][0] = "accountNo";
		req.bodyFields[0][1] = accountNoView.getText().toString();
		req.bodyFields[1][0] = "beDate";
		req.bodyFields[1][1] = beDateArr[typeSpinner.getSelectedItemPosition()];
		req.bodyFields[2][0] = "turnPageBeginPos";
		// The page number and page size are sent as plain decimal strings, for example page 3
		// becomes "3".
		req.bodyFields[2][1] = new StringBuilder(String.valueOf(currentPage))
				.toString();
		req.bodyFields[3][0] = "turnPageShowNum";
		req.bodyFields[3][1] = new StringBuilder(String.valueOf(pageSize))
				.toString();
		req.bodyFields[4][0] = "subAccountNo";
		// Type DP sends an empty subAccountNo and CD sends "000000"; any other type leaves the
		// value null.
		if (accountType.equals("DP")) {
			req.bodyFields[4][1] = "";
		} else if (accountType.equals("CD")) {
			req.bodyFields[4][1] = "000000";
		}

		req.bodyFields[5][0] = "actionFlag";
		req.bodyFields[5][1] = "1";

		return req;
	}

	/**
	 * Leaves the list untouched when detailMap or its iDetailInfo array is missing. Otherwise it
	 * builds one row per record with a reformatted date, a signed amount, the note and the node.
	 */
	public void showTransactionDetails(SmsResponse result) {
		if (result.detailMap == null) {
			return;
		}

		HashMap[] fields = null;
		if (result.detailMap.get("iDetailInfo") == null) {
			return;
		}
		fields = (HashMap[]) result.detailMap.get("iDetailInfo");

		ArrayList dataList = new ArrayList();
		for (int i = 0; i < fields.length; i++) {
			HashMap map = new HashMap();
			// transfer date / signed amount / note / transfer node
			map.put("transferDate",
					DateUtils.formatCompactAsDashedDate((String) fields[i]
							.get("transferDate")));
			// A "D" inOutFlag gives a minus sign and any other value, including none, gives a
			// plus, so "D" with 1200 becomes "-" followed by the comma-formatted 1200.
			map.put("transferAmt",
					new StringBuilder(String.valueOf("D".equals(fields[i]
							.get("inOutFlag")) ? "-" : "+"))
							.append(StringUtils
									.formatAmountWithCommas((String) fields[i]
											.get("transferAmt"))).toString());
			map.put("note", (String) fields[i].get("note"));
			map.put("transferNode", (String) fields[i].get("transferNode"));

			dataList.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataList,
				R.layout.accountinfo_list_right, new String[] { "transferDate",
						"transferAmt", "note", "transferNode" }, new int[] {
						R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04 });
		rightList.setAdapter(simpleAdapter);
		// The pagination bar is only shown here, never hidden, and only when there is more than
		// one page.
		if (pageCount > 1) {
			findViewById(R.id.pagelist_bottom_layout)
					.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageLoaded(SmsResponse result) {
		// A reply with no detailMap empties the list by removing its adapter.
		if (result.detailMap == null) {
			rightList.setAdapter(null);
		} else {
			showTransactionDetails(result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 rebuilds the page and reloads the accounts; other codes change nothing.
		if (12 == resultCode) {
			updatePageLabel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before updatePageLabel, which looks up views in it.
		setContentView(R.layout.accountinfo);
		updatePageLabel();
	}

}
