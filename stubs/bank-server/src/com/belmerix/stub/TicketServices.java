/*
 * Stand-in for the bank's back end (the real server can't be had): the air-ticket handlers:
 * FF0001 flight search (fltd, org, dst city codes; orderTag
 * deptime|saleprice, orderFlag A|D), answered from bank.xml ticketServices/flight (class kids) in
 * the form ResponseParser.parseExchangeRates reads: cd/yprice, cd/date/<row>/{fltnm, fltno,
 * planestynm, deptime, arrtime, scAirdrome, ecAirdrome, classs/class/{classname, saleprice, ...}}.
 * FF0004 my orders (cust_no; logged-in session): the customer's ticketOrder elements as an ois
 * record list (order_id, datetime yyyyMMddHHmmss, result 0 paid).
 * FF0001 with orderNo (workFlowFlag 4): one order's details as cd/fod/{oi (allprice), li (lnm,
 * mobile), sails/sail*, cis/ci*} (ResponseParser.parseFodInfo).
 * A row's price on the list is its last class, so classes go out dearest first and a price sort
 * uses the cheapest class; rows carry sc/ec (city codes) and classes the fees of ticketServices/fees.
 * FF0003 pre-check and FF0002 submit (cd/fod oi, sails/sail, cis/ci, li as ListXmlRequest
 * sends them): each leg's flight (sc, ec, stime, fltno when sent) and class (cabin = classcode)
 * must exist with a seat per passenger; each passenger pays per leg the class's saleprice plus
 * buildfee and fuelfee (FF0003 sends a ci per passenger and leg, legs in turn; FF0002 one per passenger). FF0003 answers the computed order; FF0002 checks allprice
 * against it, takes the seats, adds a ticketOrder (result 1 = unpaid; cust_no the session's
 * customer if any) and answers cd/returninfo with the merchant fields FY0101 opens a pay order
 * with. FY0101/FY0201/FY0202 are MoviePayServices' handlers (registered before this file),
 * wrapped here: a pay order opened for a ticket order is remembered, and its payment marks the
 * order paid (result 0) and the payer's customer its owner. FY0102: the paid order of EMP_SID.
 * The payment services the ticket pay screens share with top-up (FY0103/FY0104/FY0301/FY0302)
 * are CommonServices' handlers.
 */
package com.belmerix.stub;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Fail;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankStore.Rec;

final class TicketServices {

	private TicketServices() {
	}

	/** Pay order id (FY0101 sessionId) → ticket order id. */
	private static final Map<String, String> paySessions = new HashMap<>();
	private static int orderSerial = 1000;

	static void register(Map<String, Handler> m) {
		m.put("FF0001", TicketServices::flights);
		m.put("FF0004", TicketServices::orders);
		m.put("FF0003", c -> order(c, false));
		m.put("FF0002", c -> order(c, true));
		m.put("FY0102", TicketServices::payResult);
		Handler open = m.get("FY0101"), pay = m.get("FY0201"), payCard = m.get("FY0202");
		m.put("FY0101", c -> opened(c, open.handle(c)));
		m.put("FY0201", c -> paid(c, pay.handle(c)));
		m.put("FY0202", c -> paid(c, payCard.handle(c)));
	}

