/*
 * Stand-in for the bank's back end (the real server can't be had): the handlers for the account
 * area: account overview FP0209, history FP0207, verbal
 * loss report FP0201, linking FP0203 and unlinking FP0204 an account, time-deposit rate FP0211,
 * demand → time deposit and time-deposit withdrawal FP0202, financial sub-account yield FP13071,
 * announcements FC0102, associated (other-bank) accounts FP010103, their balance FP0909, their
 * history FP0102 and the collection from them FP0105. Each answers from the request fields and the
 * in-memory bank; field names are the ones the app sends and reads.
 *
 * Data (bank.xml): the customer's <account>/<sub>/<history> (tranDate) and <recentHistory>
 * (daysAgo, counted back from today, so FP0207's periods always hold some); per customer <linkable> (own accounts not yet linked to mobile
 * banking, FP0203 turns one into an <account linked="1">, FP0204 turns it back), <association>
 * (protocols with other-bank accounts) and <otherBankAccount> (with <balance> and <detail> rows);
 * bank-wide <accountServices> (this bank's bankName/bankNo for the protocols) with <depositRate>
 * (FP0211) and <announcement> (FC0102).
 */
package com.belmerix.stub;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Fail;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankStore.Rec;

final class AccountServices {
	private AccountServices() {
	}

	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
	/** The bank-wide <accountServices> element of bank.xml (deposit rates, announcements). */
	private static Rec area = new Rec("accountServices");

	static void register(Map<String, Handler> m) {
		try {
			Element root = Wire.parse(Files.readAllBytes(new File(BankServer.home(), "bank.xml").toPath()));
			Element e = Wire.child(root, "accountServices");
			if (e != null) {
				area = toRec(e);
			}
		} catch (Exception e) {
			throw new IllegalStateException("bank.xml accountServices: " + e, e);
		}
		m.put("FP0209", AccountServices::overview);
		m.put("FP0207", AccountServices::history);
		m.put("FP0201", AccountServices::reportLoss);
		m.put("FP0203", AccountServices::link);
		m.put("FP0204", AccountServices::unlink);
		m.put("FP0211", AccountServices::depositRate);
		m.put("FP0202", AccountServices::depositTransfer);
		m.put("FP13071", AccountServices::financialYield);
		m.put("FC0102", AccountServices::announcements);
		m.put("FP010103", AccountServices::associations);
		m.put("FP0909", AccountServices::otherBankBalance);
		m.put("FP0102", AccountServices::otherBankHistory);
		m.put("FP0105", AccountServices::collect);
	}

	// ---- overview, history, loss, link/unlink ----

	/** FP0209: the customer's debit accounts (not CR) as iAccountOverview records with iSubAccountInfo items. */
	static Wire.X overview(Call c) throws Exception {
		Rec cust = c.customer();
		Wire.X cd = c.reply();
		Wire.X list = null;
		for (Rec a : cust.all("account")) {
			if ("CR".equals(a.get("accountType"))) {
				continue;
			}
			if (list == null) {
				list = cd.node("iAccountOverview");
			}
			Wire.X r = list.node("record");
			r.put("accountNo", a.get("accountNo")).put("accountType", a.get("accountType"))
					.put("accountName", a.get("accountName")).put("alias", a.get("alias"))
					.put("currencyType", a.get("currencyType")).put("openBranch", a.get("openBranch"))
					.put("state", a.get("state"))
					.put("picName", a.f.getOrDefault("picName", "CD".equals(a.get("accountType")) ? "card01.png" : "card02.png"));
			Rec demand = demandSub(a, "01", null);
			r.put("balance", demand == null ? "0.00" : BankStore.amount(demand.money("balance")));
			List<Rec> subs = a.all("sub");
			if (!subs.isEmpty()) {
				Wire.X items = r.node("iSubAccountInfo");
				for (Rec s : subs) {
					items.node("item").putAll(subFields(a, s));
				}
			}
		}
		return cd;
	}

