/*
 * Stand-in for the bank's back end (the real server can't be had): the handlers for the financial
 * area: wealth products FP1314/FP1302 (on sale, by
 * TemplateCode), FP1304 (risk check), FP1312 (accounts for a fixed product), FP1308 (buy: a
 * reservation that locks the quota), FP1301 (holdings tempflag 0, reservations tempflag 1),
 * FP1309/FP1310 (redeem), FP1315 (cancel a reservation), the wealth questionnaire FP1214, FP1305,
 * FP1306; funds S10011 (companies), FP0603 (search), FP0607 (detail), FP0606 (fee rates),
 * FP0608/FP0601 (buy), FP0605 (my funds), FP0602 (redeem), FP0604 (orders and deals), the fund
 * questionnaire FP0609 and FP0611; bill payment FP0506 (cities, items, payees), FP0505 (the bills
 * of a number), FP0504/FP0501 (pay), FP0502 (payment history), FP0503 (online payments); the
 * self-service loan FP0701 (loans and credit lines), FP0712 (step 1 loan info, step 2 calculation),
 * FP0715 (contribution points), FP0702 (draw down), FP0714, FP0711 and FP0703 (repay). The
 * account lists these screens ask for (S0092) come from CommonServices.
 *
 * Data (bank.xml): the bank-wide <financialServices> (products, funds, questionnaires, payees and
 * bills) and the customer's <financialArea> (risk levels, holdings, reservations, fund holdings
 * and orders, payments, loans, credit lines). Money moves through the customer's <account>/<sub>
 * (the RMB demand sub-account) with a history row dated today, so the balance the next query
 * shows has changed. Services that take an SMS code check it as CoreServices.verifySms does, after
 * the request's own checks. Field names are the ones the app sends and reads.
 */
package com.belmerix.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Fail;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankStore.Rec;

final class FinancialServices {
	private FinancialServices() {
	}

	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
	private static final int[] SCORE_BOUNDS = { 20, 40, 60, 80 };
	private static int serial = 1000;

	static void register(Map<String, Handler> m) {
		m.put("FP1314", FinancialServices::products);
		m.put("FP1302", FinancialServices::products);
		m.put("FP1304", FinancialServices::productRisk);
		m.put("FP1312", FinancialServices::fixedProductAccounts);
		m.put("FP1308", FinancialServices::buyProduct);
		m.put("FP1301", FinancialServices::myProducts);
		m.put("FP1309", FinancialServices::redeemProduct);
		m.put("FP1310", FinancialServices::redeemProduct);
		m.put("FP1315", FinancialServices::cancelReservation);
		m.put("FP1214", FinancialServices::finQuestionnaireStatus);
		m.put("FP1305", FinancialServices::finQuestionnaire);
		m.put("FP1306", FinancialServices::finRiskAssessment);
		m.put("S10011", FinancialServices::fundCompanies);
		m.put("FP0603", FinancialServices::fundSearch);
		m.put("FP0607", FinancialServices::fundDetail);
		m.put("FP0606", FinancialServices::fundFeeRates);
		m.put("FP0608", FinancialServices::buyFund);
		m.put("FP0601", FinancialServices::buyFund);
		m.put("FP0605", FinancialServices::myFunds);
		m.put("FP0602", FinancialServices::redeemFund);
		m.put("FP0604", FinancialServices::fundTransactions);
		m.put("FP0609", FinancialServices::fundQuestionnaire);
		m.put("FP0611", FinancialServices::fundRiskAssessment);
		m.put("FP0506", FinancialServices::payInfo);
		m.put("FP0505", FinancialServices::bills);
		m.put("FP0504", FinancialServices::payBill);
		m.put("FP0501", FinancialServices::payBill);
		m.put("FP0502", FinancialServices::paymentHistory);
		m.put("FP0503", FinancialServices::onlinePayments);
		m.put("FP0701", FinancialServices::loans);
		m.put("FP0712", FinancialServices::loanCalculation);
		m.put("FP0715", FinancialServices::contributionPoints);
		m.put("FP0702", FinancialServices::drawDown);
		m.put("FP0714", FinancialServices::repayInfo);
		m.put("FP0711", FinancialServices::repayCheck);
		m.put("FP0703", FinancialServices::repay);
	}

	// ---- wealth products ----

	/** FP1314 (logged out) / FP1302: one page of the products of a TemplateCode. */
	static Wire.X products(Call c) throws Exception {
		if ("FP1302".equals(c.serviceType)) {
			c.customer();
		}
		List<Rec> rows = new ArrayList<>();
		for (Rec p : bank(c).all("finProduct")) {
			if (p.get("TemplateCode").equals(c.field("TemplateCode"))) {
				rows.add(p);
			}
		}
		List<Map<String, String>> page = new ArrayList<>();
		for (Rec p : c.page(rows)) {
			page.add(p.f);
		}
		return c.reply().put("turnPageTotalNum", rows.size()).put("assPerUrl", bank(c).get("assPerUrl"))
				.put("assPageType", bank(c).get("assPageType")).list("iFinancialProducts", "record", page);
	}

	/** FP1304: the customer's wealth risk level against the product's. */
	static Wire.X productRisk(Call c) throws Exception {
		Rec area = area(c);
		Rec p = find(bank(c), "finProduct", "prodId", c.field("productNo"));
		String productRisk = p != null ? p.get("riskLevel") : c.field("riskLevel");
		return c.reply().put("ClientRisk", area.get("finRiskLevel")).put("ProductRisk", productRisk);
	}

