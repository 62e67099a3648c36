/*
 * Stand-in for the bank's back end (the real server can't be had): the handlers for the common
 * services: branches and the map (FR0101–FR0104), rates
 * (FL0206 deposit, FL0202 loan, FL0205 foreign exchange), mobile top-up (FCZ002 order, FY0103
 * payment login, FY0104 payment accounts, FY0301/FY0302 payment SMS code, FCZ003 pay), the
 * online-banking query-password self-service (FP1401–FP1404) and the login-name change (FP1406),
 * electronic cash (FP0103 card info, FP0104 history), card accounts S0092 and card-less cash
 * booking/cancel (FP0801/FP0803). Each answers from the request fields and the in-memory bank
 * (bank.xml: city, branch, shop, depositRates, loanRate, fxRate, rechargeRule; per customer
 * ecash/ecashTran under a card, cardPassword/birthDay/certType attributes); field names are the
 * ones the app sends and reads. FY0103/FY0104/FY0301/FY0302 are also sent by the air-ticket
 * screens with the same fields, so they are registered only when no other file has done it and
 * answer generically (payment login, the accounts that can pay, an SMS code); S0092 is sent by many
 * screens with different cardFlags: this file answers cardFlag 2 (card-less cash: debit cards) and
 * hands the others to a handler registered before it, if any.
 */
package com.belmerix.stub;

import static com.belmerix.stub.BankStore.row;
import static com.belmerix.stub.BankStore.toInt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Fail;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankServer.Session;
import com.belmerix.stub.BankStore.Rec;

final class CommonServices {
	private CommonServices() {
	}

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static int orderSerial = 20000000;
	private static int smsSerial = 30000000;

	static void register(Map<String, Handler> m) {
		m.put("FR0103", CommonServices::cities);
		m.put("FR0104", CommonServices::branchList);
		m.put("FR0102", CommonServices::branchWait);
		m.put("FR0101", CommonServices::nearby);
		m.put("FL0206", CommonServices::depositRates);
		m.put("FL0202", CommonServices::loanRates);
		m.put("FL0205", CommonServices::foreignRates);
		m.put("FCZ002", CommonServices::rechargeOrder);
		m.putIfAbsent("FY0103", CommonServices::payLogin);
		m.putIfAbsent("FY0104", CommonServices::payAccounts);
		m.putIfAbsent("FY0301", CommonServices::paySms);
		m.putIfAbsent("FY0302", CommonServices::paySms);
		m.put("FCZ003", CommonServices::rechargePay);
		m.put("FP1401", CommonServices::selfServiceCheck);
		m.put("FP1402", CommonServices::depositCardPassword);
		m.put("FP1403", CommonServices::creditCardCheck);
		m.put("FP1404", CommonServices::creditCardPassword);
		m.put("FP1406", CommonServices::changeLoginName);
		m.put("FP0103", CommonServices::ecashInfo);
		m.put("FP0104", CommonServices::ecashHistory);
		Handler before = m.get("S0092");
		m.put("S0092", c -> "2".equals(c.field("cardFlag")) || before == null ? cardAccounts(c) : before.handle(c));
		m.put("FP0801", CommonServices::cashBook);
		m.put("FP0803", CommonServices::cashCancel);
	}

	// ---------------------------------------------------------------- branches and map

