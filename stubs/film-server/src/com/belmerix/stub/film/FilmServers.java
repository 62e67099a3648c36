/*
 * Stand-in for the film part's back ends (the cinema platform and the member system, which can't
 * be had): starts CinemaServer (127.0.0.1:18091, also the geocoder) and MemberServer
 * (127.0.0.1:18092) once per JVM over one FilmStore (stubs/film-server/film.xml). The app reaches
 * them through the system property "film.hosts" (cn.ellator.film.util.HostMap), whose value
 * hosts() gives: the code's literal server addresses mapped to these two.
 */
package com.belmerix.stub.film;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FilmServers {

	/** The system property the app's HostMap reads. */
	public static final String HOSTS_PROPERTY = "film.hosts";

	private static final String REGISTRY = "com.belmerix.stub.film.FilmServers.running";
	private static FilmServers running;

	private final Object peer; // the running servers when they were started from another class loader
	private FilmStore store;
	private CinemaServer cinema;
	private MemberServer member;

	/**
	 * Starts the servers once per JVM, sets the "film.hosts" property and returns them. Robolectric
	 * loads test classes once per sandbox; a second class loader gets a view that forwards the
	 * String methods to the running servers.
	 */
	public static synchronized FilmServers start() {
		if (running == null) {
			synchronized (System.getProperties()) {
				Object other = System.getProperties().get(REGISTRY);
				if (other != null) {
					running = new FilmServers(other);
				} else {
					try {
						FilmServers s = new FilmServers(null);
						s.cinema.listen();
						s.member.listen();
						System.getProperties().put(REGISTRY, s);
						running = s;
					} catch (Exception e) {
						throw new IllegalStateException("film stand-ins failed to start: " + e, e);
					}
				}
			}
		}
		System.setProperty(HOSTS_PROPERTY, hosts());
		return running;
	}

	/**
	 * The "film.hosts" value: each literal address of the film code (cinema platform, member
	 * system and its sibling, geocoder) = the stand-in that answers it.
	 */
	public static String hosts() {
		String cinema = "127.0.0.1:" + CinemaServer.PORT;
		String member = "127.0.0.1:" + MemberServer.PORT;
		return "203.0.113.10:7030=" + cinema + ",203.0.113.55:7040=" + member + ",203.0.113.20:7040=" + member
				+ ",ditu.google.cn=" + cinema;
	}

	private FilmServers(Object peer) {
		this.peer = peer;
		if (peer != null) {
			return;
		}
		try {
			store = new FilmStore(new File(home(), "film.xml"));
		} catch (Exception e) {
			throw new IllegalStateException("film stand-in data: " + e, e);
		}
		cinema = new CinemaServer(store);
		member = new MemberServer(store);
	}

	/** The SMS code last sent to the mobile and not yet used (what the user reads on the phone), or null. */
	public String smsCode(String mobile) {
		if (peer != null) {
			return (String) forward("smsCode", mobile);
		}
		synchronized (store) {
			return member.smsCodes.get(mobile);
		}
	}

	/** A field of the member with this mobile ("" if absent), e.g. nickName, imageNo, birthday. */
	public String member(String mobile, String field) {
		if (peer != null) {
			return (String) forward("member", mobile, field);
		}
		synchronized (store) {
			FilmStore.Rec m = store.find("member", "mobile", mobile);
			return m == null ? "" : m.get(field);
		}
	}

	/** A field of the order orderNo ("" if absent), e.g. seatInfo, status, count. */
	public String order(String orderNo, String field) {
		if (peer != null) {
			return (String) forward("order", orderNo, field);
		}
		synchronized (store) {
			FilmStore.Rec o = store.find("order", "orderNo", orderNo);
			return o == null ? "" : o.get(field);
		}
	}

	/** Changes a field of the member with this mobile for the run. */
	public void setMember(String mobile, String field, String value) {
		if (peer != null) {
			forward("setMember", mobile, field, value);
			return;
		}
		synchronized (store) {
			store.find("member", "mobile", mobile).set(field, value);
		}
	}

	/** Changes a <settings> value for the run (latestVerCode, softName, ...). */
	public void setting(String name, String value) {
		if (peer != null) {
			forward("setting", name, value);
			return;
		}
		synchronized (store) {
			store.settings().set(name, value);
		}
	}

	/** Ends every cinema (movie) session, so the next order or ticket query answers "-1000". */
	public void expireMovieSessions() {
		if (peer != null) {
			forward("expireMovieSessions");
			return;
		}
		cinema.dropSessions();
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

	/** stubs/film-server: -Dfilmserver.home, else found from the working directory or this class's location. */
	static File home() {
		String prop = System.getProperty("filmserver.home");
		if (prop != null) {
			return new File(prop);
		}
		List<File> starts = new ArrayList<>();
		starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
		try {
			starts.add(new File(FilmServers.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		} catch (Exception ignored) {
			// no code source: the working directory must do
		}
		for (File s : starts) {
			for (File d = s; d != null; d = d.getParentFile()) {
				File h = new File(d, "stubs/film-server");
				if (new File(h, "film.xml").isFile()) {
					return h;
				}
			}
		}
		throw new IllegalStateException("stubs/film-server/film.xml not found from " + starts);
	}
}
