package com.belmerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.stub.BankServer;
import com.belmerix.ui.*;
import com.belmerix.view.UIBottomTabView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belmerix.AppDriver.await;
import static com.belmerix.AppDriver.idle;

/**
 * Account area (personal menu 5 账户管理, 6 超级网银, 11 最新公告) against the bank stand-in, as
 * zhangsan. Money moves (and the loss report lands) only on zhangsan's US-dollar sub-accounts, the
 * not-yet-linked card and the other-bank accounts, so what other tests read stays as bank.xml has it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
	private static final String CARD = "6228480010012345678";
	private static final String PASSBOOK = "330200100012345";
	private static final String LINKABLE = "6228480010099990000";
	private static final DateTimeFormatter DASHED = DateTimeFormatter.ISO_LOCAL_DATE;

	// ---------------------------------------------------------------- jobs

	/**
	 * Card gallery, sub-accounts per card, paged history (the drawer's items are in the linked-account
	 * test).
	 */
	@Test
	public void accountOverviewShowsCardsSubAccountsAndPagedHistory() throws Exception {
		Activity info = accountInfo();
		Gallery gallery = info.findViewById(R.id.gl_account);
		assertTrue(gallery.getAdapter().getCount() >= 2);
		assertEquals(R.drawable.card01, gallery.getAdapter().getItem(0));
		assertEquals(R.drawable.card02, gallery.getAdapter().getItem(1));
		assertEquals(CARD, text(info, R.id.tv_accountno));
		List<String> subs = rows(info, R.id.lv_account);
		assertEquals("子账户: 000000 余额: 12,345.67 币种: 人民币 储种: 活期储蓄", subs.get(0));
		assertEquals("子账户: 000001 余额: 50,000.00 币种: 人民币 储种: 一年整存整取", subs.get(1));
		assertTrue(subs.toString(), subs.contains("子账户: 000004 余额: 5,000.00 币种: 美元 储种: 理财产品"));
		assertEquals("币种: 人民币 储种: 电子现金", subs.get(subs.size() - 1));
		AppDriver.screenshot(info, "target/account-info.png");

		// history of the card's main sub-account: 10 days, then three months over two pages
		info.findViewById(R.id.btn_tab_right).performClick();
		await("10-day history", () -> rows(info, R.id.accountinfoRight_list).size() > 0);
		List<String> tenDays = rows(info, R.id.accountinfoRight_list);
		assertTrue(tenDays.toString(), tenDays.containsAll(List.of(daysAgo(1) + " -35.00 消费 便利店",
				daysAgo(3) + " -128.50 消费 超市", daysAgo(6) + " +500.00 转账 李四", daysAgo(9) + " -260.00 缴费 电力公司")));
		assertFalse(tenDays.toString(), String.join("|", tenDays).contains(daysAgo(15)));
		((Spinner) info.findViewById(R.id.sp_account_time)).setSelection(3);
		await("three-month history", () -> rows(info, R.id.accountinfoRight_list).size() == 10);
		assertEquals("第 1 页", text(info, R.id.currentPage));
		assertEquals("共 2 页", text(info, R.id.countPage));
		idle(200);
		info.findViewById(R.id.btnNext).performClick();
		await("page 2", () -> rows(info, R.id.accountinfoRight_list).contains(daysAgo(84) + " -999.00 消费 网上商城"));
		assertEquals("第 2 页", text(info, R.id.currentPage));
		List<String> page2 = rows(info, R.id.accountinfoRight_list);
		assertEquals(daysAgo(84) + " -999.00 消费 网上商城", page2.get(page2.size() - 1));
		AppDriver.screenshot(info, "target/account-history.png");

		// the passbook: its one sub-account, shown without the time-deposit form
		info.findViewById(R.id.btn_tab_left).performClick();
		selectCard(info, 1);
		assertEquals(PASSBOOK, text(info, R.id.tv_accountno));
		assertEquals(List.of("子账户: 余额: 3,200.00 币种: 人民币 储种: 活期储蓄"), rows(info, R.id.lv_account));
		clickRow(info, R.id.lv_account, 0);
		Activity current = AppDriver.follow(info);
		assertEquals(ActivityAccountInfoCurrent.class, current.getClass());
		assertEquals("正常", text(current, R.id.tv_status));
		assertEquals("活期存折不支持活期转定期", text(current, R.id.tv_prompt));
		assertEquals(View.GONE, current.findViewById(R.id.btn_submit).getVisibility());
	}

	/** Demand (USD) sub-account into a 3-month time deposit; the list then shows the moved balance. */
	@Test
	public void demandToTimeDepositMovesTheBalance() throws Exception {
		Activity info = accountInfo();
		BigDecimal before = balance(info, "000002");
		int count = rows(info, R.id.lv_account).size();
		clickRow(info, R.id.lv_account, rowOf(info, "000002"));
		Activity current = AppDriver.follow(info);
		assertEquals(ActivityAccountInfoCurrent.class, current.getClass());
		assertEquals("美元", text(current, R.id.tv_currency));
		assertEquals("活期储蓄", text(current, R.id.tv_product));
		assertEquals("0.05%", text(current, R.id.tv_rate));
		assertEquals("--", text(current, R.id.tv_end_date));

		((Spinner) current.findViewById(R.id.sp_type)).setSelection(2); // 3个月定期
		ShadowLooper.idleMainLooper();
		((EditText) current.findViewById(R.id.et_amount)).setText("100");
		AlertDialog rate = click(current, R.id.btn_submit);
		assertEquals("执行利率是: 0.30%", shadowOf(rate).getMessage().toString());
		ok(rate, DialogInterface.BUTTON_POSITIVE);
		Activity success = AppDriver.follow(current);
		assertEquals(ActivityAccountInfoSuccess.class, success.getClass());
		assertEquals(List.of("返回", "活期存款", "转存成功", "账号:", CARD, "币种:", "美元", "储种:", "整存整取", "存期:", "三个月",
				"转存金额:", "100.00", "执行利率:", "0.30%"), AppDriver.texts(success));
		AppDriver.screenshot(success, "target/account-deposit-success.png");

		success.findViewById(R.id.title_left_button).performClick();
		returnTo(current, success);
		returnTo(info, current);
		await("reloaded list", () -> rows(info, R.id.lv_account).size() == count + 1);
		assertEquals(before.subtract(new BigDecimal("100.00")), balance(info, "000002"));
		String added = rows(info, R.id.lv_account).get(count - 1);
		assertTrue(added, added.contains("余额: 100.00 币种: 美元 储种: 三个月整存整取"));
	}

	/** Partial withdrawal from the due USD time deposit, with its interest, into the USD demand sub-account. */
	@Test
	public void dueTimeDepositWithdrawalPaysInterestIntoDemand() throws Exception {
		Activity info = accountInfo();
		BigDecimal deposit = balance(info, "000003"), demand = balance(info, "000002");
		clickRow(info, R.id.lv_account, rowOf(info, "000003"));
		Activity regular = AppDriver.follow(info);
		assertEquals(ActivityAccountInfoRegularly.class, regular.getClass());
		assertEquals("2025-02-01", text(regular, R.id.tv_end_date));
		assertEquals("1.1%", text(regular, R.id.tv_rate));

		((EditText) regular.findViewById(R.id.et_amount)).setText("100");
		regular.findViewById(R.id.btn_submit).performClick();
		Activity success = AppDriver.follow(regular);
		assertEquals(ActivityAccountInfoSuccess.class, success.getClass());
		// 100 × 1.10 % × 366 days / 360 = 1.12
		assertEquals(List.of("返回", "定期存款", "支取成功", "账号:", CARD, "币种:", "美元", "储种:", "活期", "存期:", "--",
				"支取金额:", "100.00", "利息:", "1.12"), AppDriver.texts(success));

		success.findViewById(R.id.title_left_button).performClick();
		returnTo(regular, success);
		returnTo(info, regular);
		await("reloaded list", () -> !deposit.equals(balance(info, "000003")));
		assertEquals(deposit.subtract(new BigDecimal("100.00")), balance(info, "000003"));
		assertEquals(demand.add(new BigDecimal("101.12")), balance(info, "000002"));
	}

	/** The financial-product sub-account shows its expected yield from the bank. */
	@Test
	public void financialSubAccountShowsExpectedYield() throws Exception {
		Activity info = accountInfo();
		clickRow(info, R.id.lv_account, rowOf(info, "000004"));
		Activity fin = AppDriver.follow(info);
		assertEquals(ActivityAccountInfoFinancial.class, fin.getClass());
		await("yield", () -> "3.80%".equals(text(fin, R.id.tv_rate)));
		assertEquals(List.of("返回", "理财账户", "账号:", CARD, "产品:", "理财产品", "币种:", "美元", "钞汇标志:", "汇", "预期收益率:",
				"3.80%", "账户余额:", "5,000.00", "起息日期:", "2024-01-10", "到期日期:", "2024-07-10", "可用余额:", "5,000.00",
				"账户状态:", "正常"), AppDriver.texts(fin));
	}

	/**
	 * From the overview's drawer: link an own card, see it as a third card, report it lost, then remove it
	 * again.
	 */
	@Test
	public void linkedAccountIsAddedReportedLostAndRemoved() throws Exception {
		Activity info = accountInfo();
		int cards = ((Gallery) info.findViewById(R.id.gl_account)).getAdapter().getCount();
		assertNull(drawerItem(info, 4));
		Activity add = AppDriver.follow(info);
		assertEquals(ActivityAccountInfoAdd.class, add.getClass());
		((EditText) add.findViewById(R.id.etAccount)).setText(LINKABLE);
		((EditText) add.findViewById(R.id.etName)).setText("我的储蓄卡");
		AlertDialog added = click(add, R.id.btn_submit);
		assertEquals("加挂账户成功", shadowOf(added).getMessage().toString());
		ok(added, DialogInterface.BUTTON_POSITIVE);
		assertTrue(add.isFinishing());
		returnTo(info, add);
		Gallery gallery = info.findViewById(R.id.gl_account);
		await("third card", () -> gallery.getAdapter().getCount() == cards + 1);
		assertEquals(R.drawable.card03, gallery.getAdapter().getItem(cards));
		selectCard(info, cards);
		assertEquals(LINKABLE, text(info, R.id.tv_accountno));
		assertTrue(rows(info, R.id.lv_account).get(0).endsWith("币种: 人民币 储种: 活期储蓄"));

		// verbal loss report on it (once: a second report is refused); its sub-account then shows 挂失
		AlertDialog lossAsk = drawerItem(info, 3);
		AppDriver.screenshot(info, "target/account-drawer.png");
		assertEquals("确定要办理口头挂失吗？", shadowOf(lossAsk).getTitle().toString());
		AlertDialog lost = press(lossAsk, DialogInterface.BUTTON_POSITIVE);
		assertEquals("挂失成功！", shadowOf(lost).getMessage().toString());
		ok(lost, DialogInterface.BUTTON_POSITIVE);
		await("reloaded", () -> CARD.equals(text(info, R.id.tv_accountno)));
		selectCard(info, cards);
		AlertDialog again = press(drawerItem(info, 3), DialogInterface.BUTTON_POSITIVE);
		assertEquals("[AI21]:该账户已挂失", shadowOf(again).getMessage().toString());
		ok(again, DialogInterface.BUTTON_POSITIVE);
		clickRow(info, R.id.lv_account, 0);
		Activity current = AppDriver.follow(info);
		assertEquals("挂失", text(current, R.id.tv_status));
		current.finish();
		returnTo(info, current);

		AlertDialog ask = drawerItem(info, 5);
		assertEquals("确定要解除账户" + LINKABLE + "的加挂吗？", shadowOf(ask).getMessage().toString());
		AlertDialog done = press(ask, DialogInterface.BUTTON_POSITIVE);
		assertEquals("删除下挂账户成功！", shadowOf(done).getMessage().toString());
		ok(done, DialogInterface.BUTTON_POSITIVE);
		await("card removed", () -> ((Gallery) info.findViewById(R.id.gl_account)).getAdapter().getCount() == cards);
	}

	/** The account QR code is saved as a PNG whose content the app's own scanner takes to a transfer. */
	@Test
	public void accountQrCodeIsSavedAndTheScannerAcceptsIt() throws Exception {
		Activity info = accountInfo();
		info.findViewById(R.id.title_right_button).performClick();
		Activity qr = AppDriver.follow(info);
		assertEquals(ActivityAccountQRCode.class, qr.getClass());
		assertEquals(List.of("返回", "账户二维码", "张三", CARD, "保存到手机"), AppDriver.texts(qr));
		AppDriver.screenshot(qr, "target/account-qrcode.png");

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AlertDialog saved = click(qr, R.id.btn_qrcode_save);
		String message = shadowOf(saved).getMessage().toString();
		String name = "qrcode_5678_" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")) + ".png";
		assertTrue(message, message.startsWith("已保存到") && message.endsWith("/samplecorp/" + name));
		File png = new File(message.substring("已保存到".length()));
		String content = decode(png);
		assertEquals("ningbobank " + CARD + " 张三 CD", content);

		ActivityTransferQRCode scanner = Robolectric.buildActivity(ActivityTransferQRCode.class).create().get();
		drainStarted();
		scanner.handleDecode(new Result(content, null, null, BarcodeFormat.QR_CODE), null);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("scanner refused the code", next);
		assertEquals(ActivityTransferIn.class.getName(), next.getComponent().getClassName());
		assertEquals(CARD, next.getStringExtra("accountNo"));
		assertEquals("张三", next.getStringExtra("accountName"));
	}

	/** Announcements (personal menu 11) and one announcement's formatted text. */
	@Test
	public void announcementsListAndDetail() throws Exception {
		Activity menu = menu();
		clickRow(menu, R.id.gMainmenu, 11);
		Activity list = AppDriver.follow(menu);
		assertEquals(ActivityAnnouncement.class, list.getClass());
		await("announcements", () -> rows(list, R.id.lv).size() == 3);
		assertEquals(List.of("手机银行系统升级公告 2024-03-15 09:00", "定期存款利率调整 2024-03-01 10:00",
				"谨防电信诈骗 2024-02-20 15:30"), rows(list, R.id.lv));
		AppDriver.screenshot(list, "target/announcements.png");
		clickRow(list, R.id.lv, 0);
		Activity detail = AppDriver.follow(list);
		assertEquals(ActivityAnnouncementDetail.class, detail.getClass());
		String shown = text(detail, R.id.tv_content);
		assertEquals("尊敬的客户：\n\u00a0\u00a0\u00a0\u00a0本行将于本周六凌晨0:00至6:00进行系统升级，期间手机银行暂停服务，敬请谅解。", shown);
	}

	/** Pay and query tabs; collect from a pay-type account with the SMS code; its balance then drops. */
	@Test
	public void associatedAccountsCollectAndQuery() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity menu = menu();
		clickRow(menu, R.id.gMainmenu, 6);
		Activity accounts = AppDriver.follow(menu);
		assertEquals(ActivityAssociatedPersonAccount.class, accounts.getClass());
		await("pay list", () -> rows(accounts, R.id.lv_pay).size() == 2);
		assertEquals(List.of("6217001234567890123 张三 中国建设银行 支付类", "6222021234567890 张三 中国工商银行 支付类"),
				rows(accounts, R.id.lv_pay));
		accounts.findViewById(R.id.btn_tab_right).performClick();
		await("query list", () -> rows(accounts, R.id.lv_query).size() == 2);
		assertEquals(List.of("6217001234567890123 张三 中国建设银行 查询类", "4367421234567890 张三 中国建设银行 查询类"),
				rows(accounts, R.id.lv_query));
		AppDriver.screenshot(accounts, "target/associated-accounts.png");

		BigDecimal before = otherBankRmb(accounts);

		// collect 120.50 through the first pay-type protocol (any business type: 电费 chosen)
		accounts.findViewById(R.id.btn_tab_left).performClick();
		await("pay list", () -> rows(accounts, R.id.lv_pay).size() == 2);
		clickRow(accounts, R.id.lv_pay, 0);
		Activity collect = AppDriver.follow(accounts);
		assertEquals(ActivityAssociatedPersonCollect.class, collect.getClass());
		assertEquals(LINKABLE, text(collect, R.id.tv_receipt_account));
		((Spinner) collect.findViewById(R.id.sp_service_type)).setSelection(1);
		ShadowLooper.idleMainLooper();
		((EditText) collect.findViewById(R.id.et_transfer_amount)).setText("120.50");
		String old = bank.lastSmsCode();
		collect.findViewById(R.id.btn_sms).performClick();
		await("sms code", () -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
		EditText pass = collect.findViewById(R.id.et_pass);
		await("sequence hint", () -> pass.getHint() != null && pass.getHint().toString().startsWith("交易序列号:"));
		pass.setText(bank.lastSmsCode());
		AlertDialog submitted = click(collect, R.id.btn_ok);
		assertEquals("协议收款请求已提交，请至“账户管理”或“我的信用卡”查看到账情况。", shadowOf(submitted).getMessage().toString());
		ok(submitted, DialogInterface.BUTTON_POSITIVE);
		assertTrue(collect.isFinishing());

		assertEquals(before.subtract(new BigDecimal("120.50")), otherBankRmb(accounts));

		// its one-month history (query detail) now starts with today's collection
		accounts.findViewById(R.id.btn_tab_right).performClick();
		await("query list", () -> rows(accounts, R.id.lv_query).size() == 2);
		clickRow(accounts, R.id.lv_query, 0);
		Activity query = AppDriver.follow(accounts);
		await("balances", () -> rows(query, R.id.lv_associated_person_query).size() == 2);
		((Spinner) query.findViewById(R.id.sp_query_time)).setSelection(1); // 一个月
		ShadowLooper.idleMainLooper();
		query.findViewById(R.id.btn_search).performClick();
		Activity detail = AppDriver.follow(query);
		assertEquals(ActivityAssociatedPersonQueryDetail.class, detail.getClass());
		await("history", () -> rows(detail, R.id.lv_associated_person_query_detail).size() >= 4);
		List<String> history = rows(detail, R.id.lv_associated_person_query_detail);
		assertEquals(daysAgo(0) + " -120.50 协议收款 人民币", history.get(0));
		assertTrue(history.toString(), history.containsAll(List.of(daysAgo(2) + " -300.00 ATM取款 人民币",
				daysAgo(8) + " 5,000.00 工资 人民币", daysAgo(25) + " -1,200.00 转账 人民币")));
		assertFalse(history.toString(), String.join("|", history).contains("结汇"));
		List<String> shown = AppDriver.texts(detail);
		assertEquals("他行账户查询", shown.get(1));
		assertEquals("6217001234567890123", shown.get(shown.indexOf("借记账户:") + 1));
	}

	// ---------------------------------------------------------------- rules and error paths

	/**
	 * The forms' own checks: linked account number and alias, time-deposit saving type and amounts,
	 * withdrawal amounts.
	 */
	@Test
	public void accountFormsRefuseMissingOrOutOfRangeInput() throws Exception {
		Activity info = accountInfo();
		drawerItem(info, 4);
		Activity add = AppDriver.follow(info);
		assertEquals("请输入账号", shadowOf(click(add, R.id.btn_submit)).getMessage().toString());
		((EditText) add.findViewById(R.id.etAccount)).setText(LINKABLE);
		((EditText) add.findViewById(R.id.etName)).setText("一二三四五六七八九十一二三四五六七八九十一");
		assertEquals("账户别名不能超过20个字", shadowOf(click(add, R.id.btn_submit)).getMessage().toString());

		clickRow(info, R.id.lv_account, rowOf(info, "000002"));
		Activity current = AppDriver.follow(info);
		BigDecimal available = balance(info, "000002");
		((EditText) current.findViewById(R.id.et_amount)).setText("100");
		assertEquals("请选择转存储种", shadowOf(click(current, R.id.btn_submit)).getMessage().toString());
		((Spinner) current.findViewById(R.id.sp_type)).setSelection(2);
		ShadowLooper.idleMainLooper();
		((EditText) current.findViewById(R.id.et_amount)).setText("");
		assertEquals("请输入转存金额", shadowOf(click(current, R.id.btn_submit)).getMessage().toString());
		((EditText) current.findViewById(R.id.et_amount)).setText("49");
		assertEquals("定期存款50元起存", shadowOf(click(current, R.id.btn_submit)).getMessage().toString());
		((EditText) current.findViewById(R.id.et_amount)).setText(available.add(BigDecimal.ONE).toPlainString());
		assertEquals("输入的金额超过卡内可用余额，请重新输入", shadowOf(click(current, R.id.btn_submit)).getMessage().toString());

		clickRow(info, R.id.lv_account, rowOf(info, "000003"));
		Activity regular = AppDriver.follow(info);
		assertEquals("请输入支取金额", shadowOf(click(regular, R.id.btn_submit)).getMessage().toString());
		((EditText) regular.findViewById(R.id.et_amount)).setText("999999");
		assertEquals("支取金额要小于等于定期可用金额", shadowOf(click(regular, R.id.btn_submit)).getMessage().toString());
	}

	/**
	 * Time-deposit withdrawal before maturity: the app asks first, and the bank pays demand interest (0.05 %)
	 * for the days held.
	 */
	@Test
	public void earlyWithdrawalAsksFirstAndPaysDemandInterest() throws Exception {
		Activity info = accountInfo();
		clickRow(info, R.id.lv_account, rowOf(info, "000005"));
		Activity regular = AppDriver.follow(info);
		((EditText) regular.findViewById(R.id.et_amount)).setText("200");
		AlertDialog ask = click(regular, R.id.btn_submit);
		assertEquals("定期提前支取部分按活期计息，同时剩余部分可能会因金额变化引起相应执行利率变动。是否继续？",
				shadowOf(ask).getMessage().toString());
		ok(ask, DialogInterface.BUTTON_POSITIVE);
		Activity success = AppDriver.follow(regular);
		long days = ChronoUnit.DAYS.between(LocalDate.of(2024, 3, 1), LocalDate.now());
		BigDecimal interest = new BigDecimal("200").multiply(new BigDecimal("0.05")).multiply(BigDecimal.valueOf(days))
				.divide(BigDecimal.valueOf(36000), 2, java.math.RoundingMode.HALF_UP);
		assertEquals(interest.toPlainString(), text(success, R.id.tv_interest));
	}

	/** What the bank refuses: linking an unknown account, removing the signed card. */
	@Test
	public void bankRefusesUnknownLinkAndSignedCardRemoval() throws Exception {
		Activity info = accountInfo();
		drawerItem(info, 4);
		Activity add = AppDriver.follow(info);
		((EditText) add.findViewById(R.id.etAccount)).setText("6228480000000000001");
		assertEquals("[AI32]:账户不存在或非本人账户，不能加挂", shadowOf(click(add, R.id.btn_submit)).getMessage().toString());

		AlertDialog ask = drawerItem(info, 5);
		assertEquals("[AI42]:该账户为签约账户，不能解除加挂",
				shadowOf(press(ask, DialogInterface.BUTTON_POSITIVE)).getMessage().toString());
	}

	/** The collect form's checks (amount, business type 全部, SMS code) and the bank's limit and code check. */
	@Test
	public void collectChecksAmountTypeCodeAndProtocolLimit() throws Exception {
		BankServer bank = AppDriver.bank();
		Activity menu = menu();
		clickRow(menu, R.id.gMainmenu, 6);
		Activity accounts = AppDriver.follow(menu);
		await("pay list", () -> rows(accounts, R.id.lv_pay).size() == 2);
		clickRow(accounts, R.id.lv_pay, 0);
		Activity collect = AppDriver.follow(accounts);
		assertEquals("请输入交易金额", shadowOf(click(collect, R.id.btn_sms)).getMessage().toString());
		((EditText) collect.findViewById(R.id.et_transfer_amount)).setText("10");
		assertEquals("请选择一项业务类型", shadowOf(click(collect, R.id.btn_sms)).getMessage().toString());
		assertEquals("请输入动态密码", shadowOf(click(collect, R.id.btn_ok)).getMessage().toString());

		// the second protocol is for electricity bills only, up to 2000.00 a time
		collect.finish();
		clickRow(accounts, R.id.lv_pay, 1);
		Activity bills = AppDriver.follow(accounts);
		assertEquals("电费", text(bills, R.id.tv_service_type));
		((EditText) bills.findViewById(R.id.et_transfer_amount)).setText("2500");
		String old = bank.lastSmsCode();
		bills.findViewById(R.id.btn_sms).performClick();
		await("sms code", () -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(old));
		idle(100);
		((EditText) bills.findViewById(R.id.et_pass)).setText("000000".equals(bank.lastSmsCode()) ? "111111" : "000000");
		assertEquals("[SM02]:短信验证码错误", shadowOf(click(bills, R.id.btn_ok)).getMessage().toString());
		String old2 = bank.lastSmsCode();
		bills.findViewById(R.id.btn_sms).performClick();
		await("sms code", () -> !bank.lastSmsCode().equals(old2));
		idle(100);
		((EditText) bills.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
		assertEquals("[AP14]:超过协议单笔限额 2000.00", shadowOf(click(bills, R.id.btn_ok)).getMessage().toString());
	}

	/** The QR code without external storage: the save is refused with a message. */
	@Test
	public void qrCodeSaveNeedsExternalStorage() throws Exception {
		Activity info = accountInfo();
		info.findViewById(R.id.title_right_button).performClick();
		Activity qr = AppDriver.follow(info);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("未检测到SD卡，请先插入SD卡", shadowOf(click(qr, R.id.btn_qrcode_save)).getMessage().toString());
	}

	// ---------------------------------------------------------------- helpers

	private static Activity menu() throws Exception {
		AppDriver.bank();
		Activity next = AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		assertEquals(UIBottomTabView.class, next.getClass());
		return AppDriver.openTab("bankTab");
	}

	/** Personal menu item 5, waiting until the first card's sub-accounts are listed. */
	private static Activity accountInfo() throws Exception {
		Activity menu = menu();
		clickRow(menu, R.id.gMainmenu, 5);
		Activity info = AppDriver.follow(menu);
		assertEquals(ActivityAccountInfo.class, info.getClass());
		await("sub-accounts", () -> ((ListView) info.findViewById(R.id.lv_account)).getAdapter() != null);
		return info;
	}

	private static void selectCard(Activity info, int position) throws Exception {
		Gallery gallery = info.findViewById(R.id.gl_account);
		String no = CARD;
		gallery.setSelection(position);
		await("card " + position, () -> !no.equals(text(info, R.id.tv_accountno)) || position == 0);
		idle(50);
	}

	/** Opens the drawer and taps item {@code position}; returns the dialog it shows, or null. */
	private static AlertDialog drawerItem(Activity info, int position) throws Exception {
		((SlidingDrawer) info.findViewById(R.id.sd)).open();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		drainStarted();
		clickRow(info, R.id.lv_sd, position);
		idle(50);
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		return latest == before ? null : latest;
	}

	/** Clicks a view and returns the alert dialog that follows (waiting for the bank's reply, past the progress dialog). */
	private static AlertDialog click(Activity activity, int id) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.findViewById(id).performClick();
		return newAlert(before);
	}

	private static AlertDialog press(AlertDialog dialog, int button) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		ok(dialog, button);
		return newAlert(before);
	}

	/** Presses a dialog button (the dialog's handler runs on the main looper). */
	private static void ok(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog newAlert(AlertDialog before) throws Exception {
		await("a new dialog", () -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			return latest != null && latest != before && !(latest instanceof ProgressDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Back to the screen that started a finished child: hands it the child's result, then resumes it
	 * as Android does (BaseActivity.onResume makes it the screen messages are shown on).
	 */
	private static void returnTo(Activity parent, Activity child) throws Exception {
		assertTrue(child.getClass().getSimpleName() + " not finished", child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(parent);
		idle(50);
	}

	/** The RMB balance of the query-type view of 6217001234567890123 (opened and closed again). */
	private static BigDecimal otherBankRmb(Activity accounts) throws Exception {
		accounts.findViewById(R.id.btn_tab_right).performClick();
		await("query list", () -> rows(accounts, R.id.lv_query).size() == 2);
		clickRow(accounts, R.id.lv_query, 0);
		Activity query = AppDriver.follow(accounts);
		assertEquals(ActivityAssociatedPersonQuery.class, query.getClass());
		await("balances", () -> rows(query, R.id.lv_associated_person_query).size() == 2);
		assertEquals("借记账户:", text(query, R.id.tv_account_title));
		assertEquals("活期余额:", text(query, R.id.tv_balance_title));
		String rmb = rows(query, R.id.lv_associated_person_query).get(0);
		assertTrue(rmb, rmb.startsWith("币种：人民币 金额："));
		assertEquals("币种：美元 金额：320.00", rows(query, R.id.lv_associated_person_query).get(1));
		query.finish();
		return new BigDecimal(rmb.substring("币种：人民币 金额：".length()).replace(",", ""));
	}

	private static BigDecimal balance(Activity info, String subAccount) {
		String row = rows(info, R.id.lv_account).get(rowOf(info, subAccount));
		String amount = row.substring(row.indexOf("余额: ") + 4, row.indexOf(" 币种"));
		return new BigDecimal(amount.replace(",", ""));
	}

	private static int rowOf(Activity info, String subAccount) {
		List<String> rows = rows(info, R.id.lv_account);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).startsWith("子账户: " + subAccount + " ")) {
				return i;
			}
		}
		throw new AssertionError("no row " + subAccount + " in " + rows);
	}

	private static String daysAgo(int days) {
		return LocalDate.now().minusDays(days).format(DASHED);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Each row of a list (all adapter rows) as its non-gone texts joined by spaces. */
	private static List<String> rows(Activity activity, int listId) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		List<String> out = new ArrayList<String>();
		if (list.getAdapter() == null) {
			return out;
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			List<String> texts = new ArrayList<String>();
			collect(list.getAdapter().getView(i, null, list), texts);
			out.add(String.join(" ", texts));
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() == View.GONE) {
			return;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (t.length() > 0) {
				out.add(t);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static String decode(File png) throws Exception {
		BufferedImage image = ImageIO.read(png);
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
		return new QRCodeReader().decode(bitmap).getText();
	}

	private static void clickRow(Activity activity, int id, int position) {
		drainStarted();
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(id);
		View item = list.getAdapter().getView(position, null, list);
		list.performItemClick(item, position, list.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
	}

	private static void drainStarted() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}
}
