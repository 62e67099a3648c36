package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belmerix.model.UserInfo;
import com.belmerix.stub.BankServer;
import com.belmerix.ui.ActivityFinancialSupermarketDetail;
import com.belmerix.ui.ActivityLogin;
import com.belmerix.ui.ActivityLoginForOther;
import com.belmerix.ui.ActivityRecommend;
import com.belmerix.ui.ActivitySetting;
import com.belmerix.ui.ActivityStartPass;
import com.belmerix.ui.ActivityStartPassCheck;
import com.belmerix.ui.ActivityTicketCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login for another screen, start password, settings with the version update, and recommending
 * the app, each driven from the app's start against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private BankServer bank;

	@Before
	public void setUp() {
		bank = AppDriver.bank();
		// Statics outlive a test inside this class's sandbox: start each test logged out.
		UserInfo.userId = "";
		UserInfo.userType = "";
	}

	// ---- jobs ----

	@Test
	public void ticketAsksForLoginAndGetsResult12() throws Exception {
		Activity home = AppDriver.startToHome();
		Activity ticket = drawerItem(home, 6);
		assertEquals(ActivityTicketCheck.class, ticket.getClass());
		ticket.findViewById(R.id.btn_tab_right).performClick();
		Activity login = AppDriver.follow(ticket);
		assertEquals(ActivityLoginForOther.class, login.getClass());
		assertEquals("ticket", login.getIntent().getStringExtra("from"));

		type(login, R.id.etUsername, "zhangsan");
		type(login, R.id.etPass, "123456");
		login.findViewById(R.id.btn_login).performClick();
		awaitFinish(login);

		assertEquals(12, shadowOf(login).getResultCode());
		assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("isLoginSuccess", false));
		assertTrue(UserInfo.isLoggedIn());
	}

	@Test
	public void startPasswordSetThenAskedAtStart() throws Exception {
		Activity home = AppDriver.startToHome();
		Activity setting = drawerItem(home, 10);
		setting.findViewById(R.id.rl_setting_start_pass).performClick();
		Activity startPass = AppDriver.follow(setting);
		assertEquals(ActivityStartPass.class, startPass.getClass());
		assertTrue(AppDriver.texts(startPass).contains("设置起始密码"));

		startPass.findViewById(R.id.cb_layout).performClick();
		type(startPass, R.id.et_start_pass, "abc123");
		type(startPass, R.id.et_start_pass_check, "abc123");
		AlertDialog done = alertAfter(startPass, R.id.btn_submit);
		assertEquals("启动密码设置成功", message(done));
		press(done, DialogInterface.BUTTON_POSITIVE);
		assertTrue(startPass.isFinishing());

		Activity check = AppDriver.startToHome();
		assertEquals(ActivityStartPassCheck.class, check.getClass());
		type(check, R.id.et_start_pass, "abc124");
		assertEquals("输入密码错误!", message(alertAfter(check, R.id.btn_ok)));
		type(check, R.id.et_start_pass, "abc123");
		check.findViewById(R.id.btn_ok).performClick();
		assertEquals(ActivityLogin.class, AppDriver.follow(check).getClass());
	}

	@Test
	public void settingShowsVersionAndOffersTheNewerOne() throws Exception {
		bank.setting("currentVersion", "9.0");
		bank.setting("force", "1");
		try {
			Activity home = AppDriver.startToHome();
			AlertDialog prompt = awaitAlert(null);
			assertEquals(DESCRIBLE, message(prompt));
			assertTrue(shadowOf(prompt).isCancelable());
			press(prompt, DialogInterface.BUTTON_NEGATIVE);

			Activity setting = drawerItem(home, 10);
			assertEquals(ActivitySetting.class, setting.getClass());
			assertTrue(AppDriver.texts(setting).toString(), AppDriver.texts(setting).contains("当前版本 1.0"));
			AlertDialog offer = alertAfter(setting, R.id.rl_setting_version_update);
			assertEquals(DESCRIBLE, message(offer));
			press(offer, DialogInterface.BUTTON_POSITIVE);
			assertOpensUpdateUrl();
		} finally {
			bank.setting("currentVersion", "1.0");
		}
	}

	@Test
	public void recommendFromDrawerWhenLoggedOut() throws Exception {
		Activity home = AppDriver.startToHome();
		Activity recommend = drawerItem(home, 9);
		assertEquals(ActivityRecommend.class, recommend.getClass());
		type(recommend, R.id.et_phone, "13912340001");
		assertEquals("推荐成功！", message(alertAfter(recommend, R.id.btn_ok)));
		assertTrue(bank.recommendations(), bank.recommendations().contains("13912340001 01 \n"));
	}

	// ---- rules and error paths ----

	@Test
	public void corporateUserAskedForByTicketGetsAlert() throws Exception {
		Activity login = ticketLogin();
		type(login, R.id.etUsername, "qiye01");
		type(login, R.id.etPass, "888888");
		assertEquals("您现在用对公账号登录, 请用个人账号登录", message(alertAfter(login, R.id.btn_login)));
		assertFalse(login.isFinishing());
	}

	@Test
	public void creditCardUserAskedForByFinancialGetsAlert() throws Exception {
		// The product list needs financial services the stand-in lacks: open the detail screen with a product as the list would.
		AppDriver.startToHome();
		HashMap<String, String> product = new HashMap<String, String>();
		product.put("prodName", "稳健理财1号");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFinancialSupermarketDetail.class);
		intent.putExtra("productMap", product);
		Activity detail = Robolectric.buildActivity(ActivityFinancialSupermarketDetail.class, intent).setup().get();
		detail.findViewById(R.id.layout_cb).performClick();
		detail.findViewById(R.id.button).performClick();
		Activity login = AppDriver.follow(detail);
		assertEquals(ActivityLoginForOther.class, login.getClass());
		assertEquals("financial", login.getIntent().getStringExtra("from"));

		type(login, R.id.etUsername, "6225880087654321");
		type(login, R.id.etPass, "123456");
		assertEquals("您现在用信用卡号登录, 请用个人账号登录", message(alertAfter(login, R.id.btn_login)));
		assertFalse(login.isFinishing());
	}

	@Test
	public void loginForOtherRefusesWrongPasswordAndEmptyName() throws Exception {
		Activity login = ticketLogin();
		type(login, R.id.etUsername, "");
		assertEquals("请输入用户名", message(alertAfter(login, R.id.btn_login)));
		type(login, R.id.etUsername, "zhangsan");
		type(login, R.id.etPass, "000000");
		assertEquals("[LG01]:用户名或密码错误", message(alertAfter(login, R.id.btn_login)));
		assertFalse(login.isFinishing());
		assertFalse(UserInfo.isLoggedIn());
	}

	@Test
	public void startPasswordChangedThenTurnedOff() throws Exception {
		Activity home = AppDriver.startToHome();
		Activity setting = drawerItem(home, 10);
		setStartPass(setting, "abc123");

		setting.findViewById(R.id.rl_setting_start_pass).performClick();
		Activity change = AppDriver.follow(setting);
		assertTrue(AppDriver.texts(change).contains("修改起始密码"));
		type(change, R.id.et_start_pass, "xyz789");
		type(change, R.id.et_start_pass_check, "xyz789");
		assertEquals("启动密码设置成功", message(alertAfter(change, R.id.btn_submit)));
		Activity check = AppDriver.startToHome();
		type(check, R.id.et_start_pass, "abc123");
		assertEquals("输入密码错误!", message(alertAfter(check, R.id.btn_ok)));

		setting.findViewById(R.id.rl_setting_start_pass).performClick();
		Activity off = AppDriver.follow(setting);
		assertEquals("取消启动密码成功!", message(alertAfter(off, R.id.cb_layout)));
		assertEquals(ActivityLogin.class, AppDriver.startToHome().getClass());
	}

	@Test
	public void startPasswordMustBeOnSixCharsAndRepeated() throws Exception {
		Activity home = AppDriver.startToHome();
		Activity setting = drawerItem(home, 10);
		setting.findViewById(R.id.rl_setting_start_pass).performClick();
		Activity startPass = AppDriver.follow(setting);
		type(startPass, R.id.et_start_pass, "abc123");
		type(startPass, R.id.et_start_pass_check, "abc123");
		assertEquals("请先开启设置启动密码", message(alertAfter(startPass, R.id.btn_submit)));
		startPass.findViewById(R.id.cb_layout).performClick();
		type(startPass, R.id.et_start_pass_check, "");
		assertEquals("请输入密码!", message(alertAfter(startPass, R.id.btn_submit)));
		type(startPass, R.id.et_start_pass, "abc12");
		type(startPass, R.id.et_start_pass_check, "abc12");
		assertEquals("输入密码不足六位!", message(alertAfter(startPass, R.id.btn_submit)));
		type(startPass, R.id.et_start_pass_check, "abc124");
		type(startPass, R.id.et_start_pass, "abc123");
		assertEquals("输入密码不一致!", message(alertAfter(startPass, R.id.btn_submit)));
		assertEquals(ActivityLogin.class, AppDriver.startToHome().getClass());
	}

	@Test
	public void startPasswordCheckRefusesEmptyAndShort() throws Exception {
		Activity home = AppDriver.startToHome();
		setStartPass(drawerItem(home, 10), "abc123");
		Activity check = AppDriver.startToHome();
		assertEquals("请输入密码!", message(alertAfter(check, R.id.btn_ok)));
		type(check, R.id.et_start_pass, "abc");
		assertEquals("输入密码不足六位!", message(alertAfter(check, R.id.btn_ok)));
	}

	@Test
	public void settingSaysUpToDateWithoutNewerVersion() throws Exception {
		Activity home = AppDriver.startToHome();
		assertEquals(ActivityLogin.class, home.getClass());
		assertFalse("no update prompt", anyAlertShowing());
		Activity setting = drawerItem(home, 10);
		assertEquals("您已更新至最新版本", message(alertAfter(setting, R.id.rl_setting_version_update)));
	}

	@Test
	public void forcedUpdateOnStartCannotBeDismissed() throws Exception {
		bank.setting("currentVersion", "9.0");
		bank.setting("force", "2");
		try {
			AppDriver.startToHome();
			AlertDialog prompt = awaitAlert(null);
			assertEquals(DESCRIBLE, message(prompt));
			assertFalse(shadowOf(prompt).isCancelable());
			assertFalse(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
			press(prompt, DialogInterface.BUTTON_POSITIVE);
			assertOpensUpdateUrl();
		} finally {
			bank.setting("currentVersion", "1.0");
			bank.setting("force", "1");
		}
	}

	@Test
	public void recommendFromCommonMenuWhenLoggedIn() throws Exception {
		AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		Activity common = AppDriver.openTab("commonTab");
		GridView gv = common.findViewById(R.id.gMainmenu);
		gv.performItemClick(gv.getAdapter().getView(5, null, gv), 5, 5);
		Activity recommend = AppDriver.follow(common);
		type(recommend, R.id.et_phone, "13912340002");
		assertEquals("推荐成功！", message(alertAfter(recommend, R.id.btn_ok)));
		assertTrue(bank.recommendations(), bank.recommendations().contains("13912340002 01 C100001\n"));
	}

	@Test
	public void recommendRefusesEmptyShortAndCustomerNumbers() throws Exception {
		Activity recommend = drawerItem(AppDriver.startToHome(), 9);
		assertEquals("请输入手机号码!", message(alertAfter(recommend, R.id.btn_ok)));
		type(recommend, R.id.et_phone, "1391234000");
		assertEquals("输入手机号码位数不对", message(alertAfter(recommend, R.id.btn_ok)));
		type(recommend, R.id.et_phone, "13800000001");
		assertEquals("[RC03]:该号码已开通本行手机银行", message(alertAfter(recommend, R.id.btn_ok)));
		assertFalse(bank.recommendations().contains("13800000001"));
	}

	// ---- helpers ----

	private static final String DESCRIBLE = "发现新版本，请更新后使用";
	private static final String UPDATE_URL = "http://127.0.0.1:18090/mbank/download/belmerix.apk";

	/** Home → 航空机票 → 联程查询 tab, which asks for a login (from=ticket). */
	private static Activity ticketLogin() throws Exception {
		Activity ticket = drawerItem(AppDriver.startToHome(), 6);
		ticket.findViewById(R.id.btn_tab_right).performClick();
		return AppDriver.follow(ticket);
	}

	/** From the settings screen: turns the start password on with the given password. */
	private static void setStartPass(Activity setting, String pass) throws Exception {
		setting.findViewById(R.id.rl_setting_start_pass).performClick();
		Activity startPass = AppDriver.follow(setting);
		startPass.findViewById(R.id.cb_layout).performClick();
		type(startPass, R.id.et_start_pass, pass);
		type(startPass, R.id.et_start_pass_check, pass);
		press(alertAfter(startPass, R.id.btn_submit), DialogInterface.BUTTON_POSITIVE);
	}

	private static void assertOpensUpdateUrl() {
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(view);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(UPDATE_URL, view.getDataString());
	}

	private static boolean anyAlertShowing() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing();
	}

	// ---- helpers ----

	/** Taps a cell of the home screen's drawer grid and brings up the screen it starts. */
	private static Activity drawerItem(Activity home, int position) throws Exception {
		GridView gv = home.findViewById(R.id.gv);
		View cell = gv.getAdapter().getView(position, null, gv);
		gv.performItemClick(cell, position, position);
		return AppDriver.follow(home);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks a view and waits for the message dialog it leads to (not a progress dialog). */
	private static AlertDialog alertAfter(Activity a, int id) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		a.findViewById(id).performClick();
		return awaitAlert(before);
	}

	private static AlertDialog awaitAlert(AlertDialog before) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d != before && !(d instanceof ProgressDialog) && d.isShowing()) {
				return d;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog shown");
	}

	private static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String message(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}

	private static void awaitFinish(Activity a) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!a.isFinishing() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("still open; last dialog: " + (d == null ? null : message(d)), a.isFinishing());
	}
}
