/*
 * Stand-in for the bank's back end (the real server can't be had): the handlers for the core
 * serviceTypes: start-up check S01024, key exchange S001010/S0010,
 * login S1009, SMS code S0090 and new-device check S1010, logout S1111, card-less cash booking
 * FP0802, customer-service call FP0401, wealth FP1001, recommend FP150101/FP150102. Each answers
 * from the request fields and the in-memory bank; field names are the ones the app sends and reads.
 * Other areas add their own XxxServices.register(map) beside this one.
 */
package com.belmerix.stub;

import static com.belmerix.stub.BankStore.toInt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Fail;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankServer.Session;
import com.belmerix.stub.BankStore.Rec;

final class CoreServices {
	private CoreServices() {
	}

	private static int smsSerial = 10000000;

	static void register(Map<String, Handler> m) {
		m.put("S01024", CoreServices::startupCheck);
		m.put("S001010", c -> sessionKey(c, true));
		m.put("S0010", c -> sessionKey(c, false));
		m.put("S1009", CoreServices::login);
		m.put("S0090", CoreServices::smsCode);
		m.put("S1010", CoreServices::deviceCheck);
		m.put("S1111", CoreServices::logout);
		m.put("FP0802", CoreServices::cashBooking);
		m.put("FP0401", CoreServices::serviceCall);
		m.put("FP1001", CoreServices::wealth);
		m.put("FP150101", CoreServices::recommend);
		m.put("FP150102", CoreServices::recommend);
	}

	/** S01024 (plain): version info; dicData only when the app's dictVer is older than the bank's. */
	static Wire.X startupCheck(Call c) throws Exception {
		BankStore s = c.store();
		Wire.X cd = c.reply();
		if (s.dictVersion > toInt(c.field("dictVer"), 0)) {
			cd.put("dicData", Wire.gzipBase64(s.dictionaryXml()));
		}
		String current = s.settings.get("currentVersion");
		String soft = c.field("softVersion");
		boolean older = !soft.isEmpty() && compareVersions(soft, current) < 0;
		return cd.put("dictVer", s.dictVersion).put("currentVersion", current)
				.put("updateLocation", s.settings.get("updateLocation"))
				.put("force", older ? s.settings.get("force") : "0")
				.put("describle", s.settings.get("describle"));
	}

	/**
	 * S001010: nb carries the client key K under RSA; desKey = HEX(3DES(S, K)). S0010: desKey =
	 * HEX(S). Both: a new session (its id goes in the reply's sessionId) and key = HEX(8-byte IV),
	 * which the app keeps but does not use.
	 */
	static Wire.X sessionKey(Call c, boolean rsa) throws Exception {
		byte[] sessionKey = c.server().randomBytes(16);
		String desKey = Wire.hex(sessionKey);
		if (rsa) {
			if (c.field("nb").isEmpty()) {
				throw new Fail("HS01", "密钥交换失败，请重新登录");
			}
			byte[] clientKey;
			try {
				clientKey = Wire.openNb(c.field("nb"), c.server().privateKey());
			} catch (Exception e) {
				throw new Fail("HS02", "密钥交换失败，请重新登录");
			}
			if (clientKey.length < 8 || clientKey.length > 24) {
				throw new Fail("HS03", "密钥长度错误");
			}
			desKey = Wire.hex(Wire.des(Cipher.ENCRYPT_MODE, sessionKey, clientKey));
		}
		c.session = c.server().newSession(sessionKey);
		return c.reply().put("desKey", desKey).put("key", Wire.hex(c.server().randomBytes(8)));
	}

	/** S1009: nickname/password as typed; the reply is what parseLoginInfo reads. */
	static Wire.X login(Call c) throws Exception {
		Session session = c.session();
		Rec cust = c.store().customer(c.field("nickname"));
		if (cust == null || !cust.get("password").equals(c.field("password"))) {
			throw new Fail("LG01", "用户名或密码错误");
		}
		session.customer = cust;
		Wire.X cd = c.reply();
		cust.f.forEach((k, v) -> {
			if (!"password".equals(k)) {
				cd.put(k, v);
			}
		});
		List<Map<String, String>> accounts = new ArrayList<>(), docs = new ArrayList<>(), privs = new ArrayList<>();
		cust.all("account").forEach(a -> accounts.add(a.f));
		cust.all("message").forEach(a -> docs.add(a.f));
		cust.all("priv").forEach(a -> privs.add(a.f));
		cd.list("iAccountInfo", "item", accounts).list("iDocList", "item", docs).list("iPrivInfo", "item", privs);
		// The reply carries the last trusted device; a personal customer (10) on another device
		// becomes trusted only through S1010, other customers at once.
		String mfm = c.field("MFM");
		if (!mfm.isEmpty() && !"10".equals(cust.get("customerType"))) {
			cust.set("lastSucMFM", mfm);
		}
		return cd;
	}

	/** S0090: makes a 6-digit code for the session (BankServer.lastSmsCode() shows it) and a sequence. */
	static Wire.X smsCode(Call c) throws Exception {
		Rec cust = c.customer();
		Session s = c.session;
		s.smsCode = String.format("%06d", c.server().randomInt(1000000));
		s.smsSequence = String.valueOf(++smsSerial);
		s.smsFor = c.field("resultUrl");
		c.server().remember(s.smsCode);
		String mobile = cust.get("mobileNo");
		String masked = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
		return c.reply().put("sequence", s.smsSequence).put("mobileNo", masked);
	}