	/** FP1312: the accounts a fixed product (1102) can be bought from. */
	static Wire.X fixedProductAccounts(Call c) throws Exception {
		Rec cust = c.customer();
		if (find(bank(c), "finProduct", "prodId", c.field("prodId")) == null) {
			throw new Fail("FN01", "理财产品不存在");
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : cust.all("account")) {
			if (!"CR".equals(a.get("accountType")) && demandSub(a) != null) {
				Map<String, String> r = new LinkedHashMap<>();
				r.put("accountNo", a.get("accountNo"));
				r.put("accountOpenNode", a.get("openBranch"));
				rows.add(r);
			}
		}
		return c.reply().list("iFixProdAor", "record", rows);
	}

	/**
	 * FP1308: buys a product during its sale: the amount (at least PfirstAmt, within the quota and
	 * the account's balance) is booked as a cancellable reservation and taken off the quota.
	 */
	static Wire.X buyProduct(Call c) throws Exception {
		Rec cust = c.customer();
		Rec area = area(c);
		Rec p = find(bank(c), "finProduct", "prodId", c.field("productNo"));
		if (p == null || "0".equals(p.get("isSale"))) {
			throw new Fail("FN02", "该理财产品暂停销售");
		}
		BigDecimal amount = money(c.field("transferAmt"));
		if (amount.compareTo(p.money("PfirstAmt")) < 0) {
			throw new Fail("FN03", "购买金额不能低于起购金额" + p.get("PfirstAmt") + "元");
		}
		if (amount.compareTo(p.money("adjustUseLimit")) > 0) {
			throw new Fail("FN04", "购买金额超过产品剩余额度");
		}
		Rec sub = demandSub(account(cust, c.field("payAccount")));
		if (sub == null || sub.money("balance").compareTo(amount) < 0) {
			throw new Fail("FN05", "账户余额不足");
		}
		CoreServices.verifySms(c, c.field("password"));
		p.set("adjustUseLimit", BankStore.amount(p.money("adjustUseLimit").subtract(amount)));
		Rec r = new Rec("finReserve");
		String today = LocalDate.now().format(DAY);
		r.set("serialNo", "R" + today + (++serial));
		r.set("prodId", p.get("prodId"));
		r.set("prodName", p.get("prodName"));
		r.set("TemplateCode", p.get("TemplateCode"));
		r.set("currencyType", p.get("currencyType"));
		r.set("investPeriod", p.get("investPeriod"));
		r.set("beginDate", "1102".equals(p.get("TemplateCode")) ? p.get("IncomeDate") : "--");
		r.set("endDate", "1102".equals(p.get("TemplateCode")) ? p.get("EndDate") : "--");
		r.set("amount", BankStore.amount(amount));
		r.set("tradeDate", today);
		r.set("tranDate", today);
		r.set("bankAcc", c.field("payAccount"));
		area.kids.add(r);
		return c.reply().put("serialNo", r.get("serialNo")).put("transferAmt", r.get("amount"));
	}

