/*
 * Stand-in for the bank's back end (the real server can't be had): the wire helpers of the
 * stand-in server — hex (upper case, as DialogUtil.bytesToHex), 3DES-ECB-PKCS5 with the app's
 * K1K2K1 key expansion (TripleDesCipher), RSA/ECB/PKCS1 with the stand-in's own key pair,
 * gzip+Base64 for dicData, request parsing (DOM) and compact reply XML.
 */
package com.belmerix.stub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Wire {
	private Wire() {
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			sb.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
		}
		return sb.toString().toUpperCase();
	}

	/** Either case, whitespace ignored; null when the text is not hex. */
	static byte[] unhex(String s) {
		if (s == null) {
			return null;
		}
		s = s.replaceAll("\\s", "");
		if (s.length() % 2 != 0) {
			return null;
		}
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int h = Character.digit(s.charAt(2 * i), 16), l = Character.digit(s.charAt(2 * i + 1), 16);
			if (h < 0 || l < 0) {
				return null;
			}
			out[i] = (byte) (h << 4 | l);
		}
		return out;
	}

	/** TripleDesCipher.expandKey: a key shorter than 24 bytes is followed by its first 8 bytes. */
	private static SecretKeySpec desKey(byte[] key) {
		byte[] k = new byte[24];
		if (key.length >= 24) {
			System.arraycopy(key, 0, k, 0, 24);
		} else {
			System.arraycopy(key, 0, k, 0, key.length);
			System.arraycopy(key, 0, k, key.length, Math.min(8, 24 - key.length));
		}
		return new SecretKeySpec(k, "DESede");
	}

	static byte[] des(int mode, byte[] data, byte[] key) throws Exception {
		Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		c.init(mode, desKey(key));
		return c.doFinal(data);
	}

	static PrivateKey privateKey(String base64) throws Exception {
		byte[] der = java.util.Base64.getMimeDecoder().decode(base64.trim());
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
	}

	/**
	 * The "nb" field: HEX(bytes of Base64(RSA(K))). Also takes the Base64 text without the hex
	 * layer. Returns the client key K.
	 */
	static byte[] openNb(String nb, PrivateKey key) throws Exception {
		byte[] b64 = unhex(nb);
		String text = b64 != null ? new String(b64, StandardCharsets.US_ASCII) : nb;
		byte[] rsa = java.util.Base64.getMimeDecoder().decode(text.replaceAll("\\s", ""));
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.DECRYPT_MODE, key);
		return c.doFinal(rsa);
	}

	static String gzipBase64(String xml) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
			gz.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		return java.util.Base64.getEncoder().encodeToString(bos.toByteArray());
	}

	static Element parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setExpandEntityReferences(false);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
	}

	static Element child(Element e, String name) {
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				return (Element) n;
			}
		}
		return null;
	}

	static List<Element> children(Element e) {
		List<Element> out = new ArrayList<>();
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				out.add((Element) n);
			}
		}
		return out;
	}

	static String text(Element e, String name) {
		Element c = child(e, name);
		return c == null ? "" : c.getTextContent().trim();
	}

	/** Leaf children (no element children) as name → text, in document order. */
	static Map<String, String> leaves(Element e) {
		Map<String, String> m = new LinkedHashMap<>();
		for (Element c : children(e)) {
			if (children(c).isEmpty()) {
				m.put(c.getNodeName(), c.getTextContent());
			}
		}
		return m;
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A reply element: text or children, written compactly (no whitespace between tags). */
	static final class X {
		final String name;
		String text;
		final List<X> kids = new ArrayList<>();

		X(String name) {
			this.name = name;
		}

		/** Adds a leaf; null or empty values are left out (the app's parsers skip empty elements). */
		X put(String name, Object value) {
			if (value != null && !String.valueOf(value).isEmpty()) {
				X x = new X(name);
				x.text = String.valueOf(value);
				kids.add(x);
			}
			return this;
		}

		X putAll(Map<String, String> fields) {
			fields.forEach(this::put);
			return this;
		}

		/** Adds and returns a child element. */
		X node(String name) {
			X x = new X(name);
			kids.add(x);
			return x;
		}

		/** A list element holding one itemName child per map (leaf fields). */
		X list(String listName, String itemName, List<Map<String, String>> rows) {
			if (!rows.isEmpty()) {
				X l = node(listName);
				for (Map<String, String> r : rows) {
					l.node(itemName).putAll(r);
				}
			}
			return this;
		}

		void write(StringBuilder sb) {
			sb.append('<').append(name).append('>');
			if (text != null) {
				sb.append(esc(text));
			}
			for (X k : kids) {
				k.write(sb);
			}
			sb.append("</").append(name).append('>');
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			write(sb);
			return sb.toString();
		}
	}
}
