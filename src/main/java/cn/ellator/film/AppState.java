package cn.ellator.film;

import android.graphics.Bitmap;

/**
 * In-memory state of the film part for the running process: the located area, the login flag,
 * the cinema session id and the show being ordered. Values are lost with the process; the
 * stored copies live in AppStorage.
 */
public class AppState {

    private static AppState instance = new AppState();

    private String areaNo;
    private String areaName;
    private boolean loggedIn;
    private String sessionId;
    // read by the order confirmation; the seat screen fills the cinema name, and the confirmation
    // takes the rest of a seat order from its extras (the film, time and price are read only for
    // a common-ticket order, which no screen here makes; with no poster it shows its default)
    private String filmName;
    private String cinemaName;
    private String showTime;
    private float ticketPrice;
    private Bitmap posterBitmap;

    private AppState() {
    }

    public static AppState getInstance() {
        return instance;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * The session id of the cinema platform (tokenLogin).
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getShowTime() {
        return showTime;
    }

    public float getTicketPrice() {
        return ticketPrice;
    }

    public Bitmap getPosterBitmap() {
        return posterBitmap;
    }
}
