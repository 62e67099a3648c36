package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.model.UserInfo;
import com.belmerix.net.HttpClient;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.stub.BankServer;
import com.belmerix.ui.ActivityCredit;
import com.belmerix.ui.ActivityLogin;
import com.belmerix.ui.ActivityLogout;
import com.belmerix.ui.ActivityPBMenu;
import com.belmerix.ui.ActivityPrivateMenu;
import com.belmerix.ui.ActivityUserCheck;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.LoginPrefs;
import com.belmerix.view.UIBottomTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up check, login, new-device SMS check, saved user names, safe logout and the session frame. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private BankServer bank;

	@Before
	public void setUp() {
		bank = AppDriver.bank();
	}

	// ---- jobs ----

	@Test
	public void startMergesNewerServerDictionaryAndSavesItsVersion() throws Exception {
		Activity home = AppDriver.startToHome();
		assertEquals(ActivityLogin.class, home.getClass());
		List<String> currencies = new ArrayList<String>();
		for (Object o : (List<?>) NApplication.valueMap.get("currencyType")) {
			currencies.add(((AccountRecord) o).accountNo + "=" + ((AccountRecord) o).accountName);
		}
		assertTrue(currencies.toString(), currencies.contains("15=英镑"));
		assertEquals(2, DictionaryStore.getLocalVersion(home));
	}

	@Test
	public void personalLoginOpensTabFrameWithPersonalMenu() throws Exception {
		Activity frame = AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		assertEquals(UIBottomTabView.class, frame.getClass());
		assertEquals(Arrays.asList("个人银行", "常用功能", "网点查询", "安全退出"), AppDriver.tabLabels());
		assertEquals(ActivityPrivateMenu.class, AppDriver.openTab("bankTab").getClass());
	}

	@Test
	public void newDeviceLoginPassesSmsCheck() throws Exception {
		Activity home = AppDriver.startToHome();
		UserInfo.imsi = unseenPhone();
		Activity check = AppDriver.login(home, "lisi", "654321");
		assertEquals(ActivityUserCheck.class, check.getClass());
		EditText code = requestSmsCode(check);
		code.setText(bank.lastSmsCode());
		((Button) check.findViewById(R.id.title_right_button)).performClick();
		assertEquals(UIBottomTabView.class, AppDriver.follow(check).getClass());
	}

	@Test
	public void savedUserNamesArePickedAndDeletedFromDropdown() throws Exception {
		loginSaving(AppDriver.startToHome(), "zhangsan", "123456");
		loginSaving(Robolectric.buildActivity(ActivityLogin.class).setup().get(), "qiye01", "888888");
		Activity home = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		EditText name = home.findViewById(R.id.etUsername);
		assertEquals("qiye01", name.getText().toString());

		ListView list = openSavedNames(home);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("zhangsan", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		assertEquals("zhangsan", name.getText().toString());

		list = openSavedNames(home);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("zhangsan"), LoginPrefs.getInstance().getUserNameList(home));
	}

	@Test
	public void safeLogoutEndsSessionInBank() throws Exception {
		AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		String sessionId = UserInfo.userId;
		byte[] key = UserInfo.sessionKey;
		final Activity logout = AppDriver.openTab("logoutTab");
		assertEquals(ActivityLogout.class, logout.getClass());
		ok(ShadowAlertDialog.getLatestAlertDialog());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return logout.isFinishing();
			}
		});
		assertNull(NApplication.session);
		assertEquals("", UserInfo.userId);
		assertEquals("3", replyCode(sessionId, key, "S1111"));
	}

	@Test
	public void expiredSessionShowsTimeoutDialogAndForcesNewLogin() throws Exception {
		AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		bank.expireSessions();
		Activity logout = AppDriver.openTab("logoutTab");
		ok(ShadowAlertDialog.getLatestAlertDialog());
		AlertDialog timeout = awaitAlert(logout.getString(R.string.M_MSG_TIMEOUT_01));
		ok(timeout);
		assertTrue(logout.isFinishing());
		assertEquals(11, shadowOf(logout).getResultCode());
		assertNull(NApplication.session);
	}

	// ---- rules and error paths ----

	@Test
	public void corporateLoginOpensCorporateMenu() throws Exception {
		Activity frame = AppDriver.login(AppDriver.startToHome(), "qiye01", "888888");
		assertEquals(UIBottomTabView.class, frame.getClass());
		assertEquals("企业银行", AppDriver.tabLabels().get(0));
		assertEquals(ActivityPBMenu.class, AppDriver.openTab("bankTab").getClass());
	}

	@Test
	public void creditCardLoginOpensCreditScreen() throws Exception {
		Activity next = AppDriver.login(AppDriver.startToHome(), "6225880087654321", "123456");
		assertEquals(ActivityCredit.class, next.getClass());
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		Activity home = AppDriver.startToHome();
		((EditText) home.findViewById(R.id.etUsername)).setText("zhangsan");
		((EditText) home.findViewById(R.id.etPass)).setText("000000");
		((Button) home.findViewById(R.id.btn_login)).performClick();
		awaitAlert("[LG01]:用户名或密码错误");
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void emptyUserNameIsRefusedBeforeAnyRequest() throws Exception {
		Activity home = AppDriver.startToHome();
		((EditText) home.findViewById(R.id.etUsername)).setText("");
		((EditText) home.findViewById(R.id.etPass)).setText("123456");
		((Button) home.findViewById(R.id.btn_login)).performClick();
		assertEquals("请输入用户名", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		Activity home = AppDriver.startToHome();
		UserInfo.imsi = unseenPhone();
		Activity check = AppDriver.login(home, "lisi", "654321");
		EditText code = requestSmsCode(check);
		String right = bank.lastSmsCode();
		code.setText(right.equals("000000") ? "111111" : "000000");
		((Button) check.findViewById(R.id.title_right_button)).performClick();
		awaitAlert("[SM02]:短信验证码错误");
		assertFalse(check.isFinishing());
		assertNull(shadowOf(check).getNextStartedActivity());
	}

	@Test
	public void networkFailureOnEncryptedPathShowsNetworkDialog() throws Exception {
		AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		Activity logout = AppDriver.openTab("logoutTab");
		String host = NApplication.appConfig.hostUrl;
		NApplication.appConfig.hostUrl = "http://127.0.0.1:1/mbank";
		try {
			ok(ShadowAlertDialog.getLatestAlertDialog());
			AlertDialog alert = awaitAlert(logout.getString(R.string.M_MSG_NETWORK_UNCONNECT));
			ok(alert);
			assertEquals(11, shadowOf(logout).getResultCode());
		} finally {
			NApplication.appConfig.hostUrl = host;
		}
	}

	// ---- helpers ----

	/** Ticks 记住用户名 and logs in. */
	private static void loginSaving(Activity home, String user, String password) throws Exception {
		((CheckBox) home.findViewById(R.id.cbSave)).setChecked(true);
		AppDriver.login(home, user, password);
	}

	/** Taps the user-name arrow and returns the list of the dialog it opens. */
	private static ListView openSavedNames(Activity home) {
		((Button) home.findViewById(R.id.btn_arrow)).performClick();
		return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	/** Presses 获取验证码 on the user check and waits for the reply's sequence in the code field's hint. */
	private static EditText requestSmsCode(Activity check) throws Exception {
		final EditText code = check.findViewById(R.id.et_pass);
		((Button) check.findViewById(R.id.btn_sms)).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return code.getHint() != null && code.getHint().toString().startsWith("交易序列号:");
			}
		});
		return code;
	}

	/** A phone id the bank has not trusted yet (lisi's S1010 makes the phone it checks trusted). */
	private static String unseenPhone() {
		return "4600" + System.nanoTime();
	}

	/** The respCode the bank gives an encrypted request made with the given session. */
	private static String replyCode(String sessionId, byte[] key, String serviceType) throws Exception {
		String savedId = UserInfo.userId;
		byte[] savedKey = UserInfo.sessionKey;
		UserInfo.userId = sessionId;
		UserInfo.sessionKey = key;
		try {
			SimpleXmlRequest req = new SimpleXmlRequest();
			req.serviceType = serviceType;
			byte[] reply = HttpClient.getInstance().post(NApplication.appConfig.hostUrl + "/encapRpt",
					req.encryptXML().getBytes(StandardCharsets.UTF_8));
			String text = new String(reply, StandardCharsets.UTF_8);
			int at = text.indexOf("<respCode>");
			return text.substring(at + 10, text.indexOf("</respCode>"));
		} finally {
			UserInfo.userId = savedId;
			UserInfo.sessionKey = savedKey;
		}
	}

	/** Presses the dialog's OK button (its click is posted to the main looper). */
	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Loops the main thread until the latest alert dialog shows the message. */
	private static AlertDialog awaitAlert(final String message) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
				return a != null && a.isShowing() && message.equals(String.valueOf(shadowOf(a).getMessage()));
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
				throw new AssertionError("timed out; latest alert: " + (a == null ? null : shadowOf(a).getMessage()));
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}
}
