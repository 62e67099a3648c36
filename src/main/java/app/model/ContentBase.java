package app.model;

/**
 * Shared fields for every model. token can be set publicly but can be read only from subclasses or
 * this package.
 */
public class ContentBase {
    protected String token;
    protected String name;
    protected String title;
    protected String summary;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
