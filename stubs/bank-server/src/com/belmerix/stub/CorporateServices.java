/*
 * Stand-in for the bank's back end (the real server can't be had): the handlers for the corporate
 * ("PUBLIC") area: own accounts FB0102 and their transactions FB0101 (group
 * accounts FB0801/FB0802 alike); orders
 * awaiting authorisation: counts FB0408, single/investment lists FB0401/FB0405, detail FB0407,
 * decision FB0402/FB0406, batches FB0403, batch decision FB0404, batch singles FB0409 and the
 * rejection of one single FB0410; the SMS code S0091 (CoreServices' S0090 answer); electronic
 * reconciliation: statements FB0703, bill query FB0704, balances FB0701, check FB0702; notice
 * counts FB0305; loan limits FB0501; margin balances FB0901; investment: held products FB0611/FB0612/
 * FB0613 and a current holding's income FB06112, enterprises FB0609 with fixed FB0605 and notification
 * FB0601 deposits, products on sale FB0614 and a product's current period FB06141. Each answers
 * from the request fields and the in-memory bank; field names are the ones the app sends and reads.
 *
 * Data (bank.xml): the corporate customer's <corporate> element: <fbAccount> (own accounts) with
 * <fbTran> rows dated daysAgo before today; <fbOrder> (group, orderState 10 pending / 90 approved /
 * 80 rejected) and <fbBatch> with <fbSingle> rows; <fbBill> with <fbBillAccount>; <fbNotice kind>;
 * <fbLoanLimit>; <fbBail>; <fbGroupAccount> (with <fbTran>); <fbHolding kind>; <fbEnterprise> with
 * <fbDeposit kind>; <fbProduct list>. Lists are paged by turnPageBeginPos (the page number
 * the app is on) and turnPageShowNum, and carry turnPageTotalNum (the record total).
 */
package com.belmerix.stub;

import static com.belmerix.stub.BankStore.row;
import static com.belmerix.stub.BankStore.toInt;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Fail;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankStore.Rec;

final class CorporateServices {
	private CorporateServices() {
	}

	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

	static void register(Map<String, Handler> m) {
		m.put("FB0102", c -> accounts(c, "fbAccount"));
		m.put("FB0101", c -> transactions(c, "fbAccount"));
		m.put("FB0801", c -> accounts(c, "fbGroupAccount"));
		m.put("FB0802", c -> transactions(c, "fbGroupAccount"));
		m.put("FB0408", CorporateServices::authCounts);
		m.put("FB0401", CorporateServices::pendingOrders);
		m.put("FB0405", CorporateServices::pendingOrders);
		m.put("FB0407", CorporateServices::orderDetail);
		m.put("FB0402", CorporateServices::decideOrder);
		m.put("FB0406", CorporateServices::decideOrder);
		m.put("FB0403", CorporateServices::pendingBatches);
		m.put("FB0404", CorporateServices::decideBatch);
		m.put("FB0409", CorporateServices::batchSingles);
		m.put("FB0410", CorporateServices::rejectSingle);
		m.putIfAbsent("S0091", CoreServices::smsCode);
		m.put("FB0703", c -> bills(c, false));
		m.put("FB0704", c -> bills(c, true));
		m.put("FB0701", CorporateServices::billBalances);
		m.put("FB0702", CorporateServices::checkBill);
		m.put("FB0305", CorporateServices::notices);
		m.put("FB0501", CorporateServices::loanLimits);
		m.put("FB0901", CorporateServices::margins);
		m.put("FB0611", c -> holdings(c, "current"));
		m.put("FB0612", c -> holdings(c, "rolling"));
		m.put("FB0613", c -> holdings(c, "fixed"));
		m.put("FB06112", CorporateServices::holdingIncome);
		m.put("FB0609", CorporateServices::enterprises);
		m.put("FB0605", c -> deposits(c, "fixed"));
		m.put("FB0601", c -> deposits(c, "notice"));
		m.put("FB0614", CorporateServices::productsOnSale);
		m.put("FB06141", CorporateServices::productPeriod);
	}

