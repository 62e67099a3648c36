package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.belmerix.model.UserInfo;
import com.belmerix.stub.BankServer;
import com.belmerix.ui.ActivityFinancial;
import com.belmerix.ui.ActivityFinancialAppointmentProducts;
import com.belmerix.ui.ActivityFinancialMy;
import com.belmerix.ui.ActivityFinancialQuestionnaireMaintenance;
import com.belmerix.ui.ActivityFinancialSupermarket;
import com.belmerix.ui.ActivityFinancialSupermarketAssessment;
import com.belmerix.ui.ActivityFinancialSupermarketDetail;
import com.belmerix.ui.ActivityFinancialSupermarketSubmit;
import com.belmerix.ui.ActivityFund;
import com.belmerix.ui.ActivityFundMy;
import com.belmerix.ui.ActivityFundMyRedeemSuccess;
import com.belmerix.ui.ActivityFundQuestionnaireMaintenance;
import com.belmerix.ui.ActivityFundSupermarket;
import com.belmerix.ui.ActivityFundSupermarketBuySuccess;
import com.belmerix.ui.ActivityFundTransactionQuery;
import com.belmerix.ui.ActivityPay;
import com.belmerix.ui.ActivityPayOnlineSearch;
import com.belmerix.ui.ActivityPaySearch;
import com.belmerix.ui.ActivitySelfLoan;
import com.belmerix.util.DialogUtil;
import com.belmerix.view.wheel.WheelView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belmerix.AppDriver.await;