	/** A sub-account as the detail screens read it (interestRate "017500" = 1.75 %, no end date "00010101"). */
	private static Map<String, String> subFields(Rec account, Rec s) {
		Map<String, String> f = new LinkedHashMap<>();
		f.put("subAccountNo", s.get("subAccountNo"));
		f.put("depositType", s.get("depositType"));
		f.put("currencyType", s.get("currencyType"));
		f.put("cashFlag", s.get("cashFlag"));
		f.put("savingPeriod", s.get("savingPeriod"));
		f.put("balance", BankStore.amount(s.money("balance")));
		f.put("balanceAvailable", BankStore.amount(s.money("balance")));
		f.put("interestRate", String.format("%04d00", s.money("rate").movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue()));
		f.put("openDate", s.get("openDate"));
		f.put("interestEndDate", s.get("interestEndDate").isEmpty() ? "00010101" : s.get("interestEndDate"));
		f.put("state", account.get("state").isEmpty() ? "0" : account.get("state"));
		return f;
	}

	/** The first day of a query period D10, M1, M2 or M3 ending today; any other period fails with code. */
	static LocalDate periodStart(String period, LocalDate today, String code) throws Fail {
		switch (period) {
		case "D10":
			return today.minusDays(10);
		case "M1":
			return today.minusMonths(1);
		case "M2":
			return today.minusMonths(2);
		case "M3":
			return today.minusMonths(3);
		default:
			throw new Fail(code, "查询时段错误");
		}
	}

	/**
	 * FP0207: one page (turnPageBeginPos = page number, turnPageShowNum rows) of the sub-account's
	 * history within beDate (D10, M1, M2, M3), newest first; turnPageTotalNum is the count.
	 */
	static Wire.X history(Call c) throws Exception {
		Rec a = account(c.customer(), c.field("accountNo"));
		LocalDate today = LocalDate.now();
		LocalDate from = periodStart(c.field("beDate"), today, "AI11");
		String sub = c.field("subAccountNo");
		List<Rec> rows = new ArrayList<>();
		List<Rec> all = new ArrayList<>(a.all("history"));
		all.addAll(a.all("recentHistory"));
		for (Rec h : all) {
			LocalDate d = date(h);
			if (h.get("subAccountNo").equals(sub) && !d.isBefore(from) && !d.isAfter(today)) {
				rows.add(h);
			}
		}
		rows.sort(Comparator.comparing(AccountServices::date).thenComparing(h -> h.get("tranTime")).reversed());
		List<Map<String, String>> page = new ArrayList<>();
		for (Rec h : c.page(rows)) {
			Map<String, String> r = new LinkedHashMap<>();
			r.put("transferDate", date(h).format(DAY));
			r.put("inOutFlag", "0".equals(h.get("inOutFlag")) ? "D" : "C");
			r.put("transferAmt", BankStore.amount(h.money("amount")));
			r.put("note", h.get("summary"));
			r.put("transferNode", h.get("oppAccountName"));
			page.add(r);
		}
		return c.reply().put("turnPageTotalNum", rows.size()).list("iDetailInfo", "record", page);
	}

	/** FP0201 step 2: verbal loss report of the whole account (state 1 挂失). */
	static Wire.X reportLoss(Call c) throws Exception {
		Rec a = account(c.customer(), c.field("accountNo"));
		if ("1".equals(a.get("state"))) {
			throw new Fail("AI21", "该账户已挂失");
		}
		a.set("state", "1");
		return c.reply().put("accountNo", a.get("accountNo")).put("state", "1");
	}

	/** FP0203 step 1: links one of the customer's own accounts (a <linkable>) under the given alias. */
	static Wire.X link(Call c) throws Exception {
		Rec cust = c.customer();
		String no = c.field("accountNo");
		for (Rec a : cust.all("account")) {
			if (a.get("accountNo").equals(no)) {
				throw new Fail("AI31", "该账户已加挂");
			}
		}
		Rec l = null;
		for (Rec r : cust.all("linkable")) {
			if (r.get("accountNo").equals(no)) {
				l = r;
			}
		}
		if (l == null) {
			throw new Fail("AI32", "账户不存在或非本人账户，不能加挂");
		}
		Rec a = retype(l, "account");
		if (!c.field("accountAlias").isEmpty()) {
			a.set("alias", c.field("accountAlias"));
		}
		a.set("linked", "1");
		cust.kids.set(cust.kids.indexOf(l), a);
		return c.reply().put("accountNo", no).put("alias", a.get("alias"));
	}

