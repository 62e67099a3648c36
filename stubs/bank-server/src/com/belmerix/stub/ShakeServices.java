/*
 * Stand-in for the bank's back end (the real server can't be had): the shake-to-transfer handlers.
 * FP1601 registers a shake of the logged-in customer: the
 * receiving account (accountNo, cardType), the position (longitude, latitude in degrees), amount,
 * payerName and the mode (protocolType 1 receiver, 0 payer), with the time; it is kept in the
 * store as a <shake> record of the bank. FP1602 answers the shakes of the other mode by other
 * customers within RADIUS metres and WINDOW_MS before now, a customer's latest only, newest first,
 * as customerInfos records (payeeName = that customer's name, accountNo, cardType, amount); a
 * receiver who named a payer (payerName) is found by that payer only. Nobody found: no
 * customerInfos list. The shake screens' accounts (S0092 cardFlag 7) are TransferServices'.
 */
package com.belmerix.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankStore.Rec;

public final class ShakeServices {
	static final double RADIUS = 1000;
	static final long WINDOW_MS = 60000;

	private ShakeServices() {
	}

	static void register(Map<String, Handler> m) {
		m.put("FP1601", c -> {
			add(c.store(), c.customer(), c.fields);
			return c.reply();
		});
		m.put("FP1602", ShakeServices::nearby);
	}

	/** Registers a shake of customer nickname with FP1601's fields, as a second phone nearby would. */
	public static void shake(BankServer server, String nickname, Map<String, String> fields) {
		synchronized (server) {
			add(server.store(), server.store().customer(nickname), fields);
		}
	}

	private static void add(BankStore store, Rec customer, Map<String, String> fields) {
		Rec s = new Rec("shake");
		s.f.putAll(fields);
		s.set("nickname", customer.get("nickname"));
		s.set("name", customer.get("session_customerNameCN"));
		s.set("time", String.valueOf(System.currentTimeMillis()));
		store.bank.kids.add(s);
	}

	/** FP1602: the other mode's shakes close by in place and time. */
	static Wire.X nearby(Call c) throws Exception {
		Rec me = c.customer();
		String mode = "1".equals(c.field("protocolType")) ? "0" : "1";
		double lon = Double.parseDouble(c.field("longitude")), lat = Double.parseDouble(c.field("latitude"));
		Map<String, Map<String, String>> found = new LinkedHashMap<>();
		for (Rec s : c.store().bank.all("shake")) {
			if (mode.equals(s.get("protocolType")) && !s.get("nickname").equals(me.get("nickname"))
					&& System.currentTimeMillis() - Long.parseLong(s.get("time")) <= WINDOW_MS
					&& metres(lat, lon, Double.parseDouble(s.get("latitude")), Double.parseDouble(s.get("longitude"))) <= RADIUS
					&& ("0".equals(mode) || s.get("payerName").isEmpty() || s.get("payerName").equals(me.get("session_customerNameCN")))) {
				Map<String, String> r = new LinkedHashMap<>();
				r.put("payeeName", s.get("name"));
				r.put("accountNo", s.get("accountNo"));
				r.put("cardType", s.get("cardType"));
				r.put("amount", s.get("amount"));
				found.remove(s.get("nickname"));
				found.put(s.get("nickname"), r);
			}
		}
		List<Map<String, String>> rows = new ArrayList<>(found.values());
		Collections.reverse(rows);
		return c.reply().put("customerCount", rows.size()).list("customerInfos", "record", rows);
	}

	/** Great-circle distance in metres. */
	private static double metres(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