	/** FR0103: the cities with branches, as cityRegionList records (cityName). */
	static Wire.X cities(Call c) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec city : c.store().bank.all("city")) {
			rows.add(row("cityName", city.get("cityName")));
		}
		return c.reply().put("cityCount", rows.size()).list("cityRegionList", "record", rows);
	}

	/**
	 * FR0104: one page (turnPageBeginPos = page number from 1, turnPageShowNum = size) of the
	 * branches (type 1) of cityName whose name or address holds keyWord; none → no list.
	 */
	static Wire.X branchList(Call c) throws Exception {
		String city = c.field("cityName"), key = c.field("keyWord");
		if (city.isEmpty()) {
			throw new Fail("BR01", "请选择城市");
		}
		List<Map<String, String>> found = new ArrayList<>();
		for (Rec b : c.store().bank.all("branch")) {
			if ("1".equals(b.get("type")) && city.equals(b.get("cityName"))
					&& (b.get("name").contains(key) || b.get("address").contains(key))) {
				found.add(branchRow(b));
			}
		}
		return c.reply().put("turnPageTotalNum", found.size()).list("iBranchList", "record", c.page(found));
	}

	/** FR0102: the queue at branch openNode: totalNum (personal) and queryNum (corporate) waiting. */
	static Wire.X branchWait(Call c) throws Exception {
		Rec b = branch(c.store(), c.field("openNode"));
		if (b == null) {
			throw new Fail("BR02", "网点不存在");
		}
		return c.reply().put("openNode", b.get("branchNo")).put("totalNum", b.get("personWait"))
				.put("queryNum", b.get("companyWait"));
	}

	/**
	 * FR0101: branches and ATMs (iBranchList) and shops (iShopList, type 0 餐饮 / 1 购物 / 2 休闲娱乐)
	 * within 20 km of longitude/latitude (degrees).
	 */
	static Wire.X nearby(Call c) throws Exception {
		double lon, lat;
		try {
			lon = Double.parseDouble(c.field("longitude"));
			lat = Double.parseDouble(c.field("latitude"));
		} catch (NumberFormatException e) {
			throw new Fail("BR03", "位置信息错误");
		}
		List<Map<String, String>> branches = new ArrayList<>(), shops = new ArrayList<>();
		for (Rec b : c.store().bank.all("branch")) {
			if (km(lon, lat, b) <= 20) {
				branches.add(branchRow(b));
			}
		}
		for (Rec s : c.store().bank.all("shop")) {
			if (km(lon, lat, s) <= 20) {
				shops.add(new LinkedHashMap<>(s.f));
			}
		}
		return c.reply().put("branchCount", branches.size()).put("shopCount", shops.size())
				.list("iBranchList", "record", branches).list("iShopList", "record", shops);
	}

	private static Map<String, String> branchRow(Rec b) {
		Map<String, String> r = new LinkedHashMap<>();
		for (String k : new String[] { "branchNo", "type", "name", "address", "phoneNumber", "longitude", "latitude" }) {
			r.put(k, b.get(k));
		}
		return r;
	}

	private static Rec branch(BankStore s, String branchNo) {
		for (Rec b : s.bank.all("branch")) {
			if (b.get("branchNo").equals(branchNo)) {
				return b;
			}
		}
		return null;
	}

	private static double km(double lon, double lat, Rec r) {
		double lat2 = Double.parseDouble(r.get("latitude")), lon2 = Double.parseDouble(r.get("longitude"));
		double a = Math.toRadians(lat) - Math.toRadians(lat2), b = Math.toRadians(lon) - Math.toRadians(lon2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2)));
		return s * 6378.137;
	}

	// ---------------------------------------------------------------- rates

	/**
	 * FL0206 dealType 1: the deposit rates: currencyTypeList (currencyTypeCode, currencyTypeName)
	 * and per currency currencyType{code}RateList (savePeriod, loanRate = posted, executeRate).
	 */
	static Wire.X depositRates(Call c) throws Exception {
		if (!"1".equals(c.field("dealType"))) {
			throw new Fail("RT01", "查询类型错误: " + c.field("dealType"));
		}
		Wire.X cd = c.reply();
		List<Map<String, String>> currencies = new ArrayList<>();
		List<Rec> tables = c.store().bank.all("depositRates");
		for (Rec t : tables) {
			currencies.add(row("currencyTypeCode", t.get("currencyTypeCode"), "currencyTypeName", t.get("currencyTypeName")));
		}
		cd.put("currencyCount", currencies.size()).list("currencyTypeList", "record", currencies);
		for (Rec t : tables) {
			List<Map<String, String>> rates = new ArrayList<>();
			t.all("rate").forEach(r -> rates.add(new LinkedHashMap<>(r.f)));
			cd.list("currencyType" + t.get("currencyTypeCode") + "RateList", "record", rates);
		}
		return cd;
	}

	/** FL0202 dealType 2: the loan rates by term, loanRateList (savePeriod, loanRate), in term order. */
	static Wire.X loanRates(Call c) throws Exception {
		if (!"2".equals(c.field("dealType"))) {
			throw new Fail("RT01", "查询类型错误: " + c.field("dealType"));
		}
		List<Map<String, String>> rates = new ArrayList<>();
		c.store().bank.all("loanRate").forEach(r -> rates.add(new LinkedHashMap<>(r.f)));
		return c.reply().put("rateCount", rates.size()).list("loanRateList", "record", rates);
	}

	/** FL0205: the foreign-exchange quotes (per 100 units) as iRateColl, quoted now (nowTime). */
	static Wire.X foreignRates(Call c) throws Exception {
		LocalDateTime now = LocalDateTime.now();
		List<Map<String, String>> rates = new ArrayList<>();
		for (Rec r : c.store().bank.all("fxRate")) {
			Map<String, String> m = new LinkedHashMap<>(r.f);
			m.put("updateDate", now.format(DateTimeFormatter.ISO_LOCAL_DATE));
			rates.add(m);
		}
		return c.reply().put("nowTime", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
				.list("iRateColl", "record", rates);
	}

	// ---------------------------------------------------------------- mobile top-up

	/**
	 * FCZ002 (plain, anyone): a top-up order for mobileNo of orderAmount (one of rechargeRule's
	 * amounts); the price is orderAmount × discount. Its sessionId is the order's EMP_SID, which
	 * the payment steps send back.
	 */
	static Wire.X rechargeOrder(Call c) throws Exception {
		Rec rule = c.store().bank.first("rechargeRule");
		String mobile = c.field("mobileNo"), amount = c.field("orderAmount");
		if (!mobile.matches("1[3-9]\\d{9}")) {
			throw new Fail("CZ01", "手机号码不正确");
		}
		if (!List.of(rule.get("amounts").split(",")).contains(amount)) {
			throw new Fail("CZ02", "不支持的充值金额: " + amount);
		}
		BigDecimal price = new BigDecimal(amount).multiply(rule.money("discount")).setScale(2, RoundingMode.HALF_UP);
		Rec order = new Rec("rechargeOrder");
		order.set("sessionId", "CZ" + (++orderSerial));
		order.set("mobileNo", mobile);
		order.set("orderAmount", BankStore.amount(new BigDecimal(amount)));
		order.set("arp_value", rule.get("arp_value"));
		order.set("payorderAmount", BankStore.amount(price));
		order.set("state", "0");
		c.store().bank.kids.add(order);
		return c.reply().putAll(order.f);
	}

	/**
	 * FY0103 (payment login on a fresh S0010 session): acctNo is a login name or one of the
	 * customer's account numbers, passwordEncrypted the login password as typed. The session
	 * becomes the customer's; the reply holds logonPath (C when logged in by credit-card number,
	 * else P) and the accounts that can pay (iAccountInfo).
	 */
	static Wire.X payLogin(Call c) throws Exception {
		Session s = c.session();
		String acct = c.field("acctNo");
		Rec cust = c.store().customer(acct);
		Rec byCard = null;
		if (cust == null) {
			for (Rec k : c.store().customers) {
				Rec a = account(k, acct);
				if (a != null) {
					cust = k;
					byCard = a;
				}
			}
		}
		if (cust == null || cust.get("password").isEmpty() || !cust.get("password").equals(c.field("passwordEncrypted"))) {
			throw new Fail("LG01", "账号或密码错误");
		}
		s.customer = cust;
		boolean card = byCard != null && "CR".equals(byCard.get("accountType"));
		return c.reply().put("logonPath", card ? "C" : "P").put("customerName", cust.get("session_customerNameCN"))
				.list("iAccountInfo", "record", payable(cust, card ? byCard : null));
	}

	/** FY0104 (logged in): the customer's accounts that can pay (debit cards and passbooks). */
	static Wire.X payAccounts(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> rows = payable(cust, null);
		if (rows.isEmpty()) {
			throw new Fail("PY01", "您没有可用于支付的账户");
		}
		return c.reply().put("EMP_SID", c.field("EMP_SID")).list("iAccountInfo", "record", rows);
	}

	private static List<Map<String, String>> payable(Rec cust, Rec onlyCard) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : cust.all("account")) {
			if (onlyCard != null ? a == onlyCard : !"CR".equals(a.get("accountType"))) {
				rows.add(row("accountNo", a.get("accountNo"), "accountType", a.get("accountType"), "accountName",
						a.get("accountName"), "alias", a.get("alias")));
			}
		}
		return rows;
	}

	/** FY0301 / FY0302 (logged in): an SMS code for the payment (BankServer.lastSmsCode() shows it). */
	static Wire.X paySms(Call c) throws Exception {
		Rec cust = c.customer();
		Session s = c.session;
		s.smsCode = String.format("%06d", c.server().randomInt(1000000));
		s.smsSequence = String.valueOf(++smsSerial);
		s.smsFor = c.serviceType;
		c.server().remember(s.smsCode);
		return c.reply().put("sequence", s.smsSequence).put("mobileNo", masked(cust.get("mobileNo")));
	}

	/**
	 * FCZ003 (logged in): pays order EMP_SID from account acctNo with the SMS code (password): the
	 * price leaves the RMB current balance (a credit card's balance for a card logon), a history
	 * line "手机充值" is added and the order is paid.
	 */
	static Wire.X rechargePay(Call c) throws Exception {
		Rec cust = c.customer();
		Rec order = null;
		for (Rec o : c.store().bank.all("rechargeOrder")) {
			if (o.get("sessionId").equals(c.field("EMP_SID"))) {
				order = o;
			}
		}
		if (order == null || !"0".equals(order.get("state"))) {
			throw new Fail("CZ03", "订单不存在或已支付");
		}
		Rec account = account(cust, c.field("acctNo"));
		if (account == null) {
			throw new Fail("CZ04", "付款账户不存在");
		}
		CoreServices.verifySms(c, c.field("password"));
		BigDecimal price = order.money("payorderAmount");
		BigDecimal after = debit(account, price);
		Rec h = new Rec("history");
		h.set("subAccountNo", "CR".equals(account.get("accountType")) ? "" : currentSub(account).get("subAccountNo"));
		h.set("tranDate", LocalDate.now().format(DAY));
		h.set("tranTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
		h.set("inOutFlag", "0");
		h.set("amount", BankStore.amount(price));
		h.set("balance", BankStore.amount(after));
		h.set("currencyType", "01");
		h.set("summary", "手机充值");
		h.set("oppAccountName", order.get("mobileNo"));
		account.kids.add(h);
		order.set("state", "1");
		order.set("acctNo", account.get("accountNo"));
		return c.reply().put("orderNo", order.get("sessionId")).put("mobileNo", order.get("mobileNo"))
				.put("payorderAmount", order.get("payorderAmount")).put("balance", BankStore.amount(after));
	}

	/** Takes amount from a card or passbook's RMB current sub-account (a credit card: its balance within the limit). */
	private static BigDecimal debit(Rec account, BigDecimal amount) throws Fail {
		if ("CR".equals(account.get("accountType"))) {
			BigDecimal after = account.money("balance").subtract(amount);
			if (after.add(account.money("creditLimit")).signum() < 0) {
				throw new Fail("CZ05", "可用额度不足");
			}
			account.set("balance", BankStore.amount(after));
			return after;
		}
		Rec sub = currentSub(account);
		if (sub == null || sub.money("balance").compareTo(amount) < 0) {
			throw new Fail("CZ05", "账户余额不足");
		}
		BigDecimal after = sub.money("balance").subtract(amount);
		sub.set("balance", BankStore.amount(after));
		return after;
	}

	private static Rec currentSub(Rec account) {
		for (Rec sub : account.all("sub")) {
			String p = sub.get("savingPeriod");
			if ("01".equals(sub.get("currencyType")) && (p.isEmpty() || "000".equals(p))) {
				return sub;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- query-password self-service

	/**
	 * FP1401 step 1 (plain): the card accountNo must belong to the customer customerName with
	 * certificate certType/certNo. statusFlag 0 = debit card (FP1402 next), 1 = credit card (FP1403
	 * next); isSetQueryPwd 1 when the customer already has an online-banking password.
	 */
	static Wire.X selfServiceCheck(Call c) throws Exception {
		Rec cust = holder(c, c.field("accountNo"));
		Rec card = account(cust, c.field("accountNo"));
		return c.reply().put("statusFlag", "CR".equals(card.get("accountType")) ? "1" : "0")
				.put("isSetQueryPwd", cust.get("password").isEmpty() ? "0" : "1")
				.put("certType", c.field("certType")).put("certNo", c.field("certNo"))
				.put("customerName", c.field("customerName")).put("accountNo", card.get("accountNo"))
				.put("logonAccountType", card.get("accountType"));
	}

	/**
	 * FP1402 (plain): checks the identity again and the debit card's PIN (accountPassword against
	 * cardPassword), then sets the online-banking password; the card number is the login name.
	 */
	static Wire.X depositCardPassword(Call c) throws Exception {
		Rec cust = holder(c, c.field("accountNo"));
		Rec card = account(cust, c.field("accountNo"));
		Wire.X cd = c.reply();
		if (!cust.get("password").isEmpty()) {
			return cd.put("success", "0").put("message", "您已设置过网银查询密码");
		}
		if (card.get("cardPassword").isEmpty() || !card.get("cardPassword").equals(c.field("accountPassword"))) {
			return cd.put("success", "0").put("message", "取款密码错误");
		}
		if (!c.field("password").matches("\\d{6}")) {
			return cd.put("success", "0").put("message", "查询密码须为6位数字");
		}
		cust.set("password", c.field("password"));
		return cd.put("success", "1").put("message", "网银查询密码设置成功，是否立即登录？");
	}

	/**
	 * FP1403 (plain): a credit card's holder proves certNo, birthDay (yyyyMMdd) and the mobile
	 * number on file (tel); an SMS code goes to that number for FP1404.
	 */
	static Wire.X creditCardCheck(Call c) throws Exception {
		Rec cust = null;
		for (Rec k : c.store().customers) {
			Rec a = account(k, c.field("cardNo"));
			if (a != null && "CR".equals(a.get("accountType"))) {
				cust = k;
			}
		}
		if (cust == null || !cust.get("certNo").equals(c.field("certNo"))) {
			throw new Fail("PW01", "卡号与证件信息不符");
		}
		if (!cust.get("birthDay").equals(c.field("birthDay")) || !cust.get("mobileNo").equals(c.field("tel"))) {
			throw new Fail("PW02", "出生日期或手机号码与预留信息不符");
		}
		String code = String.format("%06d", c.server().randomInt(1000000));
		cust.set("pendingSmsCode", code);
		c.server().remember(code);
		return c.reply().put("statusFlag", "1").put("isSetQueryPwd", cust.get("password").isEmpty() ? "0" : "1")
				.put("mobileNo", masked(cust.get("mobileNo")));
	}

	/** FP1404 (plain): with FP1403's SMS code (validateCode) sets the card's online-banking password. */
	static Wire.X creditCardPassword(Call c) throws Exception {
		Rec cust = null;
		for (Rec k : c.store().customers) {
			if (account(k, c.field("cardNo")) != null) {
				cust = k;
			}
		}
		Wire.X cd = c.reply();
		if (cust == null || cust.get("pendingSmsCode").isEmpty() || !cust.get("pendingSmsCode").equals(c.field("validateCode"))) {
			return cd.put("success", "0").put("message", "短信验证码错误");
		}
		if (!c.field("password").matches("\\d{6}")) {
			return cd.put("success", "0").put("message", "查询密码须为6位数字");
		}
		cust.f.remove("pendingSmsCode");
		cust.set("password", c.field("password"));
		return cd.put("success", "1").put("message", "网银查询密码设置成功，是否立即登录？");
	}

	/** The customer holding card number no, checked against certType (default 0), certNo and customerName. */
	private static Rec holder(Call c, String no) throws Fail {
		for (Rec k : c.store().customers) {
			if (account(k, no) != null) {
				String certType = k.f.getOrDefault("certType", "0");
				if (certType.equals(c.field("certType")) && k.get("certNo").equals(c.field("certNo"))
						&& k.get("session_customerNameCN").equals(c.field("customerName"))) {
					return k;
				}
			}
		}
		throw new Fail("PW01", "卡号、姓名与证件信息不符");
	}

	/**
	 * FP1406 (logged in): the login name becomes newLogName (unused by anyone else) after the
	 * password check; logonType 1 keeps name-only login allowed.
	 */
	static Wire.X changeLoginName(Call c) throws Exception {
		Rec cust = c.customer();
		String name = c.field("newLogName");
		if (!cust.get("password").equals(c.field("password"))) {
			throw new Fail("NM01", "密码错误");
		}
		if (name.isEmpty()) {
			throw new Fail("NM02", "请输入用户名");
		}
		Rec other = c.store().customer(name);
		if (other != null && other != cust) {
			throw new Fail("NM03", "该用户名已被使用");
		}
		cust.set("nickname", name);
		cust.set("logonType", c.field("logonType"));
		return c.reply().put("newLogName", name);
	}

	// ---------------------------------------------------------------- electronic cash

	/** FP0103 (logged in): the electronic-cash purse of the customer's card cardNo. */
	static Wire.X ecashInfo(Call c) throws Exception {
		Rec purse = purse(c);
		return c.reply().put("cardNo", c.field("cardNo")).put("state", purse.get("state"))
				.put("balance", purse.get("balance")).put("bdbalance", purse.get("bdbalance"))
				.put("validPeriod", purse.get("validPeriod"));
	}

	/**
	 * FP0104 (logged in): one page of the purse's transactions of the last beDate (D10 = 10 days,
	 * Mn = n months), newest first; tranType 1 = all kinds. Dates are kept as daysAgo.
	 */
	static Wire.X ecashHistory(Call c) throws Exception {
		Rec purse = purse(c);
		LocalDate today = LocalDate.now(), since;
		String be = c.field("beDate");
		if (be.matches("D\\d+")) {
			since = today.minusDays(Integer.parseInt(be.substring(1)));
		} else if (be.matches("M\\d+")) {
			since = today.minusMonths(Integer.parseInt(be.substring(1)));
		} else {
			throw new Fail("EC02", "查询时段错误");
		}
		List<Map<String, String>> found = new ArrayList<>();
		List<Rec> trans = new ArrayList<>(purse.all("ecashTran"));
		trans.sort((a, b) -> Integer.compare(toInt(a.get("daysAgo"), 0), toInt(b.get("daysAgo"), 0)));
		for (Rec t : trans) {
			LocalDate d = today.minusDays(toInt(t.get("daysAgo"), 0));
			if (!d.isBefore(since)) {
				found.add(row("tranDate", d.format(DAY), "tranType", t.get("tranType"), "tranAmount", t.get("tranAmount"),
						"channelNo", t.get("channelNo"), "tranStatus", t.get("tranStatus")));
			}
		}
		return c.reply().put("turnPageTotalNum", found.size()).list("iICardDetailInfo", "record", c.page(found));
	}

	private static Rec purse(Call c) throws Fail {
		Rec card = account(c.customer(), c.field("cardNo"));
		if (card == null) {
			throw new Fail("EC01", "卡号不存在");
		}
		Rec purse = card.first("ecash");
		if (purse == null) {
			throw new Fail("EC03", "该卡未开通电子现金功能");
		}
		return purse;
	}

	// ---------------------------------------------------------------- card accounts, card-less cash

	/** S0092 (logged in): the customer's accounts as iAccountInfo (cardFlag 2: debit cards only). */
	static Wire.X cardAccounts(Call c) throws Exception {
		Rec cust = c.customer();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Rec a : cust.all("account")) {
			if (!"2".equals(c.field("cardFlag")) || "CD".equals(a.get("accountType"))) {
				rows.add(row("accountNo", a.get("accountNo"), "accountType", a.get("accountType"), "accountName",
						a.get("accountName"), "alias", a.get("alias"), "currencyType", a.get("currencyType"),
						"signFlag", a.get("signFlag"), "openBranch", a.get("openBranch")));
			}
		}
		return c.reply().put("accountCount", rows.size()).list("iAccountInfo", "record", rows);
	}

	/**
	 * FP0801 (personal, logged in): books a card-less withdrawal of subscribeAmt from card cardNo
	 * under the customer's code bookingNo, with the SMS code (password) from S0090 for FP0801. One
	 * booking per customer; the amount must be covered by the card's RMB current balance. The
	 * booking is what FP0802 lists (avilableAmt = the booked amount).
	 */
	static Wire.X cashBook(Call c) throws Exception {
		Rec cust = c.customer();
		if (!"10".equals(cust.get("customerType"))) {
			throw new Fail("NC01", "您尚未开通该功能");
		}
		Rec card = account(cust, c.field("cardNo"));
		if (card == null || !"CD".equals(card.get("accountType"))) {
			throw new Fail("NC02", "请选择本人借记卡");
		}
		if (!cust.all("booking").isEmpty()) {
			throw new Fail("NC03", "您已有一笔无卡取现预约，请先取消");
		}
		if (!"FP0801".equals(c.session().smsFor)) {
			throw new Fail("SM01", "请先获取短信验证码");
		}
		CoreServices.verifySms(c, c.field("password"));
		BigDecimal amount;
		try {
			amount = new BigDecimal(c.field("subscribeAmt"));
		} catch (NumberFormatException e) {
			throw new Fail("NC04", "预约金额错误");
		}
		Rec sub = currentSub(card);
		if (sub == null || sub.money("balance").compareTo(amount) < 0) {
			throw new Fail("NC05", "账户可用余额不足");
		}
		Rec b = new Rec("booking");
		b.set("bookingNo", c.field("bookingNo"));
		b.set("cardNo", card.get("accountNo"));
		b.set("mobileNo", cust.get("mobileNo"));
		b.set("avilableAmt", BankStore.amount(amount));
		b.set("bookingDate", LocalDate.now().format(DAY));
		cust.kids.add(b);
		return c.reply().putAll(b.f);
	}

	/** FP0803 (logged in): cancels the customer's booking on card cardNo. */
	static Wire.X cashCancel(Call c) throws Exception {
		Rec cust = c.customer();
		for (Iterator<Rec> it = cust.kids.iterator(); it.hasNext();) {
			Rec b = it.next();
			if ("booking".equals(b.type) && b.get("cardNo").equals(c.field("cardNo"))) {
				it.remove();
				return c.reply().put("bookingNo", b.get("bookingNo")).put("cardNo", b.get("cardNo"));
			}
		}
		throw new Fail("NC06", "未找到该卡的无卡取现预约");
	}

	// ---------------------------------------------------------------- helpers

	private static Rec account(Rec cust, String accountNo) {
		if (cust == null) {
			return null;
		}
		for (Rec a : cust.all("account")) {
			if (a.get("accountNo").equals(accountNo)) {
				return a;
			}
		}
		return null;
	}

	private static String masked(String mobile) {
		return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
	}
}