	/** FP0204 flag 8: removes a linked account (back to <linkable>); the signed account cannot be removed. */
	static Wire.X unlink(Call c) throws Exception {
		Rec cust = c.customer();
		if (!"8".equals(c.field("flag"))) {
			throw new Fail("AI41", "操作标志错误: " + c.field("flag"));
		}
		Rec a = account(cust, c.field("accountNo"));
		if (!"1".equals(a.get("linked"))) {
			throw new Fail("AI42", "该账户为签约账户，不能解除加挂");
		}
		Rec l = retype(a, "linkable");
		l.f.remove("linked");
		cust.kids.set(cust.kids.indexOf(a), l);
		return c.reply().put("accountNo", a.get("accountNo"));
	}

	// ---- time deposits ----

	/** FP0211: the execute rate of the saving type (prodId) for the currency, from <depositRate>. */
	static Wire.X depositRate(Call c) throws Exception {
		c.customer();
		Rec rate = rate(c.field("prodId"), c.field("currencyType"));
		return c.reply().put("executeRate", rate.get("rate") + "%").put("prodId", rate.get("saveType"));
	}

	/** FP0202: transferType 2 demand → new time deposit (step 2); transferType 1 withdrawal from a time deposit. */
	static Wire.X depositTransfer(Call c) throws Exception {
		Rec a = account(c.customer(), c.field("payAccount"));
		if ("1".equals(a.get("state"))) {
			throw new Fail("AI51", "该账户已挂失，不能办理此业务");
		}
		BigDecimal amount = money(c.field("transferAmt"));
		if ("2".equals(c.field("transferType"))) {
			return toTimeDeposit(c, a, amount);
		}
		if ("1".equals(c.field("transferType"))) {
			return withdraw(c, a, amount);
		}
		throw new Fail("AI52", "转存类型错误: " + c.field("transferType"));
	}

	private static Wire.X toTimeDeposit(Call c, Rec a, BigDecimal amount) throws Fail {
		Rec pay = sub(a, c.field("paySubAccount"));
		if (!"000".equals(pay.get("savingPeriod"))) {
			throw new Fail("AI53", "转出分账户不是活期账户");
		}
		String saveType = c.field("saveType");
		Rec rate = rate(saveType, pay.get("currencyType"));
		if (amount.compareTo(pay.money("balance")) > 0) {
			throw new Fail("AI54", "活期账户余额不足");
		}
		LocalDate today = LocalDate.now();
		Rec s = new Rec("sub");
		s.set("subAccountNo", nextSubNo(a));
		boolean notice = saveType.length() <= 2;
		s.set("depositType", notice ? "DPS20" + saveType.charAt(1) : "DPS" + saveType.substring(3));
		s.set("currencyType", pay.get("currencyType"));
		s.set("cashFlag", pay.get("cashFlag"));
		s.set("savingPeriod", notice ? "000" : saveType.substring(0, 3));
		s.set("balance", BankStore.amount(amount));
		s.set("openDate", today.format(DAY));
		s.set("interestEndDate", notice ? "" : today.plusMonths(Integer.parseInt(saveType.substring(0, 3))).format(DAY));
		s.set("rate", rate.get("rate"));
		a.kids.add(s);
		pay.set("balance", BankStore.amount(pay.money("balance").subtract(amount)));
		record(a, pay, "0", amount, "活期转定期");
		record(a, s, "1", amount, "活期转定期");
		return c.reply().put("subAccountNo", s.get("subAccountNo")).put("transferAmt", BankStore.amount(amount))
				.put("balance", pay.get("balance")).put("executeRate", rate.get("rate") + "%");
	}

