package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.net.util.SessionManager;

import cn.ellator.film.activity.ChangeCityActivity;
import cn.ellator.film.activity.EllatorWebViewActivity;
import cn.ellator.film.activity.FeedbackPageActivity;
import cn.ellator.film.activity.HelpDetailActivity;
import cn.ellator.film.activity.HomeLibraryActivity;
import cn.ellator.film.activity.IndividualCenterActivity;
import cn.ellator.film.activity.LoginLibraryActivity;
import cn.ellator.film.activity.MorePageActivity;
import cn.ellator.film.activity.MovieWelcomeActivity;
import cn.ellator.film.activity.MyMovieTicketsActivity;
import cn.ellator.film.activity.MyOrdersActivity;
import cn.ellator.film.activity.PersonalInfoMaintainActivity;
import cn.ellator.film.activity.UseIntroduceActivity;
import cn.ellator.film.util.AppStorage;

import com.belmerix.stub.film.FilmServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belmerix.AppDriver.await;
import static com.belmerix.AppDriver.clickItem;
import static com.belmerix.AppDriver.nextIntent;

/**
 * The movie-ticket part, from the bank app's start (drawer item 影视票务) against the
 * bank, cinema and member stand-ins: opening it, the More page, SMS-code login, the orders and
 * tickets centre, my orders, my tickets and the profile editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilmTest {

	private FilmServers film;
	private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	@Before
	public void startStandIns() {
		AppDriver.bank();
		film = FilmServers.start();
		// The member cookie is process state that outlives a test's application.
		SessionManager.getInstance().clear();
	}

	@After
	public void restoreLocation() {
		System.clearProperty("baidu.location.lat");
		System.clearProperty("baidu.location.lon");
	}

	// ---------------------------------------------------------------- jobs

	/** 影视票务 → welcome (network, location) → intro on the first run → film home; later runs skip the intro. */
	@Test
	public void openingTheMoviePartLocatesTheCityAndShowsTheIntroOnlyTheFirstTime() throws Exception {
		Activity home = AppDriver.startToHome();
		clickItem(home, R.id.gv, 5);
		Activity welcome = next();
		assertEquals(MovieWelcomeActivity.class, welcome.getClass());
		Activity intro = next();
		assertEquals(UseIntroduceActivity.class, intro.getClass());
		assertTrue(welcome.isFinishing());
		click(intro, R.id.intro_enter_button);
		Activity filmHome = next();
		assertEquals(HomeLibraryActivity.class, filmHome.getClass());
		List<String> texts = AppDriver.texts(filmHome);
		assertTrue(texts.toString(), texts.contains("电影票"));
		assertTrue(texts.toString(), texts.contains("北京市"));
		AppDriver.screenshot(filmHome, "target/film-home.png");

		// the phone is now in Shanghai: the geocoder names the nearest city, no intro this time
		System.setProperty("baidu.location.lat", "31.19");
		System.setProperty("baidu.location.lon", "121.44");
		clickItem(home, R.id.gv, 5);
		next();
		Activity again = next();
		assertEquals(HomeLibraryActivity.class, again.getClass());
		assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("上海市"));
	}

	/** The More page: city, login state, version; each row opens its screen; update check; hotline; logout. */
	@Test
	public void morePageShowsCityLoginStateAndVersionAndEachRowOpensItsScreen() throws Exception {
		Activity more = morePage();
		List<String> texts = AppDriver.texts(more);
		for (String t : new String[] { "更多", "未登录", "登录", "订单和影票", "影城卡", "检查更新", "V1.0", "切换城市", "北京市",
				"意见反馈", "帮助中心", "退出登录", "4008123123" }) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		AppDriver.screenshot(more, "target/film-more.png");

		click(more, R.id.city_layout);
		Activity city = next();
		assertEquals(ChangeCityActivity.class, city.getClass());
		ListView cities = city.findViewById(R.id.city_list);
		await("the cities", () -> cities.getAdapter() != null);
		assertEquals(4, cities.getAdapter().getCount());
		clickItem(city, R.id.city_list, 1);
		assertTrue(city.isFinishing());
		resume(more);
		assertEquals("上海市", text(more, R.id.city_name_text));

		click(more, R.id.film_card_layout);
		Activity card = next();
		assertEquals(EllatorWebViewActivity.class, card.getClass());
		assertEquals("file:///android_asset/filmCard.html",
				shadowOf((android.webkit.WebView) card.findViewById(R.id.web_page_view)).getLastLoadedUrl());
		click(more, R.id.help_layout);
		assertEquals(HelpDetailActivity.class, next().getClass());

		click(more, R.id.rate_text);
		AlertDialog upgrade = awaitDialog("发现新版本");
		String message = shadowOf(upgrade).getMessage().toString();
		assertTrue(message, message.startsWith("版本名称：电影票 V2.0\n版本说明："));
		upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = nextIntent();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1:18092/download/ellator-film.apk", download.getDataString());

		click(more, R.id.hotline_text);
		AlertDialog hotline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否拨打客服电话？", shadowOf(hotline).getMessage().toString());
		hotline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent dial = nextIntent();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008123123", dial.getDataString());

		click(more, R.id.login_status_text);
		Activity login = next();
		assertEquals(LoginLibraryActivity.class, login.getClass());
		logInByCode(login, "13800000001");
		resume(more);
		assertEquals("已登录 退出登录", text(more, R.id.login_title_text) + " " + text(more, R.id.login_status_text));
		click(more, R.id.feedback_layout);
		assertEquals(FeedbackPageActivity.class, next().getClass());

		click(more, R.id.about_layout);
		AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出登录吗？", shadowOf(logout).getMessage().toString());
		logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("未登录 登录", text(more, R.id.login_title_text) + " " + text(more, R.id.login_status_text));
		click(more, R.id.order_layout);
		assertEquals(LoginLibraryActivity.class, next().getClass());
	}

	/** 订单和影票 when logged out → SMS code (60 s countdown); a wrong code is refused, the right one signs up. */
	@Test
	public void smsCodeLoginRefusesAWrongCodeAndSignsUpANewMember() throws Exception {
		Activity more = morePage();
		click(more, R.id.order_layout);
		Intent loginIntent = nextIntent();
		Activity login = open(loginIntent);
		assertEquals(LoginLibraryActivity.class, login.getClass());
		List<String> texts = AppDriver.texts(login);
		assertTrue(texts.toString(), texts.contains("用户注册") && texts.contains("*手机号") && texts.contains("获取验证码"));

		click(login, R.id.id_send_code_button);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

		String mobile = "13900000009";
		type(login, R.id.id_register_phone_input, mobile);
		click(login, R.id.id_send_code_button);
		await("the SMS code", () -> film.smsCode(mobile) != null);
		assertFalse(login.findViewById(R.id.id_send_code_button).isEnabled());
		assertTrue(AppDriver.texts(login).toString(), AppDriver.texts(login).contains("60"));
		AppDriver.screenshot(login, "target/film-login.png");

		String code = film.smsCode(mobile);
		type(login, R.id.id_register_password_input, code.equals("000000") ? "111111" : "000000");
		click(login, R.id.id_submit_button);
		await("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(login.findViewById(R.id.id_send_code_button).isEnabled());
		assertFalse(login.findViewById(R.id.id_countdown).isShown());

		type(login, R.id.id_register_password_input, code);
		click(login, R.id.id_submit_button);
		await("the login", login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(film.member(mobile, "userId"), String.valueOf(AppStorage.getUserId(login)));
		shadowOf(more).receiveResult(loginIntent, Activity.RESULT_OK, null);
		Activity centre = next();
		assertEquals(IndividualCenterActivity.class, centre.getClass());
		await("the profile", () -> "0".equals(text(centre, R.id.id_score)));
		assertEquals(mobile, text(centre, R.id.id_phone));
	}

	/** The orders-and-tickets centre shows the member server's profile; orders and tickets need the movie session. */
	@Test
	public void ordersAndTicketsCentreShowsTheProfileAndOpensOrdersAndTickets() throws Exception {
		Activity centre = centre("13800000001");
		List<String> texts = AppDriver.texts(centre);
		for (String t : new String[] { "订单和影票", "影迷小王", "13800000001", "320", "2", "我的订单", "我的影票", "编辑资料" }) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		AppDriver.screenshot(centre, "target/film-centre.png");

		click(centre, R.id.id_orders_layout);
		Activity orders = next();
		assertEquals(MyOrdersActivity.class, orders.getClass());
		assertEquals(2, awaitRows(orders, R.id.id_order_list, 2).size());

		click(centre, R.id.id_tickets_layout);
		Activity tickets = next();
		assertEquals(MyMovieTicketsActivity.class, tickets.getClass());
		assertEquals("[星河漫游, 星光影城(王府井店) 1号厅, 2025-06-01 19:30, 6排7座 6排8座, 8830 2417]",
				awaitRows(tickets, R.id.id_ticket_list, 1).get(0).toString());
		click(tickets, R.id.id_used_tab);
		assertEquals("暂无已使用的影票", ShadowToast.getTextOfLatestToast());
	}

	/** My orders, newest first, 20 a page; the footer loads the next page. */
	@Test
	public void myOrdersShowTwentyAndTheFooterLoadsTheRest() throws Exception {
		Activity centre = centre("13800000002");
		click(centre, R.id.id_orders_layout);
		Activity orders = next();
		List<List<String>> rows = awaitRows(orders, R.id.id_order_list, 20);
		assertEquals("[D20250523023, 长安十二时, 星光影城(王府井店), 2025-06-01 21:10, 100.00元, 待支付]", rows.get(0).toString());
		ListView list = orders.findViewById(R.id.id_order_list);
		assertEquals(1, list.getFooterViewsCount());
		View footer = list.getAdapter().getView(20, null, list);
		assertEquals("点击加载更多", ((TextView) ((android.view.ViewGroup) footer).getChildAt(0)).getText().toString());
		AppDriver.screenshot(orders, "target/film-orders.png");

		footer.performClick();
		rows = awaitRows(orders, R.id.id_order_list, 23);
		assertEquals("[D20250501001, 星河漫游, 星光影城(王府井店), 2025-06-01 19:30, 45.00元, 已出票]", rows.get(22).toString());
		assertEquals(0, list.getFooterViewsCount());
	}

	/** My tickets: unused and used tabs, a ticket's detail; kept on the phone for the member. */
	@Test
	public void myTicketsShowUnusedAndUsedTabsKeptForTheMember() throws Exception {
		Activity centre = centre("13800000003");
		click(centre, R.id.id_tickets_layout);
		Activity tickets = next();
		List<List<String>> unused = awaitRows(tickets, R.id.id_ticket_list, 3);
		assertEquals("[星河漫游, 京华国际影城 IMAX厅, 2025-06-02 14:00, 8排10座, 5512 9034]", unused.get(0).toString());
		AppDriver.screenshot(tickets, "target/film-tickets.png");

		click(tickets, R.id.id_used_tab);
		List<List<String>> used = rows(tickets, R.id.id_ticket_list);
		assertEquals(2, used.size());
		assertEquals("4401 1188", used.get(0).get(4));
		clickItem(tickets, R.id.id_ticket_list, 1);
		AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("影票详情", shadowOf(detail).getTitle().toString());
		assertTrue(shadowOf(detail).getMessage().toString().endsWith("4排9座\n4401 1189"));

		// opened again, the sync brings nothing new and the stored tickets still show
		tickets.finish();
		click(centre, R.id.id_tickets_layout);
		Activity again = next();
		awaitRows(again, R.id.id_ticket_list, 3);
	}

	/** Edit the profile: avatars from both groups, a refused e-mail, sex and birthday; saved to the member server. */
	@Test
	public void profileEditSavesAvatarSexBirthdayAndAFixedEmail() throws Exception {
		String mobile = "13800000004";
		Activity centre = centre(mobile);
		click(centre, R.id.id_settings_text);
		Activity edit = next();
		assertEquals(PersonalInfoMaintainActivity.class, edit.getClass());
		assertEquals(film.member(mobile, "nickName"), text(edit, R.id.name_edit));
		assertEquals("男", text(edit, R.id.sex_edit));
		assertEquals("19790903", text(edit, R.id.birthday_edit));
		AppDriver.screenshot(edit, "target/film-profile.png");

		pickAvatar(edit, 3);
		type(edit, R.id.account_edit, "zhao#example.com");
		click(edit, R.id.save_button);
		assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.account_edit, "zhao.new@example.com");
		click(edit, R.id.save_button);
		await("the save", edit::isFinishing);
		assertEquals("个人资料保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("4 zhao.new@example.com", film.member(mobile, "imageNo") + " " + film.member(mobile, "email"));

		resume(centre);
		await("the new avatar", () -> avatarOf(centre) == R.drawable.ellator_4);
		click(centre, R.id.id_settings_text);
		Activity edit2 = next();
		pickAvatar(edit2, 30);
		click(edit2, R.id.sex_edit);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("女", text(edit2, R.id.sex_edit));
		click(edit2, R.id.birthday_edit);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(1985, 2, 7);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("19850307", text(edit2, R.id.birthday_edit));
		click(edit2, R.id.save_button);
		await("the save", edit2::isFinishing);
		assertEquals("210 0 1985-3-7 0:00:00", film.member(mobile, "imageNo") + " " + film.member(mobile, "sex") + " "
				+ film.member(mobile, "birthday"));
		resume(centre);
		await("the new avatar", () -> avatarOf(centre) == R.drawable.ellator_210);
	}

	// ---------------------------------------------------------------- rules and error paths

	/** Without a network the welcome screen asks to set it up instead of locating; 设置网络 opens the settings. */
	@Test
	public void withoutANetworkTheWelcomeOffersTheNetworkSettings() throws Exception {
		Activity home = AppDriver.startToHome();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		clickItem(home, R.id.gv, 5);
		Activity welcome = next();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络不可用", shadowOf(dialog).getTitle().toString());
		assertEquals("网络连接失败，请检查网络设置", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, nextIntent().getAction());
		assertTrue(welcome.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The member server forgets the login (-4056): the centre says so and opens the SMS login. */
	@Test
	public void aLostMemberLoginSendsTheCentreBackToTheSmsLogin() throws Exception {
		Activity centre = centre("13800000001");
		SessionManager.getInstance().clear();
		resume(centre);
		Activity login = next();
		assertEquals(LoginLibraryActivity.class, login.getClass());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	/** The cinema forgets the movie session (-1000): my orders logs in again once and shows the orders. */
	@Test
	public void anExpiredMovieSessionIsRenewedOnceByMyOrders() throws Exception {
		Activity centre = centre("13800000001");
		click(centre, R.id.id_orders_layout);
		Activity orders = next();
		awaitRows(orders, R.id.id_order_list, 2);
		film.expireMovieSessions();
		click(centre, R.id.id_orders_layout);
		Activity stale = next();
		Activity renewed = next();
		assertEquals("影院会话已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(MyOrdersActivity.class, renewed.getClass());
		assertEquals(0, rows(stale, R.id.id_order_list).size());
		awaitRows(renewed, R.id.id_order_list, 2);
	}

	/** No newer version: the update check says so in a toast. */
	@Test
	public void theUpdateCheckReportsAnUpToDateVersion() throws Exception {
		Activity more = morePage();
		film.setting("latestVerCode", "1");
		try {
			click(more, R.id.rate_text);
			await("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			film.setting("latestVerCode", "2");
		}
	}

	// ---------------------------------------------------------------- helpers

	/** From the film home, opens the More page. */
	private Activity morePage() throws Exception {
		Activity home = filmHome();
		click(home, R.id.home_more_layout);
		Activity more = next();
		assertEquals(MorePageActivity.class, more.getClass());
		return more;
	}

	/** More page → 订单和影票 → SMS-code login → the orders-and-tickets centre with the profile loaded. */
	private Activity centre(String mobile) throws Exception {
		Activity more = morePage();
		click(more, R.id.order_layout);
		Intent loginIntent = nextIntent();
		Activity login = open(loginIntent);
		logInByCode(login, mobile);
		shadowOf(more).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
		Activity centre = next();
		assertEquals(IndividualCenterActivity.class, centre.getClass());
		await("the profile", () -> text(centre, R.id.id_score).length() > 0);
		return centre;
	}

	/** Types the mobile, asks for a code, types the code the stand-in sent and submits. */
	private void logInByCode(Activity login, String mobile) throws Exception {
		String before = film.smsCode(mobile);
		type(login, R.id.id_register_phone_input, mobile);
		click(login, R.id.id_send_code_button);
		await("the SMS code", () -> film.smsCode(mobile) != null && !film.smsCode(mobile).equals(before));
		type(login, R.id.id_register_password_input, film.smsCode(mobile));
		click(login, R.id.id_submit_button);
		await("the login", login::isFinishing);
	}

	/** Opens the avatar picker and taps the avatar at a position (0..23 first group, 24..44 second). */
	private static void pickAvatar(Activity edit, int position) {
		click(edit, R.id.avatar_button);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("选择头像", shadowOf(picker).getTitle().toString());
		GridView grid = (GridView) shadowOf(picker).getView().findViewById(R.id.avatar_grid);
		assertEquals(45, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		ShadowLooper.idleMainLooper();
		assertFalse(picker.isShowing());
	}

	private static int avatarOf(Activity centre) {
		android.widget.ImageView avatar = (android.widget.ImageView) centre.findViewById(R.id.id_avatar);
		return avatar.getDrawable() == null ? 0 : shadowOf(avatar.getDrawable()).getCreatedFromResId();
	}

	/** Waits until the latest alert dialog has this title. */
	private static AlertDialog awaitDialog(String title) throws Exception {
		await("the dialog " + title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for a list to hold n rows (not counting footers) and returns their texts. */
	private static List<List<String>> awaitRows(Activity activity, int listId, int n) throws Exception {
		await(n + " rows", () -> rows(activity, listId).size() == n);
		return rows(activity, listId);
	}

	/** The texts of each row of a list's adapter (footers left out). */
	private static List<List<String>> rows(Activity activity, int listId) {
		ListView list = activity.findViewById(listId);
		List<List<String>> out = new ArrayList<>();
		if (list.getAdapter() == null) {
			return out;
		}
		int count = list.getAdapter().getCount() - list.getFooterViewsCount();
		for (int i = 0; i < count; i++) {
			View row = list.getAdapter().getView(i, null, list);
			List<String> texts = new ArrayList<>();
			collect(row, texts);
			out.add(texts);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private Activity filmHome() throws Exception {
		Activity home = AppDriver.startToHome();
		clickItem(home, R.id.gv, 5);
		next();
		Activity intro = next();
		click(intro, R.id.intro_enter_button);
		return next();
	}

	/** Waits for the next activity the app starts (explicit or by action) and brings it up. */
	private Activity next() throws Exception {
		Intent intent = nextIntent();
		return open(intent);
	}

	private Activity open(Intent intent) throws Exception {
		ActivityController<? extends Activity> c = AppDriver.start(intent);
		controllers.put(c.get(), c);
		return c.get();
	}

	/** Brings a paused screen back to the front (onPause, onResume). */
	private void resume(Activity activity) {
		controllers.get(activity).pause().resume();
		ShadowLooper.idleMainLooper();
	}

	private static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull("no view " + id, v);
		assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), v.isShown());
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
