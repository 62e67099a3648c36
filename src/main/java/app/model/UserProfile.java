package app.model;

/**
 * Profile whose name is the nickname: getName and setName below use nickname, so the inherited
 * name field stays unset through them.
 */
public class UserProfile extends ContentBase {
    private String alias;
    private int level;
    private String nickname;
    private String city;
    private String region;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String getName() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    @Override
    public void setName(String name) {
        this.nickname = name;
    }

    public String getRegion() {
        return region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
