package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.belmerix.stub.BankServer;
import com.belmerix.model.UserInfo;
import com.belmerix.ui.*;
import com.belmerix.view.UIBottomTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belmerix.AppDriver.clickItem;
import static com.belmerix.AppDriver.idle;

/** The menus: personal, corporate and common tab menus, the wealth overview and the home shortcuts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MenuTest {

	// ---------------------------------------------------------------- jobs

	@Test
	public void personalMenuItemsOpenTheirScreensWithBadgeAndNotice() throws Exception {
		Activity menu = personalMenu("zhangsan", "123456");
		assertEquals(ActivityPrivateMenu.class, menu.getClass());

		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no notice dialog", notice);
		assertEquals("系统公告", shadowOf(notice).getTitle().toString());
		String content = ((TextView) shadowOf(notice).getView().findViewById(R.id.tv_content)).getText().toString();
		assertTrue(content, content.startsWith("尊敬的客户：\n"));
		assertTrue(content, content.endsWith("本行手机银行将于本周六凌晨升级，期间暂停服务。"));

		assertTrue("no badge on 最新公告", showsIcon(menu, 11, R.drawable.menu_announcement_icon_unread));

		Class<?>[] screens = { ActivityFinancial.class, ActivityFund.class, ActivityTransferAccount.class,
				ActivitySelfLoan.class, ActivityWealth.class, ActivityAccountInfo.class,
				ActivityAssociatedPersonAccount.class, null, ActivityCredit.class, ActivityPay.class,
				ActivityTransferShake.class, ActivityAnnouncement.class };
		for (int i = 0; i < screens.length; i++) {
			if (screens[i] != null) {
				clickItem(menu, R.id.gMainmenu, i);
				assertEquals("item " + i, screens[i].getName(), nextStarted().getComponent().getClassName());
			}
		}
		clickItem(menu, R.id.gMainmenu, 7);
		assertEquals(ActivityNoCard.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void cashWithoutCardWithBookingOpensCancelScreen() throws Exception {
		Activity menu = personalMenu("lisi", "654321");
		clickItem(menu, R.id.gMainmenu, 7);
		Intent next = nextStarted();
		assertEquals(ActivityNoCardCancel.class.getName(), next.getComponent().getClassName());
		assertEquals("BK20240301001", next.getStringExtra("bookingNo"));
		assertEquals("6228480010087654321", next.getStringExtra("cardNo"));
		assertEquals("1000.00", next.getStringExtra("avilableAmt"));
	}

	@Test
	public void serviceCenterAsksThenDialsTheServiceLine() throws Exception {
		Activity menu = personalMenu("zhangsan", "123456");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		clickItem(menu, R.id.gMainmenu, 12);
		AlertDialog ask = newAlert(before);
		assertEquals(menu.getString(R.string.M_MSG_ENJOY_SERVICE_CALL), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent call = nextStarted();
		assertTrue(call.getAction(), Intent.ACTION_CALL.equals(call.getAction()) || Intent.ACTION_DIAL.equals(call.getAction()));
		assertEquals("tel:012345678", call.getDataString());
	}

	@Test
	public void corporateMenuItemsOpenTheirScreens() throws Exception {
		AppDriver.bank();
		Activity tabs = AppDriver.login(AppDriver.startToHome(), "qiye01", "888888");
		assertEquals(UIBottomTabView.class, tabs.getClass());
		Activity menu = AppDriver.openTab("bankTab");
		assertEquals(ActivityPBMenu.class, menu.getClass());
		assertTrue("no badge on 公告", showsIcon(menu, 9, R.drawable.menu_announcement_icon_unread));

		Class<?>[] screens = { ActivityPBAccountManage.class, ActivityPBReviewAuthorization.class,
				ActivityPBElectronic.class, ActivityPBNotice.class, null, ActivityPBInvestment.class,
				ActivityPBFinancing.class, ActivityPBGroupAccount.class, ActivityPBMarginInquires.class,
				ActivityAnnouncement.class };
		for (int i = 0; i < screens.length; i++) {
			if (screens[i] != null) {
				clickItem(menu, R.id.gMainmenu, i);
				assertEquals("item " + i, screens[i].getName(), nextStarted().getComponent().getClassName());
			}
		}
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		clickItem(menu, R.id.gMainmenu, 4);
		assertEquals("功能尚未开通，敬请期待", shadowOf(newAlert(before)).getMessage().toString());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void wealthShowsAssetsAndDebtsFromBalances() throws Exception {
		Activity wealth = openWealth(personalMenu("zhangsan", "123456"));
		// CD: 12345.67 + 3200.00; FD: 50000.00; fin 30000.00; fund 5000 × 1.6; bond 10000.00
		List<String> assets = List.of("活期存款", "15,545.67", "定期存款", "50,000.00", "理财产品", "30,000.00", "持有基金",
				"8,000.00", "电子国债", "10,000.00", "其他资产", "0.00");
		List<String> debts = List.of("信用卡", "1,520.30", "贷款", "120,000.00");
		assertEquals(assets, rows(wealth, R.id.wealth_list_left));
		assertEquals(debts, rows(wealth, R.id.wealth_list_right));
		List<String> shown = AppDriver.texts(wealth);
		assertTrue(shown.toString(), shown.containsAll(assets.subList(0, 4)) && !shown.contains("贷款"));
		wealth.findViewById(R.id.btn_tab_right).performClick();
		ShadowLooper.idleMainLooper();
		shown = AppDriver.texts(wealth);
		assertTrue(shown.toString(), shown.containsAll(debts) && !shown.contains("活期存款"));

		Class<?>[] assetScreens = { ActivityAccountInfo.class, ActivityAccountInfo.class, ActivityFinancialMy.class,
				ActivityFundMy.class, null, ActivityCreditMy.class };
		for (int i = 0; i < assetScreens.length; i++) {
			if (assetScreens[i] != null) {
				clickRow(wealth, R.id.wealth_list_left, i);
				assertEquals("asset row " + i, assetScreens[i].getName(), nextStarted().getComponent().getClassName());
			}
		}
		Class<?>[] debtScreens = { ActivityCreditMy.class, ActivitySelfLoan.class };
		for (int i = 0; i < debtScreens.length; i++) {
			clickRow(wealth, R.id.wealth_list_right, i);
			assertEquals("debt row " + i, debtScreens[i].getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void homeShortcutsOpenTheirScreens() throws Exception {
		AppDriver.bank();
		Activity home = AppDriver.startToHome();
		Object[][] buttons = { { R.id.btn_financial, ActivityFinancialSupermarket.class },
				{ R.id.btn_phone, ActivityCommonPhoneRecharge.class }, { R.id.btn_around, ActivityBranchSearch.class } };
		for (Object[] b : buttons) {
			home.findViewById((Integer) b[0]).performClick();
			assertEquals(((Class<?>) b[1]).getName(), nextStarted().getComponent().getClassName());
		}
		SlidingDrawer drawer = home.findViewById(R.id.sd);
		home.findViewById(R.id.btn_more).performClick();
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue("drawer not opened", drawer.isOpened());

		Class<?>[] screens = { ActivityHelpMenu.class, ActivityFinancialSupermarket.class,
				ActivityCommonPhoneRecharge.class, ActivityBranchSearch.class, null, null, ActivityTicketCheck.class,
				ActivityCalc.class, ActivityCommonRateMenu.class, ActivityRecommend.class, ActivitySetting.class };
		for (int i = 0; i < screens.length; i++) {
			if (screens[i] != null) {
				clickItem(home, R.id.gv, i);
				assertEquals("item " + i, screens[i].getName(), nextStarted().getComponent().getClassName());
			}
		}
		clickItem(home, R.id.gv, 5);
		assertEquals("cn.ellator.film.launcher", nextStarted().getAction());

		clickItem(home, R.id.gv, 4);
		AlertDialog shop = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(shop).getMessage().toString().contains("聚划算"));
		shop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.taobao.com/go/act/juhuasuan/android-latest-download.php", download.getDataString());
	}

	@Test
	public void commonMenuItemsOpenTheirScreens() throws Exception {
		personalMenu("zhangsan", "123456");
		Activity common = AppDriver.openTab("commonTab");
		assertEquals(ActivityCommon.class, common.getClass());
		Class<?>[] screens = { ActivityCommonRateMenu.class, ActivityCalc.class, ActivityCommonPhoneRecharge.class,
				ActivityTicketCheck.class, null, ActivityRecommend.class, ActivitySetting.class };
		for (int i = 0; i < screens.length; i++) {
			if (screens[i] != null) {
				clickItem(common, R.id.gMainmenu, i);
				assertEquals("item " + i, screens[i].getName(), nextStarted().getComponent().getClassName());
			}
		}
		clickItem(common, R.id.gMainmenu, 4);
		assertEquals("cn.ellator.film.launcher", nextStarted().getAction());
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void customerWithoutCardLoanFundOrNoticesGetsMessagesInsteadOfScreens() throws Exception {
		Activity menu = personalMenu("lisi", "654321");
		assertTrue("plain icon without notices", showsIcon(menu, 11, R.drawable.menu_announcement_icon));
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("no notice of type 2", latest == null || shadowOf(latest).getView() == null
				|| shadowOf(latest).getView().findViewById(R.id.tv_content) == null);
		clickItem(menu, R.id.gMainmenu, 8);
		assertEquals(menu.getString(R.string.M_NO_CREDIT_CARD), messageAfter(latest));

		Activity wealth = openWealth(menu);
		clickRow(wealth, R.id.wealth_list_left, 4);
		assertNull("国债 row opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		String[][] rows = { { "" + R.id.wealth_list_left, "3", "账户没有签约，请先到柜面签约" },
				{ "" + R.id.wealth_list_right, "0", wealth.getString(R.string.MSG_NO_CREDIT_CARD) },
				{ "" + R.id.wealth_list_right, "1", wealth.getString(R.string.MSG_NO_LOAN) } };
		for (String[] row : rows) {
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			clickRow(wealth, Integer.parseInt(row[0]), Integer.parseInt(row[1]));
			assertEquals(row[2], messageAfter(before));
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
	}

	@Test
	public void announcementBadgeClearsOnceOpenedAndCancelledCallDialsNothing() throws Exception {
		Activity menu = personalMenu("zhangsan", "123456");
		clickItem(menu, R.id.gMainmenu, 11);
		assertEquals("5", nextStarted().getStringExtra("documentType"));
		assertTrue("badge still shown", showsIcon(menu, 11, R.drawable.menu_announcement_icon));

		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		clickItem(menu, R.id.gMainmenu, 12);
		AlertDialog ask = newAlert(before);
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(50);
		assertFalse(ask.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void shoppingShortcutLaunchesTheInstalledAppOrNothingOnCancel() throws Exception {
		AppDriver.bank();
		Activity home = AppDriver.startToHome();
		clickItem(home, R.id.gv, 4);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(50);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		android.content.pm.PackageInfo ju = new android.content.pm.PackageInfo();
		ju.packageName = "com.taobao.ju.android";
		shadowOf(home.getPackageManager()).installPackage(ju);
		clickItem(home, R.id.gv, 4);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent app = nextStarted();
		assertEquals(Intent.ACTION_VIEW, app.getAction());
		assertEquals("jhsExSupport://ningbobank/?{}", app.getDataString());
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * Logs in from the home screen and opens the bank tab. lisi is on a new phone: the app runs on a
	 * phone id the bank has never seen and passes the SMS check, so the app's usual phone stays
	 * untrusted for her in later tests.
	 */
	private static Activity personalMenu(String user, String password) throws Exception {
		BankServer bank = AppDriver.bank();
		Activity home = AppDriver.startToHome();
		if ("lisi".equals(user)) {
			UserInfo.imsi = "4602" + System.nanoTime();
		}
		Activity next = AppDriver.login(home, user, password);
		if (next instanceof ActivityUserCheck) {
			String old = bank.lastSmsCode();
			next.findViewById(R.id.btn_sms).performClick();
			long end = System.currentTimeMillis() + 20000;
			while ((bank.lastSmsCode() == null || bank.lastSmsCode().equals(old)) && System.currentTimeMillis() < end) {
				idle(20);
			}
			idle(50);
			((EditText) next.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
			next.findViewById(R.id.title_right_button).performClick();
			next = AppDriver.follow(next);
		}
		assertEquals(UIBottomTabView.class, next.getClass());
		return AppDriver.openTab("bankTab");
	}

	/** Personal menu item 4, waiting until both lists have their replies. */
	private static Activity openWealth(Activity menu) throws Exception {
		clickItem(menu, R.id.gMainmenu, 4);
		Activity wealth = AppDriver.follow(menu);
		assertEquals(ActivityWealth.class, wealth.getClass());
		ListView debts = wealth.findViewById(R.id.wealth_list_right);
		long end = System.currentTimeMillis() + 20000;
		while (debts.getAdapter() == null && System.currentTimeMillis() < end) {
			idle(20);
		}
		return wealth;
	}

	private static void clickRow(Activity activity, int listId, int position) {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
	}

	/** The next activity intent the app starts (waiting for server replies), without starting it. */
	private static Intent nextStarted() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (next == null && System.currentTimeMillis() < end) {
			idle(20);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull("nothing started", next);
		return next;
	}

	/** Waits for an alert dialog (not the progress one) other than {@code before} and returns it. */
	private static AlertDialog newAlert(AlertDialog before) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		while ((latest == null || latest == before || latest instanceof ProgressDialog) && System.currentTimeMillis() < end) {
			idle(20);
			latest = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertTrue("no new dialog", latest != null && latest != before && !(latest instanceof ProgressDialog));
		return latest;
	}

	private static String messageAfter(AlertDialog before) throws InterruptedException {
		return shadowOf(newAlert(before)).getMessage().toString();
	}

	/** The kind/amount texts of a wealth list, row by row. */
	private static List<String> rows(Activity activity, int listId) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.tv_kind)).getText().toString());
			out.add(((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
		}
		return out;
	}

	/** Whether grid item {@code position} shows the icon {@code iconRes} (the badge is drawn on its own icon). */
	private static boolean showsIcon(Activity activity, int position, int iconRes) {
		GridView grid = activity.findViewById(R.id.gMainmenu);
		View item = grid.getAdapter().getView(position, null, grid);
		Drawable d = ((ImageView) item.findViewById(R.id.ItemImage)).getDrawable();
		Bitmap shown = ((BitmapDrawable) d).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
		Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), iconRes).copy(Bitmap.Config.ARGB_8888, false);
		return shown.sameAs(icon);
	}
}
