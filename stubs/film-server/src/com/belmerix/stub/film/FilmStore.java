/*
 * Stand-in for the data behind the film part's servers (the cinema platform and the member
 * system, which can't be had): the in-memory store both stand-ins answer from, loaded once from
 * stubs/film-server/film.xml (its header describes the data). Every element below the root
 * becomes a Rec whose attributes are its fields; requests change the Recs in place; nothing is
 * written back.
 */
package com.belmerix.stub.film;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class FilmStore {

	/** One data element: its fields (attributes, in file order). */
	public static final class Rec {
		public final String type;
		public final Map<String, String> f = new LinkedHashMap<>();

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
	}

	private final List<Rec> recs = new ArrayList<>();

	FilmStore(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Rec r = new Rec(n.getNodeName());
				NamedNodeMap attrs = n.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					r.set(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
				}
				recs.add(r);
			}
		}
	}

	/** All records of a type, in file order (then in order of addition). */
	public List<Rec> all(String type) {
		List<Rec> out = new ArrayList<>();
		for (Rec r : recs) {
			if (r.type.equals(type)) {
				out.add(r);
			}
		}
		return out;
	}

	/** The first record of a type whose field has the value, or null. */
	public Rec find(String type, String field, String value) {
		for (Rec r : recs) {
			if (r.type.equals(type) && r.get(field).equals(value)) {
				return r;
			}
		}
		return null;
	}

	/** Records of a type whose field has the value. */
	public List<Rec> where(String type, String field, String value) {
		List<Rec> out = new ArrayList<>();
		for (Rec r : all(type)) {
			if (r.get(field).equals(value)) {
				out.add(r);
			}
		}
		return out;
	}

	public Rec add(String type) {
		Rec r = new Rec(type);
		recs.add(r);
		return r;
	}

	public Rec settings() {
		return all("settings").get(0);
	}
}
