/*
 * Stand-in for the bank's back end (the real server can't be had): the handlers for the transfer
 * area: paying accounts S0092 (cardFlag 1 and 7), payee roster
 * FP0305 (every recBankType but 3, which CreditServices answers), UKey roster FP030501, fee check
 * S1008, submit FP0301 (addPayBook 1 adds the payee to the roster), payee delete FP0316,
 * scheduled orders FP0309 / stop FP0303, records FP0306 / one record FP0302
 * (workFlowFlag 1–4, 6 debit the payer now, 4 also repays the in-bank credit card recAccount; 5 books
 * a scheduled order), other banks' branches FP0307, quick-remittance banks FP0310, cross-bank checks
 * FP0312 (same day) / FP0313 (booking). S0092 and FP0305 are shared with other areas: other values
 * go to the handler registered before.
 *
 * Data (bank.xml): per customer <transferArea dayMax daySum> with <transferPayee> rows; FP0301 adds
 * <transferRecord> and <transferOrder> rows to it. A debit lowers the RMB current sub-account
 * (currencyType 01, DPS101) of the paying account and the day's remaining limit daySum (bigDaySum
 * when isMaxTransferFlag is 1). Top-level <unionBank> and <superBank> rows are the branches (FP0307)
 * and banks (FP0310) of other banks.
 */
package com.belmerix.stub;

import static com.belmerix.stub.BankServer.shared;
import static com.belmerix.stub.BankStore.row;
import static com.belmerix.stub.BankStore.toInt;

import java.math.BigDecimal;
import java.math.RoundingMode;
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

final class TransferServices {
	private TransferServices() {
	}

	private static int serial = 5000;

	static void register(Map<String, Handler> m) {
		shared(m, "S0092", c -> c.field("cardFlag").matches("[17]"), TransferServices::payAccounts);
		shared(m, "FP0305", c -> !"3".equals(c.field("recBankType")), TransferServices::payees);
		m.put("FP030501", TransferServices::bigPayees);
		m.put("FP0316", TransferServices::deletePayees);
		m.put("S1008", TransferServices::feeCheck);
		m.put("FP0309", TransferServices::orders);
		m.put("FP0303", TransferServices::stopOrder);
		m.put("FP0306", TransferServices::records);
		m.put("FP0302", TransferServices::recordDetail);
		m.put("FP0301", TransferServices::submit);
		m.put("FP0307", TransferServices::unionBanks);
		m.put("FP0310", TransferServices::superBanks);
		m.put("FP0312", TransferServices::unionCheck);
		m.put("FP0313", TransferServices::bookingCheck);
	}

	private static Rec area(Rec cust) {
		Rec a = cust.first("transferArea");
		if (a == null) {
			a = new Rec("transferArea");
			a.set("dayMax", "50000.00");
			a.set("daySum", "50000.00");
			cust.kids.add(a);
		}
		return a;
	}