	/** Checks (and uses up) the session's SMS code; for every service that takes one. */
	static void verifySms(Call c, String code) throws Fail {
		Session s = c.session();
		if (s.smsCode == null) {
			throw new Fail("SM01", "请先获取短信验证码");
		}
		if (!s.smsCode.equals(code)) {
			throw new Fail("SM02", "短信验证码错误");
		}
		s.smsCode = null;
	}

	/** S1010: password = the SMS code; on success the sending device (MFM) becomes lastSucMFM. */
	static Wire.X deviceCheck(Call c) throws Exception {
		Rec cust = c.customer();
		verifySms(c, c.field("password"));
		cust.set("lastSucMFM", c.field("MFM"));
		return c.reply().put("lastSucMFM", c.field("MFM"));
	}

	/** S1111: ends the session. */
	static Wire.X logout(Call c) throws Exception {
		c.server().dropSession(c.session());
		return null;
	}

	/** FP0802: the customer's card-less cash bookings as bookingBussIColl records, none → no list. */
	static Wire.X cashBooking(Call c) throws Exception {
		Rec cust = c.customer();
		if (!"10".equals(cust.get("customerType"))) {
			throw new Fail("NC01", "您尚未开通该功能");
		}
		List<Map<String, String>> rows = new ArrayList<>();
		cust.all("booking").forEach(b -> rows.add(b.f));
		return c.reply().put("bookingCount", rows.size()).list("bookingBussIColl", "record", rows);
	}

	/** FP0401: the customer-service line for the call prompt. */
	static Wire.X serviceCall(Call c) throws Exception {
		Rec cust = c.customer();
		return c.reply().put("servicePhone", c.store().settings.get("servicePhone"))
				.put("customerName", cust.get("session_customerNameCN"));
	}

	/**
	 * FP1001 flag 1: assets from RMB sub-accounts (savingPeriod 000 → tAssetCD, else tAssetFD;
	 * depositType DPS502/DPS601 → tAssetFin), holdings (fin, fund = shares × nav, bond) and
	 * credit-card credit balances (tAssetCR). Flag 2: debts owed on credit cards (tDebtCR) and
	 * loan balances (tDebtLN).
	 */
	static Wire.X wealth(Call c) throws Exception {
		Rec cust = c.customer();
		BigDecimal cd = BigDecimal.ZERO, fd = BigDecimal.ZERO, fin = BigDecimal.ZERO, fund = BigDecimal.ZERO,
				bond = BigDecimal.ZERO, crIn = BigDecimal.ZERO, crOwed = BigDecimal.ZERO, loans = BigDecimal.ZERO;
		for (Rec a : cust.all("account")) {
			if ("CR".equals(a.get("accountType"))) {
				BigDecimal b = a.money("balance");
				if (b.signum() > 0) {
					crIn = crIn.add(b);
				} else {
					crOwed = crOwed.subtract(b);
				}
				continue;
			}
			for (Rec sub : a.all("sub")) {
				if (!"01".equals(sub.get("currencyType"))) {
					continue;
				}
				String type = sub.get("depositType"), period = sub.get("savingPeriod");
				if ("DPS502".equals(type) || "DPS601".equals(type)) {
					fin = fin.add(sub.money("balance"));
				} else if (period.isEmpty() || "000".equals(period)) {
					cd = cd.add(sub.money("balance"));
				} else {
					fd = fd.add(sub.money("balance"));
				}
			}
		}
		for (Rec h : cust.all("holding")) {
			BigDecimal v = h.f.containsKey("amount") ? h.money("amount") : h.money("shares").multiply(h.money("nav"));
			switch (h.get("type")) {
			case "fin":
				fin = fin.add(v);
				break;
			case "fund":
				fund = fund.add(v);
				break;
			case "bond":
				bond = bond.add(v);
				break;
			default:
				break;
			}
		}
		for (Rec l : cust.all("loan")) {
			loans = loans.add(l.money("balance"));
		}
		if ("1".equals(c.flag)) {
			return c.reply().put("tAssetCD", BankStore.amount(cd)).put("tAssetFD", BankStore.amount(fd))
					.put("tAssetFin", BankStore.amount(fin)).put("tAssetFund", BankStore.amount(fund))
					.put("tAssetBond", BankStore.amount(bond)).put("tAssetCR", BankStore.amount(crIn));
		}
		if ("2".equals(c.flag)) {
			return c.reply().put("tDebtCR", BankStore.amount(crOwed)).put("tDebtLN", BankStore.amount(loans));
		}
		throw new Fail("WF01", "流程标志错误: " + c.flag);
	}

	/** FP150101 (plain, anyone) / FP150102 (logged in): recommend the app to a mobile number. */
	static Wire.X recommend(Call c) throws Exception {
		Rec by = "FP150102".equals(c.serviceType) ? c.customer() : c.session == null ? null : c.session.customer;
		String mobile = c.field("mobileNo"), version = c.field("version");
		if (!mobile.matches("1[3-9]\\d{9}")) {
			throw new Fail("RC01", "手机号码格式不正确");
		}
		if (!"00".equals(version) && !"01".equals(version)) {
			throw new Fail("RC02", "版本类型错误");
		}
		for (Rec cust : c.store().customers) {
			if (mobile.equals(cust.get("mobileNo"))) {
				throw new Fail("RC03", "该号码已开通本行手机银行");
			}
		}
		Rec r = new Rec("recommend");
		r.set("mobileNo", mobile);
		r.set("version", version);
		r.set("by", by == null ? "" : by.get("session_customerId"));
		c.store().recommendations.add(r);
		return c.reply().put("mobileNo", mobile).put("recommendCount", c.store().recommendations.size());
	}

	/** Dotted numeric compare ("1.0" < "1.0.1" < "1.1"); non-numeric parts count as 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