	/** The customer's <corporate> element; a customer without one is not a corporate customer. */
	private static Rec corporate(Call c) throws Fail {
		Rec corp = c.customer().first("corporate");
		if (corp == null) {
			throw new Fail("FB01", "非企业客户，无法办理该业务");
		}
		return corp;
	}

	/** One page of rows as a record list, with turnPageTotalNum = all rows. */
	private static Wire.X page(Call c, String listName, List<Map<String, String>> rows) {
		return c.reply().put("turnPageTotalNum", rows.size()).list(listName, "record", c.page(rows));
	}

	private static LocalDate date(Rec r) {
		return LocalDate.now().minusDays(toInt(r.get("daysAgo"), 0));
	}

	private static LocalDate day(String compact, LocalDate dflt) {
		try {
			return LocalDate.parse(compact.replace("-", ""), DAY);
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	private static BigDecimal money(String s) {
		try {
			return new BigDecimal(s.replace(",", "").trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Rec fbAccount(Call c, String accountNo) throws Fail {
		return account(c, "fbAccount", accountNo);
	}

	private static Rec account(Call c, String kind, String accountNo) throws Fail {
		for (Rec a : corporate(c).all(kind)) {
			if (a.get("accountNo").equals(accountNo)) {
				return a;
			}
		}
		throw new Fail("FB02", "账户不存在");
	}

	// ---- own accounts ----

	/** FB0102 (own, fbAccount) / FB0801 (group members', fbGroupAccount): the accounts as iAccountOverview records. */
	static Wire.X accounts(Call c, String kind) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : corporate(c).all(kind)) {
			rows.add(row("accountNo", a.get("accountNo"), "accountName", a.get("accountName"), "accountType",
					a.get("accountType"), "currencyType", a.get("currencyType"), "state", a.get("state"), "balance",
					BankStore.amount(a.money("balance")), "openBranch", a.get("openBranch")));
		}
		return c.reply().list("iAccountOverview", "record", rows);
	}

	/** FB0101 / FB0802: one account's transactions between beginDate and endDate, within beginAmt..endAmt, newest first. */
	static Wire.X transactions(Call c, String kind) throws Exception {
		Rec a = account(c, kind, c.field("accountNo"));
		LocalDate from = day(c.field("beginDate"), LocalDate.MIN);
		LocalDate to = day(c.field("endDate"), LocalDate.MAX);
		BigDecimal min = money(c.field("beginAmt"));
		BigDecimal max = money(c.field("endAmt"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec t : a.all("fbTran")) {
			LocalDate d = date(t);
			BigDecimal amt = t.money("amount");
			if (d.isBefore(from) || d.isAfter(to) || (min != null && amt.compareTo(min) < 0)
					|| (max != null && amt.compareTo(max) > 0)) {
				continue;
			}
			rows.add(row("transferDate", d.format(DAY), "accountNo", t.get("oppAccountNo"), "accountName",
					t.get("oppAccountName"), "transferAmt", BankStore.amount(amt), "inOutFlag", t.get("inOutFlag"),
					"balance", BankStore.amount(a.money("balance")), "transferNode", t.get("oppBank"), "note",
					t.get("note")));
		}
		return page(c, "iDetailInfo", rows);
	}

	// ---- pending authorisation ----

	private static final String PENDING = "10", APPROVED = "90", REJECTED = "80";

	/** FB0408: the number of pending orders per group (single G10000, batch G10001, investment G10004). */
	static Wire.X authCounts(Call c) throws Exception {
		Rec corp = corporate(c);
		int single = 0, invest = 0, batch = 0;
		for (Rec o : corp.all("fbOrder")) {
			if (PENDING.equals(o.get("orderState"))) {
				if ("G10000".equals(o.get("group"))) {
					single++;
				} else if ("G10004".equals(o.get("group"))) {
					invest++;
				}
			}
		}
		for (Rec b : corp.all("fbBatch")) {
			if (PENDING.equals(b.get("orderState"))) {
				batch++;
			}
		}
		List<Map<String, String>> rows = new ArrayList<>();
		rows.add(row("authGroupCode", "G10000", "authAmtByGroup", String.valueOf(single)));
		rows.add(row("authGroupCode", "G10001", "authAmtByGroup", String.valueOf(batch)));
		rows.add(row("authGroupCode", "G10004", "authAmtByGroup", String.valueOf(invest)));
		return c.reply().list("authGroupInfo", "record", rows);
	}

	/** FB0401 / FB0405: the pending orders of authGroupCode, paged, as transferOrderICollNew. */
	static Wire.X pendingOrders(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec o : corporate(c).all("fbOrder")) {
			if (o.get("group").equals(c.field("authGroupCode")) && PENDING.equals(o.get("orderState"))) {
				Map<String, String> m = new LinkedHashMap<>(o.f);
				m.remove("group");
				rows.add(m);
			}
		}
		return page(c, "transferOrderICollNew", rows);
	}

	private static Rec order(Call c, String orderFlowNo) throws Fail {
		for (Rec o : corporate(c).all("fbOrder")) {
			if (o.get("orderFlowNo").equals(orderFlowNo)) {
				return o;
			}
		}
		throw new Fail("FB04", "订单不存在");
	}

	/** FB0407: one order's fields as xmllist name/value rows; ComType = its business code. */
	static Wire.X orderDetail(Call c) throws Exception {
		Rec o = order(c, c.field("orderFlowNo"));
		String[][] names = { { "orderFlowNo", "指令流水号" }, { "payAccount", "付款账号" }, { "payAccountName", "付款户名" },
				{ "recAccount", "收款账号" }, { "recAccountName", "收款户名" }, { "recBank", "收款行" },
				{ "currencyType", "币种" }, { "transferAmt", "金额" }, { "note", "用途" } };
		List<Map<String, String>> rows = new ArrayList<>();
		for (String[] n : names) {
			String v = "transferAmt".equals(n[0]) ? BankStore.amount(o.money(n[0])) : o.get(n[0]);
			rows.add(row("varName", n[1], "varValue", v));
		}
		return c.reply().put("ComType", o.get("businessCode")).list("xmllist", "record", rows);
	}

	/** Lowers an own account's balance (an approved payment). */
	private static void debit(Call c, String accountNo, BigDecimal amount) throws Fail {
		Rec a = fbAccount(c, accountNo);
		if (a.money("balance").compareTo(amount) < 0) {
			throw new Fail("FB05", "付款账户余额不足");
		}
		a.set("balance", BankStore.amount(a.money("balance").subtract(amount)));
	}

	/** FB0402 / FB0406: authFlag 1 approves (password = the SMS code; the payer is debited), 0 rejects. */
	static Wire.X decideOrder(Call c) throws Exception {
		Rec o = order(c, c.field("orderFlowNo"));
		if (!PENDING.equals(o.get("orderState"))) {
			throw new Fail("FB06", "该指令已处理，请勿重复提交");
		}
		if ("1".equals(c.field("authFlag"))) {
			CoreServices.verifySms(c, c.field("password"));
			debit(c, o.get("payAccount"), o.money("transferAmt"));
			o.set("orderState", APPROVED);
		} else {
			o.set("orderState", REJECTED);
			o.set("authRejectReason", c.field("authRejectReason"));
		}
		return c.reply().put("orderFlowNo", o.get("orderFlowNo")).put("orderState", o.get("orderState"));
	}

	private static Rec batch(Call c, String batchNo) throws Fail {
		for (Rec b : corporate(c).all("fbBatch")) {
			if (b.get("batchNo").equals(batchNo)) {
				return b;
			}
		}
		throw new Fail("FB04", "批次不存在");
	}

	/** The singles of a batch still to be paid (pending or approved; not rejected). */
	private static List<Rec> liveSingles(Rec b) {
		List<Rec> out = new ArrayList<>();
		for (Rec s : b.all("fbSingle")) {
			if (!REJECTED.equals(s.get("orderState"))) {
				out.add(s);
			}
		}
		return out;
	}

	/** FB0403: the pending batches as iBatchList (totalNum / transferSum over the singles not rejected). */
	static Wire.X pendingBatches(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec b : corporate(c).all("fbBatch")) {
			if (!PENDING.equals(b.get("orderState"))) {
				continue;
			}
			BigDecimal sum = BigDecimal.ZERO;
			List<Rec> live = liveSingles(b);
			for (Rec s : live) {
				sum = sum.add(s.money("transferAmt"));
			}
			rows.add(row("batchNo", b.get("batchNo"), "businessCode", b.get("businessCode"), "orderSubmitTime",
					b.get("orderSubmitTime"), "totalNum", String.valueOf(live.size()), "transferSum",
					BankStore.amount(sum), "charge", BankStore.amount(b.money("charge")), "orderState", b.get("orderState")));
		}
		return page(c, "iBatchList", rows);
	}

	/** FB0404: a whole batch (orderFlowNo = batchNo); approval checks the SMS code and debits payAmount + charge. */
	static Wire.X decideBatch(Call c) throws Exception {
		Rec b = batch(c, c.field("orderFlowNo"));
		if (!PENDING.equals(b.get("orderState"))) {
			throw new Fail("FB06", "该批次已处理，请勿重复提交");
		}
		if ("1".equals(c.field("authFlag"))) {
			CoreServices.verifySms(c, c.field("password"));
			BigDecimal sum = BigDecimal.ZERO;
			for (Rec s : liveSingles(b)) {
				sum = sum.add(s.money("transferAmt"));
			}
			BigDecimal asked = money(c.field("payAmount"));
			if (asked != null && asked.compareTo(sum) != 0) {
				throw new Fail("FB07", "批次金额不符");
			}
			debit(c, b.get("payAccount"), sum.add(b.money("charge")));
			b.set("orderState", APPROVED);
			for (Rec s : liveSingles(b)) {
				s.set("orderState", APPROVED);
			}
		} else {
			b.set("orderState", REJECTED);
		}
		return c.reply().put("batchNo", b.get("batchNo")).put("orderState", b.get("orderState"));
	}

	/** FB0409: the singles of batchNo, paged, as querySingleTransFlows (rownum counts from 1). */
	static Wire.X batchSingles(Call c) throws Exception {
		Rec b = batch(c, c.field("batchNo"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec s : b.all("fbSingle")) {
			Map<String, String> m = new LinkedHashMap<>(s.f);
			m.put("transferAmt", BankStore.amount(s.money("transferAmt")));
			m.put("orderSubmitTime", b.get("orderSubmitTime"));
			m.put("accountOpenNode", s.get("recAccountOpenBank"));
			m.put("businessCode", b.get("businessCode"));
			m.put("rownum", String.valueOf(rows.size() + 1));
			rows.add(m);
		}
		return page(c, "querySingleTransFlows", rows);
	}

	/** FB0410: rejects one pending single (singleOrder) of batchNo. */
	static Wire.X rejectSingle(Call c) throws Exception {
		Rec b = batch(c, c.field("batchNo"));
		for (Rec s : b.all("fbSingle")) {
			if (s.get("orderFlowNo").equals(c.field("singleOrder"))) {
				if (!PENDING.equals(s.get("orderState"))) {
					throw new Fail("FB06", "该指令已处理，请勿重复提交");
				}
				s.set("orderState", REJECTED);
				return c.reply().put("orderFlowNo", s.get("orderFlowNo")).put("orderState", REJECTED);
			}
		}
		throw new Fail("FB04", "订单不存在");
	}

	// ---- electronic reconciliation, notices, loan limits ----

	/** A statement's date: the last day of the month monthsAgo before this one. */
	private static LocalDate billDate(Rec b) {
		LocalDate m = LocalDate.now().minusMonths(toInt(b.get("monthsAgo"), 1));
		return m.withDayOfMonth(m.lengthOfMonth());
	}

	private static Map<String, String> billRow(Rec b) {
		return row("billNo", b.get("billNo"), "yearMonth", billDate(b).format(DAY), "rightFlag",
				"1".equals(b.get("rightFlag")) ? "已对账" : "未对账", "openChannel", b.get("openChannel"), "userName",
				b.get("userName"), "orderSubmitTime", b.get("orderSubmitTime"));
	}

	/** FB0703 (all statements, newest first) / FB0704 (those dated beginDate..endDate) as checkAccountsList. */
	static Wire.X bills(Call c, boolean byDate) throws Exception {
		LocalDate from = day(c.field("beginDate"), LocalDate.MIN);
		LocalDate to = day(c.field("endDate"), LocalDate.MAX);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec b : corporate(c).all("fbBill")) {
			LocalDate d = billDate(b);
			if (!byDate || (!d.isBefore(from) && !d.isAfter(to))) {
				rows.add(0, billRow(b));
			}
		}
		return page(c, "checkAccountsList", rows);
	}

	private static Rec bill(Call c) throws Fail {
		for (Rec b : corporate(c).all("fbBill")) {
			if (b.get("billNo").equals(c.field("billNo"))) {
				return b;
			}
		}
		throw new Fail("FB08", "对账单不存在");
	}

	/** FB0701: the statement's accounts and balances as checkBalanceList. */
	static Wire.X billBalances(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : bill(c).all("fbBillAccount")) {
			Map<String, String> m = new LinkedHashMap<>(a.f);
			m.put("balance", BankStore.amount(a.money("balance")));
			rows.add(m);
		}
		return c.reply().list("checkBalanceList", "record", rows);
	}

	/** FB0702: marks the statement checked; num must match its accounts (DPS404 sub-accounts are not counted). */
	static Wire.X checkBill(Call c) throws Exception {
		Rec b = bill(c);
		int accounts = 0;
		for (Rec a : b.all("fbBillAccount")) {
			if (!"DPS404".equals(a.get("accountType"))) {
				accounts++;
			}
		}
		if (toInt(c.field("num"), -1) != accounts) {
			throw new Fail("FB09", "对账记录数不符");
		}
		b.set("rightFlag", "1");
		b.set("accountCheckData", c.field("accountCheckData"));
		b.set("orderSubmitTime", java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
		return c.reply().put("billNo", b.get("billNo"));
	}

	/** FB0305: the number of notices of each kind. */
	static Wire.X notices(Call c) throws Exception {
		String[][] kinds = { { "cash", "iRemainCashListCount" }, { "inter", "iRemainInterListCount" },
				{ "reminder", "iInternalReminListCount" }, { "notice", "iInternalNoticeListCount" },
				{ "credit", "iCreditListCount" } };
		Wire.X cd = c.reply();
		List<Rec> all = corporate(c).all("fbNotice");
		for (String[] k : kinds) {
			int n = 0;
			for (Rec r : all) {
				if (k[0].equals(r.get("kind"))) {
					n++;
				}
			}
			cd.put(k[1], String.valueOf(n));
		}
		return cd;
	}

	/** FB0501: the loan limits as iLoanLimit, availableAor computed. */
	static Wire.X loanLimits(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec l : corporate(c).all("fbLoanLimit")) {
			Map<String, String> m = new LinkedHashMap<>(l.f);
			m.put("availableAor", BankStore.amount(l.money("totalAor").subtract(l.money("alrUsedAor"))));
			rows.add(m);
		}
		return page(c, "iLoanLimit", rows);
	}

	// ---- margin inquiry ----

	/** FB0901: the margin balances of businessType (and currencyType when given), paged, as iBailBalanceInfo. */
	static Wire.X margins(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec b : corporate(c).all("fbBail")) {
			if (b.get("businessType").equals(c.field("businessType"))
					&& (!c.field("currencyType").matches("\\d+") || b.get("currencyType").equals(c.field("currencyType")))) {
				Map<String, String> m = new LinkedHashMap<>(b.f);
				m.put("balance", BankStore.amount(b.money("balance")));
				rows.add(m);
			}
		}
		return page(c, "iBailBalanceInfo", rows);
	}

