package app.core.net.util;

/**
 * The session cookie of the member system, kept for the running process: taken from the first
 * reply that sets one and sent with every later request until the server reports the session
 * gone (-4055), which clears it.
 */
public class SessionManager {

    private static SessionManager instance = new SessionManager();

    private String cookie;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * The cookie as "name=value", or null when none is held.
     */
    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void clear() {
        cookie = null;
    }
}
