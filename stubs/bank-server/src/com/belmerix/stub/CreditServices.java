/*
 * Stand-in for the bank's back end (the real server can't be had): the handlers for the credit-card
 * area: card list FP090104, unbilled FP090202, past bill FP090201 /
 * FP090303 / FP090304, in-bank repayment FP090302, repayment records FP090301 / FP09030101,
 * agreement collection FP0908, installments FP0906010–FP0906026 with fee trials FP0404 / FP0808,
 * Zunshang loans FP0906040–FP0906045, cash transfer FP0907, online payment FP090402–FP090406, card
 * management FP090106 / FP090101 / FP090102 / FP090105, points FP090501–FP090503. S0092 (cardFlag
 * 3, 4, 5), FP0305 (recBankType 3) and FP0101 (currentStep 1) are shared with other areas: for
 * those values this file answers, other requests go to the handler registered before (see BankServer.shared()).
 *
 * Data (bank.xml): the customer's credit cards are his <account accountType="CR"> (creditLimit,
 * balance negative when owing, billDay, repayDay); per customer <creditArea> holds per card a
 * <card> (picture, validity, query password, cash limit, bill delivery, e-mail, online payment,
 * points, installment plan, Zunshang line) with its <txn>, <billInstall>, <xpressLoan>, <netPay>
 * and <point> rows, plus <payee> and <agreement>; the bank-wide <creditServices> holds the points
 * catalogue (<prize>). Dates are counted back from today (billAgo, monthsAgo, daysAgo), so the
 * app's month lists always find data.
 */
package com.belmerix.stub;

import static com.belmerix.stub.BankServer.shared;
import static com.belmerix.stub.BankStore.row;
import static com.belmerix.stub.BankStore.toInt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Fail;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankStore.Rec;

final class CreditServices {
	private CreditServices() {
	}

	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
	private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
	private static final String PLAN_NO = "0036";
	/** Monthly installment fee rate. */
	private static final BigDecimal FEE_RATE = new BigDecimal("0.0060");
	/** Monthly Zunshang loan fee rate. */
	private static final BigDecimal XPRESS_RATE = new BigDecimal("0.0075");
	private static Rec area = new Rec("creditServices");
	private static int serial = 1000;

	static void register(Map<String, Handler> m) {
		try {
			Element root = Wire.parse(Files.readAllBytes(new File(BankServer.home(), "bank.xml").toPath()));
			Element e = Wire.child(root, "creditServices");
			if (e != null) {
				area = toRec(e);
			}
		} catch (Exception e) {
			throw new IllegalStateException("bank.xml creditServices: " + e, e);
		}
		shared(m, "S0092", c -> c.field("cardFlag").matches("[345]"), CreditServices::cardAccounts);
		shared(m, "FP0305", c -> "3".equals(c.field("recBankType")), CreditServices::creditPayees);
		shared(m, "FP0101", c -> "1".equals(c.field("currentStep")), CreditServices::agreements);
		m.put("FP090104", CreditServices::cards);
		m.put("FP090202", CreditServices::unbilled);
		m.put("FP090201", CreditServices::billSummary);
		m.put("FP090303", CreditServices::billDetail);
		m.put("FP090304", CreditServices::resendBill);
		m.put("FP090302", CreditServices::insetRepay);
		m.put("FP090301", c -> repayRecords(c, 0, "iUnBillInfo"));
		m.put("FP09030101", c -> repayRecords(c, monthsAgo(c.field("billMonth")), "iSingleMonthDetailInfo"));
		m.put("FP0908", CreditServices::agreementRepay);
		m.put("FP0906010", CreditServices::installmentCards);
		m.put("FP0906011", c -> easyList(c, "canInstallmentInfo"));
		m.put("FP0906013", c -> easyList(c, "iCanRepealInfo"));
		m.put("FP0906016", c -> easyList(c, "iByStagesDealInfo"));
		m.put("FP0906015", CreditServices::easyDetail);
		m.put("FP0404", CreditServices::feeTrial);
		m.put("FP0808", CreditServices::feeTrial);
		m.put("FP0906012", CreditServices::easyApply);
		m.put("FP0906014", CreditServices::easyCancel);
		m.put("FP0906017", CreditServices::easyAheadRepay);
		m.put("FP0906021", CreditServices::billInstallInfo);
		m.put("FP0906022", CreditServices::billInstallApply);
		m.put("FP0906023", CreditServices::billInstallCurrent);
		m.put("FP0906024", CreditServices::billInstallCancel);
		m.put("FP0906025", CreditServices::billInstallList);
		m.put("FP0906026", CreditServices::billInstallAheadRepay);
		m.put("FP0906040", CreditServices::xpressCards);
		m.put("FP0906041", CreditServices::xpressInfo);
		m.put("FP0906042", CreditServices::xpressTrial);
		m.put("FP0906043", CreditServices::xpressApply);
		m.put("FP0906044", CreditServices::xpressLoans);
		m.put("FP0906045", CreditServices::xpressRepay);
		m.put("FP0907", CreditServices::cashTransfer);
		m.put("FP090405", CreditServices::netPayState);
		m.put("FP090406", CreditServices::netPayOpen);
		m.put("FP090404", CreditServices::netPayClose);
		m.put("FP090402", CreditServices::netPayLimit);
		m.put("FP090403", CreditServices::netPayRecords);
		m.put("FP090106", CreditServices::managedCards);
		m.put("FP090101", CreditServices::changePassword);
		m.put("FP090102", CreditServices::billDelivery);
		m.put("FP090105", CreditServices::email);
		m.put("FP090501", CreditServices::points);
		m.put("FP090502", CreditServices::pointDetail);
		m.put("FP090503", CreditServices::prizes);
	}

	// ---- cards, unbilled, past bill ----

