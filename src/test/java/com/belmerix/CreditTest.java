package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belmerix.stub.BankServer;
import com.belmerix.stub.BankStore;
import com.belmerix.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belmerix.AppDriver.await;

/** The credit-card screens, driven from login against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditTest {
	private static final String CARD_USER = "6225880087654321";
	private static final String DUAL_CARD = "5187100087654321";
	private static final String ZS_CARD = "6225880012345678";
	private static final String ZS_SECOND = "6225880012340000";

	// ---------------------------------------------------------------- jobs

	@Test
	public void creditCardCustomerSeesMenuWithNoticeAndBadge() throws Exception {
		Activity menu = cardMenu();
		assertEquals(ActivityCredit.class, menu.getClass());
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("信用卡公告", shadowOf(notice).getTitle().toString());
		TextView content = shadowOf(notice).getView().findViewById(R.id.tv_content);
		assertEquals("您的信用卡账单已出，请按时还款。", content.getText().toString());
		List<String> texts = AppDriver.texts(menu);
		assertTrue(texts.toString(), texts.containsAll(List.of("我的信用卡", "行内还款", "积分管理", "最近公告")));
		assertTrue("no badge on 最近公告", badged(menu, 9));
		AppDriver.screenshot(menu, "target/credit-menu.png");
		Activity announcements = open(menu, 9);
		assertEquals(ActivityAnnouncement.class, announcements.getClass());
		assertEquals("7", announcements.getIntent().getStringExtra("documentType"));
		assertTrue("badge still shown", !badged(menu, 9));
	}

	@Test
	public void myCardsShowEachCardAndForeignCurrencyBalance() throws Exception {
		Activity my = open(cardMenu(), 0);
		await(() -> text(my, R.id.tvOutAcId).equals(CARD_USER));
		AdapterView<?> gallery = my.findViewById(R.id.gl_credit);
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals("-3200.50", text(my, R.id.tvCurrentBalance));
		assertEquals("46799.50", text(my, R.id.tvAvailable));
		gallery.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals(DUAL_CARD, text(my, R.id.tvOutAcId));
		assertEquals("-860.00", text(my, R.id.tvCurrentBalance));
		((AdapterView<?>) my.findViewById(R.id.spType)).setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("-120.50", text(my, R.id.tvCurrentBalance));
		assertEquals("5000.00", text(my, R.id.tvLine));
		AppDriver.screenshot(my, "target/credit-my-cards.png");
		clickRow(my, R.id.lv_sd, 5);
		assertEquals(my.getString(R.string.CREDIT_MY_REMOVE_TYPE_ERR), message());
	}


	@Test
	public void personalCustomerAddsASecondCardAndRemovesIt() throws Exception {
		Activity my = open(personalCredit(), 0);
		await(() -> text(my, R.id.tvOutAcId).equals(ZS_CARD));
		AdapterView<?> gallery = my.findViewById(R.id.gl_credit);
		assertEquals(1, gallery.getAdapter().getCount());
		clickRow(my, R.id.lv_sd, 0);
		Activity repay = AppDriver.follow(my);
		await(() -> "人民币".equals(text(repay, R.id.tv_type)));
		assertEquals("张三", text(repay, R.id.tv_name));
		assertTrue(!repay.findViewById(R.id.wv_right).isEnabled());
		clickRow(my, R.id.lv_sd, 1);
		assertEquals(ActivityCreditCash.class, AppDriver.follow(my).getClass());
		clickRow(my, R.id.lv_sd, 4);
		Activity add = AppDriver.follow(my);
		assertEquals(ActivityAccountInfoAdd.class, add.getClass());
		((EditText) add.findViewById(R.id.etAccount)).setText(ZS_SECOND);
		((EditText) add.findViewById(R.id.etName)).setText("副卡");
		add.findViewById(R.id.btn_submit).performClick();
		AlertDialog done = awaitDialog(null);
		assertEquals(add.getString(R.string.ACCOUNTINFO_ADD_SUCCESS), String.valueOf(shadowOf(done).getMessage()));
		press(done, DialogInterface.BUTTON_POSITIVE);
		returnTo(my, add);
		await(() -> gallery.getAdapter().getCount() == 2);
		gallery.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals(ZS_SECOND, text(my, R.id.tvOutAcId));
		assertEquals("+0.00", text(my, R.id.tvCurrentBalance));
		clickRow(my, R.id.lv_sd, 5);
		await(() -> gallery.getAdapter().getCount() == 1);
		assertEquals(ZS_CARD, text(my, R.id.tvOutAcId));
	}

	@Test
	public void unbilledTransactionsArePagedWithTheirTotal() throws Exception {
		Activity my = open(cardMenu(), 0);
		await(() -> text(my, R.id.tvOutAcId).equals(CARD_USER));
		clickRow(my, R.id.lv_sd, 2);
		Activity unbilled = AppDriver.follow(my);
		await(() -> listCount(unbilled, R.id.lv) > 0);
		assertEquals(CARD_USER, text(unbilled, R.id.tvCreditNo));
		assertEquals("13443.40", text(unbilled, R.id.tvCount));
		assertEquals("共 2 页", text(unbilled, R.id.countPage));
		assertEquals(10, listCount(unbilled, R.id.lv));
		unbilled.findViewById(R.id.btnNext).performClick();
		await(() -> listCount(unbilled, R.id.lv) == 2);
		assertEquals("第 2 页", text(unbilled, R.id.currentPage));
		AppDriver.screenshot(unbilled, "target/credit-unbilled.png");
	}

	@Test
	public void pastBillShowsSummaryAndDetailAndIsSentAgain() throws Exception {
		Activity my = open(cardMenu(), 0);
		await(() -> text(my, R.id.tvOutAcId).equals(CARD_USER));
		clickRow(my, R.id.lv_sd, 3);
		Activity factor = AppDriver.follow(my);
		((AdapterView<?>) factor.findViewById(R.id.sp_date)).setSelection(1);
		factor.findViewById(R.id.btn_search).performClick();
		Activity bill = AppDriver.follow(factor);
		await(() -> listCount(bill, R.id.lv) > 0);
		String month = java.time.YearMonth.now().minusMonths(1).toString();
		assertEquals("2,740.00", text(bill, R.id.tvCount));
		assertEquals(month + "-30", text(bill, R.id.tv_date));
		assertEquals(5, listCount(bill, R.id.lv));
		AppDriver.screenshot(bill, "target/credit-past-bill.png");
		bill.findViewById(R.id.title_right_button).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否补寄账单?", String.valueOf(shadowOf(ask).getMessage()));
		press(ask, DialogInterface.BUTTON_POSITIVE);
		assertEquals("补寄账单成功", String.valueOf(shadowOf(awaitDialog(ask)).getMessage()));
		// this month has no bill yet
		AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
		((AdapterView<?>) factor.findViewById(R.id.sp_date)).setSelection(0);
		factor.findViewById(R.id.btn_search).performClick();
		AppDriver.follow(factor);
		assertTrue(String.valueOf(shadowOf(awaitDialog(sent)).getMessage()).contains("该月没有账单"));
	}

	@Test
	public void inBankRepaymentLowersDebitAccountAndCardDebt() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec zs = bank.store().customer("zhangsan");
		BankStore.Rec debit = account(zs, "6228480010012345678").first("sub"), card = account(zs, ZS_CARD);
		String debitBefore = debit.get("balance"), cardBefore = card.get("balance");
		try {
			Activity inset = open(personalCredit(), 1);
			await(() -> "人民币".equals(text(inset, R.id.tv_type)));
			assertEquals("张三", text(inset, R.id.tv_name));
			com.belmerix.view.wheel.WheelView cards = inset.findViewById(R.id.wv_right);
			cards.setCurrentItem(1);
			assertEquals("王五", text(inset, R.id.tv_name));
			cards.setCurrentItem(0);
			assertEquals("张三", text(inset, R.id.tv_name));
			AppDriver.screenshot(inset, "target/credit-inbank-repay.png");
			inset.findViewById(R.id.btn_pay_back).performClick();
			assertEquals(inset.getString(R.string.M_MSG_CREDIT_PAYBACK_NOAMOUNT), message());
			((EditText) inset.findViewById(R.id.et_amount)).setText("500");
			String old = bank.lastSmsCode();
			inset.findViewById(R.id.btn_sms).performClick();
			await(() -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
			((EditText) inset.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			inset.findViewById(R.id.btn_pay_back).performClick();
			assertEquals(inset.getString(R.string.CREDIT_INSET_SUCCESS), String.valueOf(shadowOf(awaitDialog(before)).getMessage()));
			assertEquals("", text(inset, R.id.et_amount));
			assertEquals(new java.math.BigDecimal(debitBefore).subtract(new java.math.BigDecimal("500")), debit.money("balance"));
			assertEquals("-1020.30", card.get("balance"));
		} finally {
			debit.set("balance", debitBefore);
			card.set("balance", cardBefore);
		}
	}

	@Test
	public void repaymentRecordsOfUnbilledPeriodAndOfAPastBill() throws Exception {
		Activity agreement = open(cardMenu(), 2);
		await(() -> listCount(agreement, R.id.sp_creditno) == 2);
		agreement.findViewById(R.id.title_right_button).performClick();
		Activity factor = AppDriver.follow(agreement);
		factor.findViewById(R.id.btn_search).performClick();
		Activity records = AppDriver.follow(factor);
		await(() -> listCount(records, R.id.lv) == 2);
		assertEquals(CARD_USER, text(records, R.id.tvCreditNo));
		List<String> texts = AppDriver.texts(records);
		assertTrue(texts.toString(), texts.containsAll(List.of("-500.00", "-300.00", "行内还款", "人民币")));
		AppDriver.screenshot(records, "target/credit-repay-records.png");
		((AdapterView<?>) factor.findViewById(R.id.sp_date)).setSelection(1);
		factor.findViewById(R.id.btn_search).performClick();
		Activity billed = AppDriver.follow(factor);
		await(() -> listCount(billed, R.id.lv) == 1);
		assertTrue(AppDriver.texts(billed).containsAll(List.of("-1,840.00", "协议收款还款")));
	}

	@Test
	public void agreementCollectionRepaysFromASignedPayer() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec card = account(bank.store().customer("zhangsan"), ZS_CARD);
		String cardBefore = card.get("balance");
		try {
			Activity agreement = open(personalCredit(), 2);
			await(() -> listCount(agreement, R.id.sp_creditno) == 1);
			assertEquals("1,520.30", text(agreement, R.id.tv_repay));
			assertEquals("152.03", text(agreement, R.id.tv_min_repay));
			agreement.findViewById(R.id.btn_next).performClick();
			Activity sure = AppDriver.follow(agreement);
			await(() -> listCount(sure, R.id.sp_pay_no) == 2);
			AdapterView<?> payers = sure.findViewById(R.id.sp_pay_no);
			payers.setSelection(1);
			ShadowLooper.idleMainLooper();
			assertEquals("中国工商银行", text(sure, R.id.tv_payer_bank));
			assertEquals("贷款还款信用卡类", text(sure, R.id.tv_service_type));
			payers.setSelection(0);
			ShadowLooper.idleMainLooper();
			assertEquals("中国建设银行", text(sure, R.id.tv_payer_bank));
			sure.findViewById(R.id.btn_submit).performClick();
			assertEquals(sure.getString(R.string.M_MSG_CREDIT_PAYBACK_NOAMOUNT), message());
			((EditText) sure.findViewById(R.id.et_amount)).setText("abc");
			sure.findViewById(R.id.btn_sms).performClick();
			assertEquals(sure.getString(R.string.M_MSG_CREDIT_PAYBACK_NOAMOUNT), message());
			((AdapterView<?>) sure.findViewById(R.id.sp_service_type)).setSelection(15);
			ShadowLooper.idleMainLooper();
			((EditText) sure.findViewById(R.id.et_amount)).setText("300");
			String old = bank.lastSmsCode();
			sure.findViewById(R.id.btn_sms).performClick();
			await(() -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
			((EditText) sure.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
			AppDriver.screenshot(sure, "target/credit-agreement-pay.png");
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			sure.findViewById(R.id.btn_submit).performClick();
			assertTrue(String.valueOf(shadowOf(awaitDialog(before)).getMessage()).startsWith("协议收款请求已提交"));
			assertEquals("-1220.30", card.get("balance"));
		} finally {
			card.set("balance", cardBefore);
		}
	}

	@Test
	public void easyInstallmentIsAppliedCancelledAndRepaidEarly() throws Exception {
		BankStore.Rec card = cardData(AppDriver.bank().store().customer(CARD_USER), CARD_USER);
		java.util.Map<String, String> repaid = new java.util.LinkedHashMap<>(txn(card, "W0401").f);
		try {
			Activity installment = open(cardMenu(), 3);
			await(() -> listCount(installment, R.id.sp_creditno) == 2);
			// state 0: apply for the first installable purchase over 6 periods
			Activity easy = search(installment, 0);
			await(() -> listCount(easy, R.id.lv) == 3);
			clickRow(easy, R.id.lv, 0);
			press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
			Activity opera = AppDriver.follow(easy);
			await(() -> text(opera, R.id.tv_use).length() > 0);
			assertEquals("2,680.00", text(opera, R.id.tv_amount));
			((AdapterView<?>) opera.findViewById(R.id.sp_sum)).setSelection(1);
			opera.findViewById(R.id.btn_next).performClick();
			Activity sure = AppDriver.follow(opera);
			await(() -> text(sure, R.id.tv_fee).length() > 0);
			assertEquals("06期", text(sure, R.id.tv_sum));
			assertEquals("16.08", text(sure, R.id.tv_fee));
			assertEquals("462.75", text(sure, R.id.tv_total_amount));
			assertTrue(!sure.findViewById(R.id.btn_next).isEnabled());
			((android.widget.CheckBox) sure.findViewById(R.id.cb)).setChecked(true);
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			sure.findViewById(R.id.btn_next).performClick();
			AlertDialog done = awaitDialog(before);
			assertEquals(sure.getString(R.string.CREDIT_INSTALLMENT_EASY_SUCCESS), String.valueOf(shadowOf(done).getMessage()));
			press(done, DialogInterface.BUTTON_POSITIVE);
			returnTo(opera, sure);
			returnTo(easy, opera);
			assertTrue(easy.isFinishing());
			// state 1: the new installment can be cancelled
			Activity cancellable = search(installment, 1);
			await(() -> listCount(cancellable, R.id.lv) == 2);
			clickRow(cancellable, R.id.lv, 0);
			Activity cancel = AppDriver.follow(cancellable);
			await(() -> text(cancel, R.id.tv_sum).length() > 0);
			assertEquals("06期", text(cancel, R.id.tv_sum));
			assertEquals(cancel.getString(R.string.CREDIT_INSTALLMENT_EASY_CANCEL_SUCCESS), confirmed(cancel, R.id.btn_cancel));
			// state 2: an older installment is repaid early
			Activity repayable = search(installment, 2);
			await(() -> listCount(repayable, R.id.lv) == 2);
			clickRow(repayable, R.id.lv, 0);
			Activity ahead = AppDriver.follow(repayable);
			assertEquals("3,600.00", text(ahead, R.id.tv_spareCorpus));
			String msg = confirmed(ahead, R.id.btn_repay);
			assertTrue(msg, msg.contains("3,600.00") && msg.contains("259.20"));
			Activity again = search(installment, 2);
			await(() -> listCount(again, R.id.lv) == 1);
		} finally {
			BankStore.Rec t = txn(card, "W0401");
			t.f.clear();
			t.f.putAll(repaid);
		}
	}

	@Test
	public void billInstallmentIsAppliedCancelledAndRepaidEarly() throws Exception {
		BankStore.Rec card = cardData(AppDriver.bank().store().customer(CARD_USER), CARD_USER);
		List<BankStore.Rec> kids = new java.util.ArrayList<>(card.kids);
		try {
			Activity installment = open(cardMenu(), 3);
			await(() -> listCount(installment, R.id.sp_creditno) == 2);
			installment.findViewById(R.id.btn_tab_right).performClick();
			// state 0: install 2000 of the last bill (2740.00, at most 2466.00) over 12 periods
			Activity part = search(installment, 0);
			await(() -> text(part, R.id.tv_amount).length() > 0);
			assertEquals("2,740.00", text(part, R.id.tv_amount));
			assertEquals("2,466.00", text(part, R.id.tv_max_amount));
			part.findViewById(R.id.table_info).performClick();
			Activity opera = AppDriver.follow(part);
			EditText amount = opera.findViewById(R.id.et_amount);
			amount.setText("100");
			opera.findViewById(R.id.btn_next).performClick();
			assertEquals(opera.getString(R.string.CREDIT_INSTALLMENT_OPERA_MINERR), message());
			amount.setText("3000");
			opera.findViewById(R.id.btn_next).performClick();
			assertEquals(opera.getString(R.string.CREDIT_INSTALLMENT_OPERA_MAXERR), message());
			amount.setText("2000");
			((AdapterView<?>) opera.findViewById(R.id.sp_sum)).setSelection(2);
			opera.findViewById(R.id.btn_next).performClick();
			Activity sure = AppDriver.follow(opera);
			await(() -> text(sure, R.id.tv_total_amount).length() > 0);
			assertEquals("12.00", text(sure, R.id.tv_fee));
			assertEquals("178.67", text(sure, R.id.tv_total_amount));
			((android.widget.CheckBox) sure.findViewById(R.id.cb)).setChecked(true);
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			sure.findViewById(R.id.btn_next).performClick();
			AlertDialog done = awaitDialog(before);
			assertEquals(sure.getString(R.string.CREDIT_INSTALLMENT_OPERA_SURE_SUCCESS), String.valueOf(shadowOf(done).getMessage()));
			press(done, DialogInterface.BUTTON_POSITIVE);
			returnTo(opera, sure);
			returnTo(part, opera);
			assertTrue(part.isFinishing());
			// state 1: this bill's installment is cancelled
			Activity cancel = search(installment, 1);
			await(() -> text(cancel, R.id.tv_sum).length() > 0);
			assertEquals("2,000.00", text(cancel, R.id.tv_amount));
			assertEquals("12期", text(cancel, R.id.tv_sum));
			assertEquals(cancel.getString(R.string.CREDIT_INSTALLMENT_CANCEL_SUCCESS), confirmed(cancel, R.id.btn_cancel));
			// state 2: an earlier bill installment is repaid early
			Activity repayable = search(installment, 2);
			await(() -> listCount(repayable, R.id.lv) == 2);
			clickRow(repayable, R.id.lv, 1);
			Activity ahead = AppDriver.follow(repayable);
			assertEquals("1,200.00", text(ahead, R.id.tv_spareCorpus));
			String msg = confirmed(ahead, R.id.btn_repay);
			assertTrue(msg, msg.contains("1,200.00") && msg.contains("43.20"));
		} finally {
			card.kids.clear();
			card.kids.addAll(kids);
		}
	}

	@Test
	public void zunshangLoanIsAppliedForListedAndRepaidEarly() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec card = cardData(bank.store().customer(CARD_USER), CARD_USER);
		List<BankStore.Rec> kids = new java.util.ArrayList<>(card.kids);
		java.util.Map<String, String> loan2 = new java.util.LinkedHashMap<>(loan(card, "X0002").f);
		java.util.Map<String, String> cardFields = new java.util.LinkedHashMap<>(card.f);
		try {
			Activity xpress = open(cardMenu(), 4);
			await(() -> listCount(xpress, R.id.sp_creditno) == 2);
			xpress.findViewById(R.id.title_right_button).performClick();
			assertEquals(xpress.getString(R.string.CREDIT_ZUNSHANG_XPRESS_NOTICE_INFO), message());
			// apply: 10000 over 6 periods (12000 is no multiple of 5000, 40000 is above the 36,666.67 left)
			Activity apply = action(xpress, 0);
			await(() -> text(apply, R.id.tv_xpress_apply_leftAmt).length() > 0);
			assertEquals("50,000.00", text(apply, R.id.tv_xpress_apply_totalAmt));
			assertEquals("36,666.67", text(apply, R.id.tv_xpress_apply_limitAmt_available));
			EditText amount = apply.findViewById(R.id.et_xpress_apply_amt);
			amount.setText("12000");
			apply.findViewById(R.id.btn_next).performClick();
			assertEquals("提款金额必须为5000的整数倍", message());
			amount.setText("40000");
			apply.findViewById(R.id.btn_next).performClick();
			assertEquals("您输入的提取金额超过了最大可提取金额", message());
			amount.setText("10000");
			((EditText) apply.findViewById(R.id.et_xpress_apply_period)).setText("6");
			String old = bank.lastSmsCode();
			apply.findViewById(R.id.btn_next).performClick();
			Activity confirm = AppDriver.follow(apply);
			await(() -> text(confirm, R.id.tv_xpress_apply_confirm_fee).length() > 0);
			assertEquals("450.00", text(confirm, R.id.tv_xpress_apply_confirm_fee));
			await(() -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
			((EditText) confirm.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
			confirm.findViewById(R.id.btn_ok).performClick();
			await(confirm::isFinishing);
			returnTo(apply, confirm);
			assertTrue(apply.isFinishing());
			// the loan list holds the new loan
			Activity loans = action(xpress, 2);
			await(() -> listCount(loans, R.id.lv) == 4);
			clickRow(loans, R.id.lv, 3);
			Activity detail = AppDriver.follow(loans);
			assertEquals("10,000.00", text(detail, R.id.tv_xpress_search_amt));
			assertEquals("新增", text(detail, R.id.tv_xpress_search_state));
			// early repay: not the loan of today; all of the second loan
			Activity repayable = action(xpress, 1);
			await(() -> listCount(repayable, R.id.lv) == 3);
			clickRow(repayable, R.id.lv, 2);
			assertEquals("当日的提前还款不能操作！", message());
			clickRow(repayable, R.id.lv, 1);
			Activity repay = AppDriver.follow(repayable);
			assertEquals("5000.00", text(repay, R.id.et_amount));
			String old2 = bank.lastSmsCode();
			repay.findViewById(R.id.btn_sms).performClick();
			press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
			await(() -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old2));
			((EditText) repay.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
			repay.findViewById(R.id.btn_ok).performClick();
			press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
			await(repay::isFinishing);
			assertEquals("P", loan(card, "X0002").get("state"));
		} finally {
			card.kids.clear();
			card.kids.addAll(kids);
			loan(card, "X0002").f.putAll(loan2);
			card.f.putAll(cardFields);
		}
	}

	@Test
	public void cashTransferMovesMoneyFromCardToDebitAccount() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec zs = bank.store().customer("zhangsan");
		BankStore.Rec card = account(zs, ZS_CARD), debit = account(zs, "330200100012345").first("sub");
		BankStore.Rec data = cardData(zs, ZS_CARD);
		List<BankStore.Rec> kids = new java.util.ArrayList<>(data.kids);
		String cardBefore = card.get("balance"), debitBefore = debit.get("balance");
		try {
			Activity cash = open(personalCredit(), 5);
			await(() -> "人民币(RMB)".equals(text(cash, R.id.tv_type)));
			AppDriver.screenshot(cash, "target/credit-cash-transfer.png");
			cash.findViewById(R.id.title_right_button).performClick();
			Activity tariff = AppDriver.follow(cash);
			android.webkit.WebView web = tariff.findViewById(R.id.webview);
			assertEquals("http://www.bank.example/xyk/bzzx/13019.shtml", shadowOf(web).getLastLoadedUrl());
			EditText date = cash.findViewById(R.id.et_date), amount = cash.findViewById(R.id.et_amount);
			date.setText("1328");
			amount.setText("1000");
			cash.findViewById(R.id.btn_next).performClick();
			assertEquals(cash.getString(R.string.M_NO_CREDIT_CASH_DATEERR), message());
			date.setText("0828");
			amount.setText("0");
			cash.findViewById(R.id.btn_next).performClick();
			assertEquals(cash.getString(R.string.M_NO_CREDIT_CASH_AMOUNTERR), message());
			amount.setText("1000");
			clearStarted();
			cash.findViewById(R.id.btn_next).performClick();
			Activity sure = AppDriver.follow(cash);
			assertEquals(ZS_CARD, text(sure, R.id.tv_pay_no));
			assertEquals("330200100012345", text(sure, R.id.tv_get_no));
			assertEquals("1,000.00", text(sure, R.id.tv_amount));
			String old = bank.lastSmsCode();
			sure.findViewById(R.id.btn_sms).performClick();
			await(() -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
			((EditText) sure.findViewById(R.id.et_credit_pass)).setText("123456");
			((EditText) sure.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
			sure.findViewById(R.id.btn_submit).performClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(sure.getString(R.string.M_MSG_CREDIT_CASH_SURE_ASK), String.valueOf(shadowOf(ask).getMessage()));
			press(ask, DialogInterface.BUTTON_POSITIVE);
			assertEquals(sure.getString(R.string.CREDIT_CASH_SUCCESS), String.valueOf(shadowOf(awaitDialog(ask)).getMessage()));
			assertEquals("-2520.30", card.get("balance"));
			assertEquals(new java.math.BigDecimal(debitBefore).add(new java.math.BigDecimal("1000")), debit.money("balance"));
		} finally {
			card.set("balance", cardBefore);
			debit.set("balance", debitBefore);
			data.kids.clear();
			data.kids.addAll(kids);
		}
	}

	@Test
	public void onlinePaymentIsOpenedLimitedClosedAndSearched() throws Exception {
		BankStore.Rec dual = cardData(AppDriver.bank().store().customer(CARD_USER), DUAL_CARD);
		java.util.Map<String, String> before = new java.util.LinkedHashMap<>(dual.f);
		try {
			Activity online = open(cardMenu(), 6);
			android.widget.CheckBox rmb = online.findViewById(R.id.cb);
			await(rmb::isChecked);
			assertEquals(View.GONE, online.findViewById(R.id.layout_fc).getVisibility());
			AdapterView<?> cards = online.findViewById(R.id.sp_creditno);
			cards.setSelection(1);
			await(() -> online.findViewById(R.id.layout_fc).getVisibility() == View.VISIBLE);
			assertTrue(!rmb.isChecked() && ((android.widget.CheckBox) online.findViewById(R.id.cb_fc)).isChecked());
			// open RMB payment through the form (a short phone number first)
			rmb.performClick();
			View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			((EditText) form.findViewById(R.id.et_phone)).setText("1360000");
			((EditText) form.findViewById(R.id.et_file)).setText("330203199003030033");
			((EditText) form.findViewById(R.id.et_amount)).setText("3000");
			form.findViewById(R.id.btn_submit).performClick();
			assertEquals(online.getString(R.string.CREDIT_ONLINE_OPEN_NOPHONE), message());
			((EditText) form.findViewById(R.id.et_phone)).setText("13600000004");
			AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
			form.findViewById(R.id.btn_submit).performClick();
			AlertDialog opened = awaitDialog(last);
			assertEquals(online.getString(R.string.CREDIT_ONLINE_OPEN_SUCCESS), String.valueOf(shadowOf(opened).getMessage()));
			press(opened, DialogInterface.BUTTON_POSITIVE);
			assertTrue(rmb.isChecked());
			assertEquals("1", dual.get("netPayRMB"));
			// change the limit (200000 is above 100000)
			online.findViewById(R.id.btn_tab_right).performClick();
			ShadowLooper.idleMainLooper();
			EditText limit = online.findViewById(R.id.et_limit);
			limit.setText("200000");
			online.findViewById(R.id.btn_submit).performClick();
			assertEquals(online.getString(R.string.CREDIT_ONLINE_OPEN_ERRAMOUNT), message());
			limit.setText("6000");
			online.findViewById(R.id.btn_submit).performClick();
			await(() -> "6,000.00".equals(text(online, R.id.tv_current)));
			assertEquals("6000.00", dual.get("netLimit"));
			AppDriver.screenshot(online, "target/credit-online-pay.png");
			// close it again
			online.findViewById(R.id.btn_tab_left).performClick();
			ShadowLooper.idleMainLooper();
			rmb.performClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(online.getString(R.string.CREDIT_ONLINE_CLOSE_ASK), String.valueOf(shadowOf(ask).getMessage()));
			press(ask, DialogInterface.BUTTON_POSITIVE);
			assertEquals(online.getString(R.string.CREDIT_ONLINE_CLOSE_SUCCESS), String.valueOf(shadowOf(awaitDialog(ask)).getMessage()));
			assertTrue(!rmb.isChecked());
			assertEquals("0", dual.get("netPayRMB"));
			// payments of the first card in the last month
			cards.setSelection(0);
			ShadowLooper.idleMainLooper();
			clearStarted();
			online.findViewById(R.id.title_right_button).performClick();
			Activity factor = AppDriver.follow(online);
			((com.belmerix.view.wheel.WheelView) factor.findViewById(R.id.wv_right)).setCurrentItem(1);
			factor.findViewById(R.id.btn_search).performClick();
			Activity payments = AppDriver.follow(factor);
			await(() -> listCount(payments, R.id.lv) == 3);
			List<String> texts = AppDriver.texts(payments);
			assertTrue(texts.toString(), texts.containsAll(List.of("航空票务", "NP20240102", "1,080.00", "成功", "失败", "人民币")));
		} finally {
			dual.f.clear();
			dual.f.putAll(before);
		}
	}

	@Test
	public void cardManagementChangesPasswordBillDeliveryAndEmail() throws Exception {
		BankStore.Rec card = cardData(AppDriver.bank().store().customer(CARD_USER), CARD_USER);
		java.util.Map<String, String> before = new java.util.LinkedHashMap<>(card.f);
		try {
			Activity manager = open(cardMenu(), 7);
			await(() -> listCount(manager, R.id.sp_creditno) == 2);
			// query password (the confirmation must match)
			EditText old = manager.findViewById(R.id.et_oldpass), pass = manager.findViewById(R.id.et_newpass),
					check = manager.findViewById(R.id.et_checkpass);
			old.setText("123456");
			pass.setText("654321");
			check.setText("654320");
			manager.findViewById(R.id.btn_submit).performClick();
			assertEquals(manager.getString(R.string.CREDIT_MANAGER_NO_CHECK), message());
			check.setText("654321");
			AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
			manager.findViewById(R.id.btn_submit).performClick();
			assertEquals(manager.getString(R.string.CREDIT_MANAGER_PASS_SUCCESS), String.valueOf(shadowOf(awaitDialog(last)).getMessage()));
			assertEquals("", old.getText().toString());
			assertEquals("654321", card.get("queryPassword"));
			// bill delivery: paper → e-mail
			manager.findViewById(R.id.btn_tab_right).performClick();
			assertEquals("纸质账单", text(manager, R.id.tv_sendtype));
			clearStarted();
			manager.findViewById(R.id.btn_bill).performClick();
			Activity sendType = AppDriver.follow(manager);
			assertEquals("纸质账单", text(sendType, R.id.tv_sendtype));
			last = ShadowAlertDialog.getLatestAlertDialog();
			await(() -> sendType.findViewById(R.id.btn_ok).hasOnClickListeners());
			sendType.findViewById(R.id.btn_ok).performClick();
			AlertDialog done = awaitDialog(last);
			assertEquals(sendType.getString(R.string.CREDIT_MANAGER_SENDTYPE_SUCCESS), String.valueOf(shadowOf(done).getMessage()));
			press(done, DialogInterface.BUTTON_POSITIVE);
			returnTo(manager, sendType);
			await(() -> "电子账单".equals(text(manager, R.id.tv_sendtype)));
			assertEquals(View.GONE, manager.findViewById(R.id.btn_bill).getVisibility());
			AppDriver.screenshot(manager, "target/credit-card-manager.png");
			// e-mail (a malformed address, then without the agreement box)
			clearStarted();
			manager.findViewById(R.id.btn_email).performClick();
			Activity email = AppDriver.follow(manager);
			await(() -> "wangwu@example.com".equals(text(email, R.id.tv_email)));
			EditText address = email.findViewById(R.id.et_new_email);
			address.setText("wangwu#example");
			email.findViewById(R.id.btn_submit).performClick();
			assertEquals("邮箱地址wangwu#example格式不正确，请重新输入", message());
			address.setText("wu@example.cn");
			email.findViewById(R.id.btn_submit).performClick();
			assertEquals("请阅读并认可客户须知内容", message());
			email.findViewById(R.id.layout_cb).performClick();
			last = ShadowAlertDialog.getLatestAlertDialog();
			email.findViewById(R.id.btn_submit).performClick();
			assertEquals(email.getString(R.string.CREDIT_MANAGER_EAMIL_SUCCESS), String.valueOf(shadowOf(awaitDialog(last)).getMessage()));
			assertEquals("wu@example.cn", card.get("email"));
		} finally {
			card.f.clear();
			card.f.putAll(before);
		}
	}

	@Test
	public void rewardPointsPerCardWithCatalogueAndMonthlyDetail() throws Exception {
		Activity points = open(cardMenu(), 8);
		await(() -> "12680".equals(text(points, R.id.tv_use)));
		assertEquals(List.of("1250", "50", "3000"), List.of(text(points, R.id.tv_added), text(points, R.id.tv_change), text(points, R.id.tv_convert)));
		AdapterView<?> cards = points.findViewById(R.id.sp_creditno);
		cards.setSelection(1);
		await(() -> "1320".equals(text(points, R.id.tv_use)));
		AppDriver.screenshot(points, "target/credit-points.png");
		cards.setSelection(0);
		ShadowLooper.idleMainLooper();
		// the catalogue; a prize is ordered by phone
		clearStarted();
		points.findViewById(R.id.btn_convert).performClick();
		Activity catalogue = AppDriver.follow(points);
		await(() -> listCount(catalogue, R.id.lv) == 3);
		assertTrue(AppDriver.texts(catalogue).containsAll(List.of("精美保温杯", "航空里程1000公里", "电影兑换券两张")));
		clickRow(catalogue, R.id.lv, 1);
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(String.valueOf(shadowOf(call).getMessage()).contains("4008895558"));
		press(call, DialogInterface.BUTTON_POSITIVE);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:4008895558", dial.getDataString());
		// point changes of this month, then a month without any
		clearStarted();
		points.findViewById(R.id.btn_info).performClick();
		Activity factor = AppDriver.follow(points);
		factor.findViewById(R.id.btn_search).performClick();
		Activity detail = AppDriver.follow(factor);
		await(() -> listCount(detail, R.id.lv) == 2);
		assertTrue(AppDriver.texts(detail).containsAll(List.of("850", "-3000", "12680")));
		clickRow(detail, R.id.lv, 0);
		Activity summary = AppDriver.follow(detail);
		assertEquals(CARD_USER, text(summary, R.id.tv_creditno));
		assertEquals("1250", text(summary, R.id.tv_added));
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		((AdapterView<?>) factor.findViewById(R.id.sp_date)).setSelection(3);
		factor.findViewById(R.id.btn_search).performClick();
		AppDriver.follow(factor);
		assertEquals(factor.getString(R.string.M_MSG_LIST_NO_RESULT), String.valueOf(shadowOf(awaitDialog(last)).getMessage()));
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void creditCardOnlyCustomerIsRefusedRepaymentCashTransferAndCardChanges() throws Exception {
		Activity menu = cardMenu();
		clearStarted();
		GridView grid = menu.findViewById(R.id.gMainmenu);
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertEquals(menu.getString(R.string.CREDIT_MY_INSET_TYPE_ERR), message());
		grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
		assertEquals(menu.getString(R.string.CREDIT_MY_CASH_TYPE_ERR), message());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Activity my = open(menu, 0);
		await(() -> text(my, R.id.tvOutAcId).equals(CARD_USER));
		clickRow(my, R.id.lv_sd, 0);
		assertEquals(my.getString(R.string.CREDIT_MY_INSET_TYPE_ERR), message());
		clickRow(my, R.id.lv_sd, 4);
		assertEquals(my.getString(R.string.CREDIT_MY_ADD_TYPE_ERR), message());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void repaymentWithWrongSmsCodeOrAboveTheBalanceChangesNothing() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec zs = bank.store().customer("zhangsan");
		BankStore.Rec debit = account(zs, "6228480010012345678").first("sub"), card = account(zs, ZS_CARD);
		String debitBefore = debit.get("balance"), cardBefore = card.get("balance");
		Activity inset = open(personalCredit(), 1);
		await(() -> "人民币".equals(text(inset, R.id.tv_type)));
		EditText amount = inset.findViewById(R.id.et_amount), code = inset.findViewById(R.id.et_pass);
		amount.setText("100");
		String old = bank.lastSmsCode();
		inset.findViewById(R.id.btn_sms).performClick();
		await(() -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old)
				&& String.valueOf(code.getHint()).startsWith("交易序列号"));
		code.setText(bank.lastSmsCode().equals("000000") ? "111111" : "000000");
		inset.findViewById(R.id.btn_pay_back).performClick();
		awaitMessage("短信验证码错误");
		amount.setText("99999999");
		code.setText(bank.lastSmsCode());
		inset.findViewById(R.id.btn_pay_back).performClick();
		awaitMessage("付款账户余额不足");
		assertEquals(debitBefore, debit.get("balance"));
		assertEquals(cardBefore, card.get("balance"));
	}

	// ---------------------------------------------------------------- driver helpers

	/** Logs in as the credit-card customer, whose login leads straight to the credit menu. */
	private static Activity cardMenu() throws Exception {
		AppDriver.bank();
		return AppDriver.login(AppDriver.startToHome(), CARD_USER, "123456");
	}

	/** Logs in as zhangsan and opens the credit menu through the personal menu's credit item (8). */
	private static Activity personalCredit() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity next = AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		assertEquals(com.belmerix.view.UIBottomTabView.class, next.getClass());
		Activity menu = AppDriver.openTab("bankTab");
		clearStarted();
		GridView grid = menu.findViewById(R.id.gMainmenu);
		grid.performItemClick(grid.getAdapter().getView(8, null, grid), 8, grid.getItemIdAtPosition(8));
		return AppDriver.follow(menu);
	}

	private static BankStore.Rec account(BankStore.Rec customer, String no) {
		for (BankStore.Rec a : customer.all("account")) {
			if (a.get("accountNo").equals(no)) {
				return a;
			}
		}
		throw new AssertionError("no account " + no);
	}

	/** The stand-in's <card> data of the customer's card number. */
	private static BankStore.Rec cardData(BankStore.Rec customer, String no) {
		for (BankStore.Rec c : customer.first("creditArea").all("card")) {
			if (c.get("accountNo").equals(no)) {
				return c;
			}
		}
		throw new AssertionError("no card " + no);
	}

	private static BankStore.Rec txn(BankStore.Rec card, String id) {
		for (BankStore.Rec t : card.all("txn")) {
			if (t.get("id").equals(id)) {
				return t;
			}
		}
		throw new AssertionError("no txn " + id);
	}

	private static BankStore.Rec loan(BankStore.Rec card, String seq) {
		for (BankStore.Rec l : card.all("xpressLoan")) {
			if (l.get("transferSeq").equals(seq)) {
				return l;
			}
		}
		throw new AssertionError("no loan " + seq);
	}

	/** Picks the action on the Zunshang menu, presses 查询 and brings up its screen. */
	private static Activity action(Activity xpress, int action) throws Exception {
		((AdapterView<?>) xpress.findViewById(R.id.sp_state)).setSelection(action);
		clearStarted();
		xpress.findViewById(R.id.btn_search).performClick();
		return AppDriver.follow(xpress);
	}

	/** Picks the state on the installment menu, presses 查询 and brings up the list. */
	private static Activity search(Activity installment, int state) throws Exception {
		((AdapterView<?>) installment.findViewById(R.id.sp_state)).setSelection(state);
		clearStarted();
		installment.findViewById(R.id.btn_search).performClick();
		return AppDriver.follow(installment);
	}

	/** Hands the finished child's result to its parent, as Android does on return. */
	private static void returnTo(Activity parent, Activity child) {
		assertTrue(child.getClass().getSimpleName() + " not finished", child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** Taps a button and accepts its confirm dialog; returns the message of the dialog that follows. */
	private static String confirmed(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		press(before, DialogInterface.BUTTON_POSITIVE);
		return String.valueOf(shadowOf(awaitDialog(before)).getMessage());
	}

	/** Presses a dialog button; the dialog posts the click to the main thread. */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Waits for an alert dialog (not a progress dialog) newer than before. */
	private static AlertDialog awaitDialog(AlertDialog before) throws Exception {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for an alert whose message holds text (a late reply of an earlier screen may show its own first). */
	private static void awaitMessage(String text) throws Exception {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text));
	}

	private static int listCount(Activity activity, int id) {
		AdapterView<?> list = activity.findViewById(id);
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Taps item position of the credit menu and brings up the screen it starts. */
	private static Activity open(Activity menu, int position) throws Exception {
		clearStarted();
		GridView grid = menu.findViewById(R.id.gMainmenu);
		View item = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
		return AppDriver.follow(menu);
	}

	/** Whether the grid item's icon carries a drawn count (neither its own icon nor the plain unread icon). */
	private static boolean badged(Activity menu, int position) {
		GridView grid = menu.findViewById(R.id.gMainmenu);
		View item = grid.getAdapter().getView(position, null, grid);
		android.graphics.drawable.Drawable d = ((android.widget.ImageView) item.findViewById(R.id.ItemImage)).getDrawable();
		if (!(d instanceof android.graphics.drawable.BitmapDrawable)) {
			return false;
		}
		android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) d).getBitmap().copy(android.graphics.Bitmap.Config.ARGB_8888, false);
		for (int icon : new int[] { R.drawable.credit_menu_icon_9, R.drawable.menu_announcement_icon_unread }) {
			android.graphics.Bitmap plain = android.graphics.BitmapFactory.decodeResource(menu.getResources(), icon);
			if (shown.sameAs(plain.copy(android.graphics.Bitmap.Config.ARGB_8888, false))) {
				return false;
			}
		}
		return true;
	}

	private static void clickRow(Activity activity, int listId, int position) {
		clearStarted();
		AdapterView<?> list = activity.findViewById(listId);
		View row = list.getAdapter().getView(position, null, (android.view.ViewGroup) list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
	}

	private static void clearStarted() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message of the latest alert dialog. */
	private static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}
}