	/** FP1301: holdings (tempflag 0, iHoldingFinancial) or reservations (tempflag 1, iCancelFlow). */
	static Wire.X myProducts(Call c) throws Exception {
		Rec area = area(c);
		boolean reserved = "1".equals(c.field("tempflag"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec r : area.all(reserved ? "finReserve" : "finHolding")) {
			rows.add(r.f);
		}
		return c.reply().list(reserved ? "iCancelFlow" : "iHoldingFinancial", "record", rows);
	}

	/** FP1309 (current, 1201) / FP1310 (rolling, 1104): redeems part of a holding into payAccount. */
	static Wire.X redeemProduct(Call c) throws Exception {
		Rec cust = c.customer();
		Rec area = area(c);
		Rec h = find(area, "finHolding", "prodId", c.field("productNo"));
		if (h == null) {
			throw new Fail("FN11", "未持有该理财产品");
		}
		BigDecimal amount = money(c.field("transferAmt"));
		if (amount.compareTo(h.money("prodValue")) > 0) {
			throw new Fail("FN12", "赎回金额不能超过持有金额");
		}
		Rec a = account(cust, c.field("payAccount"));
		CoreServices.verifySms(c, c.field("password"));
		BigDecimal left = h.money("prodValue").subtract(amount);
		h.set("prodValue", BankStore.amount(left));
		if (left.signum() == 0) {
			area.kids.remove(h);
		}
		move(a, amount, "理财赎回");
		return c.reply().put("transferAmt", BankStore.amount(amount)).put("prodValue", BankStore.amount(left));
	}

	/** FP1315: cancels a reservation and gives its amount back to the product's quota. */
	static Wire.X cancelReservation(Call c) throws Exception {
		Rec area = area(c);
		Rec r = find(area, "finReserve", "serialNo", c.field("serialNo"));
		if (r == null) {
			throw new Fail("FN21", "预约记录不存在或已撤销");
		}
		CoreServices.verifySms(c, c.field("password"));
		area.kids.remove(r);
		Rec p = find(bank(c), "finProduct", "prodId", r.get("prodId"));
		if (p != null) {
			p.set("adjustUseLimit", BankStore.amount(p.money("adjustUseLimit").add(r.money("amount"))));
		}
		return c.reply().put("serialNo", r.get("serialNo")).put("transferAmt", r.get("amount"));
	}

	/** FP1214: the customer's wealth assessment on record (the app only waits for the reply). */
	static Wire.X finQuestionnaireStatus(Call c) throws Exception {
		Rec area = area(c);
		return c.reply().put("cstRiskLevel", area.get("finRiskLevel")).put("questionCount",
				bank(c).all("finQuestion").size());
	}

	/** FP1305: the wealth questionnaire with the customer's saved answers. */
	static Wire.X finQuestionnaire(Call c) throws Exception {
		Rec area = area(c);
		return questionnaire(c.reply().put("invNo", "INV1305").put("flag", "1"), bank(c).all("finQuestion"),
				area.get("finQuestionAnswers"), false);
	}

	/**
	 * FP1306 step 1: scores the answers (optionList against questionList) and returns the level;
	 * step 2: records that level as the customer's.
	 */
	static Wire.X finRiskAssessment(Call c) throws Exception {
		Rec area = area(c);
		String[] questions = c.field("questionList").split(","), options = c.field("optionList").split(",");
		List<Rec> all = bank(c).all("finQuestion");
		if (questions.length != all.size() || options.length != questions.length) {
			throw new Fail("FQ01", "请完整回答问卷");
		}
		int score = 0;
		StringBuilder answers = new StringBuilder();
		for (int i = 0; i < questions.length; i++) {
			score += points(find(bank(c), "finQuestion", "questionNo", questions[i]), options[i]);
			answers.append(i == 0 ? "" : ",").append(questions[i]).append(':').append(options[i]);
		}
		int level = level(score);
		if ("2".equals(c.field("currentStep"))) {
			area.set("finRiskLevel", String.valueOf(level));
			area.set("finQuestionAnswers", answers.toString());
		}
		return c.reply().put("cstRiskLevel", level).put("totalScore", score);
	}

	// ---- funds ----

	/** S10011 appCode PB_FUND_CORP: the fund companies (appValue code, appMessage name). */
	static Wire.X fundCompanies(Call c) throws Exception {
		c.customer();
		if (!"PB_FUND_CORP".equals(c.field("appCode"))) {
			throw new Fail("PM01", "参数类别不存在");
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec r : bank(c).all("fundCorp")) {
			rows.add(r.f);
		}
		return c.reply().list("iParamsList", "record", rows);
	}

	/** FP0603: funds by type (PrdAttr), company (fundManagerCode) and a part of the name. */
	static Wire.X fundSearch(Call c) throws Exception {
		c.customer();
		List<Rec> rows = new ArrayList<>();
		for (Rec f : bank(c).all("fund")) {
			if ((c.field("PrdAttr").isEmpty() || f.get("prdAttr").equals(c.field("PrdAttr")))
					&& (c.field("fundManagerCode").isEmpty() || f.get("fundCorpCode").equals(c.field("fundManagerCode")))
					&& (c.field("fundName").isEmpty() || f.get("fundName").contains(c.field("fundName"))
							|| f.get("fundCode").equals(c.field("fundName")))) {
				rows.add(f);
			}
		}
		List<Map<String, String>> page = new ArrayList<>();
		for (Rec f : c.page(rows)) {
			page.add(f.f);
		}
		return c.reply().put("turnPageTotalNum", rows.size()).list("iFundListInfo", "record", page);
	}

	/** FP0607: one fund, with the customer's fund risk level and the day the assessment expires. */
	static Wire.X fundDetail(Call c) throws Exception {
		Rec area = area(c);
		Rec f = fund(c, c.field("fundCode"));
		List<Map<String, String>> rows = new ArrayList<>();
		rows.add(f.f);
		return c.reply().put("custRiskLevel", area.get("fundRiskLevel")).put("riskDate", area.get("fundRiskDate"))
				.list("iFundDetailInfo", "record", rows);
	}

	/** FP0606: the fee rates of a fund. */
	static Wire.X fundFeeRates(Call c) throws Exception {
		c.customer();
		Rec f = fund(c, c.field("fundCode"));
		List<Rec> all = bank(c).all("fundFeeRate");
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec r : c.page(all)) {
			Map<String, String> m = new LinkedHashMap<>(r.f);
			m.put("fundCode", f.get("fundCode"));
			rows.add(m);
		}
		return c.reply().put("turnPageTotalNum", all.size()).list("iFundFeeRate", "record", rows);
	}

	/**
	 * FP0608 purchase / FP0601 subscription: the amount (at least minOpenAmt, or minAppendAmt when
	 * the fund is held) leaves the fund's bank account; the shares (amount / net value) are added
	 * to the holding and the order is listed as current.
	 */
	static Wire.X buyFund(Call c) throws Exception {
		Rec cust = c.customer();
		Rec area = fundArea(c);
		Rec f = fund(c, c.field("fundCode"));
		BigDecimal amount = money(c.field("amount"));
		Rec h = find(area, "fundHolding", "fundCode", f.get("fundCode"));
		String min = h == null ? f.get("minOpenAmt") : f.get("minAppendAmt");
		if (amount.compareTo(new BigDecimal(min)) < 0) {
			throw new Fail("FD11", "购买金额不能低于" + min + "元");
		}
		Rec a = account(cust, area.get("fundBankAccount"));
		Rec sub = demandSub(a);
		if (sub == null || sub.money("balance").compareTo(amount) < 0) {
			throw new Fail("FD12", "资金账户余额不足");
		}
		CoreServices.verifySms(c, c.field("password"));
		move(a, amount.negate(), "基金" + ("FP0601".equals(c.serviceType) ? "认购" : "申购"));
		BigDecimal shares = amount.divide(f.money("unitNetValue"), 2, RoundingMode.DOWN);
		if (h == null) {
			h = new Rec("fundHolding");
			h.set("fundCode", f.get("fundCode"));
			h.set("volume", "0.00");
			h.set("useVolume", "0.00");
			h.set("cost", "0.00");
			area.kids.add(h);
		}
		h.set("DivMode", "0".equals(c.field("divMode")) ? "红利再投资" : "现金分红");
		h.set("volume", BankStore.amount(h.money("volume").add(shares)));
		h.set("useVolume", BankStore.amount(h.money("useVolume").add(shares)));
		h.set("cost", BankStore.amount(h.money("cost").add(amount)));
		Rec o = order(area, f, "FP0601".equals(c.serviceType) ? "认购" : "申购");
		o.set("relegateAmt", BankStore.amount(amount));
		o.set("applyVolume", "0.00");
		return c.reply().put("orderState", "90").put("applySerial", o.get("applySerial"));
	}

