/*
 * Stand-in for the bank's back end (the real server can't be had): the in-memory bank of the
 * stand-in server, loaded once from stubs/bank-server/bank.xml. Every element becomes a Rec (its
 * attributes are the fields, its child elements the kids); the <dictionary> element is kept as
 * dicData record maps. Requests change the Recs in place; nothing is written back.
 */
package com.belmerix.stub;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public final class BankStore {

	/** One data element: fields (attributes, in file order) and child records. */
	public static final class Rec {
		public final String type;
		public final Map<String, String> f = new LinkedHashMap<>();
		public final List<Rec> kids = new ArrayList<>();

		Rec(String type) {
			this.type = type;
		}

		public String get(String name) {
			String v = f.get(name);
			return v == null ? "" : v;
		}

		public void set(String name, String value) {
			f.put(name, value);
		}

		public List<Rec> all(String kidType) {
			List<Rec> out = new ArrayList<>();
			for (Rec r : kids) {
				if (r.type.equals(kidType)) {
					out.add(r);
				}
			}
			return out;
		}

		public Rec first(String kidType) {
			List<Rec> l = all(kidType);
			return l.isEmpty() ? null : l.get(0);
		}

		public BigDecimal money(String name) {
			String v = get(name);
			return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
		}
	}

	/** The whole file (its top-level elements are bank.kids, e.g. bank.all("branch")); requests may add kids. */
	public final Rec bank;
	public final Rec settings;
	public final int dictVersion;
	public final List<Map<String, String>> dictionary = new ArrayList<>();
	public final List<Rec> customers;
	/** Phone numbers recommended through FP150101/FP150102 (mobileNo, version, by). */
	public final List<Rec> recommendations = new ArrayList<>();

	BankStore(File file) throws Exception {
		Element root = Wire.parse(Files.readAllBytes(file.toPath()));
		bank = toRec(root);
		settings = bank.first("settings") != null ? bank.first("settings") : new Rec("settings");
		customers = bank.all("customer");
		Element dict = Wire.child(root, "dictionary");
		dictVersion = dict == null ? 0 : Integer.parseInt(dict.getAttribute("version").trim());
		for (Element r : Wire.children(dict)) {
			dictionary.add(Wire.leaves(r));
		}
	}

	private static Rec toRec(Element e) {
		Rec r = new Rec(e.getNodeName());
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			r.f.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		if (!"dictionary".equals(e.getNodeName())) {
			for (Element c : Wire.children(e)) {
				r.kids.add(toRec(c));
			}
		}
		return r;
	}

	public Rec customer(String nickname) {
		for (Rec c : customers) {
			if (c.get("nickname").equals(nickname)) {
				return c;
			}
		}
		return null;
	}

	/** The dictionary updates as the XML of assets/dicData. */
	String dictionaryXml() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><dictionary>");
		for (Map<String, String> r : dictionary) {
			Wire.X x = new Wire.X("record");
			for (Map.Entry<String, String> e : r.entrySet()) {
				x.node(e.getKey()).text = e.getValue();
			}
			x.write(sb);
		}
		return sb.append("</dictionary>").toString();
	}

	/** s as an int, or dflt where it is no number. */
	static int toInt(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/** A record of name, value pairs. */
	static Map<String, String> row(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	static String amount(BigDecimal v) {
		return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}
}
