package app.model;

/**
 * Profile whose name is the timestamp: getName and setName below use timestamp, so the inherited
 * name field stays unset through them.
 */
public class UserProfile extends ContentBase {
    private String appKey;
    private int userId;
    private String timestamp;
    private String token;
    private String sign;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getName() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    @Override
    public void setName(String name) {
        this.timestamp = name;
    }

    public String getSign() {
        return sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
