package cn.ellator.film.model;

/**
 * Reply of checkUpdate: code "0" means a newer version exists, described by softName and
 * softIntro and downloaded from softUrl.
 */
public class UserResponse {
    public HeadInfo headInfo;
    public String softName;
    public String softIntro;
    public String softUrl;
}
