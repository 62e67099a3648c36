/*
 * Stand-in for the bank's back end (the real server can't be had): the air-ticket handlers of
 * gaps/06-ticket-transfer.md job A1: FF0001 flight search (fltd, org, dst city codes; orderTag
 * deptime|saleprice, orderFlag A|D), answered from bank.xml ticketServices/flight (class kids) in
 * the form ResponseParser.parseExchangeRates reads: cd/yprice, cd/date/<row>/{fltnm, fltno,
 * planestynm, deptime, arrtime, scAirdrome, ecAirdrome, classs/class/{classname, saleprice, ...}}.
 * FF0004 my orders (cust_no; logged-in session): the customer's ticketOrder elements as an ois
 * record list (order_id, datetime yyyyMMddHHmmss, result 0 paid).
 * FF0001 with orderNo (workFlowFlag 4): one order's details as cd/fod/{oi (allprice), li (lnm,
 * mobile), sails/sail*, cis/ci*} (ResponseParser.parseFodInfo).
 * A row's price on the list is its last class, so classes go out dearest first and a price sort
 * uses the cheapest class. The payment services the ticket pay screens share with top-up
 * (FY0103/FY0104/FY0301/FY0302) are CommonServices' handlers.
 */
package com.belmerix.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.belmerix.stub.BankServer.Call;
import com.belmerix.stub.BankServer.Handler;
import com.belmerix.stub.BankStore.Rec;

final class TicketServices {

	private TicketServices() {
	}

	static void register(Map<String, Handler> m) {
		m.put("FF0001", TicketServices::flights);
		m.put("FF0004", TicketServices::orders);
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
				row.put("fltd", c.field("fltd"));
				Wire.X classes = row.node("classs");
				List<Rec> cls = new ArrayList<>(f.all("class"));
				cls.sort(Comparator.comparing((Rec r) -> r.money("saleprice")).reversed());
				for (Rec k : cls) {
					classes.node("class").putAll(k.f);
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

	/** FF0004: the logged-in customer's ticket orders. */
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
		return c.reply().put("totalNum", rows.size()).list("ois", "record", rows);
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