	/** FF0001: the day's flights from org to dst, sorted by orderTag/orderFlag. */
	static Wire.X flights(Call c) throws Exception {
		if (!c.field("orderNo").isEmpty()) {
			return orderDetails(c);
		}
		String org = c.field("org"), dst = c.field("dst");
		if (org.isEmpty() || dst.isEmpty()) {
			throw new BankServer.Fail("FF01", "请选择出发城市和到达城市");
		}
		List<Rec> found = new ArrayList<>();
		Rec ts = c.store().bank.first("ticketServices");
		if (ts != null) {
			for (Rec f : ts.all("flight")) {
				if (org.equals(f.get("org")) && dst.equals(f.get("dst"))) {
					found.add(f);
				}
			}
		}
		Comparator<Rec> order = "saleprice".equals(c.field("orderTag"))
				? Comparator.comparing(TicketServices::lowest)
				: Comparator.comparing(f -> f.get("deptime"));
		found.sort("D".equals(c.field("orderFlag")) ? order.reversed() : order);
		Wire.X cd = c.reply();
		if (!found.isEmpty()) {
			cd.put("yprice", lowest(found.get(0)).toPlainString());
			Wire.X date = cd.node("date");
			for (Rec f : found) {
				Wire.X row = date.node("row");
				for (String k : new String[] { "fltnm", "fltno", "planestynm", "deptime", "arrtime", "scAirdrome",
						"ecAirdrome" }) {
					row.put(k, f.get(k));
				}
				row.put("fltd", c.field("fltd")).put("sc", f.get("org")).put("ec", f.get("dst"));
				Wire.X classes = row.node("classs");
				List<Rec> cls = new ArrayList<>(f.all("class"));
				cls.sort(Comparator.comparing((Rec r) -> r.money("saleprice")).reversed());
				for (Rec k : cls) {
					classes.node("class").putAll(k.f).putAll(ts.first("fees").f);
				}
			}
		}
		return cd;
	}

	/** FF0001 with orderNo: the order's price, contact, flights and passengers. */
	static Wire.X orderDetails(Call c) throws Exception {
		Rec ts = c.store().bank.first("ticketServices");
		Rec order = null;
		for (Rec o : ts == null ? new ArrayList<Rec>() : ts.all("ticketOrder")) {
			if (c.field("orderNo").equals(o.get("order_id"))) {
				order = o;
			}
		}
		if (order == null) {
			throw new BankServer.Fail("FF05", "订单不存在");
		}
		Wire.X cd = c.reply();
		Wire.X fod = cd.node("fod");
		fod.node("oi").put("order_id", order.get("order_id")).put("allprice", order.get("allprice"));
		fod.node("li").put("lnm", order.get("lnm")).put("mobile", order.get("mobile"));
		Wire.X sails = fod.node("sails");
		for (Rec s : order.all("sail")) {
			sails.node("sail").putAll(s.f);
		}
		Wire.X cis = fod.node("cis");
		for (Rec p : order.all("ci")) {
			cis.node("ci").putAll(p.f);
		}
		return cd;
	}

	/** FF0004: the logged-in customer's ticket orders; none → an error reply with the no-records message. */
	static Wire.X orders(Call c) throws Exception {
		Rec me = c.customer();
		String cust = c.field("cust_no");
		if (!cust.equals(me.get("session_customerId"))) {
			throw new BankServer.Fail("FF04", "客户号与登录用户不符");
		}
		List<Map<String, String>> rows = new ArrayList<>();
		Rec ts = c.store().bank.first("ticketServices");
		if (ts != null) {
			for (Rec o : ts.all("ticketOrder")) {
				if (cust.equals(o.get("cust_no"))) {
					Map<String, String> r = new java.util.LinkedHashMap<>(o.f);
					r.remove("cust_no");
					rows.add(r);
				}
			}
		}
		if (rows.isEmpty()) {
			throw new BankServer.Fail("FF06", "没有查询到相关记录");
		}
		return c.reply().put("totalNum", rows.size()).list("ois", "record", rows);
	}