	/** FP0605: the funds held, with market value (shares × net value) and profit against cost. */
	static Wire.X myFunds(Call c) throws Exception {
		Rec area = fundArea(c);
		List<Rec> all = area.all("fundHolding");
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec h : c.page(all)) {
			Rec f = fund(c, h.get("fundCode"));
			BigDecimal value = h.money("volume").multiply(f.money("unitNetValue"));
			Map<String, String> m = new LinkedHashMap<>();
			m.put("fundName", f.get("fundName"));
			m.put("fundCode", f.get("fundCode"));
			m.put("volume", h.get("volume"));
			m.put("useVolume", h.get("useVolume"));
			m.put("DivMode", h.get("DivMode"));
			m.put("Nav", f.get("unitNetValue"));
			m.put("marketValue", BankStore.amount(value));
			m.put("profitLoss", BankStore.amount(value.subtract(h.money("cost"))));
			rows.add(m);
		}
		return c.reply().put("turnPageTotalNum", all.size()).list("iFundInfo", "record", rows);
	}

	/** FP0602: redeems shares (no more than the usable ones) at the net value into the bank account. */
	static Wire.X redeemFund(Call c) throws Exception {
		Rec cust = c.customer();
		Rec area = fundArea(c);
		Rec f = fund(c, c.field("fundCode"));
		Rec h = find(area, "fundHolding", "fundCode", f.get("fundCode"));
		if (h == null) {
			throw new Fail("FD21", "未持有该基金");
		}
		BigDecimal volume = money(c.field("volume"));
		if (volume.compareTo(h.money("useVolume")) > 0) {
			throw new Fail("FD22", "赎回份额超过可用份额");
		}
		Rec a = account(cust, area.get("fundBankAccount"));
		CoreServices.verifySms(c, c.field("password"));
		BigDecimal left = h.money("volume").subtract(volume);
		if (left.signum() <= 0) {
			area.kids.remove(h);
		} else {
			h.set("cost", BankStore.amount(h.money("cost").multiply(left).divide(h.money("volume"), 2, RoundingMode.HALF_UP)));
			h.set("volume", BankStore.amount(left));
			h.set("useVolume", BankStore.amount(h.money("useVolume").subtract(volume)));
		}
		BigDecimal amount = volume.multiply(f.money("unitNetValue")).setScale(2, RoundingMode.DOWN);
		move(a, amount, "基金赎回");
		Rec o = order(area, f, "赎回");
		o.set("relegateAmt", BankStore.amount(amount));
		o.set("applyVolume", BankStore.amount(volume));
		return c.reply().put("orderState", "90").put("applySerial", o.get("applySerial"));
	}

	/** FP0604: current orders (actionFlag 0), order history (1) or deals (2) of the period beDate. */
	static Wire.X fundTransactions(Call c) throws Exception {
		Rec area = fundArea(c);
		String flag = c.field("actionFlag");
		String kind = "0".equals(flag) ? "current" : "1".equals(flag) ? "history" : "deal";
		LocalDate from = from(c.field("beDate"));
		List<Rec> rows = new ArrayList<>();
		for (Rec o : area.all("fundOrder")) {
			boolean match = "history".equals(kind) ? !"deal".equals(o.get("kind")) : kind.equals(o.get("kind"));
			if (match && !date(o).isBefore(from)) {
				rows.add(o);
			}
		}
		rows.sort(Comparator.comparing(FinancialServices::date).reversed());
		List<Map<String, String>> page = new ArrayList<>();
		for (Rec o : c.page(rows)) {
			Map<String, String> m = new LinkedHashMap<>(o.f);
			m.remove("kind");
			m.remove("daysAgo");
			m.remove("date");
			m.put("fundName", fund(c, o.get("fundCode")).get("fundName"));
			m.put("relegateDate", date(o).format(DAY));
			m.put("transferDate", date(o).format(DAY));
			page.add(m);
		}
		String list = "0".equals(flag) ? "iCurrentRelegateInfo" : "1".equals(flag) ? "iHistoryRelegateInfo" : "iFundDealInfo";
		return c.reply().put("turnPageTotalNum", rows.size()).list(list, "record", page);
	}

	/** FP0609: the fund questionnaire (options with points), saved answers and level descriptions. */
	static Wire.X fundQuestionnaire(Call c) throws Exception {
		Rec area = fundArea(c);
		Wire.X cd = questionnaire(c.reply().put("fundAccountNo", c.field("fundAccountNo")),
				bank(c).all("fundQuestion"), area.get("fundQuestionAnswers"), true);
		List<Map<String, String>> descs = new ArrayList<>();
		for (Rec d : bank(c).all("riskDesc")) {
			descs.add(d.f);
		}
		return cd.list("iResultDesc", "record", descs);
	}

	/**
	 * FP0611: scores answerList ("questionNo#itemNo@itemDesc|…") and records the level as the
	 * customer's fund risk level for a year.
	 */
	static Wire.X fundRiskAssessment(Call c) throws Exception {
		Rec area = fundArea(c);
		List<Rec> all = bank(c).all("fundQuestion");
		String[] answers = c.field("answerList").isEmpty() ? new String[0] : c.field("answerList").split("\\|");
		if (answers.length != all.size()) {
			throw new Fail("FQ11", "请完整回答问卷");
		}
		int score = 0;
		StringBuilder saved = new StringBuilder();
		for (String a : answers) {
			String q = a.substring(0, a.indexOf('#')), item = a.substring(a.indexOf('#') + 1, a.indexOf('@'));
			score += points(find(bank(c), "fundQuestion", "questionNo", q), item);
			saved.append(saved.length() == 0 ? "" : ",").append(q).append(':').append(item);
		}
		CoreServices.verifySms(c, c.field("password"));
		int level = level(score);
		area.set("fundRiskLevel", String.valueOf(level));
		area.set("fundRiskDate", LocalDate.now().plusYears(1).format(DAY));
		area.set("fundQuestionAnswers", saved.toString());
		return c.reply().put("riskLevel", level).put("riskDate", area.get("fundRiskDate"));
	}

	// ---- bill payment ----

	/** FP0506: cities, the pay items of each city and the payees of each item. */
	static Wire.X payInfo(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> cities = new ArrayList<>(), items = new ArrayList<>(), payees = new ArrayList<>();
		for (Rec r : bank(c).all("payCity")) {
			cities.add(r.f);
		}
		for (Rec r : bank(c).all("payCorp")) {
			payees.add(r.f);
			Map<String, String> item = new LinkedHashMap<>();
			item.put("cityCode", r.get("cityCode"));
			item.put("payItem", r.get("payItem"));
			if (!items.contains(item)) {
				items.add(item);
			}
		}
		return c.reply().put("mobileNo", cust.get("mobileNo")).list("iCityList", "record", cities)
				.list("iPaymentType", "record", items).list("iPaymentBusinessInfo", "record", payees);
	}

	/** FP0505: the unpaid bills a payee (transferType) holds for a number (customerId, or tel). */
	static Wire.X bills(Call c) throws Exception {
		c.customer();
		String number = c.field("customerId").isEmpty() ? c.field("tel") : c.field("customerId");
		Rec payee = find(bank(c), "payCorp", "orgCode", c.field("transferType"));
		List<Rec> all = new ArrayList<>();
		for (Rec b : bank(c).all("utilityBill")) {
			if (b.get("orgCode").equals(c.field("transferType")) && b.get("number").equals(number)) {
				all.add(b);
			}
		}
		if (payee == null || all.isEmpty()) {
			throw new Fail("PY01", "缴费号码不存在，请核对后重新输入");
		}
		List<Map<String, String>> rows = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		String month = "";
		for (Rec b : all) {
			if (!"1".equals(b.get("paid"))) {
				Map<String, String> m = new LinkedHashMap<>();
				for (String k : new String[] { "startDate", "balanceFreeze", "breachAmt", "totalAmount", "queryNumber" }) {
					m.put(k, b.get(k));
				}
				rows.add(m);
				total = total.add(b.money("totalAmount"));
				month = b.get("startDate");
			}
		}
		return c.reply().put("currentStep", "2").put("customerId", number).put("accountName", all.get(0).get("accountName"))
				.put("accBalance", "0.00").put("balance", "0.00").put("totalAmount", BankStore.amount(total))
				.put("currencyType", "01").put("serviceContent", payee.get("payItem")).put("contractNo", number)
				.put("messageType", c.field("messageType")).put("applyFlowNo", "AF" + (++serial))
				.put("hostFlowNo", "HF" + serial).put("billCode", payee.get("orgCode")).put("subBSN", "1")
				.put("feeTypeShow", payee.get("payItem")).put("billMonth", month).list("iPayList", "record", rows);
	}

	/**
	 * FP0504 (宁波) / FP0501 (上海): pays the bill queryNumber (all unpaid bills of the number when
	 * it is empty) from payAccount; the bill is marked paid and the payment is listed in FP0502.
	 */
	static Wire.X payBill(Call c) throws Exception {
		Rec cust = c.customer();
		List<Rec> due = new ArrayList<>();
		for (Rec b : bank(c).all("utilityBill")) {
			if (b.get("orgCode").equals(c.field("transferType")) && b.get("number").equals(c.field("customerId"))
					&& !"1".equals(b.get("paid"))
					&& (c.field("queryNumber").isEmpty() || b.get("queryNumber").equals(c.field("queryNumber")))) {
				due.add(b);
			}
		}
		if (due.isEmpty()) {
			throw new Fail("PY02", "该账单已缴费或不存在");
		}
		BigDecimal amount = BigDecimal.ZERO;
		for (Rec b : due) {
			amount = amount.add(b.money("totalAmount"));
		}
		Rec a = account(cust, c.field("payAccount"));
		Rec sub = demandSub(a);
		if (sub == null || sub.money("balance").compareTo(amount) < 0) {
			throw new Fail("PY03", "账户余额不足");
		}
		CoreServices.verifySms(c, c.field("password"));
		move(a, amount.negate(), "缴费-" + c.field("feeType"));
		for (Rec b : due) {
			b.set("paid", "1");
		}
		Rec r = new Rec("payRecord");
		r.set("date", LocalDate.now().format(DAY));
		r.set("tranTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
		r.set("recAccount", c.field("feeType"));
		r.set("recBankCode", c.field("customerId"));
		r.set("payAccount", c.field("payAccount"));
		r.set("transferAmt", BankStore.amount(amount));
		r.set("stateName", "缴费成功");
		area(c).kids.add(r);
		return c.reply().put("transferAmt", r.get("transferAmt")).put("balance", sub.get("balance"));
	}

	/** FP0502: the bill payments of the period beDate, newest first. */
	static Wire.X paymentHistory(Call c) throws Exception {
		return dated(c, "payRecord", null, "iFufeitongTrans", "messageTime");
	}

	/** FP0503: the online payments of payAccount in the period beDate, newest first. */
	static Wire.X onlinePayments(Call c) throws Exception {
		return dated(c, "netPay", c.field("payAccount"), "iNetPayDealInfo", "transferDate");
	}

	// ---- self-service loan ----

	/** FP0701: the loan accounts (iLoanAccDetailInfo) and credit lines (iMyRatedLoanInfo). */
	static Wire.X loans(Call c) throws Exception {
		Rec area = area(c);
		List<Map<String, String>> loans = new ArrayList<>(), lines = new ArrayList<>();
		for (Rec l : area.all("loanAccount")) {
			loans.add(l.f);
		}
		for (Rec l : area.all("creditLine")) {
			lines.add(l.f);
		}
		return c.reply().list("iLoanAccDetailInfo", "record", loans).list("iMyRatedLoanInfo", "record", lines);
	}

	/**
	 * FP0712 step 1: the credit line's purpose (payUse, payType); step 2: the rate of a draw-down
	 * (interestRate = annual % × 1,000,000, floatRate = % × 100, availablePoints in hundredths,
	 * symbol 1 when contribution points lower the rate).
	 */
	static Wire.X loanCalculation(Call c) throws Exception {
		Rec area = area(c);
		Rec line = creditLine(area, c.field("loanType"));
		if (!"2".equals(c.field("currentStep"))) {
			return c.reply().put("payUse", line.get("payUse")).put("payType", line.get("payType"))
					.put("creditAmtAvaiable", line.get("creditAmtAvaiable"));
		}
		BigDecimal amount = money(c.field("withdrawAmt"));
		if (amount.compareTo(line.money("creditAmtAvaiable")) > 0) {
			throw new Fail("LN02", "支取金额超过可用额度");
		}
		boolean points = "1".equals(c.field("useAccumSlc")) && new BigDecimal(c.field("curUseAccum")).signum() > 0;
		return c.reply().put("interestRate", line.money("rate").movePointRight(6).setScale(0, RoundingMode.HALF_UP).toPlainString())
				.put("floatRate", line.money("floatRate").movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString())
				.put("availablePoints", new BigDecimal(area.get("contributionPoints")).movePointRight(2).toPlainString())
				.put("symbol", points ? "1" : "0");
	}

	/** FP0715: the contribution points held and the most this draw-down may use (one per 10 yuan). */
	static Wire.X contributionPoints(Call c) throws Exception {
		Rec area = area(c);
		creditLine(area, c.field("loanType"));
		BigDecimal held = new BigDecimal(area.get("contributionPoints"));
		BigDecimal max = money(c.field("withdrawAmt")).divide(BigDecimal.TEN, 0, RoundingMode.DOWN).min(held);
		return c.reply().put("availablePoints", held.movePointRight(2).toPlainString())
				.put("maxAvailablePoints", max.movePointRight(2).toPlainString());
	}

	/** FP0702: draws down a credit line into recAccount and opens a loan account for it. */
	static Wire.X drawDown(Call c) throws Exception {
		Rec cust = c.customer();
		Rec area = area(c);
		Rec line = creditLine(area, c.field("loanType"));
		BigDecimal amount = money(c.field("withdrawAmt"));
		if (amount.compareTo(line.money("creditAmtAvaiable")) > 0) {
			throw new Fail("LN02", "支取金额超过可用额度");
		}
		Rec a = account(cust, c.field("recAccount"));
		CoreServices.verifySms(c, c.field("password"));
		line.set("creditAmtAvaiable", BankStore.amount(line.money("creditAmtAvaiable").subtract(amount)));
		if ("1".equals(c.field("useAccumSlc"))) {
			BigDecimal used = new BigDecimal(c.field("curUseAccum")).movePointLeft(2);
			area.set("contributionPoints", new BigDecimal(area.get("contributionPoints")).subtract(used).max(BigDecimal.ZERO)
					.setScale(0, RoundingMode.DOWN).toPlainString());
		}
		move(a, amount, "个人贷款发放");
		Rec l = new Rec("loanAccount");
		l.set("accountNo", "LN" + LocalDate.now().getYear() + String.format("%06d", ++serial));
		l.set("productNo", line.get("productNo"));
		l.set("currencyType", line.get("currencyType"));
		l.set("interestRate", line.get("rate") + "%");
		l.set("balance", BankStore.amount(amount));
		l.set("oweInterest", "0.00");
		l.set("endDate", c.field("endDate"));
		l.set("openNode", line.get("openNode"));
		l.set("deductAccount", c.field("recAccount"));
		area.kids.add(l);
		return c.reply().put("loanAccount", l.get("accountNo")).put("loanRate", l.get("interestRate"));
	}

	/** FP0714: the account repayments come from and its balance. */
	static Wire.X repayInfo(Call c) throws Exception {
		Rec cust = c.customer();
		Rec l = loan(area(c), c.field("accountNo"));
		Rec sub = demandSub(account(cust, l.get("deductAccount")));
		return c.reply().put("deductAccount", l.get("deductAccount"))
				.put("cardBalance", sub == null ? "0.00" : sub.get("balance"));
	}

	/** FP0711: checks a repayment (principal, repayType 0, or the interest owed, 1) before the SMS step. */
	static Wire.X repayCheck(Call c) throws Exception {
		Rec l = loan(area(c), c.field("accountNo"));
		BigDecimal amount = money(c.field("repayAmt"));
		if ("0".equals(c.field("repayType")) && amount.compareTo(l.money("balance")) > 0) {
			throw new Fail("LN12", "还款金额超过贷款余额");
		}
		return c.reply().put("accountNo", l.get("accountNo")).put("repayAmt", BankStore.amount(amount))
				.put("oweInterest", l.get("oweInterest")).put("balance", l.get("balance"));
	}

	/** FP0703: repays principal (repayType 0) or the interest owed (1) from repayAccount. */
	static Wire.X repay(Call c) throws Exception {
		Rec cust = c.customer();
		Rec area = area(c);
		Rec l = loan(area, c.field("accountNo"));
		boolean interest = "1".equals(c.field("repayType"));
		BigDecimal amount = interest ? l.money("oweInterest") : money(c.field("repayAmt"));
		if (!interest && amount.compareTo(l.money("balance")) > 0) {
			throw new Fail("LN12", "还款金额超过贷款余额");
		}
		Rec a = account(cust, c.field("repayAccount"));
		Rec sub = demandSub(a);
		if (sub == null || sub.money("balance").compareTo(amount) < 0) {
			throw new Fail("LN13", "还款账户余额不足");
		}
		CoreServices.verifySms(c, c.field("password"));
		move(a, amount.negate(), interest ? "贷款还息" : "贷款还本");
		if (interest) {
			l.set("oweInterest", "0.00");
		} else {
			l.set("balance", BankStore.amount(l.money("balance").subtract(amount)));
			if (l.money("balance").signum() == 0) {
				area.kids.remove(l);
			}
		}
		return c.reply().put("accountNo", l.get("accountNo")).put("repayAccount", c.field("repayAccount"))
				.put("repayAmt", BankStore.amount(amount)).put("repaidPrinciple", interest ? "0.00" : BankStore.amount(amount))
				.put("repaidInterest", interest ? BankStore.amount(amount) : "0.00");
	}

	// ---- helpers ----

	private static Rec bank(Call c) {
		Rec r = c.store().bank.first("financialServices");
		return r == null ? new Rec("financialServices") : r;
	}

	/** The logged-in customer's <financialArea> (respCode 3 without a customer). */
	private static Rec area(Call c) throws Fail {
		Rec r = c.customer().first("financialArea");
		if (r == null) {
			throw new Fail("FA01", "您尚未开通该业务");
		}
		return r;
	}

	/** area() for the fund services: the customer needs a fund account. */
	private static Rec fundArea(Call c) throws Fail {
		if (c.customer().get("fundAccountNo").isEmpty()) {
			throw new Fail("FD01", "您尚未开立基金账户");
		}
		return area(c);
	}

	private static Rec find(Rec parent, String type, String field, String value) {
		for (Rec r : parent.all(type)) {
			if (r.get(field).equals(value)) {
				return r;
			}
		}
		return null;
	}

	private static Rec fund(Call c, String code) throws Fail {
		Rec f = find(bank(c), "fund", "fundCode", code);
		if (f == null) {
			throw new Fail("FD02", "基金不存在: " + code);
		}
		return f;
	}

	private static Rec creditLine(Rec area, String loanType) throws Fail {
		Rec l = find(area, "creditLine", "loanType", loanType);
		if (l == null) {
			throw new Fail("LN01", "没有该贷款品种的授信额度");
		}
		return l;
	}

	private static Rec loan(Rec area, String accountNo) throws Fail {
		Rec l = find(area, "loanAccount", "accountNo", accountNo);
		if (l == null) {
			throw new Fail("LN11", "贷款账户不存在: " + accountNo);
		}
		return l;
	}

	private static Rec account(Rec cust, String no) throws Fail {
		Rec a = find(cust, "account", "accountNo", no);
		if (a == null) {
			throw new Fail("AI01", "账户不存在: " + no);
		}
		return a;
	}

	/** The account's RMB demand sub-account (savingPeriod 000), or null. */
	private static Rec demandSub(Rec a) {
		for (Rec s : a.all("sub")) {
			if ("000".equals(s.get("savingPeriod")) && "01".equals(s.get("currencyType"))
					&& !s.get("depositType").matches("DPS20[45]|DPS502|DPS601")) {
				return s;
			}
		}
		return null;
	}

	/** Adds amount (negative: takes it) to the account's RMB demand balance with a history row dated today. */
	private static void move(Rec a, BigDecimal amount, String summary) throws Fail {
		Rec s = demandSub(a);
		if (s == null) {
			throw new Fail("AI02", "该账户没有人民币活期分户");
		}
		s.set("balance", BankStore.amount(s.money("balance").add(amount)));
		Rec h = new Rec("history");
		h.set("subAccountNo", s.get("subAccountNo"));
		h.set("tranDate", LocalDate.now().format(DAY));
		h.set("tranTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
		h.set("inOutFlag", amount.signum() < 0 ? "0" : "1");
		h.set("amount", BankStore.amount(amount.abs()));
		h.set("balance", s.get("balance"));
		h.set("currencyType", s.get("currencyType"));
		h.set("summary", summary);
		h.set("oppAccountName", "手机银行");
		a.kids.add(h);
	}

	/** A new fund order of today, listed as current. */
	private static Rec order(Rec area, Rec f, String type) {
		Rec o = new Rec("fundOrder");
		o.set("kind", "current");
		o.set("date", LocalDate.now().format(DAY));
		o.set("applySerial", "FO" + (++serial));
		o.set("fundCode", f.get("fundCode"));
		o.set("state", "已受理");
		o.set("relegateType", type);
		o.set("channel", "手机银行");
		area.kids.add(o);
		return o;
	}

	/**
	 * A questionnaire reply: iQuestionInfo records (questionNo, questionContent and iAnswerInfo
	 * items itemNo, itemDesc[, point]) and the saved answers (answerHMInfo: questionNo and the
	 * chosen itemNo as questionContent) from "questionNo:itemNo,…".
	 */
	private static Wire.X questionnaire(Wire.X cd, List<Rec> questions, String saved, boolean withPoints) {
		Wire.X list = cd.node("iQuestionInfo");
		for (Rec q : questions) {
			Wire.X rec = list.node("record").put("questionNo", q.get("questionNo")).put("questionContent", q.get("questionContent"));
			Wire.X answers = rec.node("iAnswerInfo");
			for (Rec o : q.all("option")) {
				Wire.X item = answers.node("item").put("itemNo", o.get("itemNo")).put("itemDesc", o.get("itemDesc"));
				if (withPoints) {
					item.put("point", o.get("point"));
				}
			}
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (String a : saved.split(",")) {
			if (a.contains(":")) {
				Map<String, String> m = new LinkedHashMap<>();
				m.put("questionNo", a.substring(0, a.indexOf(':')));
				m.put("questionContent", a.substring(a.indexOf(':') + 1));
				rows.add(m);
			}
		}
		return cd.list("answerHMInfo", "record", rows);
	}

	private static int points(Rec question, String itemNo) throws Fail {
		Rec o = question == null ? null : find(question, "option", "itemNo", itemNo);
		if (o == null) {
			throw new Fail("FQ02", "问卷答案无效");
		}
		return Integer.parseInt(o.get("point"));
	}

	/** Level 1–5: a score over 20, 40, 60 or 80 gives 2, 3, 4 or 5. */
	private static int level(int score) {
		int level = 1;
		for (int bound : SCORE_BOUNDS) {
			if (score > bound) {
				level++;
			}
		}
		return level;
	}

	/** The area's rows of a type in the period beDate (and of an account), one page, newest first. */
	private static Wire.X dated(Call c, String type, String account, String list, String timeField) throws Exception {
		Rec area = area(c);
		LocalDate from = from(c.field("beDate"));
		List<Rec> rows = new ArrayList<>();
		for (Rec r : area.all(type)) {
			if ((account == null || r.get("payAccount").equals(account)) && !date(r).isBefore(from)) {
				rows.add(r);
			}
		}
		rows.sort(Comparator.comparing(FinancialServices::date).thenComparing(r -> r.get("tranTime")).reversed());
		List<Map<String, String>> page = new ArrayList<>();
		for (Rec r : c.page(rows)) {
			Map<String, String> m = new LinkedHashMap<>(r.f);
			m.remove("daysAgo");
			m.remove("date");
			m.remove("tranTime");
			m.put(timeField, date(r).format(DAY) + r.get("tranTime"));
			page.add(m);
		}
		return c.reply().put("turnPageTotalNum", rows.size()).list(list, "record", page);
	}

	/** The first day of the period D1, D10, M1, M2 or M3 that ends today. */
	private static LocalDate from(String beDate) throws Fail {
		LocalDate today = LocalDate.now();
		switch (beDate) {
		case "D1":
			return today;
		case "D10":
			return today.minusDays(10);
		case "M1":
			return today.minusMonths(1);
		case "M2":
			return today.minusMonths(2);
		case "M3":
			return today.minusMonths(3);
		default:
			throw new Fail("QT01", "查询时段错误");
		}
	}

	/** date (yyyyMMdd), or today minus daysAgo. */
	private static LocalDate date(Rec r) {
		return r.get("date").isEmpty() ? LocalDate.now().minusDays(Integer.parseInt(r.get("daysAgo")))
				: LocalDate.parse(r.get("date"), DAY);
	}

	private static BigDecimal money(String s) throws Fail {
		try {
			BigDecimal v = new BigDecimal(s.replace(",", "").trim());
			if (v.signum() <= 0) {
				throw new Fail("FA03", "金额必须大于零");
			}
			return v;
		} catch (NumberFormatException e) {
			throw new Fail("FA04", "金额格式错误");
		}
	}
}