/**
 * Financial products, funds, bill payment and self-service loans, each run from the app's start
 * against the bank stand-in as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinancialTest {
	/** The account this area's money moves through; other areas' tests read its balance and rows. */
	private static final String PASSBOOK = "330200100012345";
	private static Map<String, String> passbookFields, passbookSubFields;
	private static List<Object> passbookRows;
	private BankServer bank;

	@Before
	public void startBank() throws Exception {
		bank = AppDriver.bank();
		if (passbookFields == null) {
			Object passbook = passbook();
			passbookFields = new HashMap<>(fields(passbook));
			passbookRows = new ArrayList<>(kids(passbook));
			passbookSubFields = new HashMap<>(fields(sub(passbook)));
		}
	}

	/** Puts zhangsan's passbook back as it was before this class ran (balance and history rows). */
	@AfterClass
	public static void restorePassbook() throws Exception {
		if (passbookFields != null) {
			Object passbook = passbook();
			Object sub = sub(passbook);
			fields(sub).clear();
			fields(sub).putAll(passbookSubFields);
			kids(passbook).clear();
			kids(passbook).addAll(passbookRows);
			fields(passbook).clear();
			fields(passbook).putAll(passbookFields);
			passbookFields = null;
		}
	}

	@Test
	public void financialMenuOpensItsFourScreens() throws Exception {
		Activity fin = menuItem(0);
		assertEquals(ActivityFinancial.class, fin.getClass());
		List<String> texts = AppDriver.texts(fin);
		assertTrue(texts.toString(), texts.containsAll(List.of("我的理财产品", "理财超市", "查询/撤销预约产品", "理财风险评估问卷")));
		AppDriver.screenshot(fin, "target/fin-wealth-menu.png");
		int[] rows = { R.id.rl_top, R.id.rl_middle, R.id.rl_bottom, R.id.rl_questionnaire };
		Class<?>[] screens = { ActivityFinancialMy.class, ActivityFinancialSupermarket.class,
				ActivityFinancialAppointmentProducts.class, ActivityFinancialQuestionnaireMaintenance.class };
		for (int i = 0; i < rows.length; i++) {
			fin.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(fin));
		}
	}

	@Test
	public void supermarketProductIsBoughtAfterTheRiskCheck() throws Exception {
		next(menuItem(0), R.id.rl_middle);
		Activity fixed = tab("fixedTab");
		awaitList(fixed, R.id.lv);
		List<String> texts = AppDriver.texts(fixed);
		assertTrue(texts.toString(), texts.contains("稳盈固定期2024第1期") && texts.contains("稳盈固定期2024第2期"));
		Activity roll = tab("rollTab");
		awaitList(roll, R.id.lv);
		assertTrue(AppDriver.texts(roll).contains("月月滚动理财"));
		Activity current = tab("currentTab");
		awaitList(current, R.id.lv);
		assertTrue(AppDriver.texts(current).contains("活期宝2号"));
		AppDriver.screenshot(fixed, "target/fin-supermarket-list.png");

		Activity detail = row(fixed, R.id.lv, 0);
		assertEquals(ActivityFinancialSupermarketDetail.class, detail.getClass());
		assertTrue(AppDriver.texts(detail).containsAll(List.of("稳盈固定期2024第1期", "人民币", "R2(中低风险)", "10,000.00")));
		AppDriver.screenshot(detail, "target/fin-supermarket-detail.png");
		click(detail, R.id.layout_cb);
		Activity check = next(detail, R.id.button);
		assertEquals(ActivityFinancialSupermarketAssessment.class, check.getClass());
		await("risk check", () -> AppDriver.texts(check).toString().contains("适合投资本理财"));
		click(check, R.id.layout_cb);
		Activity submit = next(check, R.id.button_agree);
		assertEquals(ActivityFinancialSupermarketSubmit.class, submit.getClass());
		await("accounts", () -> ((Spinner) submit.findViewById(R.id.sp)).getCount() > 1);
		type(submit, R.id.et1, "10000");
		sms(submit);
		AppDriver.screenshot(submit, "target/fin-supermarket-buy.png");
		AlertDialog done = clickForAlert(submit, R.id.btn_submit);
		assertTrue(message(done), message(done).startsWith("理财限额已锁定成功"));
		ok(done);
		assertEquals(12, shadowOf(submit).getResultCode());
		assertTrue(submit.isFinishing());
	}

	@Test
	public void holdingIsRedeemedAndTheListShowsWhatIsLeft() throws Exception {
		Activity my = next(menuItem(0), R.id.rl_top);
		awaitList(my, R.id.lvColorSet);
		List<String> texts = AppDriver.texts(my);
		assertTrue(texts.toString(), texts.containsAll(List.of("天天活期理财", "周周滚动理财", "稳盈固定期2023第9期")));
		AppDriver.screenshot(my, "target/fin-my-products.png");
		double before = amount(texts.get(texts.indexOf("天天活期理财") + 2));
		Activity detail = row(my, R.id.lvColorSet, 0);
		assertTrue(AppDriver.texts(detail).contains("活期化"));
		Activity submit = next(detail, R.id.button);
		type(submit, R.id.et1, "500");
		sms(submit);
		AlertDialog confirm = clickForAlert(submit, R.id.btn_submit);
		assertEquals("确定要赎回该理财产品吗？", message(confirm));
		AlertDialog done = okForAlert(confirm);
		assertEquals("赎回成功", message(done));
		ok(done);
		assertEquals(12, shadowOf(submit).getResultCode());
		back(detail, submit);
		assertTrue(detail.isFinishing());
		back(my, detail);
		await("reloaded list", () -> AppDriver.texts(my).contains(String.format("%,.2f", before - 500)));
	}

	@Test
	public void reservedProductIsCancelled() throws Exception {
		Activity list = next(menuItem(0), R.id.rl_bottom);
		awaitList(list, R.id.lvColorSet);
		List<String> texts = AppDriver.texts(list);
		assertTrue(texts.toString(), texts.containsAll(List.of("稳盈固定期2024第2期", "月月滚动理财")));
		AppDriver.screenshot(list, "target/fin-reserved-products.png");
		Activity cancel = row(list, R.id.lvColorSet, rowOf(list, R.id.lvColorSet, "月月滚动理财"));
		List<String> shown = AppDriver.texts(cancel);
		assertTrue(shown.toString(), shown.containsAll(List.of("月月滚动理财", PASSBOOK, "8,000.00", "人民币")));
		sms(cancel);
		AlertDialog done = clickForAlert(cancel, R.id.btn_submit);
		assertEquals("理财产品撤销成功", message(done));
		ok(done);
		back(list, cancel);
		await("reloaded list", () -> !AppDriver.texts(list).contains("月月滚动理财"));
		assertTrue(AppDriver.texts(list).contains("稳盈固定期2024第2期"));
	}

	@Test
	public void wealthQuestionnaireScoresTheAnswers() throws Exception {
		Activity q = next(menuItem(0), R.id.rl_questionnaire);
		awaitList(q, R.id.list_questionnaire);
		ListView list = q.findViewById(R.id.list_questionnaire);
		assertEquals(4, list.getAdapter().getCount());
		AppDriver.screenshot(q, "target/fin-wealth-questions.png");
		// 20 + 20 + 5 + 5 = 50 points: level 3
		answer(list, 0, R.id.radio2);
		answer(list, 1, R.id.radio2);
		answer(list, 2, R.id.radio0);
		answer(list, 3, R.id.radio0);
		Activity result = next(q, R.id.button);
		await("level", () -> AppDriver.texts(result).contains("3(平稳型)"));
		AppDriver.screenshot(result, "target/fin-wealth-level.png");
		AlertDialog done = clickForAlert(result, R.id.btn_submit);
		assertEquals("评估问卷提交成功", message(done));
		ok(done);
		assertEquals(12, shadowOf(result).getResultCode());
	}

	@Test
	public void wealthRulesAndMistakes() throws Exception {
		// logged out (as on a fresh start), the home screen's 掌上理财 opens the supermarket; buying asks for a login
		UserInfo.clearSession2();
		Activity home = AppDriver.startToHome();
		next(home, R.id.btn_financial);
		Activity fixed = tab("fixedTab");
		awaitList(fixed, R.id.lv);
		Activity detail = row(fixed, R.id.lv, 0);
		click(detail, R.id.button);
		assertEquals(getString(R.string.M_MSG_FINANCIAL_CHECK_08), message(ShadowAlertDialog.getLatestAlertDialog()));
		click(detail, R.id.layout_cb);
		click(detail, R.id.button);
		assertEquals("com.belmerix.ui.ActivityLoginForOther", nextStarted(detail));
		// a sold-out product offers no purchase
		Activity soldOut = row(fixed, R.id.lv, 2);
		assertTrue(AppDriver.texts(soldOut).contains("温馨提示：本期产品额度已售罄"));
		assertEquals(View.GONE, soldOut.findViewById(R.id.button).getVisibility());

		// logged in: a product riskier than the customer is refused
		AppDriver.login(home, "zhangsan", "123456");
		next(menuItemFromTab(0), R.id.rl_middle);
		Activity roll = tab("rollTab");
		awaitList(roll, R.id.lv);
		Activity risky = row(roll, R.id.lv, rowOf(roll, R.id.lv, "月月滚动理财"));
		click(risky, R.id.layout_cb);
		Activity check = next(risky, R.id.button);
		await("risk check", () -> AppDriver.texts(check).toString().contains("您暂不适合投资本理财"));
		click(check, R.id.layout_cb);
		click(check, R.id.button_agree);
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("您暂不适合投资本理财"));

		// below the minimum amount, and an empty amount
		Activity fixed2 = tab("fixedTab");
		awaitList(fixed2, R.id.lv);
		Activity product = row(fixed2, R.id.lv, 0);
		click(product, R.id.layout_cb);
		Activity check2 = next(product, R.id.button);
		await("risk check", () -> AppDriver.texts(check2).toString().contains("适合投资本理财"));
		click(check2, R.id.layout_cb);
		Activity submit = next(check2, R.id.button_agree);
		await("accounts", () -> ((Spinner) submit.findViewById(R.id.sp)).getCount() > 1);
		click(submit, R.id.btn_sms);
		assertEquals("请输入购买金额", message(ShadowAlertDialog.getLatestAlertDialog()));
		type(submit, R.id.et1, "5000");
		sms(submit);
		assertEquals("[FN03]:购买金额不能低于起购金额10000.00元", message(clickForAlert(submit, R.id.btn_submit)));
	}

	@Test
	public void fundMenuOpensItsFourScreens() throws Exception {
		Activity fund = menuItem(1);
		assertEquals(ActivityFund.class, fund.getClass());
		List<String> texts = AppDriver.texts(fund);
		assertTrue(texts.toString(), texts.containsAll(List.of("我的基金", "基金超市", "基金交易查询", "基金风险评估问卷")));
		int[] rows = { R.id.rl_top, R.id.rl_middle, R.id.rl_bottom, R.id.rl_questionnaire };
		Class<?>[] screens = { ActivityFundMy.class, ActivityFundSupermarket.class, ActivityFundTransactionQuery.class,
				ActivityFundQuestionnaireMaintenance.class };
		for (int i = 0; i < rows.length; i++) {
			fund.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(fund));
		}
	}

	@Test
	public void fundIsFoundAndBought() throws Exception {
		Activity search = next(menuItem(1), R.id.rl_middle);
		await("companies", () -> search.findViewById(R.id.btn_search).hasOnClickListeners());
		wheel(search, R.id.wv_left).setCurrentItem(2);
		AppDriver.screenshot(search, "target/fin-fund-search.png");
		Activity list = next(search, R.id.btn_search);
		awaitList(list, R.id.lv);
		List<String> texts = AppDriver.texts(list);
		assertTrue(texts.toString(), texts.containsAll(List.of("易方达消费行业", "易方达货币A")) && !texts.contains("华夏成长"));
		Activity detail = row(list, R.id.lv, rowOf(list, R.id.lv, "易方达货币A"));
		await("detail", () -> AppDriver.texts(detail).contains("110006"));
		AppDriver.screenshot(detail, "target/fin-fund-detail.png");
		Activity rates = next(detail, R.id.title_right_button);
		awaitList(rates, R.id.lv);
		assertTrue(AppDriver.texts(rates).toString(), AppDriver.texts(rates).containsAll(List.of("申购", "1.5%", "金额小于100万元", "110006")));
		Activity buy = next(detail, R.id.btn_buy);
		type(buy, R.id.et_amount, "1000");
		sms(buy);
		AppDriver.screenshot(buy, "target/fin-fund-buy.png");
		click(buy, R.id.btn_submit);
		Activity done = AppDriver.follow(buy);
		assertEquals(ActivityFundSupermarketBuySuccess.class, done.getClass());
		assertTrue(AppDriver.texts(done).toString(), AppDriver.texts(done).containsAll(List.of("易方达货币A", "1,000.00")));
	}

	@Test
	public void fundSharesAreRedeemed() throws Exception {
		Activity my = next(menuItem(1), R.id.rl_top);
		awaitList(my, R.id.lv);
		List<String> texts = AppDriver.texts(my);
		assertTrue(texts.toString(), texts.containsAll(List.of("华夏成长", "易方达货币A")));
		AppDriver.screenshot(my, "target/fin-my-funds.png");
		double before = amount(texts.get(texts.indexOf("华夏成长") + 4));
		Activity redeem = row(my, R.id.lv, rowOf(my, R.id.lv, "华夏成长"));
		assertEquals(texts.get(texts.indexOf("华夏成长") + 6), ((EditText) redeem.findViewById(R.id.et_volume)).getText().toString());
		type(redeem, R.id.et_volume, "1000");
		sms(redeem);
		click(redeem, R.id.btn_submit);
		Activity done = AppDriver.follow(redeem);
		assertEquals(ActivityFundMyRedeemSuccess.class, done.getClass());
		assertTrue(AppDriver.texts(done).toString(), AppDriver.texts(done).containsAll(List.of("华夏成长", "1000", "F100001")));
		Activity again = next(menuItem(1), R.id.rl_top);
		awaitList(again, R.id.lv);
		List<String> after = AppDriver.texts(again);
		assertEquals(String.format("%.2f", before - 1000), after.get(after.indexOf("华夏成长") + 4));
	}

	@Test
	public void fundDealsOfThreeMonthsAreListed() throws Exception {
		Activity query = next(menuItem(1), R.id.rl_bottom);
		assertEquals(View.GONE, query.findViewById(R.id.layout_date).getVisibility());
		spinner(query, R.id.sp_type, 2);
		assertEquals(View.VISIBLE, query.findViewById(R.id.layout_date).getVisibility());
		spinner(query, R.id.sp_date, 3);
		AppDriver.screenshot(query, "target/fin-fund-deals-query.png");
		Activity list = next(query, R.id.btn_ok);
		awaitList(list, R.id.lv);
		List<String> texts = AppDriver.texts(list);
		assertTrue(texts.toString(), texts.containsAll(List.of("华夏成长", "申购确认", "7,880.00")));
		assertEquals(2, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());
		rowOf(list, R.id.lv, "易方达货币A");
		AppDriver.screenshot(list, "target/fin-fund-deals.png");
	}

	@Test
	public void fundQuestionnaireScoreSetsTheRiskLevel() throws Exception {
		Activity q = next(menuItem(1), R.id.rl_questionnaire);
		awaitList(q, R.id.list_fund_questionnaire);
		ListView list = q.findViewById(R.id.list_fund_questionnaire);
		assertEquals(5, list.getAdapter().getCount());
		AppDriver.screenshot(q, "target/fin-fund-questions.png");
		// 14 + 8 + 14 + 8 + 4 = 48 points: above 40, the third band, 中风险
		int[] choice = { R.id.radio2, R.id.radio1, R.id.radio2, R.id.radio1, R.id.radio0 };
		for (int i = 0; i < choice.length; i++) {
			answer(list, i, choice[i]);
		}
		click(q, R.id.cb);
		Activity result = next(q, R.id.button);
		assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).containsAll(List.of("中风险", "中风险：您适合投资混合型基金，能接受一定的本金波动。")));
		sms(result);
		AlertDialog done = clickForAlert(result, R.id.btn_submit);
		assertEquals("评估问卷提交成功", message(done));
		ok(done);
		assertEquals(12, shadowOf(result).getResultCode());
	}

	@Test
	public void fundRulesAndMistakes() throws Exception {
		Activity search = next(menuItem(1), R.id.rl_middle);
		await("companies", () -> search.findViewById(R.id.btn_search).hasOnClickListeners());
		// no fund by that name
		type(search, R.id.et_content, "不存在的基金");
		next(search, R.id.btn_search);
		await("no result", () -> "没有查询到相关记录".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
		type(search, R.id.et_content, "");
		wheel(search, R.id.wv_right).setCurrentItem(1);
		Activity list = next(search, R.id.btn_search);
		awaitList(list, R.id.lv);
		// a fund riskier than the customer asks for consent first
		Activity detail = row(list, R.id.lv, rowOf(list, R.id.lv, "易方达消费行业"));
		await("detail", () -> AppDriver.texts(detail).contains("110022"));
		AlertDialog consent = clickForAlert(detail, R.id.btn_buy);
		assertTrue(message(consent), message(consent).startsWith("本人已认可和理解产品的风险超过自身的风险承受能力"));
		ok(consent);
		Activity buy = AppDriver.follow(detail);
		click(buy, R.id.btn_submit);
		assertEquals("请输入正确的申购金额", message(ShadowAlertDialog.getLatestAlertDialog()));
		type(buy, R.id.et_amount, ".");
		click(buy, R.id.btn_submit);
		assertEquals("请输入正确的申购金额", message(ShadowAlertDialog.getLatestAlertDialog()));
		type(buy, R.id.et_amount, "500");
		sms(buy);
		assertEquals("[FD11]:购买金额不能低于1000.00元", message(clickForAlert(buy, R.id.btn_submit)));

		// redeeming more than the usable shares, or fewer than 100
		Activity my = next(menuItemFromTab(1), R.id.rl_top);
		awaitList(my, R.id.lv);
		Activity redeem = row(my, R.id.lv, rowOf(my, R.id.lv, "易方达货币A"));
		type(redeem, R.id.et_volume, ".");
		click(redeem, R.id.btn_submit);
		assertEquals("请输入赎回份额", message(ShadowAlertDialog.getLatestAlertDialog()));
		type(redeem, R.id.et_volume, "99");
		type(redeem, R.id.et_pass, "123456");
		click(redeem, R.id.btn_submit);
		assertEquals("赎回份额不能少于100份", message(ShadowAlertDialog.getLatestAlertDialog()));
		type(redeem, R.id.et_volume, "999999");
		click(redeem, R.id.btn_submit);
		assertEquals("赎回份额不能超过可用份额", message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void payMenuOpensItsThreeScreens() throws Exception {
		Activity pay = menuItem(9);
		assertEquals(ActivityPay.class, pay.getClass());
		await("accounts", () -> pay.findViewById(R.id.layout_pay_intime).hasOnClickListeners());
		assertTrue(AppDriver.texts(pay).containsAll(List.of("实时缴费", "缴费记录查询", "网上支付查询")));
		AppDriver.screenshot(pay, "target/fin-pay-menu.png");
		int[] rows = { R.id.layout_pay_intime, R.id.layout_pay_search, R.id.layout_pay_online };
		Class<?>[] screens = { com.belmerix.ui.personal.pay.ActivityPayInTime.class, ActivityPaySearch.class, ActivityPayOnlineSearch.class };
		for (int i = 0; i < rows.length; i++) {
			pay.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(pay));
		}
	}

	@Test
	public void utilityBillIsPaidFromThePassbook() throws Exception {
		double before = currentDeposits(menuItem(4));
		Activity entry = next(payReady(menuItemFromTab(9)), R.id.layout_pay_intime);
		await("payees", () -> entry.findViewById(R.id.btn_ok).hasOnClickListeners()
				&& ((Spinner) entry.findViewById(R.id.sp_corp)).getCount() > 0);
		assertEquals("宁波", ((Spinner) entry.findViewById(R.id.sp_city)).getSelectedItem());
		assertEquals("水费", ((Spinner) entry.findViewById(R.id.sp_type)).getSelectedItem());
		type(entry, R.id.ed_number, "10012345");
		AppDriver.screenshot(entry, "target/fin-bill-entry.png");
		Activity bills = next(entry, R.id.btn_ok);
		awaitList(bills, R.id.lv);
		List<String> texts = AppDriver.texts(bills);
		assertTrue(texts.toString(), texts.containsAll(List.of("选择欠费", "计费年月:2024-01", "总计金额:56.80", "计费年月:2024-02", "总计金额:48.20")));
		ListView list = bills.findViewById(R.id.lv);
		list.performItemClick(list.getChildAt(1), 1, 1);
		spinner(bills, R.id.sp_account, 1);
		AppDriver.screenshot(bills, "target/fin-bill-list.png");
		Activity submit = next(bills, R.id.btn_ok);
		assertTrue(AppDriver.texts(submit).containsAll(List.of(PASSBOOK, "总计金额:48.20")));
		sms(submit);
		AlertDialog done = clickForAlert(submit, R.id.btn_submit);
		assertEquals("缴费成功！", message(done));
		ok(done);
		assertEquals(12, shadowOf(submit).getResultCode());
		assertEquals(before - 48.20, currentDeposits(menuItemFromTab(4)), 0.001);
	}

	@Test
	public void billPaymentsOfThreeMonthsAreListed() throws Exception {
		Activity search = next(payReady(menuItem(9)), R.id.layout_pay_search);
		spinner(search, R.id.sp_date, 3);
		Activity list = next(search, R.id.btn_search);
		awaitList(list, R.id.payintime_detil);
		rowOf(list, R.id.payintime_detil, "20098765");
		List<String> texts = AppDriver.texts(list);
		assertTrue(texts.toString(), texts.containsAll(List.of("水费", "10012345", "62.40", "缴费成功")));
		AppDriver.screenshot(list, "target/fin-bill-payments.png");
	}

	@Test
	public void onlinePaymentsOfACardAreListed() throws Exception {
		Activity search = next(payReady(menuItem(9)), R.id.layout_pay_online);
		await("accounts", () -> search.findViewById(R.id.btn_search).hasOnClickListeners());
		wheel(search, R.id.wv_right).setCurrentItem(3);
		AppDriver.screenshot(search, "target/fin-online-pay-search.png");
		Activity list = next(search, R.id.btn_search);
		awaitList(list, R.id.lv);
		assertEquals(3, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());
		rowOf(list, R.id.lv, "航空票务");
		List<String> texts = AppDriver.texts(list);
		assertTrue(texts.toString(), texts.containsAll(List.of("网上商城", "NP20240001", "299.00", "成功")));
		AppDriver.screenshot(list, "target/fin-online-payments.png");
	}

	@Test
	public void paymentRulesAndMistakes() throws Exception {
		Activity entry = next(payReady(menuItem(9)), R.id.layout_pay_intime);
		await("payees", () -> entry.findViewById(R.id.btn_ok).hasOnClickListeners()
				&& ((Spinner) entry.findViewById(R.id.sp_corp)).getCount() > 0);
		click(entry, R.id.btn_ok);
		assertEquals("用户号不能为空!", message(ShadowAlertDialog.getLatestAlertDialog()));
		type(entry, R.id.ed_number, "99999999");
		next(entry, R.id.btn_ok);
		await("no such number", () -> "[PY01]:缴费号码不存在，请核对后重新输入".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
		// a credit card has no current balance to pay from
		type(entry, R.id.ed_number, "10012345");
		Activity bills = next(entry, R.id.btn_ok);
		awaitList(bills, R.id.lv);
		spinner(bills, R.id.sp_account, 2);
		Activity submit = next(bills, R.id.btn_ok);
		assertEquals("6225880012345678", ((TextView) submit.findViewById(R.id.payaccount)).getText().toString());
		sms(submit);
		assertEquals("[PY03]:账户余额不足", message(clickForAlert(submit, R.id.btn_submit)));
		// online payments: none for the credit card in ten days
		Activity online = next(payReady(menuItemFromTab(9)), R.id.layout_pay_online);
		await("accounts", () -> online.findViewById(R.id.btn_search).hasOnClickListeners());
		wheel(online, R.id.wv_left).setCurrentItem(2);
		next(online, R.id.btn_search);
		await("none", () -> "没有查询到相关记录".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
	}

	@Test
	public void loanOverviewShowsLoansAndCreditLines() throws Exception {
		Activity loans = menuItem(3);
		assertEquals(ActivitySelfLoan.class, loans.getClass());
		awaitList(loans, R.id.lv_self_loan_loanAccountInfo);
		List<String> texts = AppDriver.texts(loans);
		assertTrue(texts.toString(), texts.containsAll(List.of("LN2023000101", "个人消费贷款", "5.60%", "LN2023000102", "商贸通经营贷款")));
		AppDriver.screenshot(loans, "target/fin-loan-accounts.png");
		click(loans, R.id.btn_self_loan_amt);
		assertEquals(View.GONE, loans.findViewById(R.id.lv_self_loan_loanAccountInfo).getVisibility());
		texts = AppDriver.texts(loans);
		assertTrue(texts.toString(), texts.containsAll(List.of("个人消费贷款", "人民币", "正常", "200,000.00", "20240101-20991231")));
		assertEquals(2, ((ListView) loans.findViewById(R.id.lv_self_loan_loanAmtInfo)).getAdapter().getCount());
		AppDriver.screenshot(loans, "target/fin-loan-lines.png");
	}

	@Test
	public void loanIsDrawnDownAndListed() throws Exception {
		Activity loans = menuItem(3);
		awaitList(loans, R.id.lv_self_loan_loanAccountInfo);
		int before = ((ListView) loans.findViewById(R.id.lv_self_loan_loanAccountInfo)).getAdapter().getCount();
		click(loans, R.id.btn_self_loan_amt);
		Activity enter = row(loans, R.id.lv_self_loan_loanAmtInfo, 0);
		await("loan info", () -> enter.findViewById(R.id.btn_self_loan_enter_info_send).hasOnClickListeners());
		assertEquals(View.VISIBLE, enter.findViewById(R.id.Spinner_self_loan_enter_info_payUse).getVisibility());
		assertTrue(AppDriver.texts(enter).containsAll(List.of("张三", "个人消费贷款", PASSBOOK)));
		type(enter, R.id.et_self_loan_enter_info_loanAmt, "20000");
		AppDriver.screenshot(enter, "target/fin-loan-enter.png");
		Activity calc = next(enter, R.id.btn_self_loan_enter_info_calculate);
		await("rate", () -> AppDriver.texts(calc).contains("4.66 ‰"));
		assertTrue(AppDriver.texts(calc).toString(), AppDriver.texts(calc).containsAll(List.of("20,000.00", "10.0 %", "否")));
		AppDriver.screenshot(calc, "target/fin-loan-calc.png");
		AlertDialog pledge = clickForAlert(enter, R.id.btn_self_loan_enter_info_send);
		assertTrue(message(pledge).contains("个人消费性贷款禁止用于购买住房"));
		ok(pledge);
		Activity confirm = AppDriver.follow(enter);
		assertTrue(AppDriver.texts(confirm).containsAll(List.of("20000", "购车")));
		sms(confirm);
		Activity result = next(confirm, R.id.tv_self_loan_loan_confirm_submit);
		await("loan rate", () -> AppDriver.texts(result).contains("5.60%"));
		AppDriver.screenshot(result, "target/fin-loan-result.png");
		assertEquals(12, shadowOf(result).getResultCode());
		back(confirm, result);
		back(enter, confirm);
		back(loans, enter);
		await("reloaded", () -> ((ListView) loans.findViewById(R.id.lv_self_loan_loanAccountInfo)).getAdapter().getCount() == before + 1);
	}

	@Test
	public void loanPrincipalIsRepaid() throws Exception {
		Activity loans = menuItem(3);
		awaitList(loans, R.id.lv_self_loan_loanAccountInfo);
		List<String> texts = AppDriver.texts(loans);
		double before = amount(texts.get(texts.indexOf("LN2023000101") + 6));
		Activity repay = row(loans, R.id.lv_self_loan_loanAccountInfo, rowOf(loans, R.id.lv_self_loan_loanAccountInfo, "LN2023000101"));
		await("repay account", () -> AppDriver.texts(repay).contains(PASSBOOK));
		type(repay, R.id.et_self_loan_repay_money_repayAmount, "1000");
		AppDriver.screenshot(repay, "target/fin-loan-repay.png");
		Activity confirm = next(repay, R.id.btn_self_loan_repay_money_submit);
		await("confirm", () -> AppDriver.texts(confirm).contains("1,000.00"));
		sms(confirm);
		Activity result = next(confirm, R.id.tv_self_loan_repay_confirm_submit);
		await("repaid", () -> AppDriver.texts(result).contains("1000.00"));
		assertTrue(AppDriver.texts(result).containsAll(List.of("LN2023000101", PASSBOOK, "0.00")));
		AppDriver.screenshot(result, "target/fin-loan-repay-result.png");
		back(confirm, result);
		back(repay, confirm);
		back(loans, repay);
		await("reloaded", () -> AppDriver.texts(loans).contains(String.format("%,.2f", before - 1000)));
	}

	@Test
	public void loanRulesAndMistakes() throws Exception {
		Activity loans = menuItem(3);
		awaitList(loans, R.id.lv_self_loan_loanAccountInfo);
		// interest owed must be repaid first; the interest tab repays it
		Activity repay = row(loans, R.id.lv_self_loan_loanAccountInfo, rowOf(loans, R.id.lv_self_loan_loanAccountInfo, "LN2023000102"));
		await("repay account", () -> AppDriver.texts(repay).contains(PASSBOOK));
		type(repay, R.id.et_self_loan_repay_money_repayAmount, "600");
		click(repay, R.id.btn_self_loan_repay_money_submit);
		assertEquals("为了您的利益，请先归还欠息！", message(ShadowAlertDialog.getLatestAlertDialog()));
		Activity other = row(loans, R.id.lv_self_loan_loanAccountInfo, rowOf(loans, R.id.lv_self_loan_loanAccountInfo, "LN2023000101"));
		await("repay account", () -> AppDriver.texts(other).contains(PASSBOOK));
		type(other, R.id.et_self_loan_repay_money_repayAmount, "99999999");
		click(other, R.id.btn_self_loan_repay_money_submit);
		assertEquals("归还金额输入错误！", message(ShadowAlertDialog.getLatestAlertDialog()));
		type(other, R.id.et_self_loan_repay_money_repayAmount, "");
		click(other, R.id.btn_self_loan_repay_money_submit);
		assertEquals("请输入金额！", message(ShadowAlertDialog.getLatestAlertDialog()));

		// draw-down amounts: empty, not whole thousands, below a product's minimum, above the line
		click(loans, R.id.btn_self_loan_amt);
		Activity trade = row(loans, R.id.lv_self_loan_loanAmtInfo, 1);
		await("loan info", () -> trade.findViewById(R.id.btn_self_loan_enter_info_send).hasOnClickListeners());
		String[][] cases = { { "", "请输入贷款金额" }, { "12345", "请输入1000倍数" }, { "20000", "本次支取额度需不小于50000" },
				{ "400000", "贷款金额应低于可用额度" } };
		for (String[] c : cases) {
			type(trade, R.id.et_self_loan_enter_info_loanAmt, c[0]);
			click(trade, R.id.btn_self_loan_enter_info_send);
			assertEquals(c[1], message(ShadowAlertDialog.getLatestAlertDialog()));
		}
		// contribution points: at most one per 10 yuan of the draw-down
		type(trade, R.id.et_self_loan_enter_info_loanAmt, "50000");
		click(trade, R.id.cb_use_point);
		await("points", () -> "5000".equals(((EditText) trade.findViewById(R.id.et_use_contribution_point)).getText().toString()));
		assertTrue(AppDriver.texts(trade).contains("120,000.00"));
		type(trade, R.id.et_use_contribution_point, "6000");
		click(trade, R.id.btn_self_loan_enter_info_send);
		assertEquals("您输入的贡献数超过本次贷款可使用的最高贡献数", message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	// ---- driver helpers ----

	// The stand-in runs once per JVM, possibly started from another Robolectric sandbox (class
	// loader), so its bank is reached through the running server object by reflection.

	/** zhangsan's passbook record (BankStore.Rec) in the running stand-in. */
	private static Object passbook() throws Exception {
		Object server = System.getProperties().get("com.belmerix.stub.BankServer.running");
		java.lang.reflect.Field storeField = server.getClass().getDeclaredField("store");
		storeField.setAccessible(true);
		Object store = storeField.get(server);
		for (Object customer : (List<?>) store.getClass().getField("customers").get(store)) {
			if ("zhangsan".equals(fields(customer).get("nickname"))) {
				for (Object kid : kids(customer)) {
					if (PASSBOOK.equals(fields(kid).get("accountNo"))) {
						return kid;
					}
				}
			}
		}
		throw new AssertionError("no passbook in the stand-in");
	}

	private static Object sub(Object account) throws Exception {
		for (Object kid : kids(account)) {
			if ("sub".equals(kid.getClass().getField("type").get(kid))) {
				return kid;
			}
		}
		throw new AssertionError("no sub-account");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> fields(Object rec) throws Exception {
		return (Map<String, String>) rec.getClass().getField("f").get(rec);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> kids(Object rec) throws Exception {
		return (List<Object>) rec.getClass().getField("kids").get(rec);
	}

	/** Logs in as zhangsan, opens the personal menu and taps the grid item at position. */
	private static Activity menuItem(int position) throws Exception {
		AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		return menuItemFromTab(position);
	}

	/** Taps the grid item at position of the personal menu (the bank tab of the logged-in frame). */
	private static Activity menuItemFromTab(int position) throws Exception {
		Activity menu = AppDriver.openTab("bankTab");
		GridView grid = menu.findViewById(R.id.gMainmenu);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return AppDriver.follow(menu);
	}

	private static WheelView wheel(Activity a, int id) {
		return (WheelView) a.findViewById(id);
	}

	private static void spinner(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	/** The 活期存款 total the wealth overview (财富总揽) shows. */
	private static double currentDeposits(Activity wealth) throws Exception {
		await("wealth", () -> AppDriver.texts(wealth).contains("活期存款"));
		List<String> texts = AppDriver.texts(wealth);
		return amount(texts.get(texts.indexOf("活期存款") + 1));
	}

	/** Passes a finished screen's result back to the screen that started it. */
	private static void back(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** The class name of the next screen a screen started (without bringing it up). */
	private static String nextStarted(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** The position of the first row of a list whose texts hold text. */
	private static int rowOf(Activity a, int listId, String text) {
		ListView list = a.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			List<String> out = new ArrayList<>();
			View v = list.getAdapter().getView(i, null, list);
			collect(v, out);
			if (out.contains(text)) {
				return i;
			}
		}
		throw new AssertionError(text + " not in the list");
	}

	private static void collect(View v, List<String> out) {
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString().trim());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Ticks an option of a questionnaire row. */
	private static void answer(ListView list, int position, int radioId) {
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(radioId).performClick();
	}

	private static double amount(String text) {
		return Double.parseDouble(text.replace(",", ""));
	}

	private static String getString(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Presses OK on a dialog and waits for the next alert dialog. */
	private static AlertDialog okForAlert(AlertDialog d) throws Exception {
		Dialog before = ShadowAlertDialog.getLatestAlertDialog();
		ok(d);
		return awaitAlert(before);
	}

	/** Taps a view and follows to the screen it starts. */
	private static Activity next(Activity a, int id) throws Exception {
		click(a, id);
		return AppDriver.follow(a);
	}

	/** Brings up a tab of the wealth supermarket (the TabHost shadow keeps specs without content). */
	private static Activity tab(String tag) throws Exception {
		TabHost host = ActivityFinancialSupermarket.tabHost;
		Intent intent = shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity tab = Robolectric.buildActivity(cls, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return tab;
	}

	/** Taps row position of a list and follows to the screen it starts. */
	private static Activity row(Activity a, int listId, int position) throws Exception {
		ListView list = a.findViewById(listId);
		View v = list.getAdapter().getView(position, null, list);
		list.performItemClick(v, position, position);
		return AppDriver.follow(a);
	}

	/** The payment menu binds its rows once the S0092 account reply is in. */
	private static Activity payReady(Activity pay) throws Exception {
		await("pay accounts", () -> pay.findViewById(R.id.layout_pay_intime).hasOnClickListeners());
		return pay;
	}

	private static void awaitList(Activity a, int listId) throws Exception {
		await("list", () -> {
			ListView l = a.findViewById(listId);
			return l.getAdapter() != null && l.getAdapter().getCount() > 0;
		});
		ShadowLooper.idleMainLooper();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Asks for the SMS code (btn_sms), waits for it and types it into et_pass. */
	private void sms(Activity a) throws Exception {
		String before = bank.lastSmsCode();
		click(a, R.id.btn_sms);
		await("sms code", () -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(before) && !loading());
		type(a, R.id.et_pass, bank.lastSmsCode());
	}

	private static boolean loading() {
		return DialogUtil.progressDialog != null && DialogUtil.progressDialog.isShowing();
	}

	/** Taps a view and waits for a new alert dialog. */
	private static AlertDialog clickForAlert(Activity a, int id) throws Exception {
		Dialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(a, id);
		return awaitAlert(before);
	}

	/** Waits for an alert dialog (not a progress dialog) other than before to show. */
	private static AlertDialog awaitAlert(Dialog before) throws Exception {
		AlertDialog[] found = new AlertDialog[1];
		await("a dialog", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d != before && d.isShowing() && !(d instanceof ProgressDialog)) {
				found[0] = d;
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static void ok(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String message(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}
}
