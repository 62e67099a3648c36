package cn.ellator.film.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Where the film part's server addresses point: the system property "film.hosts" holds
 * "host[:port]=host:port" pairs separated by commas (e.g. "203.0.113.10:7030=127.0.0.1:18091");
 * a URL whose host[:port] is listed goes to the mapped address instead, path and query unchanged.
 * Without the property, or for an address not listed, the URL stays as written.
 */
public final class HostMap {

    private HostMap() {
    }

    public static String map(String url) {
        String hosts = System.getProperty("film.hosts");
        if (hosts == null || url == null) {
            return url;
        }
        try {
            String authority = new URL(url).getAuthority();
            for (String pair : hosts.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equalsIgnoreCase(authority)) {
                    int at = url.indexOf(authority);
                    return url.substring(0, at) + pair.substring(eq + 1).trim()
                            + url.substring(at + authority.length());
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }
}
