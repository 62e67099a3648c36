package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.belmerix.model.UserInfo;
import com.belmerix.stub.BankServer;
import com.belmerix.ui.ActivityBranchDetail;
import com.belmerix.ui.ActivityBranchList;
import com.belmerix.ui.ActivityBranchSearch;
import com.belmerix.ui.ActivityCommonPhoneRechargeConfirm;
import com.belmerix.ui.ActivityCredit;
import com.belmerix.ui.ActivityHelpName;
import com.belmerix.ui.ActivityHelpPrivateCredit;
import com.belmerix.ui.ActivityICCardInfo;
import com.belmerix.ui.ActivityNoCard;
import com.belmerix.ui.ActivityNoCardCancel;
import com.belmerix.ui.ActivityUserCheck;
import com.belmerix.ui.around.ActivityAround;
import com.belmerix.view.UIBottomTabView;
import com.belmerix.view.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belmerix.AppDriver.await;
import static com.belmerix.AppDriver.clickItem;
import static com.belmerix.AppDriver.idle;

/** The common-area jobs run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonServicesTest {

	/** Where the stand-in location SDKs put the phone (degrees). */
	private static void locateAt(String lat, String lon) {
		System.setProperty("baidu.location.lat", lat);
		System.setProperty("baidu.location.lon", lon);
	}

	private String phoneId;

	/** A fresh app process: no session left over from an earlier test in this JVM. */
	@Before
	public void freshProcess() {
		com.belmerix.application.NApplication.releaseResources();
		phoneId = UserInfo.imsi;
	}

	/** Back to the app's usual phone (see personalMenu) and no configured location. */
	@After
	public void usualPhoneAndNoLocation() {
		UserInfo.imsi = phoneId;
		System.clearProperty("baidu.location.lat");
		System.clearProperty("baidu.location.lon");
	}

	/** 网点查询 → city + keyword → list of several branches → detail with queue and distance → dial. */
	@Test
	public void branchSearchListsBranchesAndDetailDials() throws Exception {
		locateAt("29.8683", "121.5440");
		AppDriver.bank();
		Activity home = AppDriver.startToHome();
		click(home, R.id.btn_around);
		Activity search = AppDriver.follow(home);
		assertEquals(ActivityBranchSearch.class, search.getClass());
		Spinner city = search.findViewById(R.id.sp);
		await("cities", () -> city.getAdapter() != null);
		assertEquals("宁波市", city.getSelectedItem());
		shot(search, "target/common-branch-search.png");

		((EditText) search.findViewById(R.id.etKeyword)).setText("支行");
		click(search, R.id.btn_search);
		Activity list = AppDriver.follow(search);
		assertEquals(ActivityBranchList.class, list.getClass());
		ListView rows = list.findViewById(R.id.lv_branch_item);
		await("branch list", () -> rows.getAdapter() != null);
		List<String> names = column(rows, R.id.tv_branch_name);
		assertEquals("[宁波江东支行, 宁波海曙支行, 宁波江北支行, 宁波鄞州支行]", names.toString());
		shot(list, "target/common-branch-list.png");

		clickRow(list, R.id.lv_branch_item, 0);
		Activity detail = AppDriver.follow(list);
		assertEquals(ActivityBranchDetail.class, detail.getClass());
		TextView wait = detail.findViewById(R.id.tv_person_wait);
		await("queue", () -> wait.getText().length() > 0);
		List<String> texts = AppDriver.texts(detail);
		assertTrue(texts.toString(), texts.containsAll(List.of("宁波江东支行", "宁波市江东区中山东路500号", "0574-87000002", "12", "3")));
		assertTrue(texts.toString(), texts.contains("约 2.04 公里"));
		shot(detail, "target/common-branch-detail.png");

		click(detail, R.id.tv_branch_tel);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否拨打该网点电话？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0574-87000002", dial.getDataString());
	}

	/**
	 * 网点查询 → 周边网点地图: the nearby branches, ATMs and shops as markers; 搜索 → wheels 商户/购物 → 确定
	 * leaves only the shopping mall; tapping it opens the bubble, the bubble the shop's details.
	 */
	@Test
	public void aroundMapFiltersMarkersByWheelChoice() throws Exception {
		locateAt("29.8240", "121.5535");
		AppDriver.bank();
		Activity home = AppDriver.startToHome();
		click(home, R.id.btn_around);
		Activity search = AppDriver.follow(home);
		click(search, R.id.btn_around);
		Activity around = AppDriver.follow(search);
		assertEquals(ActivityAround.class, around.getClass());
		MapView map = around.findViewById(R.id.bmapsView);
		await("markers", () -> map.getOverlays().size() == 2);
		shot(around, "target/common-around.png");

		// 宁波分行营业部 (a branch) and 鄞州万达广场 (a shop) are both on screen; the map shows points 0.006/0.0065 north-east.
		GeoPoint branch = new GeoPoint(29822000, 121555500), mall = new GeoPoint(29826000, 121551500);
		assertEquals("宁波分行营业部", tap(around, map, branch));
		assertEquals("鄞州万达广场", tap(around, map, mall));

		click(around, R.id.title_right_button);
		assertEquals(View.VISIBLE, around.findViewById(R.id.two_wheel).getVisibility());
		shot(around, "target/common-around-wheels.png");
		WheelView left = around.findViewById(R.id.wv_left), right = (WheelView) around.findViewById(R.id.wv_right);
		left.setCurrentItem(1);
		right.setCurrentItem(2);
		assertEquals("商户 购物", around.getResources().getStringArray(R.array.branch_type)[left.getCurrentItem()] + " "
				+ around.getResources().getStringArray(R.array.shop_kind)[right.getCurrentItem()]);
		click(around, R.id.title_right_button);
		assertEquals(View.GONE, around.findViewById(R.id.two_wheel).getVisibility());
		shot(around, "target/common-around-shops.png");
		assertEquals(null, tap(around, map, branch));
		assertEquals("鄞州万达广场", tap(around, map, mall));

		View bubble = around.findViewById(R.id.map_bubbleTitle);
		((View) bubble.getParent()).performClick();
		Activity info = AppDriver.follow(around);
		List<String> texts = AppDriver.texts(info);
		assertTrue(texts.toString(), texts.containsAll(List.of("商户信息详情", "商户名称：", "鄞州万达广场", "宁波市鄞州区四明中路999号", "0574-87300003")));
		assertEquals(View.GONE, info.findViewById(R.id.LinearLayout_wait).getVisibility());
		shot(info, "target/common-around-info.png");
	}

	/**
	 * Drawer 理财计算器 → 存款计算器 (posted rates by currency and term; a fixed and a notice term) and
	 * 贷款计算器 (each tab's button its own formula; the rate filled by term), with an empty amount.
	 */
	@Test
	public void calculatorsComputeDepositInterestAndLoanRepayments() throws Exception {
		AppDriver.bank();
		Activity home = AppDriver.startToHome();
		clickItem(home, R.id.gv, 7);
		Activity calc = AppDriver.follow(home);
		click(calc, R.id.rl_deposit);
		Activity deposit = AppDriver.follow(calc);
		Spinner currency = deposit.findViewById(R.id.sp_currency);
		Spinner term = deposit.findViewById(R.id.sp_species);
		await("currencies", () -> currency.getAdapter() != null && term.getAdapter() != null);
		assertEquals("[人民币, 美元, 港币]", items(currency).toString());
		assertEquals("[活期利率, 三个月, 六个月, 一年, 二年, 三年, 五年, 七天通知存款, 协定存款]", items(term).toString());
		click(deposit, R.id.button);
		assertEquals("请输入存款金额", alertMessage());
		select(term, 3);
		assertEquals("12 1.50 1.65", text(deposit, R.id.et_period) + " " + text(deposit, R.id.tv_loan_rate_content) + " " + text(deposit, R.id.et_rate));
		((EditText) deposit.findViewById(R.id.et_money)).setText("10000");
		click(deposit, R.id.button);
		assertEquals("165 0 10,165", text(deposit, R.id.tv_interest_content) + " " + text(deposit, R.id.tv_tax_content) + " " + text(deposit, R.id.tv_total_content));
		((EditText) deposit.findViewById(R.id.et_money)).setText("1234567.89"); // kept to the cent
		click(deposit, R.id.button);
		assertEquals("1,254,938.26", text(deposit, R.id.tv_total_content));
		((EditText) deposit.findViewById(R.id.et_money)).setText("10000");
		select(term, 7); // 七天通知存款: the period is typed, here in days
		assertEquals(View.VISIBLE, deposit.findViewById(R.id.rl_mode).getVisibility());
		click(deposit, R.id.RadioButton_day);
		((EditText) deposit.findViewById(R.id.et_period)).setText("90");
		click(deposit, R.id.button);
		assertEquals("25 10,025", text(deposit, R.id.tv_interest_content) + " " + text(deposit, R.id.tv_total_content));
		shot(deposit, "target/common-calc-deposit.png");
		select(currency, 1);
		assertEquals("[活期利率, 三个月, 六个月, 一年]", items(term).toString());

		click(calc, R.id.rl_credit);
		Activity loan = AppDriver.follow(calc);
		idle(300); // the loan-rate table (FL0202) arrives in the background
		((EditText) loan.findViewById(R.id.et_principal_regular)).setText("100000");
		((EditText) loan.findViewById(R.id.et_limit_regular)).setText("24");
		touch(loan, R.id.et_rate_regular);
		assertEquals("4.75", text(loan, R.id.et_rate_regular));
		click(loan, R.id.button_regular);
		assertEquals("109,500", text(loan, R.id.tv_expire_content_regular));

		click(loan, R.id.btn_tab_right);
		assertEquals(View.VISIBLE, loan.findViewById(R.id.ll_staging).getVisibility());
		((EditText) loan.findViewById(R.id.et_principal_staging)).setText("120000");
		((EditText) loan.findViewById(R.id.et_limit_staging)).setText("0");
		((EditText) loan.findViewById(R.id.et_rate_staging)).setText("4.35");
		click(loan, R.id.button_staging);
		assertEquals("贷款期限不能为0", alertMessage());
		((EditText) loan.findViewById(R.id.et_limit_staging)).setText("12");
		click(loan, R.id.button_staging);
		assertEquals("(计算)每月支付本息： 10,237.188", text(loan, R.id.tv_expire_title_staging) + " " + text(loan, R.id.tv_expire_content_staging));
		select((Spinner) loan.findViewById(R.id.sp_mode_staging), 1);
		click(loan, R.id.button_staging);
		assertEquals("(计算)首月支付本息： 10,435", text(loan, R.id.tv_expire_title_staging) + " " + text(loan, R.id.tv_expire_content_staging));
		shot(loan, "target/common-calc-loan.png");
	}

	/**
	 * Drawer 金融行情 → 存款利率 (posted and executed rates per currency), 贷款利率 (by term) and 外汇牌价
	 * (a page per currency, refreshable).
	 */
	@Test
	public void ratesShowDepositLoanAndExchangeTables() throws Exception {
		AppDriver.bank();
		Activity home = AppDriver.startToHome();
		clickItem(home, R.id.gv, 8);
		Activity menu = AppDriver.follow(home);
		shot(menu, "target/common-rate-menu.png");

		click(menu, R.id.rlOne);
		Activity deposit = AppDriver.follow(menu);
		ListView posted = deposit.findViewById(R.id.lv_loan_rate), executed = (ListView) deposit.findViewById(R.id.lv_execute_rate);
		await("deposit rates", () -> posted.getAdapter() != null);
		assertEquals(9, posted.getAdapter().getCount());
		assertEquals("[活期利率 0.35%, 三个月 1.10%, 六个月 1.30%]", rows(posted, 3).toString());
		click(deposit, R.id.btn_tab_right);
		assertEquals(View.GONE, posted.getVisibility());
		assertEquals("[活期利率 0.30%, 三个月 1.25%, 六个月 1.45%]", rows(executed, 3).toString());
		shot(deposit, "target/common-rate-deposit.png");
		select((Spinner) deposit.findViewById(R.id.sp_currencyType), 1);
		assertEquals("[活期利率 0.05%, 三个月 0.25%, 六个月 0.35%, 一年 0.80%]", rows(executed, 9).toString());

		click(menu, R.id.rlTwo);
		Activity loan = AppDriver.follow(menu);
		ListView loans = loan.findViewById(R.id.lv);
		await("loan rates", () -> loans.getAdapter() != null);
		assertEquals("[六个月以内 4.35%, 一年以内 4.35%, 三年以内 4.75%, 五年以内 4.75%, 五年以上 4.90%]", rows(loans, 9).toString());

		click(menu, R.id.rlThree);
		Activity fx = AppDriver.follow(menu);
		android.widget.Gallery pages = (android.widget.Gallery) fx.findViewById(R.id.gallery);
		await("quotes", () -> pages.getAdapter() != null);
		assertEquals(4, pages.getAdapter().getCount());
		View usd = pages.getAdapter().getView(0, null, pages);
		assertEquals("美元 100 人民币 710.38 713.20 707.36 701.60", text(usd, R.id.tv_currency) + " " + text(usd, R.id.tv_currency_unit) + " "
				+ text(usd, R.id.tv_base) + " " + text(usd, R.id.tv_middle) + " " + text(usd, R.id.tv_sell) + " " + text(usd, R.id.tv_sport) + " " + text(usd, R.id.tv_cash));
		assertTrue(text(fx, R.id.tv_time), text(fx, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		shot(fx, "target/common-rate-fx.png");
		click(fx, R.id.title_right_button); // 刷新
		idle(300);
		assertEquals(4, ((android.widget.LinearLayout) fx.findViewById(R.id.bottom_layout)).getChildCount());
	}

	/**
	 * 手机充值 (not logged in): a 10-digit number is refused; 200 元 for a contact's number → login
	 * (FY0103) → confirm → SMS code → paid; the number is then in the history list; 500 元 more is refused
	 * because the first payment lowered the balance (600.00 − 199.00).
	 */
	@Test
	public void phoneTopUpLogsInPaysAndKeepsNumberHistory() throws Exception {
		org.robolectric.Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		BankServer bank = AppDriver.bank();
		Activity home = AppDriver.startToHome();
		click(home, R.id.btn_phone);
		Activity recharge = AppDriver.follow(home);
		EditText phone = recharge.findViewById(R.id.et_phone);
		phone.setText("1351234567");
		click(recharge, R.id.layout_cb); // 我已阅读并同意《充值须知》
		click(recharge, R.id.btn_ok);
		assertEquals("输入手机号码位数不对", alertMessage());

		phone.setText("13512345678");
		assertEquals("王小明", text(recharge, R.id.tv_contact));
		((android.widget.SeekBar) recharge.findViewById(R.id.sb_amount)).setProgress(45);
		assertEquals("200元", text(recharge, R.id.tv_amount));
		shot(recharge, "target/common-topup.png");
		Activity confirm = payTopUp(bank, recharge, "zhaoliu", "112233");
		List<String> texts = AppDriver.texts(confirm);
		assertTrue(texts.toString(), texts.containsAll(List.of("13512345678", "200.00", "9.95折", "199.00", "6228480010066667777")));
		assertEquals("手机充值成功", alertMessage());
		assertTrue(confirm.isFinishing());

		click(recharge, R.id.iv_arrow);
		AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
		ListView numbers = (ListView) shadowOf(history).getView();
		assertEquals("[13512345678 , 王小明, 从通讯录中选取]", column(numbers, R.id.tv_username).toString());
		history.dismiss();

		((android.widget.SeekBar) recharge.findViewById(R.id.sb_amount)).setProgress(90);
		confirm = payTopUp(bank, recharge, "zhaoliu", "112233");
		assertEquals("[CZ05]:账户余额不足", alertMessage());
		assertTrue(!confirm.isFinishing());
	}

	/**
	 * 手机充值 when logged in, from the tab 常用: no login step; the confirm screen offers the
	 * customer's debit card and passbook (not the credit card). Nothing is paid.
	 */
	@Test
	public void topUpFromTheCommonTabWhenLoggedInSkipsTheLogin() throws Exception {
		org.robolectric.Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		BankServer bank = AppDriver.bank();
		personalMenu(bank, "zhangsan", "123456", false);
		Activity common = AppDriver.openTab("commonTab");
		assertEquals("[金融行情, 理财计算器, 手机充值, 航空机票, 影视票务, 我要推荐, 设置]",
				column((AdapterView<?>) common.findViewById(R.id.gMainmenu), R.id.ItemText).toString());
		clickItem(common, R.id.gMainmenu, 2);
		Activity recharge = AppDriver.follow(common);
		((EditText) recharge.findViewById(R.id.et_phone)).setText("13800000001");
		click(recharge, R.id.layout_cb);
		click(recharge, R.id.btn_ok);
		Activity confirm = AppDriver.follow(recharge);
		assertEquals(ActivityCommonPhoneRechargeConfirm.class, confirm.getClass());
		assertEquals("[6228480010012345678, 330200100012345]", items((Spinner) confirm.findViewById(R.id.sp_account)).toString());
		assertTrue(AppDriver.texts(confirm).containsAll(List.of("13800000001", "100.00", "99.50")));
	}

	/** 立即充值 → login → confirm: gets the SMS code and submits it; returns the confirm screen. */
	private static Activity payTopUp(BankServer bank, Activity recharge, String user, String password) throws Exception {
		click(recharge, R.id.btn_ok);
		Activity login = AppDriver.follow(recharge);
		((EditText) login.findViewById(R.id.et_username)).setText(user);
		((EditText) login.findViewById(R.id.et_pass)).setText(password);
		shot(login, "target/common-topup-login.png");
		click(login, R.id.title_right_button); // 登录
		Activity confirm = AppDriver.follow(login);
		assertTrue(login.isFinishing());
		click(confirm, R.id.btn_submit);
		assertEquals("请输入动态密码", alertMessage());
		String old = bank.lastSmsCode();
		click(confirm, R.id.btn_sms);
		await("SMS code", () -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
		((EditText) confirm.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
		shot(confirm, "target/common-topup-confirm.png");
		click(confirm, R.id.btn_submit);
		await("reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return confirm;
	}

	/**
	 * Drawer 登录帮助 → 登录帮助说明 (text) and 我的网银登录帮助: terms (refused unticked) → card, name and ID
	 * (an empty name refused) → debit-card PIN and a new query password (a mismatch refused) → set, and 确定
	 * logs in by card number straight into the login-name change.
	 */
	@Test
	public void helpMenuSetsTheQueryPasswordOfADebitCard() throws Exception {
		AppDriver.bank();
		Activity home = AppDriver.startToHome();
		clickItem(home, R.id.gv, 0);
		Activity help = AppDriver.follow(home);
		shot(help, "target/common-help-menu.png");
		click(help, R.id.rl_public);
		Activity info = AppDriver.follow(help);
		assertTrue(text(info, R.id.tv), text(info, R.id.tv).startsWith("登录帮助") && text(info, R.id.tv).contains("客服热线"));

		Activity name = selfServiceToNameChange(help, "6228480010077778888", "钱七", "330203199107070077", "147258", "135790", true);
		assertEquals(ActivityHelpName.class, name.getClass());
		assertEquals("135790", name.getIntent().getStringExtra("password"));
	}

	/**
	 * After the self-service login, 修改登录名: an empty name is refused; "sunba" is taken, the tab
	 * frame opens, and from then on the customer logs in as sunba.
	 */
	@Test
	public void loginNameChangeLetsTheCustomerLogInByTheNewName() throws Exception {
		AppDriver.bank();
		Activity home = AppDriver.startToHome();
		clickItem(home, R.id.gv, 0);
		Activity help = AppDriver.follow(home);
		Activity name = selfServiceToNameChange(help, "6228480010088889999", "孙八", "330203199208080088", "258369", "246810", false);
		click(name, R.id.btn_ok);
		assertEquals("请输入用户名", alertMessage());
		((EditText) name.findViewById(R.id.et_name)).setText("sunba");
		click(name, R.id.layout_cb);
		assertTrue(((android.widget.CheckBox) name.findViewById(R.id.cb)).isChecked());
		shot(name, "target/common-help-name.png");
		click(name, R.id.btn_ok);
		assertEquals("您修改用户名成功", awaitAlert());
		assertEquals(UIBottomTabView.class, AppDriver.follow(name).getClass());
		assertTrue(name.isFinishing());

		freshProcess();
		assertEquals(UIBottomTabView.class, AppDriver.login(AppDriver.startToHome(), "sunba", "246810").getClass());
	}

	/** 我的网银登录帮助 through to the login that follows setting the query password; returns the next screen. */
	private static Activity selfServiceToNameChange(Activity help, String card, String holder, String certNo, String pin,
			String password, boolean withMistakes) throws Exception {
		click(help, R.id.rl_private);
		Activity terms = AppDriver.follow(help);
		assertTrue(text(terms, R.id.tv_top).startsWith("网上银行查询密码自助设置"));
		if (withMistakes) {
			click(terms, R.id.btn_next);
			assertEquals("请先阅读并勾选同意相关条款", alertMessage());
		}
		click(terms, R.id.tv_check);
		click(terms, R.id.btn_next);
		Activity check = AppDriver.follow(terms);
		assertEquals("公民身份证", ((Spinner) check.findViewById(R.id.sp_type)).getSelectedItem());
		((EditText) check.findViewById(R.id.et_account)).setText(card);
		((EditText) check.findViewById(R.id.et_number)).setText(certNo);
		if (withMistakes) {
			click(check, R.id.btn_next);
			assertEquals("输入姓名为空", alertMessage());
		}
		((EditText) check.findViewById(R.id.et_name)).setText(holder);
		click(check, R.id.btn_next);
		Activity deposit = AppDriver.follow(check);
		assertTrue(AppDriver.texts(deposit).toString(), AppDriver.texts(deposit).containsAll(List.of(card, holder, certNo)));
		((EditText) deposit.findViewById(R.id.et_pay_pass)).setText(pin);
		((EditText) deposit.findViewById(R.id.et_search_pass)).setText(password);
		if (withMistakes) {
			((EditText) deposit.findViewById(R.id.et_search_pass_confirm)).setText(password.substring(0, 5) + "9");
			click(deposit, R.id.btn_ok);
			assertEquals("输入查询密码不一致", alertMessage());
		}
		((EditText) deposit.findViewById(R.id.et_search_pass_confirm)).setText(password);
		shot(deposit, "target/common-help-deposit.png");
		click(deposit, R.id.btn_ok);
		assertEquals("网银查询密码设置成功，是否立即登录？", awaitAlert());
		return AppDriver.follow(deposit);
	}

	/**
	 * zhangsan's card → its 电子现金 row → purse state, balance, limit and validity → 10-day and
	 * one-month histories.
	 */
	@Test
	public void electronicCashShowsPurseAndHistoryByPeriod() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity menu = personalMenu(bank, "zhangsan", "123456", false);
		clickItem(menu, R.id.gMainmenu, 5);
		Activity accounts = AppDriver.follow(menu);
		ListView subs = accounts.findViewById(R.id.lv_account);
		await("sub-accounts", () -> subs.getAdapter() != null);
		clickRow(accounts, R.id.lv_account, subs.getAdapter().getCount() - 1); // 储种: 电子现金
		Activity purse = AppDriver.follow(accounts);
		assertEquals(ActivityICCardInfo.class, purse.getClass());
		await("purse", () -> text(purse, R.id.tv_state).length() > 0);
		assertEquals("6228480010012345678 正常 326.50 1,000.00 2028-12-31", text(purse, R.id.tv_acount) + " " + text(purse, R.id.tv_state)
				+ " " + text(purse, R.id.tv_balance) + " " + text(purse, R.id.tv_bdbalance) + " " + text(purse, R.id.tv_validperiod));
		shot(purse, "target/common-ecash.png");

		click(purse, R.id.btn_search);
		Activity tenDays = AppDriver.follow(purse);
		ListView rows = tenDays.findViewById(R.id.lv_iccard_query_detail);
		await("10-day history", () -> rows.getAdapter() != null);
		assertEquals(List.of(daysAgo(2), daysAgo(5), daysAgo(8)), column(rows, R.id.tv_iccard_query_detail_date));
		assertEquals("[消费, 消费, 圈存] [23.50, 12.00, 200.00] [POS, POS, ATM]", column(rows, R.id.tv_iccard_query_detail_type) + " "
				+ column(rows, R.id.tv_iccard_query_detail_amt) + " " + column(rows, R.id.tv_iccard_query_detail_channel));
		shot(tenDays, "target/common-ecash-history.png");
		tenDays.finish();

		select((Spinner) purse.findViewById(R.id.sp_account_time), 1);
		click(purse, R.id.btn_search);
		Activity month = AppDriver.follow(purse);
		ListView monthRows = month.findViewById(R.id.lv_iccard_query_detail);
		await("one-month history", () -> monthRows.getAdapter() != null);
		assertEquals(List.of(daysAgo(2), daysAgo(5), daysAgo(8), daysAgo(20)), column(monthRows, R.id.tv_iccard_query_detail_date));
	}

	/**
	 * zhangsan (no booking) → 无卡取现: his debit card; 5100 元 refused; 500 元 with code 1234 and the SMS
	 * code → booked. The menu item then shows that booking (which is cancelled again to leave him as found).
	 */
	@Test
	public void cardlessCashBookingIsMadeAndThenShownByTheMenu() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity menu = personalMenu(bank, "zhangsan", "123456", false);
		clickItem(menu, R.id.gMainmenu, 7);
		Activity book = AppDriver.follow(menu);
		assertEquals(ActivityNoCard.class, book.getClass());
		Spinner cards = book.findViewById(R.id.sp_account);
		await("cards", () -> cards.getAdapter() != null);
		assertEquals("[6228480010012345678]", items(cards).toString());
		((EditText) book.findViewById(R.id.et_appointment_amount)).setText("5100");
		((EditText) book.findViewById(R.id.et_appointment_number)).setText("1234");
		click(book, R.id.btn_sms);
		assertEquals("请先选择账号、填写完整金额和预约码(金额是100的倍数,不能大于5000;预约码为4位", alertMessage());
		((EditText) book.findViewById(R.id.et_appointment_amount)).setText("500");
		bookWithSmsCode(bank, book);
		assertEquals("预约成功", awaitAlert());
		assertTrue(book.isFinishing());

		clickItem(menu, R.id.gMainmenu, 7);
		Activity booked = AppDriver.follow(menu);
		assertEquals(ActivityNoCardCancel.class, booked.getClass());
		List<String> texts = AppDriver.texts(booked);
		assertTrue(texts.toString(), texts.containsAll(List.of("6228480010012345678", "13800000001", "500.00", "1234")));
		cancelBooking(booked);
	}

	/**
	 * lisi (new phone: SMS check first) → 无卡取现 shows her booking → 取消预约 asks, then cancels; the menu
	 * item then offers a new booking (which restores hers to leave her as found).
	 */
	@Test
	public void cardlessCashBookingIsCancelled() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity menu = personalMenu(bank, "lisi", "654321", true);
		clickItem(menu, R.id.gMainmenu, 7);
		Activity booked = AppDriver.follow(menu);
		assertEquals(ActivityNoCardCancel.class, booked.getClass());
		List<String> texts = AppDriver.texts(booked);
		assertTrue(texts.toString(), texts.containsAll(List.of("6228480010087654321", "13900000002", "1,000.00", "BK20240301001")));
		shot(booked, "target/common-nocard-cancel.png");
		click(booked, R.id.btn_ok);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要撤销本次无卡取现预约吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(30);
		assertTrue(!booked.isFinishing());
		cancelBooking(booked);

		clickItem(menu, R.id.gMainmenu, 7);
		Activity book = AppDriver.follow(menu);
		assertEquals(ActivityNoCard.class, book.getClass());
		Spinner cards = book.findViewById(R.id.sp_account);
		await("cards", () -> cards.getAdapter() != null);
		((EditText) book.findViewById(R.id.et_appointment_amount)).setText("1000");
		((EditText) book.findViewById(R.id.et_appointment_number)).setText("BK20240301001");
		bookWithSmsCode(bank, book);
		assertEquals("预约成功", awaitAlert());
	}

	private static void bookWithSmsCode(BankServer bank, Activity book) throws Exception {
		String old = bank.lastSmsCode();
		click(book, R.id.btn_sms);
		await("SMS code", () -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
		((EditText) book.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
		shot(book, "target/common-nocard.png");
		click(book, R.id.btn_ok);
	}

	/** 取消预约 → 确定 → the bank cancels; the screen closes after its message. */
	private static void cancelBooking(Activity booked) throws Exception {
		click(booked, R.id.btn_ok);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("取消预约成功", awaitAlert());
		assertTrue(booked.isFinishing());
	}

	/**
	 * Logs in from the home screen (through the SMS device check where the bank asks) and opens the bank
	 * tab. A customer on a new phone logs in from a phone the bank has never seen, so the check does not
	 * make the app's usual phone trusted for later tests.
	 */
	private static Activity personalMenu(BankServer bank, String user, String password, boolean newPhone) throws Exception {
		Activity home = AppDriver.startToHome();
		if (newPhone) {
			UserInfo.imsi = "4601" + System.nanoTime();
		}
		Activity next = AppDriver.login(home, user, password);
		if (next instanceof ActivityUserCheck) {
			String old = bank.lastSmsCode();
			click(next, R.id.btn_sms);
			await("SMS code", () -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
			((EditText) next.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
			click(next, R.id.title_right_button);
			next = AppDriver.follow(next);
		}
		assertEquals(UIBottomTabView.class, next.getClass());
		return AppDriver.openTab("bankTab");
	}

	private static String daysAgo(int days) {
		return java.time.LocalDate.now().minusDays(days).toString();
	}

	// ---------------------------------------------------------------- rules and error paths

	/**
	 * Branch search from the logged-in tab 网点 (no back button): a keyword no branch has gives "no record"
	 * and closes the list.
	 */
	@Test
	public void branchSearchFromTheTabWithNoMatchSaysNoRecord() throws Exception {
		BankServer bank = AppDriver.bank();
		personalMenu(bank, "zhangsan", "123456", false);
		Activity search = AppDriver.openTab("aroundTab");
		assertEquals(ActivityBranchSearch.class, search.getClass());
		assertEquals(View.GONE, search.findViewById(R.id.title_left_button).getVisibility());
		Spinner city = search.findViewById(R.id.sp);
		await("cities", () -> city.getAdapter() != null);
		select(city, 1);
		assertEquals("杭州市", city.getSelectedItem());
		((EditText) search.findViewById(R.id.etKeyword)).setText("鄞州");
		click(search, R.id.btn_search);
		Activity list = AppDriver.follow(search);
		assertEquals("没有查询到相关记录", awaitAlert());
		assertTrue(list.isFinishing());
	}

	/**
	 * Self-service refusals: a card whose holder already has an online-banking password, and a credit card
	 * whose birth date does not match what the bank holds.
	 */
	@Test
	public void selfServiceRefusesASetPasswordAndAWrongBirthDate() throws Exception {
		AppDriver.bank();
		Activity check = selfServiceCheck(AppDriver.startToHome(), "6228480010012345678", "张三", "330203198001010011");
		assertEquals("您申请失败或者已申请过密码", awaitAlert());
		assertTrue(check.isFinishing());

		Activity credit = AppDriver.follow(selfServiceCheck(AppDriver.startToHome(), "6225880099990000", "周九", "330203199309090099"));
		((EditText) credit.findViewById(R.id.et_birth_date)).setText("19930910");
		((EditText) credit.findViewById(R.id.et_cell_phone)).setText("13500000009");
		((EditText) credit.findViewById(R.id.et_tele_phone)).setText("0574-87111111");
		click(credit, R.id.btn_ok);
		assertEquals("[PW02]:出生日期或手机号码与预留信息不符", awaitAlert());
	}

	/**
	 * Self-service, credit-card branch: birth date and phone on file → SMS code → query password set → logged
	 * in as a card user.
	 */
	@Test
	public void creditCardQueryPasswordIsSetWithAnSmsCode() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity credit = AppDriver.follow(selfServiceCheck(AppDriver.startToHome(), "6225880099990000", "周九", "330203199309090099"));
		assertEquals(ActivityHelpPrivateCredit.class, credit.getClass());
		((EditText) credit.findViewById(R.id.et_birth_date)).setText("19930909");
		((EditText) credit.findViewById(R.id.et_cell_phone)).setText("13500000009");
		((EditText) credit.findViewById(R.id.et_tele_phone)).setText("0574-87111111");
		String old = bank.lastSmsCode();
		click(credit, R.id.btn_ok);
		Activity confirm = AppDriver.follow(credit);
		assertTrue(AppDriver.texts(confirm).containsAll(List.of("6225880099990000", "周九")));
		assertTrue(bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
		((EditText) confirm.findViewById(R.id.et_sms)).setText(bank.lastSmsCode());
		((EditText) confirm.findViewById(R.id.et_search_pass)).setText("975310");
		((EditText) confirm.findViewById(R.id.et_search_pass_confirm)).setText("975310");
		click(confirm, R.id.btn_ok);
		assertEquals("网银查询密码设置成功，是否立即登录？", awaitAlert());
		assertEquals(ActivityCredit.class, AppDriver.follow(confirm).getClass());
	}

	/** 登录帮助 → 我的网银登录帮助 → terms ticked → card, name, ID submitted; returns the check screen. */
	private static Activity selfServiceCheck(Activity home, String card, String holder, String certNo) throws Exception {
		clickItem(home, R.id.gv, 0);
		Activity help = AppDriver.follow(home);
		click(help, R.id.rl_private);
		Activity terms = AppDriver.follow(help);
		click(terms, R.id.tv_check);
		click(terms, R.id.btn_next);
		Activity check = AppDriver.follow(terms);
		((EditText) check.findViewById(R.id.et_account)).setText(card);
		((EditText) check.findViewById(R.id.et_name)).setText(holder);
		((EditText) check.findViewById(R.id.et_number)).setText(certNo);
		click(check, R.id.btn_next);
		return check;
	}

	/** The 电子现金 row of a card without an electronic-cash purse (lisi's) gives the bank's refusal. */
	@Test
	public void electronicCashOfACardWithoutPurseIsRefused() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity menu = personalMenu(bank, "lisi", "654321", true);
		clickItem(menu, R.id.gMainmenu, 5);
		Activity accounts = AppDriver.follow(menu);
		ListView subs = accounts.findViewById(R.id.lv_account);
		await("sub-accounts", () -> subs.getAdapter() != null);
		clickRow(accounts, R.id.lv_account, subs.getAdapter().getCount() - 1);
		Activity purse = AppDriver.follow(accounts);
		assertEquals("[EC03]:该卡未开通电子现金功能", awaitAlert());
		assertEquals("", text(purse, R.id.tv_state));
	}

	/** Stand-in for the phone's contacts: one contact, 王小明 at 13512345678. */
	public static class Contacts extends android.content.ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] { "display_name" });
			if ("13512345678".equals(uri.getLastPathSegment())) {
				c.addRow(new Object[] { "王小明" });
			}
			return c;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// ---------------------------------------------------------------- helpers

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static List<String> items(Spinner spinner) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			out.add(String.valueOf(spinner.getAdapter().getItem(i)));
		}
		return out;
	}

	/** Chooses a spinner item as a user does (the selection listener runs on the next layout). */
	private static void select(Spinner spinner, int position) throws Exception {
		spinner.setSelection(position);
		layOut((Activity) spinner.getContext());
		idle(30);
	}

	/** The first n rows of a two-column rate list as "label value". */
	private static List<String> rows(ListView list, int n) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < Math.min(n, list.getAdapter().getCount()); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.add(text(row, R.id.tvContent) + " " + text(row, R.id.tvPersent));
		}
		return out;
	}

	/** A finger touching a field (the rate fields fill themselves on touch). */
	private static void touch(Activity a, int id) {
		View v = a.findViewById(id);
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Waits for a message dialog (not the progress dialog) to show; returns its message after pressing 确定. */
	private static String awaitAlert() throws Exception {
		await("a message", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
		});
		return alertMessage();
	}

	/** The message of the latest alert dialog, which is then closed with its first button. */
	private static String alertMessage() throws Exception {
		idle(30);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		String message = String.valueOf(shadowOf(dialog).getMessage());
		if (dialog.isShowing()) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle(30);
		}
		return message;
	}

	/** Taps the map at a position; returns the bubble's title if a bubble opened, else null. */
	private static String tap(Activity around, MapView map, GeoPoint at) throws Exception {
		shot(around, "target/common-around-tap.png"); // draws the markers where the map is now
		android.graphics.Point p = map.getProjection().toPixels(at, null);
		long t = android.os.SystemClock.uptimeMillis();
		map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, p.x, p.y, 0));
		idle(30);
		TextView title = around.findViewById(R.id.map_bubbleTitle);
		return ((View) title.getParent()).getVisibility() == View.VISIBLE ? title.getText().toString() : null;
	}


	/** Lays the screen out at the display size, as the next frame would (no frame runs by itself here). */
	private static void layOut(Activity activity) {
		View root = activity.getWindow().getDecorView();
		android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, dm.widthPixels, dm.heightPixels);
	}

	/** Lays the screen out and saves a picture of it. */
	private static void shot(Activity activity, String path) throws Exception {
		layOut(activity);
		AppDriver.screenshot(activity, path);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Clicks row {@code position} of a list the way a tap does (drains earlier starts first). */
	private static void clickRow(Activity activity, int listId, int position) {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
	}

	/** The next activity intent the app starts (waiting for replies), without starting it. */
	private static Intent nextStarted() throws Exception {
		Intent[] next = new Intent[1];
		await("a started activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The text of view {@code id} in each row of a list. */
	private static List<String> column(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return out;
	}
}
