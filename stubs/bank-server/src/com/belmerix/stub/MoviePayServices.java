/*
 * Stand-in for the bank's back end (the real server can't be had): the handlers for the bank
 * payment of a movie-ticket order (cn.ellator.moviepay): FY0101 (plain, the
 * merchant's 16 order fields: opens a pay order and answers its id as sessionId, which the app
 * then sends as EMP_SID), FY0201 (debit account or passbook: the SMS code of FY0301 as password)
 * and FY0202 (credit-card logon: the code of FY0302 as validateCode, cvv2, cstValidPeriod) that
 * pay that order from acctNo. A payment lowers the account's RMB current balance (a credit card's
 * balance), adds a history line "影票支付" and tells the merchant: GET <selfURI>?orderid=..&
 * tranResult=0 (the cinema stand-in then issues the ticket). FY0103 (payment login), FY0104 (the
 * accounts that can pay) and FY0301/FY0302 (SMS code) are CommonServices' handlers with the same
 * fields. Pay orders live for the run.
 */
package com.belmerix.stub;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Fail;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankStore.Rec;

final class MoviePayServices {
	private MoviePayServices() {
	}

	private static final String[] ORDER_FIELDS = { "channelName", "version", "securityLevel", "merID", "orderid",
			"orderDate", "orderTime", "amount", "currencyType", "orderMono1", "orderMono2", "tranType", "extralData",
			"pageURI", "selfURI", "merSignMsg" };
	/** Pay orders by id (the sessionId FY0101 answers): the order fields plus state 0 open / 1 paid. */
	private static final Map<String, Map<String, String>> orders = new HashMap<>();
	private static int flowSerial = 60000000;

	static void register(Map<String, Handler> m) {
		m.put("FY0101", MoviePayServices::openOrder);
		m.put("FY0201", c -> pay(c, false));
		m.put("FY0202", c -> pay(c, true));
	}

	/** FY0101 (plain): the merchant's order; orderid and a positive amount are required. */
	static Wire.X openOrder(Call c) throws Exception {
		Map<String, String> o = new LinkedHashMap<>();
		for (String f : ORDER_FIELDS) {
			o.put(f, c.field(f));
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(o.get("amount"));
		} catch (NumberFormatException e) {
			amount = BigDecimal.ZERO;
		}
		if (o.get("orderid").isEmpty() || amount.signum() <= 0) {
			throw new Fail("PY10", "商户订单信息不完整");
		}
		String id = String.format("MP%08d", ++flowSerial);
		o.put("state", "0");
		synchronized (orders) {
			orders.put(id, o);
		}
		return c.reply().put("sessionId", id).put("orderid", o.get("orderid")).put("amount", BankStore.amount(amount));
	}

	/**
	 * FY0201 / FY0202 (logged in): pays the open order EMP_SID (FY0202: orderId) from the customer's
	 * account acctNo after the SMS code check; answers tranResult 0 and flowNo.
	 */
	static Wire.X pay(Call c, boolean card) throws Exception {
		Rec cust = c.customer();
		Map<String, String> order;
		synchronized (orders) {
			order = orders.get(c.field("EMP_SID"));
		}
		if (order == null || (card && !order.get("orderid").equals(c.field("orderId")))) {
			throw new Fail("PY11", "支付订单不存在");
		}
		if (!"0".equals(order.get("state"))) {
			throw new Fail("PY12", "该订单已支付");
		}
		Rec account = null;
		for (Rec a : cust.all("account")) {
			if (a.get("accountNo").equals(c.field("acctNo"))) {
				account = a;
			}
		}
		if (account == null || card != "CR".equals(account.get("accountType"))) {
			throw new Fail("PY13", "付款账户不存在");
		}
		if (card && (!c.field("cvv2").matches("\\d{3}") || !c.field("cstValidPeriod").matches("\\d{4}"))) {
			throw new Fail("PY14", "卡校验码或有效期错误");
		}
		CoreServices.verifySms(c, c.field(card ? "validateCode" : "password"));
		BigDecimal price = new BigDecimal(order.get("amount"));
		BigDecimal after;
		String sub = "";
		if (card) {
			after = account.money("balance").subtract(price);
			if (after.add(account.money("creditLimit")).signum() < 0) {
				throw new Fail("PY15", "可用额度不足");
			}
			account.set("balance", BankStore.amount(after));
		} else {
			Rec current = null;
			for (Rec s : account.all("sub")) {
				String p = s.get("savingPeriod");
				if (current == null && "01".equals(s.get("currencyType")) && (p.isEmpty() || "000".equals(p))) {
					current = s;
				}
			}
			if (current == null || current.money("balance").compareTo(price) < 0) {
				throw new Fail("PY15", "账户余额不足");
			}
			after = current.money("balance").subtract(price);
			current.set("balance", BankStore.amount(after));
			sub = current.get("subAccountNo");
		}
		order.put("state", "1");
		String flowNo = String.valueOf(++flowSerial);
		Rec h = new Rec("history");
		h.set("subAccountNo", sub);
		h.set("tranDate", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
		h.set("tranTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
		h.set("inOutFlag", "0");
		h.set("amount", BankStore.amount(price));
		h.set("balance", BankStore.amount(after));
		h.set("currencyType", "01");
		h.set("summary", "影票支付");
		h.set("oppAccountName", order.get("orderMono1"));
		account.kids.add(h);
		notifyMerchant(order, flowNo);
		return c.reply().put("tranResult", "0").put("flowNo", flowNo).put("amount", BankStore.amount(price));
	}

	/** GET selfURI?orderid=..&amount=..&flowNo=..&tranResult=0; a merchant that doesn't answer is left alone. */
	private static void notifyMerchant(Map<String, String> order, String flowNo) {
		String uri = order.get("selfURI");
		if (!uri.startsWith("http")) {
			return;
		}
		try {
			String q = "orderid=" + URLEncoder.encode(order.get("orderid"), StandardCharsets.UTF_8) + "&amount="
					+ order.get("amount") + "&flowNo=" + flowNo + "&tranResult=0";
			HttpURLConnection con = (HttpURLConnection) new URL(uri + (uri.contains("?") ? "&" : "?") + q).openConnection();
			con.setConnectTimeout(3000);
			con.setReadTimeout(3000);
			con.getResponseCode();
			con.disconnect();
		} catch (Exception e) {
			// the payment stands; the merchant learns of it another way
		}
	}
}