	// ---- investment ----

	/** FB0611 / FB0612 / FB0613: the customer's holdings of one kind, paged, as iFinancialVol. */
	static Wire.X holdings(Call c, String kind) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec h : corporate(c).all("fbHolding")) {
			if (kind.equals(h.get("kind"))) {
				rows.add(row("prodId", h.get("prodId"), "prodName", h.get("prodName"), "currencyType", h.get("currencyType"),
						"volume", h.get("volume"), "useVolume", h.get("useVolume"), "BankAcc", h.get("BankAcc"),
						"interestDate", h.get("interestDate"), "endDate", h.get("endDate"), "Channels", h.get("Channels")));
			}
		}
		return page(c, "iFinancialVol", rows);
	}

	/** FB06112: the income so far and the amount on its way of the current holding prodId paid from payAccount. */
	static Wire.X holdingIncome(Call c) throws Exception {
		for (Rec h : corporate(c).all("fbHolding")) {
			if ("current".equals(h.get("kind")) && h.get("prodId").equals(c.field("prodId"))
					&& h.get("BankAcc").equals(c.field("payAccount"))) {
				return c.reply().put("totIncome", BankStore.amount(h.money("totIncome")))
						.put("onwayAmt", BankStore.amount(h.money("onwayAmt")));
			}
		}
		throw new Fail("FB10", "未持有该理财产品");
	}

	/** FB0609: the enterprises (certificates) the customer may query, as entCertInfor. */
	static Wire.X enterprises(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec e : corporate(c).all("fbEnterprise")) {
			rows.add(row("customerName", e.get("customerName"), "openCertType", e.get("openCertType"), "openCertNo",
					e.get("openCertNo")));
		}
		return c.reply().list("entCertInfor", "record", rows);
	}

	/**
	 * FB0605 (fixed: opened beginDate..endDate, balance within beginbalance..endbalance, due months after opening)
	 * / FB0601 (notification): the deposits of the enterprise openCertType/openCertNo, paged, as iAccountOverview.
	 */
	static Wire.X deposits(Call c, String kind) throws Exception {
		Rec ent = null;
		for (Rec e : corporate(c).all("fbEnterprise")) {
			if (e.get("openCertNo").equals(c.field("openCertNo")) && e.get("openCertType").equals(c.field("openCertType"))) {
				ent = e;
			}
		}
		if (ent == null) {
			throw new Fail("FB11", "证件信息不符");
		}
		LocalDate from = day(c.field("beginDate"), LocalDate.MIN);
		LocalDate to = day(c.field("endDate"), LocalDate.MAX);
		BigDecimal min = money(c.field("beginbalance"));
		BigDecimal max = money(c.field("endbalance"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec d : ent.all("fbDeposit")) {
			if (!kind.equals(d.get("kind"))) {
				continue;
			}
			Map<String, String> m = new LinkedHashMap<>(d.f);
			m.remove("kind");
			m.put("balance", BankStore.amount(d.money("balance")));
			if ("fixed".equals(kind)) {
				LocalDate open = date(d);
				BigDecimal bal = d.money("balance");
				if (open.isBefore(from) || open.isAfter(to) || (min != null && bal.compareTo(min) < 0)
						|| (max != null && bal.compareTo(max) > 0)) {
					continue;
				}
				m.remove("daysAgo");
				m.remove("months");
				m.put("openDate", open.format(DAY));
				m.put("endDate", open.plusMonths(toInt(d.get("months"), 0)).format(DAY));
				m.put("period", d.get("months") + "个月");
			}
			rows.add(m);
		}
		return page(c, "iAccountOverview", rows);
	}

	/** FB0614: the products on sale, each in its reply list (steadyFancingProducts, iGdFinancingProducts, iFinancingProducts). */
	static Wire.X productsOnSale(Call c) throws Exception {
		Map<String, List<Map<String, String>>> lists = new LinkedHashMap<>();
		for (Rec p : corporate(c).all("fbProduct")) {
			Map<String, String> m = new LinkedHashMap<>(p.f);
			lists.computeIfAbsent(m.remove("list"), k -> new ArrayList<>()).add(m);
		}
		Wire.X reply = c.reply();
		for (Map.Entry<String, List<Map<String, String>>> l : lists.entrySet()) {
			reply.list(l.getKey(), "record", l.getValue());
		}
		return reply;
	}

	/** FB06141: the current subscription period of product productNo. */
	static Wire.X productPeriod(Call c) throws Exception {
		for (Rec p : corporate(c).all("fbProduct")) {
			if (p.get("prodId").equals(c.field("productNo"))) {
				return c.reply().put("BQSGBeginDate", p.get("BQSGBeginDate")).put("BQSGEndDate", p.get("BQSGEndDate"))
						.put("BQOpenDate", p.get("BQOpenDate")).put("BQKYYDate", p.get("BQKYYDate"));
			}
		}
		throw new Fail("FB12", "产品不存在");
	}
}
