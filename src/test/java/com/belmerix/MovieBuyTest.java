package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.net.util.SessionManager;

import cn.ellator.film.activity.IndividualCenterActivity;
import cn.ellator.film.activity.MorePageActivity;
import cn.ellator.film.activity.MyMovieTicketsActivity;
import cn.ellator.film.activity.OrderAlertActivity;
import cn.ellator.film.activity.OrderConfirmationActivity;
import cn.ellator.film.view.SeatView;
import cn.ellator.moviepay.ActivityMovieLogin;

import com.belmerix.stub.BankServer;
import com.belmerix.stub.BankStore;
import com.belmerix.stub.film.FilmServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belmerix.AppDriver.await;
import static com.belmerix.AppDriver.clickItem;
import static com.belmerix.AppDriver.nextIntent;

/**
 * Buying and paying movie tickets: seat picking, order confirmation, the bank payment of the order
 * (cn.ellator.moviepay) and the order result, from the bank app's start against the bank, cinema
 * and member stand-ins. Member 13800000005 (film.xml) and bank customer zhouym (bank.xml) are
 * used by this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovieBuyTest {

	private static final String MEMBER = "13800000005";
	private static final String CARD = "6228480010021212121";

	private BankServer bank;
	private FilmServers film;

	@Before
	public void startStandIns() {
		bank = AppDriver.bank();
		film = FilmServers.start();
		SessionManager.getInstance().clear();
		// the bank login is process state that outlives a test's application
		com.belmerix.model.UserInfo.clearSession2();
	}

	// ---------------------------------------------------------------- jobs

	/**
	 * Logged in to the bank, the member confirms his seat order, pays it from his debit card
	 * (an empty and a wrong dynamic password first), sees the success page and the new ticket.
	 */
	@Test
	public void confirmedOrderIsPaidFromTheChosenAccountAndTheTicketIsListed() throws Exception {
		Activity home = AppDriver.startToHome();
		AppDriver.login(home, "zhouym", "135790");
		Activity centre = centre(home);

		// the confirmation as the seat screen starts it (see seatsPickedOnTheSeatMapBecomeAnUnpaidOrder),
		// here with the member's order D20250601501 (2 x 50.00)
		Intent order = new Intent(centre, OrderConfirmationActivity.class).putExtra("type", "seat")
				.putExtra("cName", "长安十二时").putExtra("hallName", "2号厅").putExtra("time", "2025-06-01 21:10")
				.putExtra("seatAdr", "5排6座 5排7座").putExtra("price", 100.0f).putExtra("filmType", "2D")
				.putExtra("goods", "").putExtra("orderNo", "D20250601501");
		Activity confirm = open(order);
		List<String> texts = AppDriver.texts(confirm);
		for (String t : new String[] { "长安十二时", "5排6座 5排7座", "100.0元", "D20250601501" }) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		AppDriver.screenshot(confirm, "target/movie-confirm.png");
		click(confirm, R.id.pay_button);

		// the bank pay screen lists the accounts that can pay
		Activity pay = next();
		assertEquals(ActivityMovieLogin.class, pay.getClass());
		Spinner accounts = pay.findViewById(R.id.spinner_Pay_Id);
		await("the accounts", () -> accounts.getAdapter() != null);
		assertEquals(2, accounts.getAdapter().getCount());
		assertEquals(CARD, accounts.getAdapter().getItem(0));
		assertEquals("330200100021212", accounts.getAdapter().getItem(1));
		accounts.setSelection(0);
		ShadowLooper.idleMainLooper();
		AppDriver.screenshot(pay, "target/movie-pay.png");

		click(pay, R.id.btn_submit);
		assertEquals("请输入动态密码", message());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		EditText password = pay.findViewById(R.id.et_pass);
		click(pay, R.id.btn_sms);
		await("the sequence hint", () -> String.valueOf(password.getHint()).startsWith("交易序列号:"));
		String code = bank.lastSmsCode();
		password.setText(code.equals("000000") ? "111111" : "000000");
		click(pay, R.id.btn_submit);
		await("the refusal", () -> "[SM02]:短信验证码错误".equals(message()));
		assertEquals("900.00", balance(CARD));

		password.setText(code);
		click(pay, R.id.btn_submit);
		Activity result = next();
		assertEquals(OrderAlertActivity.class, result.getClass());
		assertEquals("800.00", balance(CARD));

		// the result page shows success
		WebView page = result.findViewById(R.id.id_result_web_view);
		assertEquals("file:///android_asset/EllatorFilmOrderResult.html", shadowOf(page).getLastLoadedUrl());
		shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/EllatorFilmOrderResult.html");
		assertEquals("javascript:showResult('success')", shadowOf(page).getLastLoadedUrl());

		click(result, R.id.id_orders_button);
		Activity tickets = next();
		assertEquals(MyMovieTicketsActivity.class, tickets.getClass());
		await("the new ticket", () -> rows(tickets, R.id.id_ticket_list).toString().contains("5排6座 5排7座"));
		AppDriver.screenshot(tickets, "target/movie-tickets.png");
	}

	/**
	 * Not logged in to the bank: the pay login (an empty password first) → FY0101, session key,
	 * FY0103 → the pay screen → pays from the passbook; then the result page and the ticket list.
	 */
	@Test
	public void notLoggedInPayerLogsInToTheBankAndPaysFromThePassbook() throws Exception {
		Activity home = AppDriver.startToHome();
		Activity centre = centre(home);
		Activity confirm = open(new Intent(centre, OrderConfirmationActivity.class).putExtra("type", "seat")
				.putExtra("cName", "长安十二时").putExtra("hallName", "1号厅").putExtra("time", "2025-06-03 10:20")
				.putExtra("seatAdr", "7排1座 7排2座 7排3座").putExtra("price", 105.0f).putExtra("goods", "")
				.putExtra("orderNo", "D20250601502"));
		click(confirm, R.id.pay_button);

		Activity login = next();
		assertEquals(cn.ellator.moviepay.LoginActivity.class, login.getClass());
		assertTrue(AppDriver.texts(login).contains("支付登录"));
		((EditText) login.findViewById(R.id.et_username)).setText("zhouym");
		click(login, R.id.title_right_button);
		assertEquals("请输入密码!", message());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		((EditText) login.findViewById(R.id.et_pass)).setText("135790");
		click(login, R.id.title_right_button);

		Intent paying = nextIntent();
		Activity pay = open(paying);
		assertEquals(cn.ellator.moviepay.MovieLoginSuccess.class, pay.getClass());
		Spinner accounts = pay.findViewById(R.id.spinner_Pay_Id);
		assertEquals(2, accounts.getAdapter().getCount());
		accounts.setSelection(1);
		ShadowLooper.idleMainLooper();
		AppDriver.screenshot(pay, "target/movie-pay-login.png");
		EditText password = pay.findViewById(R.id.et_pass);
		click(pay, R.id.btn_sms);
		await("the sequence hint", () -> String.valueOf(password.getHint()).startsWith("交易序列号:"));
		password.setText(bank.lastSmsCode());
		click(pay, R.id.btn_submit);

		Activity result = next();
		assertEquals(OrderAlertActivity.class, result.getClass());
		assertEquals("45.00", balance("330200100021212"));
		WebView page = result.findViewById(R.id.id_result_web_view);
		shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/EllatorFilmOrderResult.html");
		assertEquals("javascript:showResult('success')", shadowOf(page).getLastLoadedUrl());
		click(result, R.id.id_orders_button);
		Activity tickets = next();
		await("the new ticket", () -> rows(tickets, R.id.id_ticket_list).toString().contains("7排1座 7排2座 7排3座"));
	}

	/** Film home → 即将上映 → a coming film → its posters in the gallery, drawn from the cinema's images. */
	@Test
	public void comingFilmOpensItsPosterGallery() throws Exception {
		Activity filmHome = filmHome(AppDriver.startToHome());
		click(filmHome, R.id.home_upcoming_layout);
		Activity upcoming = next();
		await("the coming films", () -> rows(upcoming, R.id.upcoming_film_list).contains("雪岭飞鸿"));
		assertTrue(rows(upcoming, R.id.upcoming_film_list).toString(), rows(upcoming, R.id.upcoming_film_list).contains("深海迷航"));
		clickItem(upcoming, R.id.upcoming_film_list, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Activity posters = next();
		assertEquals(cn.ellator.film.activity.PosterViewActivity.class, posters.getClass());
		android.widget.Gallery gallery = (android.widget.Gallery) posters.findViewById(R.id.poster_gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		assertTrue(String.valueOf(gallery.getAdapter().getItem(0)).endsWith("/poster/F003-1.png"));
		android.widget.ImageView first = (android.widget.ImageView) gallery.getSelectedView();
		assertNotNull(first);
		await("the poster image", () -> first.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 120);
		AppDriver.screenshot(posters, "target/movie-posters.png");
	}

	/** Card logon: the pay login by credit-card number asks for check code and expiry (FY0302, FY0202). */
	@Test
	public void cardLogonPaysFromTheCreditCardWithCheckCodeAndExpiry() throws Exception {
		Activity centre = centre(AppDriver.startToHome());
		Activity confirm = open(new Intent(centre, OrderConfirmationActivity.class).putExtra("type", "seat")
				.putExtra("cName", "星河漫游").putExtra("hallName", "IMAX厅").putExtra("time", "2025-06-02 14:00")
				.putExtra("seatAdr", "8排8座").putExtra("price", 80.0f).putExtra("goods", "")
				.putExtra("orderNo", "D20250601504"));
		click(confirm, R.id.pay_button);
		Activity login = next();
		((EditText) login.findViewById(R.id.et_username)).setText("6225880021212121");
		((EditText) login.findViewById(R.id.et_pass)).setText("135790");
		click(login, R.id.title_right_button);
		Activity pay = open(nextIntent());
		Spinner accounts = pay.findViewById(R.id.spinner_Pay_Id);
		assertEquals(1, accounts.getAdapter().getCount());
		assertEquals("6225880021212121", accounts.getAdapter().getItem(0));
		assertTrue(pay.findViewById(R.id.tr_code).isShown());
		List<String> texts = AppDriver.texts(pay);
		assertTrue(texts.toString(), texts.contains("输入附加验证码") && texts.contains("获取验证码"));

		EditText code = pay.findViewById(R.id.et_pass);
		click(pay, R.id.btn_sms);
		await("the sequence hint", () -> String.valueOf(code.getHint()).startsWith("交易序列号:"));
		code.setText(bank.lastSmsCode());
		click(pay, R.id.btn_submit);
		assertEquals("请输入卡校验码", message());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		((EditText) pay.findViewById(R.id.et_code)).setText("123");
		((EditText) pay.findViewById(R.id.et_date)).setText("1228");
		click(pay, R.id.btn_submit);
		assertEquals(OrderAlertActivity.class, next().getClass());
		assertEquals("-80.00", creditBalance("6225880021212121"));
	}

	/**
	 * Film home → 即将上映 → a film sold in advance → 选座购票 → cinema → show → two
	 * seats tapped on the seat map → the confirmation shows them and their price, and the cinema
	 * holds them as the member's unpaid order.
	 */
	@Test
	public void seatsPickedOnTheSeatMapBecomeAnUnpaidOrder() throws Exception {
		Activity filmHome = filmHome(AppDriver.startToHome());
		memberLogin(filmHome);
		Activity seats = seatMap(filmHome);
		tap(seats, 1, 2);
		tap(seats, 1, 3);
		assertEquals("2排3座 2排4座", ((TextView) seats.findViewById(R.id.seat_text)).getText().toString());
		AppDriver.screenshot(seats, "target/movie-seats.png");
		click(seats, R.id.seat_confirm_button);
		Activity confirm = next();
		assertEquals(OrderConfirmationActivity.class, confirm.getClass());
		List<String> texts = AppDriver.texts(confirm);
		for (String t : new String[] { "深海迷航", "星光影城(王府井店) 2号厅", "2025-07-18 19:00", "2排3座 2排4座", "90.0元" }) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		String orderNo = ((TextView) confirm.findViewById(R.id.order_no_text)).getText().toString();
		assertEquals("2排3座 2排4座", film.order(orderNo, "seatInfo"));
		assertEquals("待支付", film.order(orderNo, "status"));
	}

	// ---------------------------------------------------------------- rules and error paths

	/**
	 * The seat map's rules: confirming with no seat, a lone free seat left beside a pick, a sold seat
	 * (3排5座) and a fifth seat are refused.
	 */
	@Test
	public void seatMapRefusesNoSeatALoneGapSoldSeatsAndAFifthSeat() throws Exception {
		Activity seats = seatMap(filmHome(AppDriver.startToHome()));
		TextView chosen = seats.findViewById(R.id.seat_text);
		click(seats, R.id.seat_confirm_button);
		assertEquals("请选择座位", String.valueOf(ShadowToast.getTextOfLatestToast()));
		tap(seats, 6, 1);
		assertEquals("请连续选择座位，不要留下单个的空闲座位!", message());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		tap(seats, 2, 4);
		assertEquals("", chosen.getText().toString());
		for (int col = 0; col < 5; col++) {
			tap(seats, 6, col);
		}
		assertEquals("7排1座 7排2座 7排3座 7排4座", chosen.getText().toString());
		assertEquals("最多选择四个座位!", String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}


	/** The cinema refuses a pay order whose price is not the order's (1 x 45.00): toast, no bank screen. */
	@Test
	public void payOrderWithAWrongPriceIsRefusedByTheCinema() throws Exception {
		Activity centre = centre(AppDriver.startToHome());
		Activity confirm = open(new Intent(centre, OrderConfirmationActivity.class).putExtra("type", "seat")
				.putExtra("cName", "星河漫游").putExtra("hallName", "1号厅").putExtra("time", "2025-06-01 19:30")
				.putExtra("seatAdr", "9排9座").putExtra("price", 4.5f).putExtra("goods", "")
				.putExtra("orderNo", "D20250601503"));
		click(confirm, R.id.pay_button);
		await("the refusal", () -> "订单金额不符".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The result page shows failure when the bank's tranResult is not 0 (SUCCESS N). */
	@Test
	public void resultPageShowsFailureForAnUnsuccessfulPayment() throws Exception {
		AppDriver.startToHome();
		Activity result = open(new Intent("cn.ellator.film.action.payresult").putExtra("SUCCESS", "N"));
		assertEquals(OrderAlertActivity.class, result.getClass());
		WebView page = result.findViewById(R.id.id_result_web_view);
		shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/EllatorFilmOrderResult.html");
		assertEquals("javascript:showResult('fail')", shadowOf(page).getLastLoadedUrl());
	}

	// ---------------------------------------------------------------- helpers

	/** Bank home → 影视票务 → film home → More → 订单和影票 → member login by SMS code → centre. */
	private Activity centre(Activity home) throws Exception {
		return memberLogin(filmHome(home));
	}

	private Activity memberLogin(Activity filmHome) throws Exception {
		click(filmHome, R.id.home_more_layout);
		Activity more = next();
		assertEquals(MorePageActivity.class, more.getClass());
		click(more, R.id.order_layout);
		Intent loginIntent = nextIntent();
		Activity login = open(loginIntent);
		String before = film.smsCode(MEMBER);
		((EditText) login.findViewById(R.id.id_register_phone_input)).setText(MEMBER);
		click(login, R.id.id_send_code_button);
		await("the SMS code", () -> film.smsCode(MEMBER) != null && !film.smsCode(MEMBER).equals(before));
		((EditText) login.findViewById(R.id.id_register_password_input)).setText(film.smsCode(MEMBER));
		click(login, R.id.id_submit_button);
		await("the login", login::isFinishing);
		shadowOf(more).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
		Activity centre = next();
		assertEquals(IndividualCenterActivity.class, centre.getClass());
		return centre;
	}

	/** Bank home → 影视票务 → (intro on the first run) → film home. */
	private Activity filmHome(Activity home) throws Exception {
		clickItem(home, R.id.gv, 5);
		next();
		Activity second = next();
		if (!(second instanceof cn.ellator.film.activity.HomeLibraryActivity)) {
			click(second, R.id.intro_enter_button);
			second = next();
		}
		return second;
	}

	/** Film home → 即将上映 → 深海迷航 → 选座购票 → 星光影城 → its show → the seat map, zoomed in by a first touch. */
	private Activity seatMap(Activity filmHome) throws Exception {
		click(filmHome, R.id.home_upcoming_layout);
		Activity upcoming = next();
		await("the coming films", () -> rows(upcoming, R.id.upcoming_film_list).contains("深海迷航"));
		clickItem(upcoming, R.id.upcoming_film_list, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Activity seats = next();
		await("the cinemas", () -> rows(seats, R.id.seat_choice_list).contains("星光影城(王府井店)"));
		clickItem(seats, R.id.seat_choice_list, 0);
		await("the shows", () -> rows(seats, R.id.seat_choice_list).contains("2025-07-18 19:00 2号厅 45.00元"));
		clickItem(seats, R.id.seat_choice_list, 0);
		android.view.ViewGroup mapLayout = (android.view.ViewGroup) seats.findViewById(R.id.seat_map_layout);
		await("the seat map", () -> mapLayout.getChildCount() == 1);
		touch(mapLayout.getChildAt(0), MotionEvent.ACTION_DOWN, 100, 100);
		return seats;
	}

	/** Taps the seat in row and column (0-based, aisle cells counted) where the map last drew it. */
	private static void tap(Activity seats, int row, int col) throws Exception {
		SeatView map = (SeatView) ((android.view.ViewGroup) seats.findViewById(R.id.seat_map_layout)).getChildAt(0);
		AppDriver.screenshot(seats, "target/movie-seat-map.png");
		for (int i = 0; i < map.seatIndices.size(); i++) {
			int[] at = (int[]) map.seatIndices.get(i);
			if (at[0] == row && at[1] == col) {
				float[] p = (float[]) map.seatPositions.get(i);
				touch(map, MotionEvent.ACTION_DOWN, p[0] + 5, p[1] + 5);
				touch(map, MotionEvent.ACTION_UP, p[0] + 5, p[1] + 5);
				return;
			}
		}
		throw new AssertionError("no seat " + row + "," + col);
	}

	private static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	private String balance(String accountNo) {
		for (BankStore.Rec a : bank.store().customer("zhouym").all("account")) {
			if (a.get("accountNo").equals(accountNo)) {
				return a.all("sub").get(0).get("balance");
			}
		}
		return null;
	}

	private String creditBalance(String cardNo) {
		for (BankStore.Rec a : bank.store().customer("zhouym").all("account")) {
			if (a.get("accountNo").equals(cardNo)) {
				return a.get("balance");
			}
		}
		return null;
	}

	private static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
	}

	private static List<String> rows(Activity activity, int listId) {
		ListView list = activity.findViewById(listId);
		List<String> out = new ArrayList<>();
		if (list.getAdapter() == null) {
			return out;
		}
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			collect(list.getAdapter().getView(i, null, list), out);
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

	private static Activity next() throws Exception {
		return open(nextIntent());
	}

	private static Activity open(Intent intent) throws Exception {
		return AppDriver.start(intent).get();
	}

	private static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull("no view " + id, v);
		v.performClick();
		ShadowLooper.idleMainLooper();
	}
}
