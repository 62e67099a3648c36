package cn.ellator.film.model;

import app.model.ContentBase;

/**
 * Reply of the cinema platform's tokenLogin: the head in the ContentBase fields and the cinema
 * session of the member.
 */
public class LoginResult extends ContentBase {
    private String sessionId;
    private int userId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