	/**
	 * Withdrawal (operation 2 full, 4 partial) into recSubAccount, or when that is empty the demand
	 * sub-account of the same currency and cash flag. Interest: the deposit's rate up to its end
	 * date once it is due, else the demand rate up to today (actual days / 360).
	 */
	private static Wire.X withdraw(Call c, Rec a, BigDecimal amount) throws Fail {
		Rec s = sub(a, c.field("paySubAccount"));
		if ("000".equals(s.get("savingPeriod")) && !s.get("depositType").matches("DPS20[45]")) {
			throw new Fail("AI61", "该分账户不是定期账户");
		}
		BigDecimal balance = s.money("balance");
		String op = c.field("operation");
		if (amount.compareTo(balance) > 0) {
			throw new Fail("AI62", "支取金额超过定期可用金额");
		}
		if ("2".equals(op) != (amount.compareTo(balance) == 0) || !("2".equals(op) || "4".equals(op))) {
			throw new Fail("AI63", "支取方式与支取金额不符");
		}
		Rec rec = c.field("recSubAccount").isEmpty() ? demandSub(a, s.get("currencyType"), s.get("cashFlag"))
				: sub(a, c.field("recSubAccount"));
		if (rec == null) {
			throw new Fail("AI64", "没有对应币种的活期分账户");
		}
		LocalDate today = LocalDate.now(), open = LocalDate.parse(s.get("openDate"), DAY);
		String end = s.get("interestEndDate");
		boolean due = !end.isEmpty() && !today.isBefore(LocalDate.parse(end, DAY));
		LocalDate until = due ? LocalDate.parse(end, DAY) : today;
		BigDecimal rate = due ? s.money("rate") : rec.money("rate");
		BigDecimal interest = amount.multiply(rate).multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(open, until)))
				.divide(BigDecimal.valueOf(36000), 2, RoundingMode.HALF_UP);
		s.set("balance", BankStore.amount(balance.subtract(amount)));
		if ("2".equals(op)) {
			a.kids.remove(s);
		}
		rec.set("balance", BankStore.amount(rec.money("balance").add(amount).add(interest)));
		record(a, s, "0", amount, "定期支取");
		record(a, rec, "1", amount.add(interest), "定期支取");
		return c.reply().put("transferAmt", BankStore.amount(amount)).put("interest", BankStore.amount(interest))
				.put("balance", rec.get("balance"));
	}

	// ---- financial sub-account ----

	/** FP13071: the expected yield (GuestRate) of the customer's financial sub-account prodId. */
	static Wire.X financialYield(Call c) throws Exception {
		Rec cust = c.customer();
		for (Rec a : cust.all("account")) {
			for (Rec s : a.all("sub")) {
				if (s.get("subAccountNo").equals(c.field("prodId")) && s.get("depositType").matches("DPS502|DPS601")) {
					return c.reply().put("GuestRate", s.get("guestRate")).put("prodId", c.field("prodId"));
				}
			}
		}
		throw new Fail("AI71", "未查询到该理财产品");
	}

	// ---- announcements ----

	/** FC0102: the announcements of documentType as iDocList records (title, date yyyyMMddHHmm, data). */
	static Wire.X announcements(Call c) throws Exception {
		c.customer();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec r : area.all("announcement")) {
			if (r.get("documentType").equals(c.field("documentType"))) {
				Map<String, String> m = new LinkedHashMap<>();
				m.put("title", r.get("title"));
				m.put("date", r.get("date"));
				m.put("data", r.get("data"));
				rows.add(m);
			}
		}
		return c.reply().put("totalNum", rows.size()).list("iDocList", "record", rows);
	}

	// ---- associated (other-bank) accounts ----

	/** FP010103: one page of the customer's protocols of protocolType (1 pay, 0 query) as iRelatedCardInfo. */
	static Wire.X associations(Call c) throws Exception {
		Rec cust = c.customer();
		List<Rec> rows = new ArrayList<>();
		for (Rec p : cust.all("association")) {
			if (p.get("protocolType").equals(c.field("protocolType"))) {
				rows.add(p);
			}
		}
		List<Map<String, String>> page = new ArrayList<>();
		for (Rec p : c.page(rows)) {
			Rec o = otherBankAccount(cust, p.get("replierAccount"));
			Map<String, String> m = new LinkedHashMap<>(p.f);
			m.put("replierName", o.get("accountName"));
			m.put("replierBankName", o.get("bankName"));
			m.put("replierBankNo", o.get("bankNo"));
			m.put("queristName", cust.get("session_customerNameCN"));
			m.put("queristBankName", area.get("bankName"));
			m.put("queristBankNo", area.get("bankNo"));
			m.put("settleBankNo", area.get("bankNo"));
			page.add(m);
		}
		return c.reply().put("turnPageTotalNum", rows.size()).list("iRelatedCardInfo", "record", page);
	}

	/** FP0909 step 2: balances of a query-type protocol's other-bank account (AT01 debit, else credit with availableAmt/repayDate). */
	static Wire.X otherBankBalance(Call c) throws Exception {
		Rec cust = c.customer();
		protocol(cust, c.field("protocolNo"), "0", c.field("replierAccount"));
		Rec o = otherBankAccount(cust, c.field("replierAccount"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec b : o.all("balance")) {
			Map<String, String> m = new LinkedHashMap<>();
			m.put("currencyType", b.get("currencyType"));
			m.put("balance", BankStore.amount(b.money("balance")));
			rows.add(m);
		}
		return c.reply().put("accountType", o.get("accountType")).put("availableAmt", o.get("availableAmt"))
				.put("repayDate", o.get("repayDate")).list("iCashCardBalanceInfo", "record", rows);
	}

	/** FP0102 step 2: one page of an other-bank account's history within startDate (D10, M1, M2, M3). */
	static Wire.X otherBankHistory(Call c) throws Exception {
		Rec cust = c.customer();
		protocol(cust, c.field("protocolNo"), "0", c.field("replierAccount"));
		Rec o = otherBankAccount(cust, c.field("replierAccount"));
		LocalDate today = LocalDate.now();
		LocalDate from = periodStart(c.field("startDate"), today, "AI81");
		List<Rec> rows = new ArrayList<>();
		for (Rec d : o.all("detail")) {
			if (!date(d).isBefore(from) && !date(d).isAfter(today)) {
				rows.add(d);
			}
		}
		rows.sort(Comparator.comparing(AccountServices::date).reversed());
		List<Map<String, String>> page = new ArrayList<>();
		for (Rec d : c.page(rows)) {
			Map<String, String> m = new LinkedHashMap<>();
			m.put("transferDate", date(d).format(DateTimeFormatter.ISO_LOCAL_DATE));
			m.put("transferAmount", BankStore.amount(d.money("amount")));
			m.put("transferRemark", d.get("remark"));
			m.put("balanceCurrencyType", d.get("currencyType"));
			page.add(m);
		}
		return c.reply().put("turnPageTotalNum", rows.size()).list("iCashCardDetailInfo", "record", page);
	}

	/**
	 * FP0105 step 2 (password = the SMS code of S0090): collects transferAmt (CNY) from the pay-type
	 * protocol's other-bank account into the querist account (one of the customer's accounts or
	 * not-yet-linked own accounts).
	 */
	static Wire.X collect(Call c) throws Exception {
		Rec cust = c.customer();
		CoreServices.verifySms(c, c.field("password"));
		Rec p = null;
		for (Rec r : cust.all("association")) {
			if ("1".equals(r.get("protocolType")) && r.get("replierAccount").equals(c.field("payAccount"))
					&& r.get("queristAccount").equals(c.field("recAccount"))) {
				p = r;
			}
		}
		if (p == null) {
			throw new Fail("AP11", "未签订支付类授权协议");
		}
		String service = c.field("serviceType");
		if (service.isEmpty() || "0".equals(service)) {
			throw new Fail("AP12", "请选择业务类型");
		}
		if (!"0".equals(p.get("serviceType")) && !p.get("serviceType").equals(service)) {
			throw new Fail("AP13", "业务类型与协议不符");
		}
		BigDecimal amount = money(c.field("transferAmt"));
		BigDecimal limit = p.money("limit");
		if (limit.signum() > 0 && amount.compareTo(limit) > 0) {
			throw new Fail("AP14", "超过协议单笔限额 " + BankStore.amount(limit));
		}
		Rec o = otherBankAccount(cust, p.get("replierAccount"));
		Rec from = null;
		for (Rec b : o.all("balance")) {
			if ("人民币".equals(b.get("currencyType"))) {
				from = b;
			}
		}
		if (from == null || amount.compareTo(from.money("balance")) > 0) {
			throw new Fail("AP15", "付款账户余额不足");
		}
		Rec to = null;
		for (Rec a : cust.kids) {
			if (("account".equals(a.type) || "linkable".equals(a.type)) && a.get("accountNo").equals(p.get("queristAccount"))) {
				to = a;
			}
		}
		Rec toSub = to == null ? null : demandSub(to, "01", null);
		if (toSub == null) {
			throw new Fail("AP16", "收款账户不存在");
		}
		from.set("balance", BankStore.amount(from.money("balance").subtract(amount)));
		Rec d = new Rec("detail");
		d.set("tranDate", LocalDate.now().format(DAY));
		d.set("amount", BankStore.amount(amount.negate()));
		d.set("remark", "协议收款");
		d.set("currencyType", "CNY");
		o.kids.add(d);
		toSub.set("balance", BankStore.amount(toSub.money("balance").add(amount)));
		record(to, toSub, "1", amount, "协议收款");
		return c.reply().put("transferAmt", BankStore.amount(amount)).put("recAccount", p.get("queristAccount"));
	}

	// ---- helpers ----

	private static Rec account(Rec cust, String no) throws Fail {
		for (Rec a : cust.all("account")) {
			if (a.get("accountNo").equals(no)) {
				return a;
			}
		}
		throw new Fail("AI01", "账户不存在: " + no);
	}

	private static Rec sub(Rec a, String no) throws Fail {
		for (Rec s : a.all("sub")) {
			if (s.get("subAccountNo").equals(no)) {
				return s;
			}
		}
		throw new Fail("AI02", "分账户不存在: " + no);
	}

	/** The first demand sub-account (savingPeriod 000, not a notice deposit) of the currency (and cash flag when given). */
	private static Rec demandSub(Rec a, String currency, String cashFlag) {
		for (Rec s : a.all("sub")) {
			if ("000".equals(s.get("savingPeriod")) && !s.get("depositType").matches("DPS20[45]|DPS502|DPS601")
					&& s.get("currencyType").equals(currency) && (cashFlag == null || s.get("cashFlag").equals(cashFlag))) {
				return s;
			}
		}
		return null;
	}

	private static String nextSubNo(Rec a) {
		int max = 0;
		for (Rec s : a.all("sub")) {
			try {
				max = Math.max(max, Integer.parseInt(s.get("subAccountNo")));
			} catch (NumberFormatException e) {
				// a passbook's single sub-account has no number
			}
		}
		return String.format("%06d", max + 1);
	}

	private static Rec rate(String saveType, String currency) throws Fail {
		for (Rec r : area.all("depositRate")) {
			if (r.get("saveType").equals(saveType) && r.get("currencyType").equals(currency)) {
				return r;
			}
		}
		throw new Fail("AI55", "该币种暂不办理此储种");
	}

	private static Rec otherBankAccount(Rec cust, String no) throws Fail {
		for (Rec o : cust.all("otherBankAccount")) {
			if (o.get("accountNo").equals(no)) {
				return o;
			}
		}
		throw new Fail("AP01", "他行账户不存在: " + no);
	}

	private static Rec protocol(Rec cust, String protocolNo, String type, String replier) throws Fail {
		for (Rec p : cust.all("association")) {
			if (p.get("protocolNo").equals(protocolNo) && p.get("protocolType").equals(type)
					&& p.get("replierAccount").equals(replier)) {
				return p;
			}
		}
		throw new Fail("AP02", "未签订查询类授权协议");
	}

	/** Adds a history row dated today to the account for the sub-account. */
	private static void record(Rec a, Rec s, String inOut, BigDecimal amount, String summary) {
		Rec h = new Rec("history");
		LocalDate today = LocalDate.now();
		h.set("subAccountNo", s.get("subAccountNo"));
		h.set("tranDate", today.format(DAY));
		h.set("tranTime", java.time.LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
		h.set("inOutFlag", inOut);
		h.set("amount", BankStore.amount(amount));
		h.set("balance", s.get("balance"));
		h.set("currencyType", s.get("currencyType"));
		h.set("summary", summary);
		h.set("oppAccountName", "手机银行");
		a.kids.add(h);
	}

	/** tranDate (yyyyMMdd), or today minus daysAgo. */
	private static LocalDate date(Rec r) {
		return r.get("tranDate").isEmpty() ? LocalDate.now().minusDays(Integer.parseInt(r.get("daysAgo")))
				: LocalDate.parse(r.get("tranDate"), DAY);
	}

	private static BigDecimal money(String s) throws Fail {
		try {
			BigDecimal v = new BigDecimal(s.trim());
			if (v.signum() <= 0) {
				throw new Fail("AI03", "金额必须大于零");
			}
			return v;
		} catch (NumberFormatException e) {
			throw new Fail("AI04", "金额格式错误");
		}
	}

	private static Rec retype(Rec from, String type) {
		Rec r = new Rec(type);
		r.f.putAll(from.f);
		r.kids.addAll(from.kids);
		return r;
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
