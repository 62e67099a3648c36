package com.belmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.belmerix.stub.BankServer;
import com.belmerix.stub.BankStore;
import com.belmerix.ui.ActivityAccountQRCode;
import com.belmerix.ui.ActivityTransferAccount;
import com.belmerix.ui.ActivityTransferQRCode;
import com.belmerix.ui.ActivityTransferBig;
import com.belmerix.ui.ActivityTransferConfirm;
import com.belmerix.ui.ActivityTransferIn;
import com.belmerix.ui.ActivityTransferOutOpenNodeSelect;
import com.belmerix.ui.ActivityTransferResultSCredit;
import com.belmerix.ui.ActivityTransferResultSIn;
import com.belmerix.ui.ActivityTransferResultSOrder;
import com.belmerix.ui.ActivityTransferResultSOut;
import com.belmerix.ui.ActivityTransferResultSQuick;
import com.belmerix.ui.ActivityTransferType;
import static com.belmerix.AppDriver.await;
import static com.belmerix.AppDriver.cells;
import static com.belmerix.AppDriver.clickItem;
import static com.belmerix.AppDriver.idle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {
	private static final String CARD = "6228480010012345678";

	/** Roster payees on the wheel, 100.00 to 赵六, confirm with the SMS code, receipt; the card's balance drops. */
	@Test
	public void quickTransferToRosterPayeeDebitsTheCard() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec sub = cardRmb(bank);
		String before = sub.get("balance");
		try {
			Activity transfer = openTransfer();
			AppDriver.screenshot(transfer, "target/transfer-quick.png");
			List<String> texts = AppDriver.texts(transfer);
			assertTrue(texts.toString(), texts.contains("行内储蓄"));
			((EditText) transfer.findViewById(R.id.et_amount)).setText("100");
			transfer.findViewById(R.id.btn_transfer_submit).performClick();
			Activity confirm = AppDriver.follow(transfer);
			assertEquals(ActivityTransferConfirm.class, confirm.getClass());
			await("fee", () -> "0.00".equals(text(confirm, R.id.tv_transferaccount_confirm_fee)));
			assertEquals("赵六", text(confirm, R.id.tv_transferaccount_confirm_accountReceiptName));
			sendWithSms(bank, confirm);
			Activity result = AppDriver.follow(confirm);
			assertEquals(ActivityTransferResultSIn.class, result.getClass());
			AppDriver.screenshot(result, "target/transfer-quick-result.png");
			String shown = AppDriver.texts(result).toString();
			assertTrue(shown, shown.contains("赵六"));
			assertEquals(minus(before, "100"), sub.money("balance"));
		} finally {
			sub.set("balance", before);
		}
	}

	/** The drawer's 大额转账 opens the UKey roster with the large limit; 10000.00 to 赵六 leaves the card. */
	@Test
	public void largeTransferUsesTheUKeyRosterAndDebitsTheCard() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec sub = cardRmb(bank);
		String before = sub.get("balance");
		try {
			Activity big = openBig();
			List<String> texts = AppDriver.texts(big);
			assertTrue(texts.toString(), texts.contains("5,000,000.00"));
			assertTrue(texts.toString(), texts.contains("大额转账"));
			((EditText) big.findViewById(R.id.et_amount)).setText("10000");
			Activity result = confirmWithSms(bank, big);
			assertEquals(ActivityTransferResultSIn.class, result.getClass());
			assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("10,000.00"));
			assertEquals(minus(before, "10000"), sub.money("balance"));
		} finally {
			sub.set("balance", before);
		}
	}

	/** A rule kept by the bank: a large amount within the limit but above the card's balance is refused on submit. */
	@Test
	public void largeTransferAboveTheBalanceIsRefusedByTheBank() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec sub = cardRmb(bank);
		String before = sub.get("balance");
		Activity big = openBig();
		((EditText) big.findViewById(R.id.et_amount)).setText(".");
		big.findViewById(R.id.btn_transfer_submit).performClick();
		assertEquals("请输入正确的金额", alertMessage());
		((EditText) big.findViewById(R.id.et_amount)).setText("900000");
		big.findViewById(R.id.btn_transfer_submit).performClick();
		sendWithSms(bank, AppDriver.follow(big));
		await("refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("余额不足"));
		assertEquals(before, sub.get("balance"));
	}

	/** 手工转账 → 行内转账 to 钱七 (today: debited, receipt) and again dated tomorrow (an order, card untouched). */
	@Test
	public void manualInBankTransferTodayAndBookedForTomorrow() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec sub = cardRmb(bank);
		String before = sub.get("balance");
		try {
			Activity in = openIn();
			fillIn(in, "6228480010077778888", "钱七", "50", null);
			Activity result = submit(bank, R.id.btn_transferaccount_transfer_in_submit, in);
			assertEquals(ActivityTransferResultSIn.class, result.getClass());
			assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("钱七"));
			assertEquals(minus(before, "50"), sub.money("balance"));

			Activity in2 = openIn();
			String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
			fillIn(in2, "6228480010077778888", "钱七", "66", tomorrow);
			Activity order = submit(bank, R.id.btn_transferaccount_transfer_in_submit, in2);
			assertEquals(ActivityTransferResultSOrder.class, order.getClass());
			AppDriver.screenshot(order, "target/transfer-in-order.png");
			assertTrue(AppDriver.texts(order).toString(), AppDriver.texts(order).contains("66.00"));
			assertEquals(minus(before, "50"), sub.money("balance"));
		} finally {
			sub.set("balance", before);
		}
	}

	/** After two transfers to 钱七 and one booked, 明细查询 lists both records (one opened) and the order, which is stopped. */
	@Test
	public void recordsListAndScheduledOrderStops() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec sub = cardRmb(bank);
		String before = sub.get("balance");
		try {
			for (String amount : new String[] { "11", "12" }) {
				Activity in = openIn();
				fillIn(in, "6228480010077778888", "钱七", amount, null);
				assertEquals(ActivityTransferResultSIn.class, submit(bank, R.id.btn_transferaccount_transfer_in_submit, in).getClass());
			}
			Activity in = openIn();
			String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
			fillIn(in, "6228480010077778888", "钱七", "13", tomorrow);
			assertEquals(ActivityTransferResultSOrder.class, submit(bank, R.id.btn_transferaccount_transfer_in_submit, in).getClass());

			Activity transfer = openTransfer();
			clickItem(transfer, R.id.lv_sd, 2);
			Activity query = AppDriver.follow(transfer);
			await("paying accounts", () -> ((android.widget.Spinner) query.findViewById(R.id.sp_pay)).getAdapter() != null);
			((EditText) query.findViewById(R.id.et_name)).setText("钱七");
			query.findViewById(R.id.btn_submit).performClick();
			Activity records = AppDriver.follow(query);
			android.widget.ListView rl = (android.widget.ListView) records.findViewById(R.id.lv_transferaccount_transfer_result_query_detail);
			await("records", () -> rl.getAdapter() != null);
			List<String> amounts = column(rl, "amt");
			assertTrue(amounts.toString(), amounts.contains("11.00") && amounts.contains("12.00") && !amounts.contains("13.00"));
			assertEquals("行内转账 手机银行 成功", cells(rl, 0, R.id.tv_transferaccount_transfer_result_query_detail_type,
					R.id.tv_transferaccount_transfer_result_query_detail_channel, R.id.tv_transferaccount_transfer_result_query_detail_result));
			rl.performItemClick(null, 0, 0);
			Activity one = AppDriver.follow(records);
			await("record detail", () -> AppDriver.texts(one).contains("钱七") && AppDriver.texts(one).contains(amounts.get(0)));

			query.findViewById(R.id.btn_tab_right).performClick();
			android.widget.ListView ol = (android.widget.ListView) query.findViewById(R.id.lv_order_cancel);
			await("orders", () -> ol.getAdapter() != null && column(ol, "tv_order_amt").contains("13.00"));
			AppDriver.screenshot(query, "target/transfer-records-orders.png");
			int pos = column(ol, "tv_order_amt").indexOf("13.00");
			assertEquals("13.00 行内转账", cells(ol, pos, R.id.tv_transferaccount_transfer_result_query_order_amt,
					R.id.tv_transferaccount_transfer_result_query_order_type));
			while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			}
			ol.performItemClick(null, pos, pos);
			Activity stop = AppDriver.follow(query);
			assertTrue(AppDriver.texts(stop).toString(), AppDriver.texts(stop).contains("13.00"));
			stop.findViewById(R.id.tv_transferaccount_order_stop_submit).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals("您是否确认取消预约?", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			await("stopped", () -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "取消预约成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
			boolean standing = false;
			for (BankStore.Rec o : bank.store().customer("zhangsan").first("transferArea").all("transferOrder")) {
				standing |= "13.00".equals(o.get("transferAmt")) && "100".equals(o.get("orderState"));
			}
			assertTrue("order still standing", !standing);
		} finally {
			sub.set("balance", before);
		}
	}

	/** 二维码 on the quick-transfer screen; a picked image of the app's own account code opens 行内转账 prefilled; a blank image is refused. */
	@Test
	public void scanPickedAccountCodeOpensPrefilledTransfer() throws Exception {
		AppDriver.bank();
		// a phone on silent: no beep (its asset descriptor can't be closed under Robolectric on this JVM)
		((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
				.setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
		Activity transfer = openTransfer();
		transfer.findViewById(R.id.title_right_button).performClick();
		Activity scanner = AppDriver.follow(transfer);
		assertEquals(ActivityTransferQRCode.class, scanner.getClass());

		android.content.Intent show = new android.content.Intent(RuntimeEnvironment.getApplication(), ActivityAccountQRCode.class)
				.putExtra("accountNo", "6228480010077778888").putExtra("accountName", "钱七").putExtra("accountType", "CD");
		Activity code = org.robolectric.Robolectric.buildActivity(ActivityAccountQRCode.class, show).setup().get();
		android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) code.findViewById(R.id.code_img)).getDrawable()).getBitmap();
		java.io.File png = java.io.File.createTempFile("qrcode", ".png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
			qr.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		java.io.File blank = java.io.File.createTempFile("blank", ".png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(blank)) {
			android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
			b.eraseColor(android.graphics.Color.WHITE);
			b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}

		pick(scanner, blank);
		assertEquals("该二维码无效", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		pick(scanner, png);
		Activity in = AppDriver.follow(scanner);
		assertEquals(ActivityTransferIn.class, in.getClass());
		await("paying accounts", () -> ((android.widget.Spinner) in.findViewById(R.id.sp_pay_account)).getAdapter() != null);
		assertEquals("6228480010077778888", String.valueOf(((EditText) in.findViewById(R.id.et_receipt_account)).getText()));
		assertEquals("钱七", String.valueOf(((EditText) in.findViewById(R.id.et_receipt_name)).getText()));
	}

	/** In-bank transfer check: an empty payee account is refused on the entry screen. */
	@Test
	public void manualInBankTransferNeedsThePayeeAccount() throws Exception {
		AppDriver.bank();
		Activity in = openIn();
		fillIn(in, "", "钱七", "50", null);
		in.findViewById(R.id.btn_transferaccount_transfer_in_submit).performClick();
		assertEquals("请输入收款账号", alertMessage());
	}

	/** Payee picker: 名册 lists the in-bank payees; a long press deletes 周九 after the prompt; a tap fills the form. */
	@Test
	public void payeePickerListsDeletesAndPicks() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec area = bank.store().customer("zhangsan").first("transferArea");
		BankStore.Rec zhou = null;
		for (BankStore.Rec p : area.all("transferPayee")) {
			if ("周九".equals(p.get("recAccountName"))) {
				zhou = p;
			}
		}
		assertNotNull(zhou);
		try {
			Activity in = openIn();
			in.findViewById(R.id.btn_receipt_account).performClick();
			Activity picker = AppDriver.follow(in);
			android.widget.ListView list = (android.widget.ListView) picker.findViewById(R.id.lv_transfer_receipt_item);
			await("payees", () -> list.getAdapter() != null);
			List<String> names = payeeNames(list);
			assertTrue(names.toString(), names.contains("赵六") && names.contains("钱七") && names.contains("周九"));
			assertTrue(names.toString(), !names.contains("孙八"));
			int pos = names.indexOf("周九");
			list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos);
			ShadowLooper.idleMainLooper();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			await("reload", () -> !payeeNames(list).contains("周九"));
			assertTrue(area.all("transferPayee").indexOf(zhou) < 0);
			int qian = payeeNames(list).indexOf("钱七");
			list.performItemClick(null, qian, qian);
			ShadowLooper.idleMainLooper();
			assertEquals(100, shadowOf(picker).getResultCode());
			shadowOf(in).receiveResult(shadowOf(in).getNextStartedActivityForResult().intent, 100, shadowOf(picker).getResultIntent());
			assertEquals("6228480010077778888", String.valueOf(((EditText) in.findViewById(R.id.et_receipt_account)).getText()));
			assertEquals("钱七", String.valueOf(((EditText) in.findViewById(R.id.et_receipt_name)).getText()));
		} finally {
			if (area.all("transferPayee").indexOf(zhou) < 0) {
				area.kids.add(zhou);
			}
		}
	}

	/**
	 * Quick-transfer checks: an empty amount and one over the day's limit are refused before the confirm
	 * screen.
	 */
	@Test
	public void quickTransferRefusesEmptyAndTooLargeAmounts() throws Exception {
		AppDriver.bank();
		Activity transfer = openTransfer();
		transfer.findViewById(R.id.btn_transfer_submit).performClick();
		assertEquals("请输入转账金额", alertMessage());
		((EditText) transfer.findViewById(R.id.et_amount)).setText("60000");
		transfer.findViewById(R.id.btn_transfer_submit).performClick();
		assertEquals("转账金额不能超过可使用额度", alertMessage());
	}

	/** 跨行转账, branch picked (浙江 宁波 中国工商银行 "江东"): today debited with the fee, receipt; tomorrow an order. */
	@Test
	public void crossBankTransferWithBranchPicker() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec sub = cardRmb(bank);
		String before = sub.get("balance");
		try {
			Activity out = openType(R.id.rl_tansfer_type_transferOut);
			out.findViewById(R.id.btn_opennode).performClick();
			Activity select = AppDriver.follow(out);
			assertEquals(ActivityTransferOutOpenNodeSelect.class, select.getClass());
			((android.widget.Spinner) select.findViewById(R.id.s_transferaccount_transfer_out_open_node_select_city)).setSelection(1);
			((EditText) select.findViewById(R.id.et_transferaccount_transfer_out_open_node_select_key)).setText("江东");
			idle(30);
			AppDriver.screenshot(select, "target/transfer-out-branch-select.png");
			select.findViewById(R.id.et_transferaccount_transfer_out_open_node_select_search).performClick();
			Activity nodes = AppDriver.follow(select);
			android.widget.ListView lv = (android.widget.ListView) nodes.findViewById(R.id.lv_transfer_open_out_node_item);
			await("branches", () -> lv.getAdapter() != null);
			assertEquals("[中国工商银行宁波江东支行]", column(lv, "tv_transfer_open_out_node_accountReceiptName").toString());
			lv.performItemClick(null, 0, 0);
			back(nodes, select);
			back(select, out);
			assertEquals("中国工商银行宁波江东支行", text(out, R.id.et_opennode));

			fill(out, "6222021234599999", "陈十", R.id.et_transferaccount_transfer_out_transferAmt, "200");
			AppDriver.screenshot(out, "target/transfer-out.png");
			Activity result = submit(bank, R.id.btn_transferaccount_transfer_out_submit, out);
			assertEquals(ActivityTransferResultSOut.class, result.getClass());
			String shown = AppDriver.texts(result).toString();
			assertTrue(shown, shown.contains("中国工商银行宁波江东支行") && shown.contains("陈十"));
			assertEquals(minus(before, "202.00"), sub.money("balance"));

			String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
			((TextView) out.findViewById(R.id.tv_transferaccount_transfer_out_transferDate)).setText(tomorrow);
			Activity order = submit(bank, R.id.btn_transferaccount_transfer_out_submit, out);
			assertEquals(ActivityTransferResultSOrder.class, order.getClass());
			assertTrue(AppDriver.texts(order).toString(), AppDriver.texts(order).contains("中国工商银行宁波江东支行"));
			assertEquals(minus(before, "202.00"), sub.money("balance"));
		} finally {
			sub.set("balance", before);
		}
	}

	/** 小额速汇, bank searched ("建设") and picked; 300.00 + fee leaves the card; receipt names the bank. */
	@Test
	public void quickRemittanceWithBankSearch() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec sub = cardRmb(bank);
		String before = sub.get("balance");
		try {
			Activity quick = openType(R.id.rl_tansfer_type_transferQuick);
			quick.findViewById(R.id.btn_opennode).performClick();
			Activity banks = AppDriver.follow(quick);
			android.widget.ListView lv = (android.widget.ListView) banks.findViewById(R.id.lv_transfer_open_quick_node_item);
			await("banks", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
			((EditText) banks.findViewById(R.id.ev_search)).setText("建设");
			banks.findViewById(R.id.btn_search).performClick();
			await("search", () -> lv.getAdapter().getCount() == 1);
			assertEquals("[中国建设银行]", column(lv, "tv_transfer_open_quick_node_accountReceiptName").toString());
			lv.performItemClick(null, 0, 0);
			back(banks, quick);

			fill(quick, "6217009876543210", "陈十", R.id.et_transferaccount_transfer_quick_transferAmt, "300");
			Activity result = submit(bank, R.id.btn_transferaccount_transfer_quick_submit, quick);
			assertEquals(ActivityTransferResultSQuick.class, result.getClass());
			AppDriver.screenshot(result, "target/transfer-quick-remit-result.png");
			assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("中国建设银行"));
			assertEquals(minus(before, "302.00"), sub.money("balance"));
		} finally {
			sub.set("balance", before);
		}
	}

	/** 行内信用卡还款 of 100.00 to the own credit card: the debit card pays, the card owes 100.00 less. */
	@Test
	public void creditCardRepaymentLowersTheDebt() throws Exception {
		BankServer bank = AppDriver.bank();
		BankStore.Rec sub = cardRmb(bank);
		BankStore.Rec card = null;
		for (BankStore.Rec a : bank.store().customer("zhangsan").all("account")) {
			card = "6225880012345678".equals(a.get("accountNo")) ? a : card;
		}
		String before = sub.get("balance"), owed = card.get("balance");
		try {
			Activity credit = openType(R.id.rl_tansfer_type_transferCredit);
			fill(credit, "6225880012345678", "张三", R.id.et_transferaccount_transfer_credit_transferAmt, "100");
			Activity result = submit(bank, R.id.btn_transferaccount_transfer_credit_submit, credit);
			assertEquals(ActivityTransferResultSCredit.class, result.getClass());
			assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("6225880012345678"));
			assertEquals(minus(before, "100"), sub.money("balance"));
			assertEquals(minus(owed, "-100"), card.money("balance"));
		} finally {
			sub.set("balance", before);
			card.set("balance", owed);
		}
	}

	/** A cross-bank transfer needs a branch; a card repayment over 1,000,000 or under 5 yuan is refused. */
	@Test
	public void manualTransfersRefuseMissingBranchAndBadAmounts() throws Exception {
		AppDriver.bank();
		Activity out = openType(R.id.rl_tansfer_type_transferOut);
		fill(out, "6222021234599999", "陈十", R.id.et_transferaccount_transfer_out_transferAmt, "200");
		out.findViewById(R.id.btn_transferaccount_transfer_out_submit).performClick();
		assertEquals("请选择开户网点", alertMessage());
		Activity credit = openType(R.id.rl_tansfer_type_transferCredit);
		fill(credit, "6225880012345678", "张三", R.id.et_transferaccount_transfer_credit_transferAmt, "2000000");
		credit.findViewById(R.id.btn_transferaccount_transfer_credit_submit).performClick();
		assertEquals("溢出金额", alertMessage());
		((EditText) credit.findViewById(R.id.et_transferaccount_transfer_credit_transferAmt)).setText("3");
		credit.findViewById(R.id.btn_transferaccount_transfer_credit_submit).performClick();
		assertEquals("行内还款最低金额5元", alertMessage());
	}

	// ---- helpers ----

	private static Activity openIn() throws Exception {
		Activity in = openType(R.id.rl_tansfer_type_transferIn);
		assertEquals(ActivityTransferIn.class, in.getClass());
		return in;
	}

	/** From the quick-transfer screen: drawer 手工转账 → the given row; waits for the paying accounts. */
	private static Activity openType(int row) throws Exception {
		Activity transfer = openTransfer();
		clickItem(transfer, R.id.lv_sd, 0);
		Activity type = AppDriver.follow(transfer);
		assertEquals(ActivityTransferType.class, type.getClass());
		AppDriver.screenshot(type, "target/transfer-type.png");
		type.findViewById(row).performClick();
		Activity entry = AppDriver.follow(type);
		await("paying accounts", () -> ((android.widget.Spinner) entry.findViewById(R.id.sp_pay_account)).getAdapter() != null);
		return entry;
	}

	private static void fill(Activity entry, String account, String name, int amountId, String amount) {
		((EditText) entry.findViewById(R.id.et_receipt_account)).setText(account);
		((EditText) entry.findViewById(R.id.et_receipt_name)).setText(name);
		((EditText) entry.findViewById(amountId)).setText(amount);
	}

	/** Hands the result picker set (code and data) to the screen that started it. */
	private static void back(Activity picker, Activity opener) {
		shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	private static java.math.BigDecimal minus(String a, String b) {
		return new java.math.BigDecimal(a).subtract(new java.math.BigDecimal(b));
	}

	private static List<String> payeeNames(android.widget.ListView list) {
		List<String> out = new java.util.ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(String.valueOf(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("tv_transfer_receipt_accountReceiptName")));
		}
		return out;
	}

	private static List<String> column(android.widget.ListView list, String key) {
		List<String> out = new java.util.ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(String.valueOf(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get(key)));
		}
		return out;
	}

	/** 从相册选取: the gallery pick answered with the given file. */
	private static void pick(Activity scanner, java.io.File file) {
		scanner.findViewById(R.id.btn_picture).performClick();
		android.content.Intent asked = shadowOf(scanner).getNextStartedActivityForResult().intent;
		shadowOf(scanner).receiveResult(asked, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
		ShadowLooper.idleMainLooper();
	}

	private static void fillIn(Activity in, String account, String name, String amount, String date) {
		fill(in, account, name, R.id.et_transferaccount_transfer_in_transferAmt, amount);
		if (date != null) {
			((TextView) in.findViewById(R.id.tv_transferaccount_transfer_in_transferDate)).setText(date);
		}
	}

	/** Presses the entry screen's submit button, asks for the SMS code on the confirm screen, types it and confirms. */
	private static Activity submit(BankServer bank, int button, Activity entry) throws Exception {
		entry.findViewById(button).performClick();
		Activity confirm = AppDriver.follow(entry);
		sendWithSms(bank, confirm);
		return AppDriver.follow(confirm);
	}

	/** From the quick-transfer screen, the drawer's 大额转账 (item 1); waits for the UKey roster. */
	private static Activity openBig() throws Exception {
		Activity transfer = openTransfer();
		clickItem(transfer, R.id.lv_sd, 1);
		Activity big = AppDriver.follow(transfer);
		assertEquals(ActivityTransferBig.class, big.getClass());
		await("UKey roster", () -> !text(big, R.id.tv_dayMax).isEmpty());
		return big;
	}

	/** Submits the entry screen, asks for the SMS code on the confirm screen, types it and confirms. */
	private static Activity confirmWithSms(BankServer bank, Activity entry) throws Exception {
		entry.findViewById(R.id.btn_transfer_submit).performClick();
		Activity confirm = AppDriver.follow(entry);
		assertEquals(ActivityTransferConfirm.class, confirm.getClass());
		sendWithSms(bank, confirm);
		return AppDriver.follow(confirm);
	}

	/** On a confirm screen: waits for the fee, asks for the SMS code, types it and confirms. */
	private static void sendWithSms(BankServer bank, Activity confirm) throws Exception {
		await("fee", () -> !text(confirm, R.id.tv_transferaccount_confirm_fee).isEmpty());
		String oldCode = bank.lastSmsCode();
		confirm.findViewById(R.id.btn_sms).performClick();
		await("sms code", () -> bank.lastSmsCode() != null && !bank.lastSmsCode().equals(oldCode));
		((EditText) confirm.findViewById(R.id.et_pass)).setText(bank.lastSmsCode());
		confirm.findViewById(R.id.btn_ok).performClick();
	}

	private static BankStore.Rec cardRmb(BankServer bank) {
		for (BankStore.Rec a : bank.store().customer("zhangsan").all("account")) {
			if (CARD.equals(a.get("accountNo"))) {
				return a.first("sub");
			}
		}
		throw new AssertionError("no card");
	}

	/** Logs in as zhangsan, taps 转账汇款 and waits until both wheels are filled. */
	private static Activity openTransfer() throws Exception {
		AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		Activity menu = AppDriver.openTab("bankTab");
		clickItem(menu, R.id.gMainmenu, 2);
		Activity transfer = AppDriver.follow(menu);
		assertEquals(ActivityTransferAccount.class, transfer.getClass());
		await("roster", () -> !text(transfer, R.id.tv_dayMax).isEmpty());
		return transfer;
	}

	private static String text(Activity a, int id) {
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}

	private static String alertMessage() throws Exception {
		idle(30);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		String message = String.valueOf(shadowOf(dialog).getMessage());
		if (dialog.isShowing()) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle(30);
		}
		return message;
	}
}
