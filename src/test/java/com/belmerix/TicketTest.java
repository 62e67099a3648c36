package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.db.AddressDao;
import com.belmerix.db.ContactDao;
import com.belmerix.db.PassengerDao;
import com.belmerix.model.UserInfo;
import com.belmerix.stub.BankStore;
import com.belmerix.ui.ActivityTicketCheck;
import com.belmerix.ui.ActivityLoginForOther;
import com.belmerix.ui.ActivityTicketAddTakeGoback;
import com.belmerix.ui.ActivityTicketAddTakeInfo;
import com.belmerix.ui.ActivityTicketPayLogin;
import com.belmerix.ui.ActivityTicketFlightChoice;
import com.belmerix.ui.ActivityTicketPassengerInfo;
import com.belmerix.ui.ActivityTicketFlightChoice1;
import com.belmerix.ui.ActivityTicketPlaneCityChoose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belmerix.AppDriver.await;

/**
 * Air tickets, each driven from the app's start against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.bank();
		UserInfo.userId = "";
		UserInfo.userType = "";
		// the books' DAOs keep the first Context they get: start each test on this test's (empty) files
		for (Class<?> dao : new Class<?>[] { PassengerDao.class, ContactDao.class, AddressDao.class }) {
			java.lang.reflect.Field f = dao.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	// ---- jobs ----

	/** Pick cities, search one way, sort by time and price (whole rows), page a day on. */
	@Test
	public void searchOneWayListsFlightsSortsAndPagesDays() throws Exception {
		Activity check = ticketCheck();
		pickHotCity(check, R.id.ticket_check_iv1, "北京", false);
		pickHotCity(check, R.id.ticket_check_iv2, "上海", true);
		assertEquals("北京", text(check, R.id.et_BeginCity));
		assertEquals("上海", text(check, R.id.et_DestinationCity));
		((CheckBox) check.findViewById(R.id.notice_checkBox)).setChecked(true);
		check.findViewById(R.id.bnt_check).performClick();
		Activity list = AppDriver.follow(check);
		assertEquals(ActivityTicketFlightChoice.class, list.getClass());
		awaitRows(list, "东航MU5102 07:00 ￥980");
		AppDriver.screenshot(list, "target/ticket-flights.png");
		assertEquals(Arrays.asList("东航MU5102 07:00 ￥980", "国航CA1501 08:30 ￥1130", "南航CZ3906 12:15 ￥1250"),
				rows(list));
		list.findViewById(R.id.btn_down).performClick(); // price, dearest first
		awaitRows(list, "南航CZ3906 12:15 ￥1250");
		assertEquals(Arrays.asList("南航CZ3906 12:15 ￥1250", "国航CA1501 08:30 ￥1130", "东航MU5102 07:00 ￥980"),
				rows(list));

		String day = text(list, R.id.tv_date);
		list.findViewById(R.id.next_day_btn).performClick();
		assertTrue(!day.equals(text(list, R.id.tv_date)));
		awaitRows(list, "南航CZ3906 12:15 ￥1250");
		assertEquals(3, rows(list).size());
		list.findViewById(R.id.the_day_before_btn).performClick(); // back to today
		assertEquals(day, text(list, R.id.tv_date));
	}

	/** Round trip: out flight, its cabin, then the return flights from the destination. */
	@Test
	public void roundTripShowsReturnFlightsAfterOutCabin() throws Exception {
		Activity check = ticketCheck();
		check.findViewById(R.id.btn_tab_middle).performClick();
		((EditText) check.findViewById(R.id.et_BeginCity1)).setText("北京");
		((EditText) check.findViewById(R.id.et_DestinationCity1)).setText("上海");
		((EditText) check.findViewById(R.id.et_Date1)).setText(day(1));
		((EditText) check.findViewById(R.id.et_Date2)).setText(day(3));
		((CheckBox) check.findViewById(R.id.notice_checkBox)).setChecked(true);
		check.findViewById(R.id.bnt_check).performClick();
		Activity out = AppDriver.follow(check);
		awaitRows(out, "东航MU5102 07:00 ￥980");
		Activity cabins = AppDriver.follow(clickRow(out, R.id.lv, 1)); // CA1501
		AppDriver.screenshot(cabins, "target/ticket-cabins.png");
		assertTrue(AppDriver.texts(cabins).contains("头等舱"));
		Activity back = AppDriver.follow(clickRow(cabins, R.id.lv, 0));
		assertEquals(ActivityTicketFlightChoice1.class, back.getClass());
		awaitRows(back, "东航MU5101 09:00 ￥1010");
		AppDriver.screenshot(back, "target/ticket-return.png");
		assertEquals(Arrays.asList("东航MU5101 09:00 ￥1010", "国航CA1502 16:30 ￥1130"), rows(back));

		// both legs: return cabin, passenger and contact, pre-check prices both, submit asks for the pay login
		Activity backCabins = AppDriver.follow(clickRow(back, R.id.lv, 0));
		Activity take = fresh(AppDriver.follow(clickRow(backCabins, R.id.lv, 0)));
		assertEquals(ActivityTicketAddTakeGoback.class, take.getClass());
		for (int[] ids : new int[][] { { R.id.addpassenger, 0 }, { R.id.addcontact, 1 } }) {
			Activity book = child(take, ids[0]);
			addToBook(book, "王飞", ids[1] == 0 ? "330203198703030033" : "13500000031");
			book.findViewById(R.id.bnt_true).performClick();
			back(take, book);
		}
		take.findViewById(R.id.btn_check).performClick();
		Activity order = started(take);
		await(() -> text(order, R.id.tv_allprince).equals("RMB  3970"));
		assertTrue(AppDriver.texts(order).toString(), AppDriver.texts(order).containsAll(Arrays.asList("CA1501", "头等舱", "MU5101", "经济舱")));
		order.findViewById(R.id.btn_confirm).performClick();
		assertEquals(ActivityTicketPayLogin.class, awaitStarted(order).getClass());
	}

	/** The passenger book on the phone: add two (one with a bad ID first), modify, delete, pick. */
	@Test
	public void passengerBookAddsModifiesDeletesAndPicks() throws Exception {
		Activity take = takeInfo();
		Activity book = child(take, R.id.addpassenger);
		assertEquals(ActivityTicketPassengerInfo.class, book.getClass());

		Activity add = child(book, R.id.bnt_add_new);
		type(add, R.id.et_name, "王五");
		type(add, R.id.et_id, "12345");
		add.findViewById(R.id.btn_true).performClick();
		assertEquals("您输入的证件信息不合法！", lastMessage());
		type(add, R.id.et_id, "330203198001010011");
		add.findViewById(R.id.btn_true).performClick();
		back(book, add);

		add = child(book, R.id.bnt_add_new);
		((Spinner) add.findViewById(R.id.spi_passenger_type)).setSelection(1, false);
		((Spinner) add.findViewById(R.id.spi_card_type)).setSelection(1, false);
		ShadowLooper.idleMainLooper();
		type(add, R.id.et_name, "赵六");
		type(add, R.id.et_id, "E12345678");
		add.findViewById(R.id.btn_true).performClick();
		back(book, add);
		assertEquals(Arrays.asList("王五 330203198001010011", "赵六 E12345678"), bookRows(book, R.id.passenger_add));

		Activity modify = childFromRow(book, R.id.passenger_add, 1);
		type(modify, R.id.et_name, "赵七");
		// the spinners start at the stored passenger type and passport, so saving keeps them
		assertEquals(1, ((Spinner) modify.findViewById(R.id.spi_modify_passenger_type)).getSelectedItemPosition());
		modify.findViewById(R.id.btn_true_modify).performClick();
		back(book, modify);
		assertEquals(Arrays.asList("王五 330203198001010011", "赵七 E12345678"), bookRows(book, R.id.passenger_add));

		modify = childFromRow(book, R.id.passenger_add, 0);
		modify.findViewById(R.id.btn_del).performClick();
		back(book, modify);
		assertEquals(Arrays.asList("赵七 E12345678"), bookRows(book, R.id.passenger_add));

		book.findViewById(R.id.bnt_true).performClick();
		back(take, book);
		assertTrue(AppDriver.texts(take).contains("赵七"));
	}

	/**
	 * One way, one adult in CA1501 economy, passenger and contact from the books; pre-check
	 * prices it, submit books it, the pay login (not logged in) and the SMS code pay it from
	 * wangfei's debit card; the order is then his and paid.
	 */
	@Test
	public void bookOneWayPayLoginAndPay() throws Exception {
		Activity take = takeInfo();
		Activity book = child(take, R.id.addpassenger);
		addToBook(book, "王飞", "330203198703030033");
		book.findViewById(R.id.bnt_true).performClick();
		back(take, book);
		book = child(take, R.id.addcontact);
		addToBook(book, "王飞", "13500000031");
		book.findViewById(R.id.bnt_true).performClick();
		back(take, book);

		take.findViewById(R.id.btn_check).performClick();
		Activity order = started(take);
		await(() -> text(order, R.id.tv_allprince).equals("RMB  1180"));
		AppDriver.screenshot(order, "target/ticket-order.png");
		assertTrue(AppDriver.texts(order).toString(),
				AppDriver.texts(order).containsAll(Arrays.asList("共 1 人", "北京首都-上海虹桥", "CA1501", "经济舱", "50/0", "王飞", "13500000031")));
		order.findViewById(R.id.btn_confirm).performClick();
		Activity login = awaitStarted(order);
		type(login, R.id.etUsername, "wangfei");
		type(login, R.id.etPass, "246810");
		login.findViewById(R.id.title_right_button).performClick();
		Activity pay = awaitStarted(login);
		AppDriver.screenshot(pay, "target/ticket-pay.png");
		assertEquals("6228480010031313131", ((Spinner) pay.findViewById(R.id.spinner_Pay_Id)).getSelectedItem());
		String code = awaitSms(pay);
		type(pay, R.id.et_pass, code.equals("000000") ? "111111" : "000000");
		pay.findViewById(R.id.btn_submit).performClick();
		assertEquals("[SM02]:短信验证码错误", awaitMessage());
		type(pay, R.id.et_pass, code);
		pay.findViewById(R.id.btn_submit).performClick();
		awaitMessage(false);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("订单已受理", String.valueOf(shadowOf(done).getMessage()));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(pay.isFinishing() && shadowOf(pay).getResultCode() == 11); // unwinds the booking screens

		BankStore.Rec paid = null;
		for (BankStore.Rec o : AppDriver.bank().store().bank.first("ticketServices").all("ticketOrder")) {
			paid = "C100031".equals(o.get("cust_no")) ? o : paid;
		}
		assertEquals("0 1180 王飞 CA1501", paid.get("result") + " " + paid.get("allprice") + " " + paid.get("lnm") + " "
				+ paid.first("sail").get("fltno"));
		assertEquals("3820.00", AppDriver.bank().store().customer("wangfei").first("account").first("sub").get("balance"));
	}

	/** The contact book (add, modify, delete, pick) and, for tickets by post, the address book. */
	@Test
	public void contactAndAddressBooksAddModifyDeleteAndPick() throws Exception {
		Activity take = takeInfo();
		Activity book = child(take, R.id.addcontact);
		addToBook(book, "韩梅梅", "13900001111");
		addToBook(book, "李雷", "13900002222");
		Activity modify = childFromRow(book, R.id.contact_add, 1);
		type(modify, R.id.et_name, "李磊");
		type(modify, R.id.et_id, "13900003333");
		modify.findViewById(R.id.btn_modify).performClick();
		back(book, modify);
		modify = childFromRow(book, R.id.contact_add, 0);
		modify.findViewById(R.id.btn_del).performClick();
		back(book, modify);
		assertEquals(Arrays.asList("李磊 13900003333"), bookRows(book, R.id.contact_add));
		book.findViewById(R.id.bnt_true).performClick();
		back(take, book);
		assertTrue(AppDriver.texts(take).containsAll(Arrays.asList("李磊", "13900003333")));

		((Spinner) take.findViewById(R.id.spinnerId)).setSelection(2); // 邮寄
		ShadowLooper.idleMainLooper();
		book = child(take, R.id.addAddress);
		for (String a : new String[] { "宁波市海曙区中山西路1号", "上海市黄浦区南京东路2号" }) {
			Activity add = child(book, R.id.bnt_add_new);
			type(add, R.id.et_address, a);
			add.findViewById(R.id.btn_true).performClick();
			back(book, add);
		}
		modify = childFromRow(book, R.id.lv_ticket_address_info, 1);
		type(modify, R.id.et_address, "上海市黄浦区南京东路3号");
		modify.findViewById(R.id.btn_modify).performClick();
		back(book, modify);
		modify = childFromRow(book, R.id.lv_ticket_address_info, 0);
		modify.findViewById(R.id.btn_del).performClick();
		back(book, modify);
		book.findViewById(R.id.bnt_true).performClick();
		back(take, book);
		assertEquals("上海市黄浦区南京东路3号", text(take, R.id.edit_addr1));
	}

	/** My orders asks for login first, then lists the customer's orders. */
	@Test
	public void myOrdersAfterLoginListOrders() throws Exception {
		Activity check = myOrders("zhangsan", "123456");
		ListView lv = check.findViewById(R.id.lv_order_query);
		await(() -> lv.getAdapter() != null);
		assertEquals(Arrays.asList("T20261201001 2026-12-01 09:30:15 支付成功", "T20261210002 2026-12-10 15:12:40 支付失败"),
				rowsOf(check, R.id.lv_order_query, R.id.orderNo2, R.id.orderTime2, R.id.orderState2));

		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Activity details = AppDriver.follow(check);
		await(() -> AppDriver.texts(details).contains("2320"));
		List<String> seen = AppDriver.texts(details);
		assertTrue(seen.containsAll(Arrays.asList("2320", "张三", "13800000001")));
		assertEquals(Arrays.asList("CA1501 北京 上海 08:30-10:45"), rowsOf(details, R.id.order_details_flight_list, R.id.tv_air_No,
				R.id.tv_begin_city, R.id.tv_end_city, R.id.tv_flight_time));
		assertEquals(Arrays.asList("张三 成人 50 0 1", "张小明 儿童 0 0 0"), rowsOf(details, R.id.order_details_passenger_list,
				R.id.tv_passenger_name, R.id.tv_passenger_type, R.id.tv_single_jijian, R.id.tv_free_insurance,
				R.id.tv_buy_insurance));
	}

	/** My orders for a customer without ticket orders: the bank's no-records message. */
	@Test
	public void myOrdersWithoutOrdersSaysSo() throws Exception {
		myOrders("zhaoliu", "112233");
		assertEquals("[FF06]:没有查询到相关记录", awaitMessage());
	}

	// ---- rules and error paths ----

	@Test
	public void searchChecksNoticeAndCities() throws Exception {
		Activity check = ticketCheck();
		check.findViewById(R.id.bnt_check).performClick();
		assertEquals("请您同意须知内容！", lastMessage());
		((CheckBox) check.findViewById(R.id.notice_checkBox)).setChecked(true);
		check.findViewById(R.id.bnt_check).performClick();
		assertEquals("请选择出发城市！", lastMessage());
		((EditText) check.findViewById(R.id.et_BeginCity)).setText("北京");
		((EditText) check.findViewById(R.id.et_DestinationCity)).setText("北京");
		check.findViewById(R.id.bnt_check).performClick();
		assertEquals("请选择不同的城市！", lastMessage());
	}

	/** What the booking screens refuse: no passenger, a bad contact phone, no contact, post without an address. */
	@Test
	public void bookingRefusesMissingPassengerContactAndAddress() throws Exception {
		Activity take = takeInfo();
		take.findViewById(R.id.btn_check).performClick();
		assertEquals("乘客信息不能为空！", lastMessage());
		Activity book = child(take, R.id.addpassenger);
		addToBook(book, "张三", "330203198001010011");
		book.findViewById(R.id.bnt_true).performClick();
		back(take, book);
		take.findViewById(R.id.btn_check).performClick();
		assertEquals("联系人信息不能为空！", lastMessage());

		book = child(take, R.id.addcontact);
		Activity add = child(book, R.id.bnt_add_new);
		type(add, R.id.et_name, "张三");
		add.findViewById(R.id.btn_true).performClick();
		assertEquals("您输入的手机号不合法！", lastMessage());
		type(add, R.id.et_id, "13800000001");
		add.findViewById(R.id.btn_true).performClick();
		back(book, add);
		book.findViewById(R.id.bnt_true).performClick();
		back(take, book);

		((Spinner) take.findViewById(R.id.spinnerId)).setSelection(2);
		ShadowLooper.idleMainLooper();
		take.findViewById(R.id.btn_check).performClick();
		assertEquals("请输入邮寄地址！", lastMessage());
	}

	// ---- helpers ----

	/** Adds a contact (name, phone) or passenger (name, ID card) through the book's add screen. */
	private static void addToBook(Activity book, String name, String id) {
		Activity add = child(book, R.id.bnt_add_new);
		type(add, R.id.et_name, name);
		type(add, R.id.et_id, id);
		add.findViewById(R.id.btn_true).performClick();
		back(book, add);
	}

	private static Activity awaitStarted(Activity parent) throws Exception {
		await(() -> shadowOf(parent).peekNextStartedActivityForResult() != null);
		return started(parent);
	}

	private static String awaitMessage() throws Exception {
		return awaitMessage(true);
	}

	private static String awaitMessage(boolean take) throws Exception {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		return take ? lastMessage() : null;
	}

	/** Presses the SMS button and waits for the code the stand-in sends. */
	private static String awaitSms(Activity a) throws Exception {
		String old = AppDriver.bank().lastSmsCode();
		a.findViewById(R.id.btn_sms).performClick();
		await(() -> AppDriver.bank().lastSmsCode() != null && !AppDriver.bank().lastSmsCode().equals(old));
		ShadowLooper.idleMainLooper();
		return AppDriver.bank().lastSmsCode();
	}

	private static Activity ticketCheck() throws Exception {
		Activity home = AppDriver.startToHome();
		GridView gv = home.findViewById(R.id.gv);
		View cell = gv.getAdapter().getView(6, null, gv);
		gv.performItemClick(cell, 6, 6);
		Activity check = AppDriver.follow(home);
		assertEquals(ActivityTicketCheck.class, check.getClass());
		return check;
	}

	/**
	 * Opens the city picker from the given arrow, taps the named hot city (after a typed and
	 * cleared filter, in the search list), feeds the result back.
	 */
	private static void pickHotCity(Activity check, int arrow, String city, boolean afterFilter) throws Exception {
		check.findViewById(arrow).performClick();
		Intent intent = shadowOf(check).getNextStartedActivityForResult().intent;
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity picker = org.robolectric.Robolectric.buildActivity(ActivityTicketPlaneCityChoose.class, intent).setup().get();
		if (afterFilter) {
			type(picker, R.id.et_text, "b");
			type(picker, R.id.et_text, "");
		}
		ListView hot = picker.findViewById(afterFilter ? R.id.ticket_airline_list_check : R.id.ticket_airline_list_hot);
		for (int i = 0; i < hot.getAdapter().getCount(); i++) {
			View row = hot.getAdapter().getView(i, null, hot);
			if (city.equals(((TextView) row.findViewById(R.id.tv_1)).getText().toString())) {
				hot.performItemClick(row, i, i);
			}
		}
		assertEquals(12, shadowOf(picker).getResultCode());
		shadowOf(check).receiveResult(intent, 12, shadowOf(picker).getResultIntent());
	}

	/** One-way PEK→SHA tomorrow, first flight, first cabin: the passenger/contact/delivery screen. */
	private static Activity takeInfo() throws Exception {
		Activity check = ticketCheck();
		type(check, R.id.et_BeginCity, "北京");
		type(check, R.id.et_DestinationCity, "上海");
		((CheckBox) check.findViewById(R.id.notice_checkBox)).setChecked(true);
		check.findViewById(R.id.bnt_check).performClick();
		Activity list = AppDriver.follow(check);
		awaitRows(list, "东航MU5102 07:00 ￥980");
		Activity cabins = AppDriver.follow(clickRow(list, R.id.lv, 1));
		Activity take = AppDriver.follow(clickRow(cabins, R.id.lv, 1));
		assertEquals(ActivityTicketAddTakeInfo.class, take.getClass());
		return fresh(take);
	}

	/** Drops the starts follow() already brought up, so the next one waited for is this screen's. */
	private static Activity fresh(Activity a) {
		while (shadowOf(a).getNextStartedActivityForResult() != null) {
			ShadowLooper.idleMainLooper();
		}
		return a;
	}

	/** Presses the view and brings up the activity it starts for a result. */
	private static Activity child(Activity parent, int viewId) {
		parent.findViewById(viewId).performClick();
		return started(parent);
	}

	private static Activity childFromRow(Activity parent, int listId, int position) {
		clickRow(parent, listId, position);
		return started(parent);
	}

	private static Activity started(Activity parent) {
		ShadowLooper.idleMainLooper();
		org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(parent).getNextStartedActivityForResult();
		assertTrue("nothing started from " + parent.getClass().getSimpleName() + ": " + lastMessage(), r != null);
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity a = org.robolectric.Robolectric.buildActivity(activityClass(r.intent), r.intent).setup().get();
		a.getIntent().putExtra("requestCode", r.requestCode);
		return a;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent i) {
		try {
			return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands a finished child's result back to its parent. */
	private static void back(Activity parent, Activity child) {
		assertTrue("not finished: " + lastMessage(), child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	private static List<String> rowsOf(Activity a, int listId, int... ids) {
		ListView lv = a.findViewById(listId);
		List<String> out = new ArrayList<>();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			out.add(AppDriver.cells(lv, i, ids));
		}
		return out;
	}

	/** 我的订单: logs in through the login screen it asks for and comes back to the order panel. */
	private static Activity myOrders(String user, String password) throws Exception {
		Activity check = ticketCheck();
		Activity login = child(check, R.id.btn_tab_right);
		assertEquals(ActivityLoginForOther.class, login.getClass());
		type(login, R.id.etUsername, user);
		type(login, R.id.etPass, password);
		login.findViewById(R.id.btn_login).performClick();
		await(login::isFinishing);
		shadowOf(check).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// as on Android, the order panel resumes right after its result, before the bank answers the query
		((android.app.ActivityThread) org.robolectric.RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(check);
		ShadowLooper.idleMainLooper();
		return check;
	}

	private static List<String> bookRows(Activity a, int listId) {
		ListView lv = a.findViewById(listId);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			out.add(text(row, R.id.lv_tv1) + " " + text(row, R.id.lv_tv2));
		}
		return out;
	}

	private static void type(Activity a, int id, String t) {
		((EditText) a.findViewById(id)).setText(t);
	}

	private static String day(int fromToday) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.DAY_OF_MONTH, fromToday);
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static Activity clickRow(Activity a, int listId, int position) {
		ListView lv = a.findViewById(listId);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return a;
	}

	private static List<String> rows(Activity list) {
		ListView lv = list.findViewById(R.id.lv);
		List<String> out = new ArrayList<>();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			out.add(text(row, R.id.lv_tv1) + " " + text(row, R.id.lv_tv3) + " " + text(row, R.id.lv_tv5));
		}
		return out;
	}

	private static void awaitRows(Activity list, String first) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			List<String> r = rows(list);
			if (!r.isEmpty() && r.get(0).equals(first)) {
				return;
			}
			Thread.sleep(20);
		}
	}

	private static String lastMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null) {
			return null;
		}
		String m = String.valueOf(shadowOf(d).getMessage());
		d.dismiss();
		ShadowAlertDialog.reset();
		return m;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