	/** FP090104: the customer's credit cards with balances and limits (iCreditCardDetailInfo). */
	static Wire.X cards(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : crAccounts(cust)) {
			rows.add(cardRow(cust, a));
		}
		return c.reply().put("cardCount", rows.size()).list("iCreditCardDetailInfo", "record", rows);
	}

	private static Map<String, String> cardRow(Rec cust, Rec a) {
		Rec card = card(cust, a.get("accountNo"));
		BigDecimal balance = a.money("balance"), limit = a.money("creditLimit");
		BigDecimal available = limit.add(balance).max(BigDecimal.ZERO);
		BigDecimal owed = balance.negate().max(BigDecimal.ZERO);
		Map<String, String> m = row("accountNo", a.get("accountNo"), "userName", a.get("accountName"),
				"picName", card.get("picName"), "openNode", a.get("openBranch").isEmpty() ? "3320001" : a.get("openBranch"),
				"balanceFlag", balance.signum() < 0 ? "-" : "+", "balance", BankStore.amount(balance.abs()),
				"billDate", a.get("billDay"), "creditLimitAmt", BankStore.amount(limit),
				"limitAmtAvailable", BankStore.amount(available),
				"debitCashLimitAmtRMB", BankStore.amount(card.money("cashLimit").min(available)),
				"currentPayDate", YearMonth.now().format(MONTH) + a.get("repayDay"),
				"repayAmtRMB", BankStore.amount(owed),
				"minRepayAmtRMB", BankStore.amount(owed.multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP)));
		if (!card.get("creditLimitFC").isEmpty()) {
			BigDecimal fc = card.money("balanceFC"), limitFC = card.money("creditLimitFC");
			BigDecimal availableFC = limitFC.add(fc).max(BigDecimal.ZERO);
			m.putAll(row("balanceFlagFC", fc.signum() < 0 ? "-" : "+", "balanceAmtFC", BankStore.amount(fc.abs()),
					"creditLimitAmtFC", BankStore.amount(limitFC), "limitAmtAvailableFC", BankStore.amount(availableFC),
					"debitCashLimitAmtFC", BankStore.amount(card.money("cashLimitFC").min(availableFC))));
		}
		return m;
	}

	/** FP090202: the card's unbilled transactions in the currency (L/I), paged, with their sum. */
	static Wire.X unbilled(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		List<Rec> txns = txns(card, 0, c.field("currencyType"), null);
		return paged(c, c.reply().put("sumTotal", BankStore.amount(sum(txns))), "iUnBillInfo", txnRows(txns));
	}

	/** FP090201: the bill of billMonth (repayAmt = spending less repayments on it, duedate). */
	static Wire.X billSummary(Call c) throws Exception {
		Rec cust = c.customer();
		Rec a = crAccount(cust, c.field("cardNo"));
		List<Rec> txns = bill(c, card(cust, a.get("accountNo")), c.field("billMonth"), c.field("currencyType"));
		return c.reply().put("cardNo", a.get("accountNo")).put("billMonth", c.field("billMonth"))
				.put("repayAmt", BankStore.amount(sum(txns))).put("duedate", c.field("billMonth") + a.get("repayDay"));
	}

	/** FP090303: the transactions of the bill of billMonth, paged. */
	static Wire.X billDetail(Call c) throws Exception {
		List<Rec> txns = bill(c, ownCard(c, c.field("accountNo")), c.field("billMonth"), c.field("currencyType"));
		return paged(c, c.reply(), "iSingleMonthDetailInfo", txnRows(txns));
	}

	/** FP090304: sends the bill of billMonth again (to the card's delivery address or e-mail). */
	static Wire.X resendBill(Call c) throws Exception {
		Rec card = ownCard(c, c.field("accountNo"));
		bill(c, card, c.field("billMonth"), c.field("currencyType"));
		card.set("billResent", c.field("billMonth"));
		return c.reply().put("accountNo", c.field("accountNo")).put("billMonth", c.field("billMonth"));
	}

	private static List<Rec> bill(Call c, Rec card, String billMonth, String currency) throws Fail {
		int ago = monthsAgo(billMonth);
		List<Rec> txns = ago < 1 ? new ArrayList<>() : txns(card, ago, currency, null);
		if (txns.isEmpty()) {
			throw new Fail("CB01", "该月没有账单");
		}
		return txns;
	}

	// ---- in-bank repayment, repayment records, agreement collection ----

	/** S0092 cardFlag 3/5: the credit cards; 4: the credit cards and the signed debit accounts. */
	static Wire.X cardAccounts(Call c) throws Exception {
		Rec cust = c.customer();
		boolean withDebit = "4".equals(c.field("cardFlag"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : cust.all("account")) {
			if (withDebit || "CR".equals(a.get("accountType"))) {
				rows.add(row("accountNo", a.get("accountNo"), "accountType", a.get("accountType"), "accountName",
						a.get("accountName"), "alias", a.get("alias"), "currencyType", a.get("currencyType"),
						"signFlag", a.get("signFlag")));
			}
		}
		return c.reply().put("accountCount", rows.size()).list("iAccountInfo", "record", rows);
	}

	/** FP0305 recBankType 3: the credit cards the customer may repay (his own and his <payee>s). */
	static Wire.X creditPayees(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : crAccounts(cust)) {
			rows.add(row("recAccount", a.get("accountNo"), "recAccountName", a.get("accountName"),
					"recAccountCurrency", a.get("currencyType"), "recBankType", "3"));
		}
		for (Rec p : area(cust).all("payee")) {
			Map<String, String> r = new LinkedHashMap<>(p.f);
			r.put("recBankType", "3");
			rows.add(r);
		}
		return paged(c, c.reply(), "iRecAccountInfo", rows);
	}

	/**
	 * FP090302: repays recAccount (any in-bank credit card, its holder's name must match) from the
	 * customer's debit account payAccount with the SMS code (password) of S0090 for FP090302.
	 */
	static Wire.X insetRepay(Call c) throws Exception {
		Rec cust = c.customer();
		BigDecimal amount = money(c.field("transferAmt"));
		Rec pay = debitAccount(cust, c.field("payAccount"));
		Rec card = anyCreditAccount(c, c.field("recAccount"));
		if (!card.get("accountName").equals(c.field("recAccountName"))) {
			throw new Fail("CR21", "收款人户名与卡号不符");
		}
		CoreServices.verifySms(c, c.field("password"));
		debit(pay, amount);
		repay(c, card, amount, "行内还款");
		return c.reply().put("payAccount", pay.get("accountNo")).put("recAccount", card.get("accountNo"))
				.put("transferAmt", BankStore.amount(amount));
	}

	/** FP090301 (unbilled, ago 0) / FP09030101 (bill of billMonth): the card's repayments, paged. */
	static Wire.X repayRecords(Call c, int ago, String list) throws Exception {
		String cardNo = c.field("cardNo").isEmpty() ? c.field("accountNo") : c.field("cardNo");
		List<Rec> txns = ago < 0 ? new ArrayList<>() : txns(ownCard(c, cardNo), ago, c.field("currencyType"), "repay");
		List<Map<String, String>> rows = txnRows(txns);
		for (Map<String, String> r : rows) {
			r.put("currencyType", "I".equals(r.get("currency")) ? "I" : "L");
		}
		return paged(c, c.reply(), list, rows);
	}

	/** FP0101 step 1: the customer's agreement-collection protocols (iRelatedCardInfo). */
	static Wire.X agreements(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec p : area(c.customer()).all("agreement")) {
			rows.add(new LinkedHashMap<>(p.f));
		}
		return paged(c, c.reply(), "iRelatedCardInfo", rows);
	}

	/**
	 * FP0908: collects transferAmt from the other-bank account payAccount under a valid protocol
	 * into the card recAccount, with the SMS code (password) of S0090 for FP0908.
	 */
	static Wire.X agreementRepay(Call c) throws Exception {
		Rec cust = c.customer();
		BigDecimal amount = money(c.field("transferAmt"));
		Rec a = crAccount(cust, c.field("recAccount"));
		Rec protocol = null;
		for (Rec p : area(cust).all("agreement")) {
			if (p.get("queristAccount").equals(a.get("accountNo")) && p.get("replierAccount").equals(c.field("payAccount"))
					&& "0".equals(p.get("protocolState"))) {
				protocol = p;
			}
		}
		if (protocol == null) {
			throw new Fail("CA01", "付款账户未签订有效的协议收款协议");
		}
		if (c.field("serviceType").isEmpty() || c.field("serviceClass").isEmpty()) {
			throw new Fail("CA02", "请选择业务类型");
		}
		CoreServices.verifySms(c, c.field("password"));
		repay(c, a, amount, "协议收款还款");
		return c.reply().put("recAccount", a.get("accountNo")).put("transferAmt", BankStore.amount(amount));
	}

	// ---- installments ----

	/** FP0906010: one row per card: settingName = card number, settingValue = its installment plan. */
	static Wire.X installmentCards(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : crAccounts(cust)) {
			rows.add(row("settingName", a.get("accountNo"), "settingValue", card(cust, a.get("accountNo")).get("settingValue")));
		}
		return c.reply().list("iSelectShowInfo", "record", rows);
	}

	/**
	 * FP0906011 canInstallmentInfo: unbilled spending that may be installed; FP0906013
	 * iCanRepealInfo: installed this month (cancellable); FP0906016 iByStagesDealInfo: installed
	 * before (may be repaid early).
	 */
	static Wire.X easyList(Call c, String list) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec t : card.all("txn")) {
			if (!"1".equals(t.get("installable"))) {
				continue;
			}
			boolean installed = !t.get("divMonths").isEmpty();
			int ago = toInt(t.get("installAgo"), 0);
			if ("canInstallmentInfo".equals(list) && !installed && toInt(t.get("billAgo"), 0) == 0) {
				rows.add(txnRow(t));
			} else if ("iCanRepealInfo".equals(list) && installed && ago == 0) {
				Map<String, String> r = txnRow(t);
				r.put("divMonths", t.get("divMonths"));
				rows.add(r);
			} else if ("iByStagesDealInfo".equals(list) && installed && ago > 0) {
				rows.add(plan(t.get("id"), LocalDate.now().minusMonths(ago), toInt(t.get("divMonths"), 1), ago, t.money("amount")));
			}
		}
		return paged(c, c.reply().put("creditPlanNo", PLAN_NO), list, rows);
	}

	/** FP0906015: the card figures the installment forms carry on. */
	static Wire.X easyDetail(Call c) throws Exception {
		Rec cust = c.customer();
		Rec a = crAccount(cust, c.field("cardNo"));
		Rec card = card(cust, a.get("accountNo"));
		txn(card, c.field("orderFlowNo"));
		BigDecimal available = a.money("creditLimit").add(a.money("balance")).max(BigDecimal.ZERO);
		BigDecimal installLimit = a.money("creditLimit").divide(new BigDecimal(2), 2, RoundingMode.HALF_UP);
		return c.reply().put("creditLimitAmt", BankStore.amount(available)).put("openDate", card.get("openDate"))
				.put("creditPlanNo", PLAN_NO).put("byStaPayCreditAmt", BankStore.amount(installLimit))
				.put("byStaPayUseableAmt", BankStore.amount(installLimit.subtract(installed(card)).max(BigDecimal.ZERO)));
	}

	/**
	 * FP0404 / FP0808: the fee of amt over divMonths. payType 2 (by installment): fee and amount per
	 * period; 1 (fee at once): whole fee and the first period's amount.
	 */
	static Wire.X feeTrial(Call c) throws Exception {
		BigDecimal amount = money(c.field("amt"));
		int months = months(c.field("divMonths"));
		BigDecimal perPeriod = amount.divide(new BigDecimal(months), 2, RoundingMode.HALF_UP);
		BigDecimal fee = amount.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
		if (!"2".equals(c.field("payType"))) {
			fee = fee.multiply(new BigDecimal(months));
		}
		return c.reply().put("amt", BankStore.amount(amount)).put("feeAmt", BankStore.amount(fee))
				.put("totalAmt", BankStore.amount(perPeriod.add(fee))).put("divMonths", c.field("divMonths"))
				.put("creditPlanNo", PLAN_NO);
	}

	/** FP0906012 (operation 0): installs the transaction oriOrderFlowNo over divMonths. */
	static Wire.X easyApply(Call c) throws Exception {
		Rec cust = c.customer();
		Rec a = crAccount(cust, c.field("cardNo"));
		Rec card = card(cust, a.get("accountNo"));
		Rec t = txn(card, c.field("oriOrderFlowNo"));
		int months = months(c.field("divMonths"));
		if (!"1".equals(t.get("installable")) || !t.get("divMonths").isEmpty()) {
			throw new Fail("CI11", "该笔交易不能分期或已申请分期");
		}
		BigDecimal installLimit = a.money("creditLimit").divide(new BigDecimal(2), 2, RoundingMode.HALF_UP);
		if (t.money("amount").compareTo(installLimit.subtract(installed(card))) > 0) {
			throw new Fail("CI12", "分期金额超过可用分期额度");
		}
		t.set("divMonths", String.format("%02d", months));
		t.set("installAgo", "0");
		return c.reply().put("orderFlowNo", t.get("id")).put("divMonths", t.get("divMonths"));
	}

	/** FP0906014 (operation 1): cancels this month's installment of oriOrderFlowNo. */
	static Wire.X easyCancel(Call c) throws Exception {
		Rec t = txn(ownCard(c, c.field("cardNo")), c.field("oriOrderFlowNo"));
		if (t.get("divMonths").isEmpty() || toInt(t.get("installAgo"), 0) != 0) {
			throw new Fail("CI13", "该笔分期不能撤销");
		}
		t.f.remove("divMonths");
		t.f.remove("installAgo");
		return c.reply().put("orderFlowNo", t.get("id"));
	}

	/** FP0906017: repays the rest of the installment transferSeq at once. */
	static Wire.X easyAheadRepay(Call c) throws Exception {
		Rec t = txn(ownCard(c, c.field("cardNo")), c.field("transferSeq"));
		int ago = toInt(t.get("installAgo"), 0);
		if (t.get("divMonths").isEmpty() || ago == 0) {
			throw new Fail("CI14", "该笔分期不能提前还款");
		}
		Map<String, String> p = plan(t.get("id"), LocalDate.now(), toInt(t.get("divMonths"), 1), ago, t.money("amount"));
		t.f.remove("divMonths");
		t.f.remove("installAgo");
		t.set("installable", "0");
		return c.reply().put("repayAheadAmt", p.get("spareCorpus")).put("chargeFee", p.get("spareCharge"));
	}

	/** FP0906021: the last bill and how much of it may be installed (isApplyed 1 = done already). */
	static Wire.X billInstallInfo(Call c) throws Exception {
		Rec cust = c.customer();
		Rec a = crAccount(cust, c.field("cardNo"));
		Rec card = card(cust, a.get("accountNo"));
		BigDecimal billed = sum(txns(card, 1, c.field("currencyType"), null));
		if (billed.signum() <= 0) {
			throw new Fail("CI21", "本期账单无可分期金额");
		}
		return c.reply().put("billDate", a.get("billDay")).put("purchaseAmt", BankStore.amount(billed))
				.put("minRepayAmt", BankStore.amount(billed.multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP)))
				.put("maxTransferAmt", BankStore.amount(maxBillInstall(billed)))
				.put("isApplyed", currentBillInstall(card) == null ? "0" : "1");
	}

	/** FP0906022: installs dispartPaySum (200 … 90% of the last bill) of the last bill over divMonths. */
	static Wire.X billInstallApply(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		BigDecimal amount = money(c.field("dispartPaySum"));
		int months = months(c.field("divMonths"));
		if (currentBillInstall(card) != null) {
			throw new Fail("CI22", "本期账单已申请分期");
		}
		BigDecimal max = maxBillInstall(sum(txns(card, 1, c.field("currencyType"), null)));
		if (amount.compareTo(new BigDecimal("200")) < 0 || amount.compareTo(max) > 0) {
			throw new Fail("CI23", "分期金额须在200.00至" + BankStore.amount(max) + "之间");
		}
		Rec b = new Rec("billInstall");
		b.set("transferSeq", "B" + (++serial));
		b.set("monthsAgo", "0");
		b.set("divMonths", String.format("%02d", months));
		b.set("dispartPaySum", BankStore.amount(amount));
		card.kids.add(b);
		return c.reply().put("transferSeq", b.get("transferSeq")).put("creditPlanNo", PLAN_NO);
	}

	/** FP0906023: this bill's installment (no isApplyed when there is none). */
	static Wire.X billInstallCurrent(Call c) throws Exception {
		Rec b = currentBillInstall(ownCard(c, c.field("cardNo")));
		if (b == null) {
			return c.reply();
		}
		return c.reply().put("isApplyed", "1").put("purchaseAmt", b.get("dispartPaySum"))
				.put("dispartPaySum", b.get("dispartPaySum")).put("divMonths", b.get("divMonths"))
				.put("creditPlanNo", PLAN_NO);
	}

	/** FP0906024: cancels this bill's installment. */
	static Wire.X billInstallCancel(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		Rec b = currentBillInstall(card);
		if (b == null) {
			throw new Fail("CI24", "本期账单未申请分期");
		}
		card.kids.remove(b);
		return c.reply().put("transferSeq", b.get("transferSeq"));
	}

	/** FP0906025: the earlier bill installments (iByStagesDealInfo). */
	static Wire.X billInstallList(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec b : ownCard(c, c.field("cardNo")).all("billInstall")) {
			int ago = toInt(b.get("monthsAgo"), 0);
			if (ago > 0) {
				rows.add(plan(b.get("transferSeq"), LocalDate.now().minusMonths(ago), toInt(b.get("divMonths"), 1), ago,
						b.money("dispartPaySum")));
			}
		}
		return paged(c, c.reply(), "iByStagesDealInfo", rows);
	}

	/** FP0906026: repays the rest of the bill installment transferSeq at once. */
	static Wire.X billInstallAheadRepay(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		for (Rec b : card.all("billInstall")) {
			int ago = toInt(b.get("monthsAgo"), 0);
			if (b.get("transferSeq").equals(c.field("transferSeq")) && ago > 0) {
				Map<String, String> p = plan(b.get("transferSeq"), LocalDate.now(), toInt(b.get("divMonths"), 1), ago,
						b.money("dispartPaySum"));
				card.kids.remove(b);
				return c.reply().put("repayAheadAmt", p.get("spareCorpus")).put("chargeFee", p.get("spareCharge"));
			}
		}
		throw new Fail("CI25", "没有该笔可提前还款的分期");
	}

	/** A plan row: principal pmsAmt over divMonths, ago months amortized, the rest and its fee left. */
	private static Map<String, String> plan(String seq, LocalDate start, int months, int ago, BigDecimal principal) {
		int done = Math.min(ago, months);
		BigDecimal perPeriod = principal.divide(new BigDecimal(months), 2, RoundingMode.HALF_UP);
		BigDecimal amortized = perPeriod.multiply(new BigDecimal(done));
		BigDecimal spare = principal.subtract(amortized);
		BigDecimal fee = principal.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP).multiply(new BigDecimal(months - done));
		return row("transferSeq", seq, "transferDate", start.format(DAY), "divMonths", String.format("%02d", months),
				"pmsAmt", BankStore.amount(principal), "dispartPaySum", BankStore.amount(principal),
				"amortizeMonths", String.valueOf(done), "amortizeAmt", BankStore.amount(amortized),
				"spareMonths", String.valueOf(months - done), "spareCorpus", BankStore.amount(spare),
				"spareCharge", BankStore.amount(fee));
	}

	private static Rec currentBillInstall(Rec card) {
		for (Rec b : card.all("billInstall")) {
			if (toInt(b.get("monthsAgo"), 0) == 0) {
				return b;
			}
		}
		return null;
	}

	private static BigDecimal maxBillInstall(BigDecimal billed) {
		return billed.multiply(new BigDecimal("0.90")).setScale(2, RoundingMode.DOWN);
	}

	private static BigDecimal installed(Rec card) {
		BigDecimal s = BigDecimal.ZERO;
		for (Rec t : card.all("txn")) {
			if (!t.get("divMonths").isEmpty()) {
				s = s.add(t.money("amount"));
			}
		}
		return s;
	}

	// ---- Zunshang xpress loans ----

	/** FP0906040: the cards with a Zunshang line (iCreditCardDetailInfo). */
	static Wire.X xpressCards(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : crAccounts(cust)) {
			if (!card(cust, a.get("accountNo")).get("xpressTotal").isEmpty()) {
				rows.add(row("accountNo", a.get("accountNo"), "userName", a.get("accountName")));
			}
		}
		return c.reply().list("iCreditCardDetailInfo", "record", rows);
	}

	/** FP0906041: the line (xpressTotalAmt), the amount drawn and owed (xpressLeftAmt), accumLeft. */
	static Wire.X xpressInfo(Call c) throws Exception {
		Rec cust = c.customer();
		Rec a = crAccount(cust, c.field("cardNo"));
		Rec card = xpressCard(cust, a);
		BigDecimal available = a.money("creditLimit").add(a.money("balance")).max(BigDecimal.ZERO);
		return c.reply().put("cardNo", a.get("accountNo")).put("billDate", a.get("billDay"))
				.put("xpressTotalAmt", BankStore.amount(card.money("xpressTotal")))
				.put("xpressLeftAmt", BankStore.amount(xpressOwed(card)))
				.put("accountOverAmt", BankStore.amount(a.money("balance").negate().max(BigDecimal.ZERO)))
				.put("accountLeftAmt", BankStore.amount(available)).put("accumLeft", BankStore.amount(card.money("accumLeft")));
	}

	/** FP0906042: checks a loan (multiple of 5000 within the line, 3–36 periods) and its fee. */
	static Wire.X xpressTrial(Call c) throws Exception {
		Rec cust = c.customer();
		Rec a = crAccount(cust, c.field("cardNo"));
		BigDecimal amount = xpressCheck(xpressCard(cust, a), c);
		int period = toInt(c.field("loanPeriod"), 0);
		return c.reply().put("cardNo", a.get("accountNo")).put("loanAmt", BankStore.amount(amount))
				.put("loanPeriod", String.valueOf(period)).put("accum", BankStore.amount(accum(c)))
				.put("totalFee", BankStore.amount(xpressFee(amount, period)));
	}

	/** FP0906043: grants the loan with the SMS code (validateCode) of S0090 for FP0906043. */
	static Wire.X xpressApply(Call c) throws Exception {
		Rec cust = c.customer();
		Rec a = crAccount(cust, c.field("cardNo"));
		Rec card = xpressCard(cust, a);
		BigDecimal amount = xpressCheck(card, c);
		CoreServices.verifySms(c, c.field("validateCode"));
		int period = toInt(c.field("loanPeriod"), 0);
		Rec l = new Rec("xpressLoan");
		l.set("transferSeq", "X" + (++serial));
		l.set("transferId", "XP" + LocalDate.now().format(DAY) + serial);
		l.set("transferDate", LocalDate.now().format(DAY));
		l.set("loanPeriod", String.valueOf(period));
		l.set("transferAmt", BankStore.amount(amount));
		l.set("leftPrinciple", BankStore.amount(amount));
		BigDecimal fee = xpressFee(amount, period);
		l.set("totalFee", BankStore.amount(fee));
		l.set("leftfee", BankStore.amount(fee));
		l.set("state", "N");
		card.kids.add(l);
		card.set("accumLeft", BankStore.amount(card.money("accumLeft").subtract(accum(c))));
		return c.reply().put("transferSeq", l.get("transferSeq")).put("loanAmt", l.get("transferAmt"));
	}

	/** FP0906044: the card's loans; operationFlag 1 only those still owed (iXpenssLoanDetail), paged. */
	static Wire.X xpressLoans(Call c) throws Exception {
		Rec cust = c.customer();
		Rec card = xpressCard(cust, crAccount(cust, c.field("cardNo")));
		boolean owedOnly = "1".equals(c.field("operationFlag"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec l : card.all("xpressLoan")) {
			if (owedOnly && l.money("leftPrinciple").signum() <= 0) {
				continue;
			}
			LocalDate start = loanDate(l);
			rows.add(row("transferSeq", l.get("transferSeq"), "transferId", l.get("transferId"), "productNo", "XPRESS01",
					"transferDate", start.format(DAY), "loanEndDate", start.plusMonths(toInt(l.get("loanPeriod"), 1)).format(DAY),
					"transferAmt", l.get("transferAmt"), "leftPrinciple", l.get("leftPrinciple"), "totalFee", l.get("totalFee"),
					"chargeFee", l.get("totalFee"), "leftfee", l.get("leftfee"), "loanFeeRate", "0.75%", "state", l.get("state")));
		}
		return paged(c, c.reply(), "iXpenssLoanDetail", rows);
	}

	/** FP0906045: repays transferAmt (≤ the principal left) of loan transferSeq with the SMS code. */
	static Wire.X xpressRepay(Call c) throws Exception {
		Rec cust = c.customer();
		Rec card = xpressCard(cust, crAccount(cust, c.field("cardNo")));
		BigDecimal amount = money(c.field("transferAmt"));
		for (Rec l : card.all("xpressLoan")) {
			if (l.get("transferSeq").equals(c.field("transferSeq"))) {
				if (amount.compareTo(l.money("leftPrinciple")) > 0) {
					throw new Fail("CX11", "还款金额不能大于剩余本金");
				}
				if (LocalDate.now().equals(loanDate(l))) {
					throw new Fail("CX12", "当日的贷款不能提前还款");
				}
				CoreServices.verifySms(c, c.field("validateCode"));
				BigDecimal left = l.money("leftPrinciple").subtract(amount);
				l.set("leftPrinciple", BankStore.amount(left));
				if (left.signum() == 0) {
					l.set("leftfee", "0.00");
					l.set("state", "P");
				}
				return c.reply().put("transferSeq", l.get("transferSeq")).put("leftPrinciple", l.get("leftPrinciple"));
			}
		}
		throw new Fail("CX13", "没有该笔随心分贷款");
	}

	private static BigDecimal xpressCheck(Rec card, Call c) throws Fail {
		BigDecimal amount = money(c.field("loanAmt"));
		int period = toInt(c.field("loanPeriod"), 0);
		if (amount.remainder(new BigDecimal(5000)).signum() != 0) {
			throw new Fail("CX01", "提款金额必须为5000的整数倍");
		}
		if (amount.compareTo(card.money("xpressTotal").subtract(xpressOwed(card))) > 0) {
			throw new Fail("CX02", "提款金额超过可用额度");
		}
		if (period < 3 || period > 36) {
			throw new Fail("CX03", "分期期数须在3至36期之间");
		}
		if (accum(c).compareTo(card.money("accumLeft")) > 0) {
			throw new Fail("CX04", "使用的随心分额度不能大于当前账户余额");
		}
		return amount;
	}

	private static BigDecimal accum(Call c) {
		try {
			return new BigDecimal(c.field("accum").isEmpty() ? "0" : c.field("accum"));
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private static BigDecimal xpressFee(BigDecimal amount, int period) {
		return amount.multiply(XPRESS_RATE).multiply(new BigDecimal(period)).setScale(2, RoundingMode.HALF_UP);
	}

	private static BigDecimal xpressOwed(Rec card) {
		BigDecimal s = BigDecimal.ZERO;
		for (Rec l : card.all("xpressLoan")) {
			s = s.add(l.money("leftPrinciple"));
		}
		return s;
	}

	private static LocalDate loanDate(Rec l) {
		return l.get("transferDate").isEmpty() ? LocalDate.now().minusDays(toInt(l.get("daysAgo"), 0))
				: LocalDate.parse(l.get("transferDate"), DAY);
	}

	private static Rec xpressCard(Rec cust, Rec a) throws Fail {
		Rec card = card(cust, a.get("accountNo"));
		if (card.get("xpressTotal").isEmpty()) {
			throw new Fail("CX05", "该卡未开通随心分业务");
		}
		return card;
	}

	// ---- cash transfer ----

	/**
	 * FP0907: moves transferAmt from the credit card payAccount to the signed debit account
	 * recAccount: card query password (oldPassword), validity (validDate MMYY), cash limit, and the
	 * SMS code (password) of S0090 for FP0907.
	 */
	static Wire.X cashTransfer(Call c) throws Exception {
		Rec cust = c.customer();
		Rec a = crAccount(cust, c.field("payAccount"));
		Rec card = card(cust, a.get("accountNo"));
		Rec to = debitAccount(cust, c.field("recAccount"));
		BigDecimal amount = money(c.field("transferAmt"));
		if (!card.get("queryPassword").equals(c.field("oldPassword"))) {
			throw new Fail("CC01", "信用卡查询密码错误");
		}
		if (!card.get("validDate").equals(c.field("validDate"))) {
			throw new Fail("CC02", "信用卡有效期错误");
		}
		BigDecimal available = a.money("creditLimit").add(a.money("balance")).max(BigDecimal.ZERO);
		if (amount.compareTo(card.money("cashLimit").min(available)) > 0) {
			throw new Fail("CC03", "转账金额超过可用取现额度");
		}
		CoreServices.verifySms(c, c.field("password"));
		a.set("balance", BankStore.amount(a.money("balance").subtract(amount)));
		Rec sub = currentSub(to);
		sub.set("balance", BankStore.amount(sub.money("balance").add(amount)));
		card.kids.add(newTxn("spend", amount, "转账提现", "转至" + to.get("accountNo")));
		return c.reply().put("payAccount", a.get("accountNo")).put("recAccount", to.get("accountNo"))
				.put("transferAmt", BankStore.amount(amount));
	}

	// ---- online payment ----

	/** FP090405: the card's online-payment switches (1 on), total limit and amount used. */
	static Wire.X netPayState(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		return c.reply().put("cardNo", c.field("cardNo")).put("netPayStateRMB", on(card.get("netPayRMB")))
				.put("netPayStateFC", on(card.get("netPayFC"))).put("netTotalLimitAmt", BankStore.amount(card.money("netLimit")))
				.put("netDealAmtRMB", BankStore.amount(card.money("netUsed")));
	}

	/** FP090406: opens online payment (cardType 1 RMB, 2 FC) with the holder's mobile and ID number. */
	static Wire.X netPayOpen(Call c) throws Exception {
		Rec cust = c.customer();
		Rec card = card(cust, crAccount(cust, c.field("cardNo")).get("accountNo"));
		if (!cust.get("mobileNo").equals(c.field("familyMobileno"))) {
			throw new Fail("CO01", "手机号码与预留号码不符");
		}
		if (!cust.get("certNo").equalsIgnoreCase(c.field("certNo"))) {
			throw new Fail("CO02", "证件号码与开户证件不符");
		}
		BigDecimal limit = money(c.field("netTotalLimitAmt"));
		card.set("2".equals(c.field("cardType")) ? "netPayFC" : "netPayRMB", "1");
		card.set("netLimit", BankStore.amount(limit));
		return c.reply().put("cardNo", c.field("cardNo")).put("netPayState", "01");
	}

	/** FP090404: closes online payment (cardType 1 RMB, 2 FC). */
	static Wire.X netPayClose(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		String key = "2".equals(c.field("cardType")) ? "netPayFC" : "netPayRMB";
		if (!"1".equals(card.get(key))) {
			throw new Fail("CO03", "该卡未开通网上支付");
		}
		card.set(key, "0");
		return c.reply().put("cardNo", c.field("cardNo")).put("netPayState", "02");
	}

	/** FP090402: sets the total online-payment limit (1 … 100000, not below the amount used). */
	static Wire.X netPayLimit(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		BigDecimal limit = money(c.field("netTotalLimitAmt"));
		if (!"1".equals(card.get("netPayRMB"))) {
			throw new Fail("CO03", "该卡未开通网上支付");
		}
		if (limit.compareTo(new BigDecimal(100000)) > 0) {
			throw new Fail("CO04", "网上支付限额不能超过100000.00");
		}
		card.set("netLimit", BankStore.amount(limit));
		return c.reply().put("cardNo", c.field("cardNo")).put("netTotalLimitAmt", BankStore.amount(limit));
	}

	/** FP090403: the card's online payments from beginDate to endDate (iCreditNetpayDealInfo), paged. */
	static Wire.X netPayRecords(Call c) throws Exception {
		Rec card = ownCard(c, c.field("payAccount"));
		String from = c.field("beginDate"), to = c.field("endDate").isEmpty() ? "99999999" : c.field("endDate");
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec n : card.all("netPay")) {
			String d = LocalDate.now().minusDays(toInt(n.get("daysAgo"), 0)).format(DAY);
			if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) {
				Map<String, String> r = new LinkedHashMap<>(n.f);
				r.remove("daysAgo");
				r.put("transferDate", d);
				rows.add(r);
			}
		}
		return paged(c, c.reply(), "iCreditNetpayDealInfo", rows);
	}

	// ---- card management ----

	/** FP090106: the cards with their bill delivery (EM/LM/LT/NO, read by the app as validPeriod). */
	static Wire.X managedCards(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : crAccounts(cust)) {
			rows.add(row("accountNo", a.get("accountNo"), "validPeriod", card(cust, a.get("accountNo")).get("sendType")));
		}
		return c.reply().list("iCreditCardsInfo", "record", rows);
	}

	/** FP090101: changes the card's query password (old must match, 6 digits, new = confirm). */
	static Wire.X changePassword(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		if (!card.get("queryPassword").equals(c.field("oldPassword"))) {
			throw new Fail("CM01", "原查询密码错误");
		}
		if (!c.field("newPassword").matches("\\d{6}")) {
			throw new Fail("CM02", "新密码须为6位数字");
		}
		if (!c.field("newPassword").equals(c.field("passwordNewConfirm"))) {
			throw new Fail("CM03", "两次输入的新密码不一致");
		}
		card.set("queryPassword", c.field("newPassword"));
		return c.reply().put("cardNo", c.field("cardNo"));
	}

	/** FP090102 serviceType 2: bill by e-mail (serviceContent "01…" = EM); needs an e-mail on file. */
	static Wire.X billDelivery(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		if (card.get("email").isEmpty()) {
			throw new Fail("CM04", "请先设置电子邮箱");
		}
		card.set("sendType", c.field("serviceContent").startsWith("01") ? "EM" : "LT");
		return c.reply().put("cardNo", c.field("cardNo")).put("sendType", card.get("sendType"));
	}

	/** FP090105: the card's e-mail; operation 2 sets it. */
	static Wire.X email(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		if ("2".equals(c.field("operation"))) {
			if (!c.field("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				throw new Fail("CM05", "电子邮箱格式错误");
			}
			card.set("email", c.field("email"));
		}
		return c.reply().put("cardNo", c.field("cardNo")).put("email", card.get("email"));
	}

	// ---- points ----

	/** FP090501: the card's points. */
	static Wire.X points(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		return c.reply().put("cardNo", c.field("cardNo")).put("newPoints", card.get("newPoints"))
				.put("adjustPoints", card.get("adjustPoints")).put("usedPoints", card.get("usedPoints"))
				.put("availablePoints", card.get("availablePoints"));
	}

	/** FP090502: the card's point changes in the month startDate (yyyyMM). */
	static Wire.X pointDetail(Call c) throws Exception {
		Rec card = ownCard(c, c.field("cardNo"));
		int ago = monthsAgo(c.field("startDate"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec p : card.all("point")) {
			if (toInt(p.get("monthsAgo"), 0) == ago) {
				rows.add(row("purchaseDate", day(ago, p.get("day")).format(DAY), "adjustPoints", p.get("points")));
			}
		}
		return paged(c, c.reply(), "iCreditPointDetailInfo", rows);
	}

	/** FP090503: the points catalogue (iList: pic = Base64 PNG, title, describe, phoneNumber). */
	static Wire.X prizes(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec p : area.all("prize")) {
			rows.add(row("pic", picture(p.get("color")), "title", p.get("title"), "describe", p.get("describe"),
					"phoneNumber", p.get("phoneNumber")));
		}
		return c.reply().list("iList", "record", rows);
	}

	private static String picture(String color) throws Exception {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.decode(color.isEmpty() ? "#999999" : color));
		g.fillRect(0, 0, 48, 48);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	// ---- helpers ----

	private static List<Rec> crAccounts(Rec cust) {
		List<Rec> out = new ArrayList<>();
		for (Rec a : cust.all("account")) {
			if ("CR".equals(a.get("accountType"))) {
				out.add(a);
			}
		}
		return out;
	}

	private static Rec crAccount(Rec cust, String no) throws Fail {
		for (Rec a : crAccounts(cust)) {
			if (a.get("accountNo").equals(no)) {
				return a;
			}
		}
		throw new Fail("CR01", "信用卡卡号不存在: " + no);
	}

	/** Any customer's credit card (in-bank repayment may pay another holder's card). */
	private static Rec anyCreditAccount(Call c, String no) throws Fail {
		for (Rec cust : c.store().customers) {
			for (Rec a : crAccounts(cust)) {
				if (a.get("accountNo").equals(no)) {
					return a;
				}
			}
		}
		throw new Fail("CR01", "信用卡卡号不存在: " + no);
	}

	private static Rec debitAccount(Rec cust, String no) throws Fail {
		for (Rec a : cust.all("account")) {
			if (a.get("accountNo").equals(no) && !"CR".equals(a.get("accountType"))) {
				return a;
			}
		}
		throw new Fail("CR02", "借记账户不存在: " + no);
	}

	/** The RMB current (demand) sub-account that payments use. */
	private static Rec currentSub(Rec a) throws Fail {
		for (Rec s : a.all("sub")) {
			String period = s.get("savingPeriod");
			if ("01".equals(s.get("currencyType")) && (period.isEmpty() || "000".equals(period))) {
				return s;
			}
		}
		throw new Fail("CR03", "该账户没有人民币活期子账户");
	}

	private static void debit(Rec a, BigDecimal amount) throws Fail {
		Rec s = currentSub(a);
		if (s.money("balance").compareTo(amount) < 0) {
			throw new Fail("CR04", "付款账户余额不足");
		}
		s.set("balance", BankStore.amount(s.money("balance").subtract(amount)));
	}

	/** Lowers the card's debt and records an unbilled repayment on its <card> (when it has one). */
	private static void repay(Call c, Rec account, BigDecimal amount, String how) {
		account.set("balance", BankStore.amount(account.money("balance").add(amount)));
		for (Rec cust : c.store().customers) {
			if (cust.all("account").contains(account)) {
				card(cust, account.get("accountNo")).kids.add(newTxn("repay", amount, how, "还款"));
			}
		}
	}

	private static Rec newTxn(String kind, BigDecimal amount, String desc1, String desc2) {
		Rec t = new Rec("txn");
		t.set("id", "T" + (++serial));
		t.set("date", LocalDate.now().format(DAY));
		t.set("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
		t.set("billAgo", "0");
		t.set("kind", kind);
		t.set("amount", BankStore.amount(amount));
		t.set("desc1", desc1);
		t.set("desc2", desc2);
		return t;
	}

	private static Rec area(Rec cust) {
		Rec a = cust.first("creditArea");
		if (a == null) {
			a = new Rec("creditArea");
			cust.kids.add(a);
		}
		return a;
	}

	/** The <card> of the customer's card number (made empty when bank.xml has none). */
	private static Rec card(Rec cust, String no) {
		Rec area = area(cust);
		for (Rec k : area.all("card")) {
			if (k.get("accountNo").equals(no)) {
				return k;
			}
		}
		Rec k = new Rec("card");
		k.set("accountNo", no);
		area.kids.add(k);
		return k;
	}

	/** The <card> of one of the logged-in customer's credit cards. */
	private static Rec ownCard(Call c, String no) throws Fail {
		Rec cust = c.customer();
		return card(cust, crAccount(cust, no).get("accountNo"));
	}

	private static Rec txn(Rec card, String id) throws Fail {
		for (Rec t : card.all("txn")) {
			if (t.get("id").equals(id)) {
				return t;
			}
		}
		throw new Fail("CT01", "交易不存在: " + id);
	}

	/** The card's transactions billed ago months back (0 unbilled) in the currency (L/I, "" any), of a kind. */
	private static List<Rec> txns(Rec card, int ago, String currency, String kind) {
		List<Rec> out = new ArrayList<>();
		for (Rec t : card.all("txn")) {
			String cur = t.get("currency").isEmpty() ? "L" : t.get("currency");
			if (toInt(t.get("billAgo"), 0) == ago && (currency.isEmpty() || currency.equals(cur))
					&& (kind == null || kind.equals(t.get("kind")))) {
				out.add(t);
			}
		}
		return out;
	}

	/** Spending less repayments. */
	private static BigDecimal sum(List<Rec> txns) {
		BigDecimal s = BigDecimal.ZERO;
		for (Rec t : txns) {
			s = "repay".equals(t.get("kind")) ? s.subtract(t.money("amount")) : s.add(t.money("amount"));
		}
		return s;
	}

	private static List<Map<String, String>> txnRows(List<Rec> txns) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec t : txns) {
			rows.add(txnRow(t));
		}
		return rows;
	}

	private static Map<String, String> txnRow(Rec t) {
		LocalDate d = t.get("date").isEmpty() ? day(toInt(t.get("billAgo"), 0), t.get("day")) : LocalDate.parse(t.get("date"), DAY);
		LocalDate val = t.get("valDay").isEmpty() ? d : d.withDayOfMonth(Math.min(toInt(t.get("valDay"), 1), d.lengthOfMonth()));
		return row("orderFlowNo", t.get("id"), "purchaseDate", d.format(DAY), "purchaseTime", t.get("time").isEmpty() ? "120000" : t.get("time"),
				"valDate", val.format(DAY), "amtFlag", "repay".equals(t.get("kind")) ? "-" : "+",
				"transferSum", BankStore.amount(t.money("amount")), "transferType", "repay".equals(t.get("kind")) ? "02" : "01",
				"desline1", t.get("desc1"), "desline2", t.get("desc2"), "currency", t.get("currency").isEmpty() ? "L" : t.get("currency"));
	}

	/** Day dd of the month ago months back (not after today for this month). */
	private static LocalDate day(int ago, String dd) {
		YearMonth m = YearMonth.now().minusMonths(ago);
		int d = Math.min(Math.max(1, toInt(dd, 1)), m.lengthOfMonth());
		if (ago == 0) {
			d = Math.min(d, LocalDate.now().getDayOfMonth());
		}
		return m.atDay(d);
	}

	/** Months from yyyyMM to this month (-1 for a bad or future month). */
	private static int monthsAgo(String yyyyMM) {
		try {
			YearMonth m = YearMonth.parse(yyyyMM.trim(), MONTH);
			int ago = (YearMonth.now().getYear() - m.getYear()) * 12 + YearMonth.now().getMonthValue() - m.getMonthValue();
			return ago < 0 ? -1 : ago;
		} catch (Exception e) {
			return -1;
		}
	}

	/** Installment terms 03, 06, 12, 24, 36. */
	private static int months(String s) throws Fail {
		int n = toInt(s, 0);
		if (n != 3 && n != 6 && n != 12 && n != 24 && n != 36) {
			throw new Fail("CI01", "分期期数错误: " + s);
		}
		return n;
	}

	private static String on(String v) {
		return "1".equals(v) ? "1" : "0";
	}

	private static Wire.X paged(Call c, Wire.X cd, String list, List<Map<String, String>> rows) {
		return cd.put("turnPageTotalNum", rows.size()).list(list, "record", c.page(rows));
	}

	private static BigDecimal money(String s) throws Fail {
		try {
			BigDecimal v = new BigDecimal(s.trim().replace(",", ""));
			if (v.signum() <= 0) {
				throw new Fail("CR05", "金额必须大于零");
			}
			return v;
		} catch (NumberFormatException e) {
			throw new Fail("CR06", "金额格式错误");
		}
	}

	private static Rec toRec(Element e) {
		Rec r = new Rec(e.getNodeName());
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			r.f.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		for (Element k : Wire.children(e)) {
			r.kids.add(toRec(k));
		}
		return r;
	}
}