	/** FF0003 (submit false) / FF0002: prices the legs and passengers of the request; FF0002 books it. */
	static Wire.X order(Call c, boolean submit) throws Exception {
		List<Map<String, String>> sails = c.rows("sails", "sail"), cis = c.rows("cis", "ci");
		if (sails.isEmpty() || cis.isEmpty()) {
			throw new Fail("FF31", "乘客信息不能为空");
		}
		if (c.field("lnm").isEmpty() || c.field("tel").isEmpty()) {
			throw new Fail("FF32", "请填写联系人姓名及电话");
		}
		Rec ts = c.store().bank.first("ticketServices");
		Rec fees = ts.first("fees");
		// FF0003 sends a ci per passenger and leg (legs in turn), FF0002 one per passenger
		int legs = sails.size(), people = submit ? cis.size() : cis.size() / legs;
		synchronized (ts) {
			List<Rec> flights = new ArrayList<>(), cabins = new ArrayList<>();
			Wire.X cd = c.reply();
			Wire.X fod = submit ? null : cd.node("fod");
			Wire.X oi = submit ? null : fod.node("oi"), xs = submit ? null : fod.node("sails");
			for (Map<String, String> s : sails) {
				Rec flight = null, cabin = null;
				for (Rec f : ts.all("flight")) {
					if (f.get("org").equals(s.get("sc")) && f.get("dst").equals(s.get("ec"))
							&& f.get("deptime").replace(":", "").equals(s.getOrDefault("stime", "").replace(":", ""))
							&& (s.getOrDefault("fltno", "").isEmpty() || f.get("fltno").equals(s.get("fltno")))) {
						flight = f;
					}
				}
				for (Rec k : flight == null ? new ArrayList<Rec>() : flight.all("class")) {
					cabin = k.get("classcode").equals(s.get("cabin")) ? k : cabin;
				}
				if (cabin == null) {
					throw new Fail("FF33", "所选航班或舱位不存在");
				}
				if (Integer.parseInt(cabin.get("num")) < people) {
					throw new Fail("FF34", flight.get("fltno") + cabin.get("classname") + "余票不足");
				}
				flights.add(flight);
				cabins.add(cabin);
				if (!submit) {
					xs.node("sail").put("fltno", flight.get("fltno")).put("sc", flight.get("org")).put("ec", flight.get("dst"))
							.put("fdate", s.get("fdate")).put("stime", flight.get("deptime")).put("etime", flight.get("arrtime"))
							.put("pty", flight.get("planestynm")).put("cabin", cabin.get("classcode"));
				}
			}
			BigDecimal all = BigDecimal.ZERO, build = BigDecimal.ZERO, fuel = BigDecimal.ZERO;
			List<Map<String, String>> priced = new ArrayList<>();
			for (int i = 0; i < people * legs; i++) {
				build = build.add(fees.money("buildfee"));
				fuel = fuel.add(fees.money("fuelfee"));
				all = all.add(cabins.get(i % legs).money("saleprice")).add(fees.money("buildfee")).add(fees.money("fuelfee"));
			}
			for (int i = 0; i < cis.size(); i++) {
				Map<String, String> ci = new java.util.LinkedHashMap<>(cis.get(i));
				ci.put("tprice", cabins.get(submit ? 0 : i % legs).get("saleprice"));
				ci.put("cbuild", fees.get("buildfee"));
				ci.put("cfuel", fees.get("fuelfee"));
				priced.add(ci);
			}
			if (!submit) {
				oi.put("tpno", cis.size()).put("allprice", all.toPlainString()).put("faul", fuel.toPlainString())
						.put("build", build.toPlainString()).put("derate", "0").put("ftype", c.field("ftype"))
						.put("gtt", c.field("gtt")).put("sta", c.field("sta")).put("pt", "0").put("tn", c.field("tn"));
				Wire.X xc = fod.node("cis");
				for (Map<String, String> ci : priced) {
					xc.node("ci").putAll(ci);
				}
				fod.node("li").put("lnm", c.field("lnm")).put("tel", c.field("tel")).put("mobile", c.field("tel"));
				return cd;
			}
			if (new BigDecimal("0" + c.field("allprice")).compareTo(all) != 0) {
				throw new Fail("FF35", "订单金额已变动，请重新预订");
			}
			Rec o = new Rec("ticketOrder");
			Rec payer = c.session == null ? null : c.session.customer;
			LocalDateTime now = LocalDateTime.now();
			o.set("cust_no", payer == null ? "" : payer.get("session_customerId"));
			o.set("order_id", "T" + now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + ++orderSerial);
			o.set("datetime", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			o.set("result", "1");
			o.set("allprice", all.toPlainString());
			o.set("lnm", c.field("lnm"));
			o.set("mobile", c.field("mobile").isEmpty() ? c.field("tel") : c.field("mobile"));
			for (int i = 0; i < legs; i++) {
				Rec f = flights.get(i), k = cabins.get(i), s = new Rec("sail");
				k.set("num", String.valueOf(Integer.parseInt(k.get("num")) - people));
				for (String n : new String[] { "fltnm", "fltno", "org", "dst" }) {
					s.set(n.equals("org") ? "sc" : n.equals("dst") ? "ec" : n, f.get(n));
				}
				s.set("fdate", sails.get(i).get("fdate"));
				s.set("stime", f.get("deptime").replace(":", ""));
				s.set("etime", f.get("arrtime").replace(":", ""));
				s.set("cabin", k.get("classname"));
				s.set("ptynm", f.get("planestynm"));
				o.kids.add(s);
			}
			for (Map<String, String> ci : priced) {
				Rec r = new Rec("ci");
				r.f.putAll(ci);
				o.kids.add(r);
			}
			ts.kids.add(o);
			Wire.X ri = cd.node("returninfo");
			ri.put("channelName", "mbank").put("version", "1.0").put("securityLevel", "0").put("merID", "AIRTICKET01")
					.put("orderid", o.get("order_id")).put("orderDate", o.get("datetime").substring(0, 8))
					.put("orderTime", o.get("datetime").substring(8)).put("amount", BankStore.amount(all))
					.put("currencyType", "01").put("orderMono1", "航空机票").put("orderMono2", flights.get(0).get("fltno"))
					.put("tranType", "01");
			return cd;
		}
	}

	/** FY0101 wrapped: remembers a pay order opened for a ticket order. */
	static Wire.X opened(Call c, Wire.X reply) {
		for (Wire.X k : reply.kids) {
			if ("sessionId".equals(k.name) && find(c, c.field("orderid")) != null) {
				synchronized (paySessions) {
					paySessions.put(k.text, c.field("orderid"));
				}
			}
		}
		return reply;
	}

	/** FY0201/FY0202 wrapped: a paid ticket pay order marks its ticket order paid, owned by the payer. */
	static Wire.X paid(Call c, Wire.X reply) throws Exception {
		String id;
		synchronized (paySessions) {
			id = paySessions.get(c.field("EMP_SID"));
		}
		Rec o = find(c, id);
		if (o != null) {
			o.set("result", "0");
			if (o.get("cust_no").isEmpty()) {
				o.set("cust_no", c.customer().get("session_customerId"));
			}
			for (Rec a : c.customer().all("account")) {
				List<Rec> h = a.all("history");
				if (a.get("accountNo").equals(c.field("acctNo")) && !h.isEmpty()) {
					h.get(h.size() - 1).set("summary", "机票支付");
				}
			}
		}
		return reply;
	}

	/** FY0102: the ticket order paid through pay order EMP_SID. */
	static Wire.X payResult(Call c) throws Exception {
		String id;
		synchronized (paySessions) {
			id = paySessions.get(c.field("EMP_SID"));
		}
		Rec o = find(c, id);
		if (o == null || !"0".equals(o.get("result"))) {
			throw new Fail("FF41", "订单尚未支付");
		}
		return c.reply().put("orderid", o.get("order_id")).put("allprice", o.get("allprice")).put("result", "0");
	}

	private static Rec find(Call c, String orderId) {
		Rec ts = c.store().bank.first("ticketServices");
		for (Rec o : ts == null || orderId == null ? new ArrayList<Rec>() : ts.all("ticketOrder")) {
			if (orderId.equals(o.get("order_id"))) {
				return o;
			}
		}
		return null;
	}

	private static BigDecimal lowest(Rec flight) {
		BigDecimal min = null;
		for (Rec k : flight.all("class")) {
			BigDecimal p = k.money("saleprice");
			min = min == null || p.compareTo(min) < 0 ? p : min;
		}
		return min == null ? BigDecimal.ZERO : min;
	}
}
