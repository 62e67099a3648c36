/*
 * Stand-in for the bank's back end (the real server can't be had): a small HTTP server on the
 * address that the app's src/main/assets/config.xml host-url names. It speaks the app's wire
 * format: XML POSTs to /handShake and /simple (plain) and to /loginServlet,
 * /encapRpt and /paymentServlet (body = HEX(3DES(<cd>…</cd>)) with the session key found by the
 * head's sessionId). Replies are compact XML: respCode (1 ok, 0 error with respNum/respMsg,
 * 3 session unknown or expired), sessionId, and a body (<cd>…</cd>, or its 3DES hex on the
 * encrypted paths). Each serviceType has a Handler in one map (CoreServices and later files
 * register theirs); the handlers answer from the request and the in-memory bank (BankStore,
 * loaded from bank.xml). It holds its own RSA key pair (bank_rsa_*.txt) for the login key
 * exchange; tests set RsaConfig.publicKeyText to publicKeyText().
 */
package com.belmerix.stub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BankServer {

	/** Answers one serviceType: returns the reply body (a "cd" element) or null; throws Fail for an error reply. */
	public interface Handler {
		Wire.X handle(Call call) throws Exception;
	}

	interface Test {
		boolean applies(Call c) throws Exception;
	}

	/**
	 * Answers the requests the test picks; the others go to the handler registered before (an
	 * unknown-service error when there is none). An area registering the type after this one
	 * should wrap it the same way rather than put or putIfAbsent.
	 */
	static void shared(Map<String, Handler> m, String type, Test mine, Handler h) {
		Handler before = m.get(type);
		m.put(type, c -> {
			if (mine.applies(c)) {
				return h.handle(c);
			}
			if (before == null) {
				throw new Fail("SS04", "未知的交易类型: " + c.serviceType);
			}
			return before.handle(c);
		});
	}

	/** An error reply: respCode (0, 2 or 3), respNum, respMsg. */
	public static final class Fail extends Exception {
		private static final long serialVersionUID = 1L;
		final String code, num;

		public Fail(String num, String msg) {
			this("0", num, msg);
		}

		public Fail(String code, String num, String msg) {
			super(msg);
			this.code = code;
			this.num = num;
		}

		static Fail timeout() {
			return new Fail("3", "SS01", "会话已超时，请重新登录");
		}
	}

	/** A session from the key exchange (S001010/S0010); customer is set by login (S1009). */
	public static final class Session {
		public final String id;
		final byte[] key;
		public BankStore.Rec customer;
		public String smsCode, smsSequence, smsFor;
		long lastUsed = System.currentTimeMillis();

		Session(String id, byte[] key) {
			this.id = id;
			this.key = key;
		}
	}

	/** One request: head, decrypted body fields, session. */
	public final class Call {
		public final String path, serviceType, sessionId, flag;
		public final boolean encrypted;
		/** body/cd (decrypted); for ListXmlRequest bodies fields also hold cd/fod/oi and li leaves. */
		public final Element cd;
		public final Map<String, String> fields;
		public Session session;

		Call(String path, String serviceType, String sessionId, String flag, boolean encrypted, Element cd, Session session) {
			this.path = path;
			this.serviceType = serviceType;
			this.sessionId = sessionId;
			this.flag = flag;
			this.encrypted = encrypted;
			this.cd = cd;
			this.session = session;
			this.fields = Wire.leaves(cd);
			Element fod = Wire.child(cd, "fod");
			if (fod != null) {
				fields.putAll(Wire.leaves(Wire.child(fod, "oi")));
				fields.putAll(Wire.leaves(Wire.child(fod, "li")));
			}
		}

		public String field(String name) {
			String v = fields.get(name);
			return v == null ? "" : v.trim();
		}

		/** The rows of page turnPageBeginPos (a page number from 1) of turnPageShowNum rows. */
		public <T> List<T> page(List<T> rows) {
			int size = Math.max(1, BankStore.toInt(field("turnPageShowNum"), 10));
			int from = Math.min(rows.size(), (Math.max(1, BankStore.toInt(field("turnPageBeginPos"), 1)) - 1) * size);
			return rows.subList(from, Math.min(rows.size(), from + size));
		}

		/** Rows of a ListXmlRequest list: rows("sails", "sail") or rows("cis", "ci"). */
		public List<Map<String, String>> rows(String list, String item) {
			List<Map<String, String>> out = new ArrayList<>();
			for (Element e : Wire.children(Wire.child(Wire.child(cd, "fod"), list))) {
				if (item.equals(e.getNodeName())) {
					out.add(Wire.leaves(e));
				}
			}
			return out;
		}

		public Session session() throws Fail {
			if (session == null) {
				throw Fail.timeout();
			}
			return session;
		}

		/** The logged-in customer; respCode 3 when the session has none. */
		public BankStore.Rec customer() throws Fail {
			if (session().customer == null) {
				throw Fail.timeout();
			}
			return session.customer;
		}

		public BankServer server() {
			return BankServer.this;
		}

		public BankStore store() {
			return store;
		}

		public Wire.X reply() {
			return new Wire.X("cd");
		}
	}

	private static final String REGISTRY = "com.belmerix.stub.BankServer.running";
	private static final List<String> ENCRYPTED = List.of("/loginServlet", "/encapRpt", "/paymentServlet");
	private static final List<String> PLAIN = List.of("/handShake", "/simple");
	private static BankServer running;

	private final Object peer; // the running server when it was started from another class loader
	private final String baseUrl;
	private BankStore store;
	private PrivateKey privateKey;
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private volatile String lastSmsCode;

	/**
	 * Starts the server once per JVM and returns it. Robolectric loads test classes once per
	 * sandbox; a second class loader gets a view that forwards the String methods to the running
	 * server (store() is null there).
	 */
	public static synchronized BankServer start() {
		if (running != null) {
			return running;
		}
		synchronized (System.getProperties()) {
			Object other = System.getProperties().get(REGISTRY);
			if (other != null) {
				running = new BankServer(other);
				return running;
			}
			try {
				BankServer s = new BankServer(null);
				s.listen();
				System.getProperties().put(REGISTRY, s);
				running = s;
				return s;
			} catch (Exception e) {
				throw new IllegalStateException("bank stand-in failed to start: " + e, e);
			}
		}
	}

	/** The server's RSA public key as Base64 X.509 text (what RsaConfig.publicKeyText holds). */
	public static String publicKeyText() {
		try {
			return read(new File(home(), "bank_rsa_public.txt")).trim();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private BankServer(Object peer) {
		this.peer = peer;
		String url = hostUrl();
		this.baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
		if (peer != null) {
			return;
		}
		try {
			store = new BankStore(new File(home(), "bank.xml"));
			privateKey = Wire.privateKey(read(new File(home(), "bank_rsa_private.txt")));
		} catch (Exception e) {
			throw new IllegalStateException("bank stand-in data: " + e, e);
		}
		CoreServices.register(handlers);
		CommonServices.register(handlers);
		MoviePayServices.register(handlers);
		AccountServices.register(handlers);
		FinancialServices.register(handlers);
		TransferServices.register(handlers);
		CreditServices.register(handlers);
		CorporateServices.register(handlers);
		TicketServices.register(handlers);
		ShakeServices.register(handlers);
	}

	/** The base URL the app posts to (host-url of assets/config.xml). */
	public String baseUrl() {
		return baseUrl;
	}

	/** The in-memory bank (null in a view from another class loader). */
	public BankStore store() {
		return store;
	}

	/** The last SMS code S0090 generated (what the user would read on the phone), or null. */
	public String lastSmsCode() {
		return peer != null ? (String) forward("lastSmsCode") : lastSmsCode;
	}

	/** Ends every session, so the next encrypted request answers respCode 3 (session timeout). */
	public void expireSessions() {
		if (peer != null) {
			forward("expireSessions");
			return;
		}
		synchronized (this) {
			sessions.clear();
		}
	}

	/** Changes a <settings> value for the run (e.g. currentVersion, force, describle). */
	public void setting(String name, String value) {
		if (peer != null) {
			forward("setting", name, value);
			return;
		}
		synchronized (this) {
			store.settings.set(name, value);
		}
	}

	/** The numbers recommended so far (FP150101/FP150102), one "mobileNo version by" line each. */
	public String recommendations() {
		if (peer != null) {
			return (String) forward("recommendations");
		}
		synchronized (this) {
			StringBuilder sb = new StringBuilder();
			for (BankStore.Rec r : store.recommendations) {
				sb.append(r.get("mobileNo")).append(' ').append(r.get("version")).append(' ').append(r.get("by")).append('\n');
			}
			return sb.toString();
		}
	}

	private Object forward(String method, String... args) {
		try {
			Class<?>[] types = new Class<?>[args.length];
			java.util.Arrays.fill(types, String.class);
			return peer.getClass().getMethod(method, types).invoke(peer, (Object[]) args);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	void remember(String smsCode) {
		lastSmsCode = smsCode;
	}

	// ---- sessions ----

	Session newSession(byte[] key) {
		byte[] id = new byte[12];
		random.nextBytes(id);
		Session s = new Session(Wire.hex(id), key);
		sessions.put(s.id, s);
		return s;
	}

	void dropSession(Session s) {
		sessions.remove(s.id);
	}

	byte[] randomBytes(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}

	int randomInt(int bound) {
		return random.nextInt(bound);
	}

	PrivateKey privateKey() {
		return privateKey;
	}

	private Session findSession(String id) {
		Session s = id == null ? null : sessions.get(id);
		if (s == null) {
			return null;
		}
		long timeout = Long.parseLong(store.settings.f.getOrDefault("sessionTimeoutMinutes", "20")) * 60000L;
		if (System.currentTimeMillis() - s.lastUsed > timeout) {
			sessions.remove(id);
			return null;
		}
		s.lastUsed = System.currentTimeMillis();
		return s;
	}

	// ---- HTTP ----

	private void listen() throws Exception {
		URI u = new URI(baseUrl);
		int port = u.getPort() > 0 ? u.getPort() : 80;
		String path = u.getPath() == null || u.getPath().isEmpty() ? "/" : u.getPath();
		HttpServer http = HttpServer.create(new InetSocketAddress(u.getHost(), port), 0);
		http.createContext(path, this::exchange);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "bank-stand-in");
			t.setDaemon(true);
			return t;
		}));
		// The dispatcher thread takes the daemon flag of the thread that starts it, so the stand-in
		// never keeps a JVM alive.
		Thread starter = new Thread(http::start);
		starter.setDaemon(true);
		starter.start();
		starter.join();
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String base = new URI(baseUrl).getPath();
			String path = ex.getRequestURI().getPath().substring(base.length());
			byte[] out = null;
			if ("POST".equals(ex.getRequestMethod()) && (ENCRYPTED.contains(path) || PLAIN.contains(path))) {
				out = answer(path, ex.getRequestBody().readAllBytes());
			}
			if (out == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (URISyntaxException e) {
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** Parses the request, runs its handler and writes the reply envelope. */
	synchronized byte[] answer(String path, byte[] request) {
		boolean encrypted = ENCRYPTED.contains(path);
		Session session = null;
		String code = "1", num = null, msg = null;
		Wire.X body = null;
		try {
			Element root;
			try {
				root = Wire.parse(request);
			} catch (Exception e) {
				throw new Fail("SS02", "报文格式错误");
			}
			Element head = Wire.child(root, "head");
			String serviceType = Wire.text(head, "serviceType");
			String sessionId = Wire.text(head, "sessionId");
			session = findSession(sessionId);
			Element cd;
			if (encrypted) {
				if (session == null) {
					throw Fail.timeout();
				}
				try {
					byte[] plain = Wire.des(Cipher.DECRYPT_MODE, Wire.unhex(Wire.text(root, "body")), session.key);
					cd = Wire.parse(plain);
				} catch (Exception e) {
					throw new Fail("SS03", "报文解密失败");
				}
			} else {
				cd = Wire.child(Wire.child(root, "body"), "cd");
			}
			Call call = new Call(path, serviceType, sessionId, Wire.text(Wire.child(root, "workFlow"), "flag"),
					encrypted, cd, session);
			Handler h = handlers.get(serviceType);
			if (h == null) {
				throw new Fail("SS04", "未知的交易类型: " + serviceType);
			}
			body = h.handle(call);
			session = call.session;
		} catch (Fail f) {
			code = f.code;
			num = f.num;
			msg = f.getMessage();
			body = null;
		} catch (Exception e) {
			code = "2";
			num = "SS99";
			msg = "系统错误: " + e;
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><resBean>");
		Wire.X env = new Wire.X("x").put("respCode", code).put("respNum", num).put("respMsg", msg)
				.put("sessionId", session == null ? null : session.id);
		for (Wire.X k : env.kids) {
			k.write(sb);
		}
		if (body != null) {
			if (encrypted) {
				try {
					byte[] enc = Wire.des(Cipher.ENCRYPT_MODE, body.toString().getBytes(StandardCharsets.UTF_8), session.key);
					sb.append("<body>").append(Wire.hex(enc)).append("</body>");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			} else {
				sb.append("<body>").append(body).append("</body>");
			}
		}
		return sb.append("</resBean>").toString().getBytes(StandardCharsets.UTF_8);
	}

	// ---- files ----

	/** stubs/bank-server: -Dbankserver.home, else found from the working directory or this class's location. */
	static File home() {
		String prop = System.getProperty("bankserver.home");
		if (prop != null) {
			return new File(prop);
		}
		List<File> starts = new ArrayList<>();
		starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
		try {
			starts.add(new File(BankServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		} catch (Exception ignored) {
			// no code source: the working directory must do
		}
		for (File s : starts) {
			for (File d = s; d != null; d = d.getParentFile()) {
				File h = new File(d, "stubs/bank-server");
				if (new File(h, "bank.xml").isFile()) {
					return h;
				}
			}
		}
		throw new IllegalStateException("stubs/bank-server/bank.xml not found from " + starts);
	}

	/** The last host-url of src/main/assets/config.xml (as ConfigParser reads it). */
	static String hostUrl() {
		String url = "http://127.0.0.1:18090/mbank";
		try {
			Element root = Wire.parse(Files.readAllBytes(new File(home(), "../../src/main/assets/config.xml").toPath()));
			Map<String, String> leaves = Wire.leaves(root);
			if (!leaves.getOrDefault("host-url", "").trim().isEmpty()) {
				url = leaves.get("host-url").trim();
			}
		} catch (Exception e) {
			// keep the default
		}
		return url;
	}

	/** A key file: Base64 text; lines starting with '#' are comments. */
	private static String read(File f) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String line : Files.readAllLines(f.toPath(), StandardCharsets.US_ASCII)) {
			if (!line.startsWith("#")) {
				sb.append(line.trim());
			}
		}
		return sb.toString();
	}
}
