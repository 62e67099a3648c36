/*
 * Stand-in for the transport of the film part's two servers (the cinema platform and the member
 * system, which can't be had): the JSON envelope both speak, shared by
 * CinemaServer and MemberServer. A request is a POST whose body is "zip=<true|false>&param=" and
 * the request JSON {"head":{"tradeId",...},"body":{...}}, taken verbatim after the first "param="
 * (the app does not URL-encode it). The reply is {"head":{"tradeId","timestamp","errCode",
 * "errMsg"},"body":{...}} (errCode "0" = done, body only then), sent as plain JSON for zip=false
 * and as Base64 text of the gzipped JSON for zip=true. Sessions are kept by the request's Cookie
 * (a new one is set when a request brings none); each tradeId has a Handler in one map.
 */
package com.belmerix.stub.film;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

abstract class FilmHttp {

	/** Answers one tradeId: returns the reply body (null for a head-only reply); throws Fail for an error. */
	interface Handler {
		JSONObject handle(Call call) throws Fail, JSONException;
	}

	/** An error reply: errCode (not "0") and errMsg. */
	static final class Fail extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** A cookie session; userId is set by a login (-1 before). */
	static final class Session {
		final String cookie;
		int userId = -1;

		Session(String cookie) {
			this.cookie = cookie;
		}
	}

	/** One request: its tradeId, body (empty when absent) and session. */
	static final class Call {
		final String tradeId;
		final JSONObject body;
		final Session session;
		/** The message of a successful reply ("" if not set). */
		String okMessage = "";

		Call(String tradeId, JSONObject body, Session session) {
			this.tradeId = tradeId;
			this.body = body;
			this.session = session;
		}

		String str(String name) {
			return body.isNull(name) ? "" : body.optString(name, "").trim();
		}

		int num(String name, int fallback) {
			return body.optInt(name, fallback);
		}
	}

	final FilmStore store;
	final Map<String, Handler> handlers = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private final String host;
	private final int port;
	private final String cookieName;

	FilmHttp(FilmStore store, String host, int port, String cookieName) {
		this.store = store;
		this.host = host;
		this.port = port;
		this.cookieName = cookieName;
	}

	/** host:port this server listens on. */
	String address() {
		return host + ":" + port;
	}

	/** Answers a GET with bytes (images), or null to ask get(path, query). */
	byte[] getBinary(String path) {
		return null;
	}

	/** Answers a GET (path, raw query), or null for 404. */
	String get(String path, String query) {
		return null;
	}

	String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	int randomInt(int bound) {
		return random.nextInt(bound);
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	void listen() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.createContext("/", this::exchange);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, getClass().getSimpleName());
			t.setDaemon(true);
			return t;
		}));
		// The dispatcher thread takes the daemon flag of the thread that starts it, so the
		// stand-in never keeps a JVM alive.
		Thread starter = new Thread(http::start);
		starter.setDaemon(true);
		starter.start();
		starter.join();
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			byte[] out = null;
			String setCookie = null;
			if ("GET".equals(ex.getRequestMethod())) {
				out = getBinary(ex.getRequestURI().getPath());
				if (out == null) {
					String text;
					synchronized (store) {
						text = get(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
					}
					out = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
				}
			} else if ("POST".equals(ex.getRequestMethod())) {
				String cookie = ex.getRequestHeaders().getFirst("Cookie");
				Session session;
				synchronized (store) {
					if (cookie == null || cookie.trim().isEmpty()) {
						cookie = cookieName + "=" + randomHex(12);
						setCookie = cookie + "; path=/";
					}
					session = sessions.computeIfAbsent(cookie.trim(), Session::new);
				}
				out = answer(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), session);
			}
			if (out == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			if (setCookie != null) {
				ex.getResponseHeaders().set("Set-Cookie", setCookie);
			}
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} finally {
			ex.close();
		}
	}

	/** Parses the envelope, runs the tradeId's handler and encodes the reply as the request asked. */
	byte[] answer(String request, Session session) {
		int at = request.indexOf("param=");
		boolean zip = request.substring(0, Math.max(at, 0)).contains("zip=true");
		String tradeId = "";
		String code = "0";
		String msg = "";
		JSONObject body = null;
		try {
			JSONObject json;
			try {
				json = new JSONObject(at < 0 ? "" : request.substring(at + "param=".length()));
			} catch (JSONException e) {
				throw new Fail("-9998", "报文格式错误");
			}
			JSONObject head = json.optJSONObject("head");
			tradeId = head == null ? "" : head.optString("tradeId");
			JSONObject reqBody = json.optJSONObject("body");
			Call call = new Call(tradeId, reqBody == null ? new JSONObject() : reqBody, session);
			Handler h = handlers.get(tradeId);
			if (h == null) {
				throw new Fail("-9999", "未知的交易: " + tradeId);
			}
			synchronized (store) {
				body = h.handle(call);
			}
			msg = call.okMessage;
		} catch (Fail f) {
			code = f.code;
			msg = f.getMessage();
			body = null;
		} catch (Exception e) {
			code = "-9997";
			msg = "系统错误: " + e;
			body = null;
		}
		String text;
		try {
			JSONObject head = new JSONObject();
			head.put("tradeId", tradeId);
			head.put("timestamp", now());
			head.put("errCode", code);
			head.put("errMsg", msg);
			JSONObject reply = new JSONObject();
			reply.put("head", head);
			if (body != null) {
				reply.put("body", body);
			}
			text = reply.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		if (!zip) {
			return text.getBytes(StandardCharsets.UTF_8);
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
				gz.write(text.getBytes(StandardCharsets.UTF_8));
			}
			return Base64.getEncoder().encode(bytes.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Forgets every session of this server (the next request needs a new login). */
	void dropSessions() {
		synchronized (store) {
			sessions.clear();
		}
	}
}
