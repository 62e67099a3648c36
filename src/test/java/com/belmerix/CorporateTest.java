package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.belmerix.ui.ActivityPBAccountDetail;
import com.belmerix.ui.ActivityPBAccountManage;
import com.belmerix.ui.ActivityPBAccountResult;
import com.belmerix.ui.ActivityPBAccountSearch;
import com.belmerix.ui.ActivityPBElectronic;
import com.belmerix.ui.ActivityPBElectronicBillInquairResult;
import com.belmerix.ui.ActivityPBElectronicBillResultInquair;
import com.belmerix.ui.ActivityPBElectronicCheck;
import com.belmerix.ui.ActivityPBElectronicStatement;
import com.belmerix.ui.ActivityPBFinancing;
import com.belmerix.ui.ActivityPBGroupAccount;
import com.belmerix.ui.ActivityPBGroupAccountDetail;
import com.belmerix.ui.ActivityPBGroupAccountResult;
import com.belmerix.ui.ActivityPBGroupAccountSearch;
import com.belmerix.ui.ActivityPBInvestment;
import com.belmerix.ui.ActivityPBInvestmentCurrentFinancialDetail;
import com.belmerix.ui.ActivityPBMarginInquires;
import com.belmerix.ui.ActivityPBMarginInquiresResult;
import com.belmerix.ui.ActivityPBNotice;
import com.belmerix.ui.ActivityPBReviewAuthorization;
import com.belmerix.ui.ActivityPBReviewBatchList;
import com.belmerix.ui.ActivityPBReviewBatchListDetail;
import com.belmerix.ui.ActivityPBReviewBatchTransfer;
import com.belmerix.ui.ActivityPBReviewBatchTransferDetail;
import com.belmerix.ui.ActivityPBReviewInvestment;
import com.belmerix.ui.ActivityPBReviewInvestmentDetail;
import com.belmerix.ui.ActivityPBReviewOneTransfer;
import com.belmerix.ui.ActivityPBReviewOneTransferDetail;
import com.belmerix.stub.BankServer;
import com.belmerix.stub.BankStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CorporateTest {
	@BeforeClass
	public static void bank() {
		AppDriver.bank();
	}

	/** Own accounts → transaction query (default month) → detail of one row; a too-small max amount is refused. */
	@Test
	public void ownAccountTransactionsAndDetail() throws Exception {
		Activity accounts = openMenuItem(0);
		assertEquals(ActivityPBAccountManage.class, accounts.getClass());
		ListView list = waitForList(accounts, R.id.list_accout_manage, 2);
		List<String> texts = AppDriver.texts(accounts);
		assertTrue(texts.toString(), texts.contains("81010000123456") && texts.contains("81010000654321"));
		assertTrue(texts.toString(), texts.contains("基本户") && texts.contains("一般户"));

		Activity search = clickRow(accounts, list, 0);
		assertEquals(ActivityPBAccountSearch.class, search.getClass());
		((EditText) search.findViewById(R.id.lowerAmount)).setText("5000");
		((EditText) search.findViewById(R.id.maxAmount)).setText("100");
		search.findViewById(R.id.btn_Search).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("金额上限必须大于金额下限", alertMessage());
		((EditText) search.findViewById(R.id.lowerAmount)).setText("");
		((EditText) search.findViewById(R.id.maxAmount)).setText("");
		drainStarted();
		search.findViewById(R.id.btn_Search).performClick();
		Activity result = AppDriver.follow(search);
		assertEquals(ActivityPBAccountResult.class, result.getClass());
		ListView rows = waitForList(result, R.id.list_account_detailresult, 4);
		texts = AppDriver.texts(result);
		assertTrue(texts.toString(), texts.contains("张三") && texts.contains("-8,500.00"));
		assertTrue(texts.toString(), texts.contains("120,000.00") && !texts.contains("9,999.00"));
		AppDriver.screenshot(result, "target/corp-transaction-result.png");

		Activity detail = clickRow(result, rows, 1);
		assertEquals(ActivityPBAccountDetail.class, detail.getClass());
		texts = AppDriver.texts(detail);
		assertTrue(texts.toString(), texts.contains("收入") && texts.contains("33010000998877"));
	}

	/**
	 * The counters; a single order approved with the SMS code (empty and wrong code refused;
	 * the payer's balance drops) and one rejected in edit mode; a batch approved and one single of
	 * another batch rejected; an investment order approved through the payment notice.
	 */
	@Test
	public void pendingAuthorisationApproveAndReject() throws Exception {
		BankServer bank = AppDriver.bank();
		BigDecimal before = balance(bank, "81010000654321");
		Activity review = openMenuItem(1);
		assertEquals(ActivityPBReviewAuthorization.class, review.getClass());
		TextView single = review.findViewById(R.id.tvNoteTransfer);
		waitFor(() -> single.getText().length() > 0);
		List<String> texts = AppDriver.texts(review);
		assertTrue(texts.toString(), texts.contains("单笔指令") && texts.contains("3") && texts.contains("2"));

		// single orders: approve OF20260003
		drainStarted();
		review.findViewById(R.id.tr_one_transfer).performClick();
		Activity orders = AppDriver.follow(review);
		assertEquals(ActivityPBReviewOneTransfer.class, orders.getClass());
		ListView list = waitForList(orders, R.id.list_oneTransfer, 3);
		texts = AppDriver.texts(orders);
		assertTrue(texts.toString(), texts.contains("杭州华商贸易有限公司") && texts.contains("15,000.00") && texts.contains("待授权"));
		Activity detail = clickRow(orders, list, rowOf(list, "orderFlowNo", "OF20260003"));
		assertEquals(ActivityPBReviewOneTransferDetail.class, detail.getClass());
		waitForList(detail, R.id.list_oneTransferDetail, 5);
		assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("81010000667788"));
		EditText code = detail.findViewById(R.id.et_pass);
		detail.findViewById(R.id.title_right_button).performClick();
		pressOk(nextAlert(null));
		assertEquals("请输入动态密码！", message(nextAlert(null)));
		String sms = smsCode(bank, detail);
		code.setText(sms.equals("000000") ? "111111" : "000000");
		detail.findViewById(R.id.title_right_button).performClick();
		pressOk(nextAlert(null));
		assertTrue(message(nextAlert("验证码")).contains("短信验证码错误"));
		code.setText(sms);
		detail.findViewById(R.id.title_right_button).performClick();
		pressOk(nextAlert(null));
		AlertDialog ok = nextAlert("提交成功");
		pressOk(ok);
		assertTrue(detail.isFinishing());
		assertEquals(before.subtract(new BigDecimal("980.00")), balance(bank, "81010000654321"));

		// single orders: edit mode, reject OF20260002
		orders.findViewById(R.id.title_right_button).performClick();
		list.performItemClick(null, rowOf(list, "orderFlowNo", "OF20260002"), 0);
		AlertDialog ask = nextAlert("拒绝");
		pressOk(ask);
		pressOk(nextAlert("提交成功"));
		waitFor(() -> rowOf(list, "orderFlowNo", "OF20260002") < 0 && list.getAdapter().getCount() > 0);
		assertTrue(AppDriver.texts(orders).toString(), AppDriver.texts(orders).contains("杭州华商贸易有限公司"));
		orders.finish();

		// batches: B20260001 → its singles, reject the third; B20260002 approved
		drainStarted();
		review.findViewById(R.id.tr_batch_transfer).performClick();
		Activity batches = AppDriver.follow(review);
		assertEquals(ActivityPBReviewBatchTransfer.class, batches.getClass());
		ListView blist = waitForList(batches, R.id.list_batchtransfer, 2);
		assertTrue(AppDriver.texts(batches).toString(), AppDriver.texts(batches).contains("16,300.00"));
		Activity bdetail = clickRow(batches, blist, rowOf(blist, "tv4", "16,300.00"));
		assertEquals(ActivityPBReviewBatchTransferDetail.class, bdetail.getClass());
		ListView summary = bdetail.findViewById(R.id.list_batchtransferdetail);
		Activity singles = clickRow(bdetail, summary, 0);
		assertEquals(ActivityPBReviewBatchList.class, singles.getClass());
		ListView slist = waitForList(singles, R.id.list_batchtransferlist, 3);
		assertTrue(AppDriver.texts(singles).toString(), AppDriver.texts(singles).contains("工商银行宁波分行"));
		Activity sdetail = clickRow(singles, slist, 2);
		assertEquals(ActivityPBReviewBatchListDetail.class, sdetail.getClass());
		assertTrue(AppDriver.texts(sdetail).toString(), AppDriver.texts(sdetail).contains("BS2026000103"));
		singles.findViewById(R.id.title_right_button).performClick();
		slist.performItemClick(null, 2, 0);
		pressOk(nextAlert("拒绝"));
		pressOk(nextAlert("提交成功"));
		waitFor(() -> AppDriver.texts(singles).contains("已拒绝"));
		singles.finish();
		bdetail.finish();

		before = balance(bank, "81010000654321");
		Activity b2 = clickRow(batches, blist, rowOf(blist, "tv4", "1,450.00"));
		((EditText) b2.findViewById(R.id.et_pass)).setText(smsCode(bank, b2));
		b2.findViewById(R.id.btn_submit).performClick();
		pressOk(nextAlert(null));
		pressOk(nextAlert("提交成功"));
		assertTrue(b2.isFinishing());
		assertEquals(before.subtract(new BigDecimal("1450.00")), balance(bank, "81010000654321"));
		batches.finish();

		// investment: OF20260101 (理财产品购买) through the payment notice
		before = balance(bank, "81010000123456");
		drainStarted();
		review.findViewById(R.id.tr_investment).performClick();
		Activity invest = AppDriver.follow(review);
		assertEquals(ActivityPBReviewInvestment.class, invest.getClass());
		ListView ilist = waitForList(invest, R.id.list_reviewInvestment, 2);
		assertTrue(AppDriver.texts(invest).toString(), AppDriver.texts(invest).contains("理财产品购买"));
		Activity idetail = clickRow(invest, ilist, rowOf(ilist, "tv5", "100,000.00"));
		assertEquals(ActivityPBReviewInvestmentDetail.class, idetail.getClass());
		waitForList(idetail, R.id.list_review_investmentdetail, 5);
		assertTrue(AppDriver.texts(idetail).toString(), AppDriver.texts(idetail).toString().contains("041401理财协议书"));
		((EditText) idetail.findViewById(R.id.et_pass)).setText(smsCode(bank, idetail));
		idetail.findViewById(R.id.title_right_button).performClick();
		pressOk(nextAlert(null));
		pressOk(nextAlert("提交成功"));
		assertTrue(idetail.isFinishing());
		assertEquals(before.subtract(new BigDecimal("100000.00")), balance(bank, "81010000123456"));
	}

	/**
	 * The unchecked statement's balances — a "doesn't match" row blocks the submit, all matching
	 * submits it (the stand-in marks it checked); the bill query refuses a start over 6 months back
	 * and lists the statements of the last two months.
	 */
	@Test
	public void electronicReconciliationAndBillQuery() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity menu = openMenuItem(2);
		assertEquals(ActivityPBElectronic.class, menu.getClass());
		drainStarted();
		menu.findViewById(R.id.rlBalance).performClick();
		Activity statements = AppDriver.follow(menu);
		assertEquals(ActivityPBElectronicStatement.class, statements.getClass());
		ListView list = waitForList(statements, R.id.list_electronicStatement, 2);
		List<String> texts = AppDriver.texts(statements);
		assertTrue(texts.toString(), texts.contains("DZ0001") && texts.contains("未对账") && texts.contains("已对账"));
		Activity check = clickRow(statements, list, rowOf(list, "tv_Statement", "DZ0001"));
		assertEquals(ActivityPBElectronicCheck.class, check.getClass());
		ListView accounts = waitForList(check, R.id.list_electronicChecking, 3);
		texts = AppDriver.texts(check);
		assertTrue(texts.toString(), texts.contains("倍美瑞科技有限公司") && texts.contains("1250000.00"));
		accounts.getChildAt(0).findViewById(R.id.notcb_coincide).performClick();
		check.findViewById(R.id.title_right_button).performClick();
		assertEquals("有不相符的记录，请到网银提交！", message(nextAlert(null)));
		accounts.getChildAt(0).findViewById(R.id.cb_coincide).performClick();
		check.findViewById(R.id.title_right_button).performClick();
		nextAlert("操作成功！");
		waitFor(() -> "1".equals(bill(bank, "DZ0001").get("rightFlag")));
		check.finish();
		statements.finish();

		drainStarted();
		menu.findViewById(R.id.rlSearch).performClick();
		Activity query = AppDriver.follow(menu);
		assertEquals(ActivityPBElectronicBillResultInquair.class, query.getClass());
		TextView start = query.findViewById(R.id.tv_startDate);
		TextView end = query.findViewById(R.id.tv_deadline);
		start.setText(daysFromToday(-230));
		end.setText(daysFromToday(-200));
		query.findViewById(R.id.btn_Search).performClick();
		assertEquals("起始日期距当前日期应小于6个月", message(nextAlert(null)));
		start.setText(daysFromToday(-75));
		end.setText(daysFromToday(0));
		drainStarted();
		query.findViewById(R.id.btn_Search).performClick();
		Activity bills = AppDriver.follow(query);
		assertEquals(ActivityPBElectronicBillInquairResult.class, bills.getClass());
		waitForList(bills, R.id.list_billinquairresult, 1);
		texts = AppDriver.texts(bills);
		assertTrue(texts.toString(), texts.contains("DZ0001"));
	}

	/** The notice counts by kind. */
	@Test
	public void noticeCounts() throws Exception {
		Activity notice = openMenuItem(3);
		assertEquals(ActivityPBNotice.class, notice.getClass());
		waitForList(notice, R.id.list_notice, 5);
		List<String> texts = AppDriver.texts(notice);
		assertTrue(texts.toString(), texts.indexOf("待办现金业务") >= 0
				&& "2".equals(texts.get(texts.indexOf("待办现金业务") + 1)));
		assertTrue(texts.toString(), "1".equals(texts.get(texts.indexOf("贷款到期提醒") + 1)));
	}

	/** The loan limits with their available amounts. */
	@Test
	public void financingLoanLimits() throws Exception {
		Activity financing = openMenuItem(6);
		assertEquals(ActivityPBFinancing.class, financing.getClass());
		waitForList(financing, R.id.list_financing, 2);
		List<String> texts = AppDriver.texts(financing);
		assertTrue(texts.toString(), texts.contains("流动资金贷款额度") && texts.contains("3,800,000.00"));
		assertTrue(texts.toString(), texts.contains("银行承兑汇票额度") && texts.contains("1,650,000.00"));
	}

	/** Group accounts → search (default month) → transactions → detail. */
	@Test
	public void groupAccountTransactionsAndDetail() throws Exception {
		Activity accounts = openMenuItem(7);
		assertEquals(ActivityPBGroupAccount.class, accounts.getClass());
		ListView list = waitForList(accounts, R.id.list_groupaccount, 2);
		List<String> texts = AppDriver.texts(accounts);
		assertTrue(texts.toString(), texts.contains("81020000111111") && texts.contains("81020000222222"));
		Activity search = clickRow(accounts, list, 0);
		assertEquals(ActivityPBGroupAccountSearch.class, search.getClass());
		drainStarted();
		search.findViewById(R.id.btn_Search).performClick();
		Activity result = AppDriver.follow(search);
		assertEquals(ActivityPBGroupAccountResult.class, result.getClass());
		ListView rows = waitForList(result, R.id.list_groupaccountresult, 2);
		texts = AppDriver.texts(result);
		assertTrue(texts.toString(), texts.contains("杭州华商贸易有限公司") && texts.contains("宁波电业局"));
		Activity detail = clickRow(result, rows, 0);
		assertEquals(ActivityPBGroupAccountDetail.class, detail.getClass());
		texts = AppDriver.texts(detail);
		assertTrue(texts.toString(), texts.contains("收入") && texts.contains("52,000.00"));
	}

	/** 纸质银承汇票 margins over two pages; Next loads page 2. */
	@Test
	public void marginInquiryPagesPastFirstPage() throws Exception {
		Activity form = openMenuItem(8);
		assertEquals(ActivityPBMarginInquires.class, form.getClass());
		drainStarted();
		form.findViewById(R.id.btn_Search).performClick();
		Activity result = AppDriver.follow(form);
		assertEquals(ActivityPBMarginInquiresResult.class, result.getClass());
		waitForList(result, R.id.list_inquiresresult, 10);
		assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("BZ20260001"));
		result.findViewById(R.id.btnNext).performClick();
		waitFor(() -> AppDriver.texts(result).contains("BZ20260011"));
		assertTrue(!AppDriver.texts(result).contains("BZ20260012"));
	}

	/**
	 * Menu item 4 only says the function is not open yet. The investment menu's six screens —
	 * held products (current ones with their income), fixed deposits since two months ago, the second
	 * enterprise's notification deposits, products on sale (rolling tab → detail with its period).
	 */
	@Test
	public void investmentScreens() throws Exception {
		Activity menu = mainMenu("qiye01", "888888");
		openMenuItem(menu, 4);
		AlertDialog closed = nextAlert(null);
		assertEquals("功能尚未开通，敬请期待", message(closed));
		pressOk(closed);
		Activity invest = openMenuItem(menu, 5);
		assertEquals(ActivityPBInvestment.class, invest.getClass());
		ListView items = invest.findViewById(R.id.list_investment);

		Activity current = clickRow(invest, items, 0);
		ListView list = waitForList(current, R.id.list_investmentcurrentfinacial, 3);
		List<String> texts = AppDriver.texts(current);
		assertTrue(texts.toString(), texts.contains("日日盈公司版") && texts.contains("现金管理1号") && texts.contains("300,000.00"));
		Activity detail = clickRow(current, list, 0);
		assertEquals(ActivityPBInvestmentCurrentFinancialDetail.class, detail.getClass());
		TextView total = detail.findViewById(R.id.tv_total);
		waitFor(() -> total.getText().length() > 0);
		texts = AppDriver.texts(detail);
		assertTrue(texts.toString(), texts.contains("1860.25") && texts.contains("20000.00") && texts.contains("2026-01-05"));

		Activity rolling = clickRow(invest, items, 1);
		waitForList(rolling, R.id.list_investmentscrollfinacial, 2);
		assertTrue(AppDriver.texts(rolling).toString(), AppDriver.texts(rolling).contains("季季滚动公司版"));
		Activity fixed = clickRow(invest, items, 2);
		waitForList(fixed, R.id.list_investmentfixedfinacial, 2);
		assertTrue(AppDriver.texts(fixed).toString(), AppDriver.texts(fixed).contains("2027-04-01"));

		Activity form = clickRow(invest, items, 3);
		Spinner companies = form.findViewById(R.id.spinner_choseEnterprise);
		waitFor(() -> companies.getAdapter() != null);
		((TextView) form.findViewById(R.id.tv_StartDate)).setText(daysFromToday(-60));
		form.findViewById(R.id.btn_Search).performClick();
		Activity deposits = AppDriver.follow(form);
		waitForList(deposits, R.id.list_fixedresult, 2);
		texts = AppDriver.texts(deposits);
		assertTrue(texts.toString(), texts.contains("300,000.00") && texts.contains("6个月") && !texts.contains("100,000.00"));

		form = clickRow(invest, items, 4);
		Spinner notice = form.findViewById(R.id.spinner_choseEnterprise);
		waitFor(() -> notice.getAdapter() != null && notice.getAdapter().getCount() == 2);
		notice.setSelection(1);
		ShadowLooper.idleMainLooper();
		form.findViewById(R.id.btn_Search).performClick();
		deposits = AppDriver.follow(form);
		waitForList(deposits, R.id.list_notificaitonresult, 1);
		texts = AppDriver.texts(deposits);
		assertTrue(texts.toString(), texts.contains("倍美瑞（宁波）销售有限公司") && texts.contains("120,000.00"));

		Activity products = clickRow(invest, items, 5);
		waitFor(() -> AppDriver.texts(products).contains("稳健增利公司版11期"));
		assertTrue(!AppDriver.texts(products).contains("季季滚动公司版"));
		products.findViewById(R.id.btn2).performClick();
		waitFor(() -> AppDriver.texts(products).contains("季季滚动公司版"));
		ListView gd = products.findViewById(R.id.lv2);
		Activity product = clickRow(products, gd, 0);
		waitForList(product, R.id.list_investmentproductdetail, 15);
		texts = AppDriver.texts(product);
		assertTrue(texts.toString(), texts.contains("2026-12-01") && texts.contains("2026-12-28") && texts.contains("15:30:00"));
	}

	/**
	 * Investment checks: the fixed-deposit form refuses a span over 3 months and an upper amount (with
	 * decimals) below the lower one; a customer holding nothing is told so and the list closes.
	 */
	@Test
	public void investmentFormChecksAndNoHoldings() throws Exception {
		Activity invest = openMenuItem(5);
		ListView items = invest.findViewById(R.id.list_investment);
		Activity form = clickRow(invest, items, 3);
		((TextView) form.findViewById(R.id.tv_StartDate)).setText(daysFromToday(-120));
		form.findViewById(R.id.btn_Search).performClick();
		assertEquals("起始日期与截至日期间隔不能超过3个月", message(nextAlert(null)));
		((TextView) form.findViewById(R.id.tv_StartDate)).setText(daysFromToday(-30));
		((EditText) form.findViewById(R.id.lowerlimit_Amt)).setText("1000.50");
		((EditText) form.findViewById(R.id.toplimit_Amt)).setText("999.99");
		form.findViewById(R.id.btn_Search).performClick();
		assertEquals("金额上限必须大于金额下限", message(nextAlert(null)));

		invest = openMenuItem(mainMenu("qiye02", "666666"), 5);
		Activity current = clickRow(invest, (ListView) invest.findViewById(R.id.list_investment), 0);
		pressOk(nextAlert("没有查询到相关记录"));
		assertTrue(current.isFinishing());
	}

	// ---- driver helpers ----

	private static String daysFromToday(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static BankStore.Rec bill(BankServer bank, String billNo) {
		for (BankStore.Rec b : bank.store().customer("qiye01").first("corporate").all("fbBill")) {
			if (b.get("billNo").equals(billNo)) {
				return b;
			}
		}
		throw new AssertionError(billNo);
	}

	private static BigDecimal balance(BankServer bank, String accountNo) {
		for (BankStore.Rec a : bank.store().customer("qiye01").first("corporate").all("fbAccount")) {
			if (a.get("accountNo").equals(accountNo)) {
				return a.money("balance");
			}
		}
		throw new AssertionError(accountNo);
	}

	/** Presses the screen's 获取验证码 button and returns the code the stand-in sent. */
	private static String smsCode(BankServer bank, Activity a) throws Exception {
		String old = bank.lastSmsCode();
		a.findViewById(R.id.btn_sms).performClick();
		waitFor(() -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
		waitFor(() -> { ShadowLooper.idleMainLooper(); return true; });
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		return bank.lastSmsCode();
	}

	/** The row whose adapter item (a map) holds value under key, or -1. */
	private static int rowOf(AdapterView<?> list, String key, String value) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (value.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get(key))) {
				return i;
			}
		}
		return -1;
	}

	private interface Cond {
		boolean ok() throws Exception;
	}

	private static void waitFor(Cond c) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!c.ok()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	private static AlertDialog shown;

	/** Waits for a newly shown alert (not a progress dialog), whose message holds part if given. */
	private static AlertDialog nextAlert(String part) throws Exception {
		AlertDialog[] d = new AlertDialog[1];
		waitFor(() -> {
			AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
			if (a != null && a != shown && a.isShowing() && !(a instanceof ProgressDialog)
					&& (part == null || message(a).contains(part))) {
				d[0] = a;
			}
			return d[0] != null;
		});
		shown = d[0];
		return d[0];
	}

	private static String message(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}

	private static void pressOk(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static Activity openMenuItem(int position) throws Exception {
		return openMenuItem(mainMenu("qiye01", "888888"), position);
	}

	private static Activity mainMenu(String user, String password) throws Exception {
		AppDriver.login(AppDriver.startToHome(), user, password);
		Activity menu = AppDriver.openTab("bankTab");
		drainStarted();
		return menu;
	}

	private static Activity openMenuItem(Activity menu, int position) throws Exception {
		GridView grid = menu.findViewById(R.id.gMainmenu);
		View item = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
		return position == 4 ? null : AppDriver.follow(menu);
	}

	private static void drainStarted() {
		ShadowLooper.idleMainLooper();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/** Waits until the list holds at least n rows. */
	private static ListView waitForList(Activity a, int id, int n) throws Exception {
		ListView list = a.findViewById(id);
		long end = System.currentTimeMillis() + 20000;
		while ((list.getAdapter() == null || list.getAdapter().getCount() < n) && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertNotNull("list never filled", list.getAdapter());
		assertTrue("rows: " + list.getAdapter().getCount(), list.getAdapter().getCount() >= n);
		return list;
	}

	private static Activity clickRow(Activity a, AdapterView<?> list, int pos) throws Exception {
		drainStarted();
		View row = list.getAdapter().getView(pos, null, list);
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		return AppDriver.follow(a);
	}

	/** Waits for an alert and returns its message. */
	private static String alertMessage() throws Exception {
		long end = System.currentTimeMillis() + 20000;
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		while ((d == null || !d.isShowing()) && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
			d = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertNotNull("no alert", d);
		return String.valueOf(shadowOf(d).getMessage());
	}
}