	/**
	 * S0092 cardFlag 1 (transfers, payments) and 7 (shake, whose screens pick by card type and pass
	 * over passbooks with signFlag 0): the customer's accounts, credit cards included (the bank
	 * refuses to debit one).
	 */
	static Wire.X payAccounts(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : cust.all("account")) {
			String t = a.get("accountType");
			if ("CD".equals(t) || "DP".equals(t) || "CR".equals(t)) {
				rows.add(row("accountNo", a.get("accountNo"), "accountType", t, "accountName", a.get("accountName"),
						"alias", a.get("alias"), "currencyType", a.get("currencyType"), "openNode", "3302",
						"openBranch", a.get("openBranch"), "signFlag", a.get("signFlag")));
			}
		}
		return c.reply().put("accountCount", rows.size()).list("iAccountInfo", "record", rows);
	}

	/** FP0305: the payee roster, filtered by recBankType (-1 all) and name, paged. */
	static Wire.X payees(Call c) throws Exception {
		Rec area = area(c.customer());
		String type = c.field("recBankType");
		String name = c.field("recAccountName");
		List<Map<String, String>> all = new ArrayList<>();
		for (Rec p : area.all("transferPayee")) {
			if ((type.isEmpty() || "-1".equals(type) || type.equals(p.get("recBankType")))
					&& (name.isEmpty() || p.get("recAccountName").contains(name))) {
				all.add(new LinkedHashMap<>(p.f));
			}
		}
		int begin = Math.max(1, toInt(c.field("turnPageBeginPos"), 1));
		int num = toInt(c.field("turnPageShowNum"), 10);
		List<Map<String, String>> page = all.subList(Math.min(begin - 1, all.size()), Math.min(begin - 1 + num, all.size()));
		return c.reply().put("dayMax", area.get("dayMax")).put("daySum", area.get("daySum"))
				.put("turnPageTotalNum", all.size()).list("iRecAccountInfo", "record", new ArrayList<>(page));
	}

	/** FP0316: batchDelAccData "account|recBankType|" (repeated) leaves the roster. */
	static Wire.X deletePayees(Call c) throws Exception {
		Rec area = area(c.customer());
		String[] parts = c.field("batchDelAccData").split("\\|");
		int removed = 0;
		for (int i = 0; i + 1 < parts.length; i += 2) {
			String acct = parts[i], type = parts[i + 1];
			for (Rec p : area.all("transferPayee")) {
				if (p.get("recAccount").equals(acct) && (type.isEmpty() || type.equals(p.get("recBankType")))) {
					area.kids.remove(p);
					removed++;
				}
			}
		}
		if (removed == 0) {
			throw new Fail("TR05", "收款人不存在");
		}
		return c.reply().put("delCount", removed);
	}

	/** FP0309 orderState 100: the scheduled orders still standing (iScheduleOrderList). */
	static Wire.X orders(Call c) throws Exception {
		List<Map<String, String>> all = new ArrayList<>();
		for (Rec o : area(c.customer()).all("transferOrder")) {
			if ("100".equals(o.get("orderState"))) {
				all.add(row("orderFlowNo", o.get("flowNo"), "payAccount", o.get("payAccount"), "recAccount", o.get("recAccount"),
						"recAccountName", o.get("recAccountName"), "payAmount", o.get("transferAmt"),
						"beginDate", o.get("bookingDate"), "endDate", o.get("bookingDate"),
						"orderSubmitTime", o.get("submitDate") + "120000", "businessCode", "行内转账"));
			}
		}
		return c.reply().put("turnPageTotalNum", all.size()).list("iScheduleOrderList", "record", c.page(all));
	}

	/** FP0303 currentStep 2: stops the order orderFlowNo. */
	static Wire.X stopOrder(Call c) throws Exception {
		for (Rec o : area(c.customer()).all("transferOrder")) {
			if (o.get("flowNo").equals(c.field("orderFlowNo")) && "100".equals(o.get("orderState"))) {
				o.set("orderState", "200");
				return c.reply().put("orderFlowNo", o.get("flowNo")).put("orderState", "已取消");
			}
		}
		throw new Fail("TR06", "该预约不存在或已取消");
	}

	/** FP0306: the payer accountNo's transfers (iRecordDetailInfo), filtered by recAccount / recAccountName. */
	static Wire.X records(Call c) throws Exception {
		List<Map<String, String>> all = new ArrayList<>();
		for (Rec r : area(c.customer()).all("transferRecord")) {
			if (r.get("payAccount").equals(c.field("accountNo"))
					&& (c.field("recAccount").isEmpty() || r.get("recAccount").equals(c.field("recAccount")))
					&& (c.field("recAccountName").isEmpty() || r.get("recAccountName").contains(c.field("recAccountName")))) {
				all.add(0, row("orderFlowNo", r.get("flowNo"), "payAccount", r.get("payAccount"), "recAccount", r.get("recAccount"),
						"recAccountName", r.get("recAccountName"), "transferSum", r.get("transferAmt"),
						"orderSubmitTime", r.get("submitDate") + "120000", "businessCode", KINDS[toInt(r.get("workFlowFlag"), 1) % 5], "channelType", "手机银行",
						"state", r.get("state")));
			}
		}
		return c.reply().put("turnPageTotalNum", all.size()).list("iRecordDetailInfo", "record", c.page(all));
	}

	/** FP0302: one transfer by orderFlowNo. */
	static Wire.X recordDetail(Call c) throws Exception {
		Rec cust = c.customer();
		for (Rec r : area(cust).all("transferRecord")) {
			if (r.get("flowNo").equals(c.field("orderFlowNo"))) {
				return c.reply().put("payAccount", r.get("payAccount")).put("payAccountName", cust.get("session_customerNameCN"))
						.put("recAccount", r.get("recAccount")).put("transferAmt", r.get("transferAmt"))
						.put("recAccountOpenBank", r.get("recAccountOpenBank")).put("currencyType", "人民币")
						.put("orderSubmitTime", r.get("submitDate") + "120000").put("chargeFee", r.get("fee"))
						.put("orderState", r.get("state"));
			}
		}
		throw new Fail("TR07", "交易记录不存在");
	}

	/** addPayBook 1: the payee joins the roster (once per account). */
	private static void addPayee(Rec area, Call c, Rec r) {
		for (Rec p : area.all("transferPayee")) {
			if (p.get("recAccount").equals(r.get("recAccount"))) {
				return;
			}
		}
		Rec p = new Rec("transferPayee");
		p.set("recAccount", r.get("recAccount"));
		p.set("recAccountName", r.get("recAccountName"));
		p.set("recAccountOpenBank", r.get("recAccountOpenBank"));
		// unsent recBankType: the workflow's (1 in-bank 0, 2 cross-bank 1, 3 quick 2, 4 card 3; booking by businessCode)
		String type = c.field("recBankType");
		if (type.isEmpty()) {
			type = c.flag.matches("[1-4]") ? String.valueOf(Integer.parseInt(c.flag) - 1) : "1".equals(c.field("businessCode")) ? "1" : "0";
		}
		p.set("recBankType", type);
		p.set("recProvince", c.field("recProvince"));
		p.set("recCity", c.field("recCity"));
		p.set("unionBankNo", first(c, "unionBankNo", "recBankNo"));
		p.set("mobileNo", c.field("mobileNo"));
		area.kids.add(p);
	}

	/** FP030501: the UKey large-transfer roster (payees with ukey="1") with the big limits. */
	static Wire.X bigPayees(Call c) throws Exception {
		Rec area = area(c.customer());
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec p : area.all("transferPayee")) {
			if ("1".equals(p.get("ukey"))) {
				rows.add(new LinkedHashMap<>(p.f));
			}
		}
		return c.reply().put("dayMax", area.get("bigDayMax")).put("daySum", area.get("bigDaySum"))
				.put("turnPageTotalNum", rows.size()).list("iRecAccountInfo", "record", rows);
	}

	private static BigDecimal amount(String s) throws Fail {
		try {
			BigDecimal v = new BigDecimal(s.replace(",", ""));
			if (v.signum() <= 0) {
				throw new NumberFormatException();
			}
			return v;
		} catch (NumberFormatException e) {
			throw new Fail("TR01", "转账金额错误");
		}
	}

	/** Fee: none for transferType 1 (in-bank) and 4 (in-bank credit card), else 0.5% between 2 and 50 yuan. */
	private static BigDecimal fee(String transferType, BigDecimal amt) {
		if ("1".equals(transferType) || "4".equals(transferType)) {
			return BigDecimal.ZERO.setScale(2);
		}
		BigDecimal f = amt.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.HALF_UP);
		return f.max(new BigDecimal("2.00")).min(new BigDecimal("50.00"));
	}

	/** S1008: the fee for accountNo / transferType / transferAmt; isCertFlag 0. */
	static Wire.X feeCheck(Call c) throws Exception {
		c.customer();
		BigDecimal amt = amount(c.field("transferAmt"));
		return c.reply().put("Fee", BankStore.amount(fee(c.field("transferType"), amt))).put("isCertFlag", "0");
	}

	private static Rec rmbCurrent(Rec cust, String accountNo) throws Fail {
		for (Rec a : cust.all("account")) {
			if (a.get("accountNo").equals(accountNo)) {
				for (Rec s : a.all("sub")) {
					if ("01".equals(s.get("currencyType")) && "DPS101".equals(s.get("depositType"))) {
						return s;
					}
				}
			}
		}
		throw new Fail("TR03", "付款账户不存在");
	}

	private static String first(Call c, String... names) {
		for (String n : names) {
			if (!c.field(n).isEmpty()) {
				return c.field(n);
			}
		}
		return "";
	}

	/**
	 * FP0301: password = the SMS code of S0090. workFlowFlag 5 books an order for bookingDate /
	 * transferDate; the others debit the payer (amount + chargeFee) at once and record it.
	 */
	static Wire.X submit(Call c) throws Exception {
		Rec cust = c.customer();
		CoreServices.verifySms(c, c.field("password"));
		Rec area = area(cust);
		String payer = first(c, "payAccount", "accountNo", "payAccountNo");
		BigDecimal amt = amount(first(c, "transferAmt", "payAmount"));
		BigDecimal fee = BigDecimal.ZERO;
		try {
			fee = new BigDecimal(c.field("chargeFee"));
		} catch (NumberFormatException e) {
			// no fee sent
		}
		Rec sub = rmbCurrent(cust, payer);
		String flow = "TF" + (++serial);
		String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		Rec r = new Rec("5".equals(c.flag) ? "transferOrder" : "transferRecord");
		r.set("flowNo", flow);
		r.set("payAccount", payer);
		r.set("recAccount", first(c, "recAccount"));
		r.set("recAccountName", first(c, "recAccountName"));
		r.set("recAccountOpenBank", first(c, "recAccountOpenBank", "recBankName"));
		r.set("transferAmt", BankStore.amount(amt));
		r.set("fee", BankStore.amount(fee));
		r.set("submitDate", today);
		r.set("workFlowFlag", c.flag);
		if ("1".equals(c.field("addPayBook")) && !r.get("recAccount").isEmpty()) {
			addPayee(area, c, r);
		}
		if ("5".equals(c.flag)) {
			r.set("bookingDate", first(c, "bookingDate", "beginDate", "transferDate"));
			r.set("orderState", "100");
			area.kids.add(r);
			return c.reply().put("orderFlowNo", flow).put("balance", BankStore.amount(sub.money("balance")));
		}
		BigDecimal total = amt.add(fee);
		String limit = "1".equals(c.field("isMaxTransferFlag")) ? "bigDaySum" : "daySum";
		if (amt.compareTo(area.money(limit)) > 0) {
			throw new Fail("TR02", "转账金额超过当日可用额度");
		}
		if (total.compareTo(sub.money("balance")) > 0) {
			throw new Fail("TR04", "账户余额不足");
		}
		if ("4".equals(c.flag)) {
			Rec card = inBankAccount(c, r.get("recAccount"));
			if (card == null || !"CR".equals(card.get("accountType"))) {
				throw new Fail("TR08", "收款卡号不是本行信用卡");
			}
			if (!card.get("accountName").equals(r.get("recAccountName"))) {
				throw new Fail("TR09", "收款人户名与卡号不符");
			}
			card.set("balance", BankStore.amount(card.money("balance").add(amt)));
		}
		sub.set("balance", BankStore.amount(sub.money("balance").subtract(total)));
		area.set(limit, BankStore.amount(area.money(limit).subtract(amt)));
		r.set("state", "成功");
		area.kids.add(r);
		return c.reply().put("orderFlowNo", flow).put("flowNo", flow).put("balance", BankStore.amount(sub.money("balance")))
				.put("recBankName", r.get("recAccountOpenBank"));
	}

	private static final String[] KINDS = { "", "行内转账", "跨行转账", "小额速汇", "信用卡还款" };

	/** Any customer's account (or credit card) numbered no, or null. */
	private static Rec inBankAccount(Call c, String no) {
		for (Rec cust : c.store().customers) {
			for (Rec a : cust.all("account")) {
				if (a.get("accountNo").equals(no)) {
					return a;
				}
			}
		}
		return null;
	}

	/** FP0307: other banks' branches (iBankInfo) of bankType in recProvince / recCity whose name holds bankName, paged. */
	static Wire.X unionBanks(Call c) throws Exception {
		c.customer();
		List<Map<String, String>> all = new ArrayList<>();
		for (Rec b : c.store().bank.all("unionBank")) {
			if (b.get("bankType").equals(c.field("bankType")) && b.get("province").equals(c.field("recProvince"))
					&& b.get("city").equals(c.field("recCity")) && b.get("bankName").contains(c.field("bankName"))) {
				all.add(row("bankName", b.get("bankName"), "unionBankNo", b.get("unionBankNo")));
			}
		}
		return c.reply().put("turnPageTotalNum", all.size()).list("iBankInfo", "record", c.page(all));
	}

	/** FP0310: the banks taking quick remittances (iSuperBankList) whose name holds bankName, paged. */
	static Wire.X superBanks(Call c) throws Exception {
		c.customer();
		List<Map<String, String>> all = new ArrayList<>();
		for (Rec b : c.store().bank.all("superBank")) {
			if (b.get("payBankName").contains(c.field("bankName"))) {
				all.add(new LinkedHashMap<>(b.f));
			}
		}
		return c.reply().put("turnPageTotalNum", all.size()).list("iSuperBankList", "record", c.page(all));
	}

	private static final BigDecimal LARGE = new BigDecimal("50000");
	private static final String LARGE_MESSAGE = "转账金额超过5万元，将通过大额支付系统汇划，是否继续？";

	/**
	 * FP0312 (same-day cross-bank): amtFlag/confirmState 1 above 50,000 (large-value system); flag 1
	 * when recAccount is an account of this bank (an in-bank transfer would do).
	 */
	static Wire.X unionCheck(Call c) throws Exception {
		rmbCurrent(c.customer(), c.field("payAccount"));
		boolean large = amount(c.field("transferAmt")).compareTo(LARGE) > 0;
		boolean ours = inBankAccount(c, c.field("recAccount")) != null;
		return c.reply().put("confirmState", large ? "1" : "0").put("amtFlag", large ? "1" : "0").put("flag", ours ? "1" : "0")
				.put("message", ours ? "收款账户为本行账户，建议使用行内转账，是否继续？" : large ? LARGE_MESSAGE : "");
	}

	/** FP0313 (booking): bookingDate must lie from tomorrow to one month ahead; confirmCode 0 with amtFlag 1 above 50,000. */
	static Wire.X bookingCheck(Call c) throws Exception {
		c.customer();
		LocalDate day;
		try {
			day = LocalDate.parse(c.field("bookingDate"), DateTimeFormatter.BASIC_ISO_DATE);
		} catch (RuntimeException e) {
			throw new Fail("TR10", "预约日期错误");
		}
		if (!day.isAfter(LocalDate.now()) || day.isAfter(LocalDate.now().plusMonths(1))) {
			throw new Fail("TR10", "预约日期须在明天至一个月之内");
		}
		boolean large = amount(c.field("transferAmt")).compareTo(LARGE) > 0;
		return c.reply().put("confirmCode", large ? "0" : "1").put("amtFlag", large ? "1" : "0").put("message", large ? LARGE_MESSAGE : "");
	}
}
