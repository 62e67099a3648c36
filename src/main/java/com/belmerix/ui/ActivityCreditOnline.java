/*
 * Manages signing up for and cancelling online payment on credit cards, and changing each card's
 * online total limit. On creation it sends an S0092 card-flag request to cardFlagListener, and
 * setupAccounts takes an array of maps keyed by "accountNo" to fill the card list and wire the
 * tabs, spinners and RMB/foreign-currency checkboxes. Details for each card are cached in
 * accountInfoMap, keyed by card number. onCardSelected fetches them only for a card not yet
 * cached; otherwise pendingRefresh decides whether the limit panel or the signing switches are
 * redrawn. Every server call builds a SimpleXmlRequest with a service type and rows of name/value
 * pairs, and hands it to sendBackgroundRequest with a callback that gets this activity.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.RateUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.util.TabSelect;
import com.belmerix.view.PopupDialog;

import java.util.ArrayList;
import java.util.HashMap;

// 网上支付的签约解约管理
public class ActivityCreditOnline extends BaseActivity {
	// 卡号
	ArrayList accountNos;
	// 卡号选择
	Spinner creditNoSpinner;
	// 卡号选择
	Spinner creditNoRightSpinner;
	// 账户信息{'accountNO': infomap}
	HashMap accountInfoMap;
	// 人民币
	CheckBox rmbCheckBox;
	// 外币
	CheckBox fcCheckBox;
	// 外币组件
	private RelativeLayout fcLayout;

	/**
	 * Holds a reference to this activity; loadCardFlag passes it as the callback for the card-flag
	 * request.
	 */
	private SmsListener cardFlagListener = new CreditOnlineAccountCallback(
			this);

	/**
	 * accountInfoMap must exist before loadCardFlag runs, because every later lookup calls get on
	 * it without a null check.
	 */
	private void setupPage() {
		// Go back
		setTitleRes(R.string.CREDIT_ONLINE);
		setBackButton();
		accountInfoMap = new HashMap();
		loadCardFlag();
	}

	/**
	 * The box's state is read and then flipped at once, so whatever it showed when this was called
	 * is restored. If it read checked, the open form is shown; otherwise a close confirmation is
	 * asked for.
	 */
	void toggleCheckBox(final CheckBox checkBox, final String cardNo,
			final String type) {
		boolean beforeCheck = checkBox.isChecked();
		checkBox.setChecked(!checkBox.isChecked());
		if (beforeCheck) {
			showOpenDialog(cardNo, type);
		} else {
			// Type "1" picks the RMB wording; any other type value gets the foreign-currency
			// wording.
			String message = getString("1".equals(type) ? R.string.CREDIT_ONLINE_CLOSE_ASK
					: R.string.CREDIT_ONLINE_CLOSE_ASK_FC);
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.PROMPT))
					.setMessage(message)
					.setPositiveButton(getString(R.string.OK),
							new ConfirmCloseListener(this, cardNo, type))
					.setNegativeButton(getString(R.string.CANCEL), new DialogDismissListener2(this)).show();
		}
	}

	// 提交开通
	final void submitOnlineOpen(final PopupDialog popup,
			final String cardNo, final String type, final String mobile,
			final String certNo, String limit) {
		// Opening sends seven rows, with netPayState fixed at "01" and currentStep at "2". The
		// limit string is passed through unchanged.
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090406";
		request.bodyFields = new String[7][2];
		// 信用卡卡号
		request.bodyFields[0][0] = "cardNo";
		request.bodyFields[0][1] = cardNo;
		// 网上支付卡类型
		request.bodyFields[1][0] = "cardType";
		request.bodyFields[1][1] = type;
		// 家庭联系电话
		request.bodyFields[2][0] = "familyMobileno";
		request.bodyFields[2][1] = mobile;
		// 网上支付状态
		request.bodyFields[3][0] = "netPayState";
		request.bodyFields[3][1] = "01";
		// 第一步第二步
		request.bodyFields[4][0] = "currentStep";
		request.bodyFields[4][1] = "2";
		// 证件号码
		request.bodyFields[5][0] = "certNo";
		request.bodyFields[5][1] = certNo;
		// 网上总限额
		request.bodyFields[6][0] = "netTotalLimitAmt";
		request.bodyFields[6][1] = limit;

		// OpenSuccessCallback is given the popup and the type.
		sendBackgroundRequest(request, new OpenSuccessCallback(this, popup, type),
				false);
	}

	/**
	 * A fresh adapter over the same accountNos list keeps the right spinner's positions equal to
	 * the left one's. showLimitInfo casts the cached entry without a null check, so creditNo must
	 * already be in accountInfoMap.
	 */
	void bindLimitPanel(final String creditNo, int position) {
		// Bind credit card no.
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner,
				accountNos);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		creditNoRightSpinner.setAdapter(adapter);
		creditNoRightSpinner.setSelection(position);
		showLimitInfo(creditNo);
		// Bind events.
		final EditText amountEditText = (EditText) findViewById(R.id.et_limit);
		// Configures the limit field for amount input before the spinner and submit listeners are
		// given a reference to it.
		DialogUtil.setAmountInput(amountEditText);
		creditNoRightSpinner
				.setOnItemSelectedListener(new CreditSpinnerSelectListener(this, amountEditText));
		// Bind confirm button event.
		Button button = (Button) findViewById(R.id.btn_submit);
		// The confirm listener is bound to the creditNo given here, not to whatever the right
		// spinner shows later.
		button.setOnClickListener(new AmountConfirmClickListener(this, amountEditText,
				creditNo));
	}

	private void showOpenDialog(final String creditNo, final String type) {
		new PopupDialog(this, R.layout.credit_online_open,
				new OpenFormBinder(this, creditNo, type)).show();
	}

	/**
	 * accountNos keeps the order of maps, so spinner positions are indexes into maps. A map
	 * without "accountNo" adds null, and an empty array leaves both spinners empty.
	 */
	void setupAccounts(HashMap[] maps) {
		// Bind tabs
		final Button leftButton = (Button) findViewById(R.id.btn_tab_left);
		final Button rightButton = (Button) findViewById(R.id.btn_tab_right);
		final LinearLayout leftLayout = (LinearLayout) findViewById(R.id.layout_left);
		final LinearLayout rightLayout = (LinearLayout) findViewById(R.id.layout_right);
		// Bind credit card no.
		accountNos = new ArrayList();
		for (int i = 0; i < maps.length; i++) {
			accountNos.add((String) maps[i].get("accountNo"));
		}
		creditNoSpinner = (Spinner) findViewById(R.id.sp_creditno);
		creditNoRightSpinner = (Spinner) findViewById(R.id.sp_creditno_right);
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner,
				accountNos);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Only the left spinner gets its adapter here; the right one is filled later in
		// bindLimitPanel.
		creditNoSpinner.setAdapter(adapter);
		// Bind button
		this.setRightButton(getString(R.string.SEARCH_INFO),
				new FactorClickListener(this));
		// Check mode
		// RMB
		rmbCheckBox = (CheckBox) findViewById(R.id.cb);
		// The RMB and foreign-currency boxes get different listener classes.
		rmbCheckBox.setOnClickListener(new EnableCheckClickListener(this));
		fcLayout = (RelativeLayout) findViewById(R.id.layout_fc);
		fcCheckBox = (CheckBox) findViewById(R.id.cb_fc);
		fcCheckBox.setOnClickListener(new DisableCheckClickListener(this));
		creditNoSpinner
				.setOnItemSelectedListener(new CreditSelectListener(this));
		// On Tab clicked
		leftButton.setOnClickListener(new LeftTabClickListener2(this, leftButton, rightButton, leftLayout, rightLayout));
		// Both tab listeners get the same four views so each can switch the pair.
		rightButton.setOnClickListener(new RightTabClickListener3(this, leftButton, rightButton, leftLayout, rightLayout));
	}

	/**
	 * Requests the card list with cardFlag "3", and cardFlagListener handles the reply.
	 */
	private void loadCardFlag() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0092";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "cardFlag";
		request.bodyFields[0][1] = "3";

		sendBackgroundRequest(request, cardFlagListener);
	}

	// 为true时切换卡号刷新额度信息，否则刷新签约状态
	boolean pendingRefresh = false;

	/**
	 * Does nothing for a card that has no cached details. A switch is on only when its state field
	 * equals "1". The foreign-currency row is shown only when RateUtil.startsWithFive accepts the
	 * number; otherwise it is hidden and fcCheckBox keeps its old state.
	 */
	final void refreshSwitches(final String creditNo) {
		if (accountInfoMap.get(creditNo) != null) {
			rmbCheckBox.setChecked("1".equals(((HashMap) accountInfoMap.get(creditNo))
					.get("netPayStateRMB")));
			if (RateUtil.startsWithFive(creditNo)) {
				fcCheckBox.setChecked("1".equals(((HashMap) accountInfoMap
						.get(creditNo)).get("netPayStateFC")));
				fcLayout.setVisibility(View.VISIBLE);
			} else {
				fcLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The SMS text shows only the card's last four digits; for example "1234567890123456" gives
	 * "3456", and numbers of four digits or fewer are used whole.
	 */
	void requestClose(String creditNo, String open) {
		// 取卡号后四位
		String cardNoContent;
		if (creditNo.length() <= 4)
			cardNoContent = creditNo;
		else
			cardNoContent = creditNo.substring(creditNo.length()
					- 4, creditNo.length());
		// Send message
		String message = getString(R.string.CREDIT_ONLINE_CLOSE_MSG).replace(
				"#CREDITNO", cardNoContent);
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090404";
		request.bodyFields = new String[5][2];
		// 信用卡卡号
		request.bodyFields[0][0] = "cardNo";
		request.bodyFields[0][1] = creditNo;
		// 网上支付卡类型
		request.bodyFields[1][0] = "cardType";
		request.bodyFields[1][1] = open;
		// 开户行帐号
		request.bodyFields[2][0] = "recOpenBankAcc";
		// This row is always sent as a fixed literal, not an account number.
		request.bodyFields[2][1] = "关闭";
		// 手机消息
		request.bodyFields[3][0] = "mobileMsg";
		request.bodyFields[3][1] = message;
		// 状态
		request.bodyFields[4][0] = "netPayState";
		// "02" is the closing state, against "01" sent when opening.
		request.bodyFields[4][1] = "02";
		sendBackgroundRequest(request, new CloseResultCallback(this, open));
	}

	final void showLeftTab(final String target) {
		// Clearing the flag makes later card changes redraw the switches rather than the limit
		// panel.
		pendingRefresh = false;
		// 修改标题颜色
		Button leftButton = (Button) findViewById(R.id.btn_tab_left);
		Button rightButton = (Button) findViewById(R.id.btn_tab_right);
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.layout_left);
		LinearLayout rightLayout = (LinearLayout) findViewById(R.id.layout_right);
		ActivityHelper.updateTwoTabs(this, leftButton, rightButton,
				TabSelect.BTN_TAB_LEFT_SELECT);
		leftLayout.setVisibility(View.VISIBLE);
		rightLayout.setVisibility(View.GONE);
		// 根据当前卡号切换转账方式选择框的状态。
		creditNoSpinner.setSelection(accountNos.indexOf(target));
		refreshSwitches(target);
	}

	final void requestLimitChange(final String creditNo, final String amount) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090402";
		request.bodyFields = new String[2][2];
		// 信用卡卡号
		request.bodyFields[0][0] = "cardNo";
		request.bodyFields[0][1] = creditNo;
		// 金额
		request.bodyFields[1][0] = "netTotalLimitAmt";
		request.bodyFields[1][1] = amount;
		// The callback gets the card and the amount.
		sendBackgroundRequest(request, new LimitUpdateCallback(this, creditNo,
				amount));
	}

	final void onCardSelected(final String selected) {
		// 如果当前账户没有已试图加载信息，则加载。
		if (accountInfoMap.get(selected) == null) {
			// Post request.
			SimpleXmlRequest request = new SimpleXmlRequest();
			request.serviceType = "FP090405";
			request.bodyFields = new String[1][2];
			// 信用卡卡号
			request.bodyFields[0][0] = "cardNo";
			request.bodyFields[0][1] = selected;
			sendBackgroundRequest(request, new CreditNoDetailCallback(this,
					selected));
		}
		// 如果之前已加载，则立即切换转账设置
		else {			
			// Set to true, a cached card redraws the limit panel; set to false, it redraws the
			// RMB/foreign-currency switches.
			if(pendingRefresh){
				// 更改转账页面信息
				showLimitInfo(selected);
			}
			else{
				refreshSwitches(selected);
			}
		}
	}

	final void showLimitInfo(String target) {
		// 设置转账信息
		TextView tvCurrent = (TextView) findViewById(R.id.tv_current);
		TextView tvBeuse = (TextView) findViewById(R.id.tv_beuse);
		tvCurrent.setText(StringUtils.formatAmountWithCommas((String) ((HashMap) accountInfoMap
				.get(target)).get("netTotalLimitAmt")));
		// A missing or empty netDealAmtRMB shows as "0.00" instead of being formatted.
		tvBeuse
				.setText(StringUtils
						.isEmpty((String) ((HashMap) accountInfoMap
								.get(target)).get("netDealAmtRMB")) ? "0.00"
						: StringUtils
								.formatAmountWithCommas((String) ((HashMap) accountInfoMap
										.get(target)).get("netDealAmtRMB")));
	}

	final void showCurrentLimit(String amount) {
		TextView tvCurrent = (TextView) findViewById(R.id.tv_current);
		// Updates only the current-limit text and leaves the cached map as it is.
		tvCurrent.setText(StringUtils.formatAmountWithCommas(amount));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupPage, since later findViewById calls depend on it.
		setContentView(R.layout.credit_online);
		this.setupPage();
	}
}
