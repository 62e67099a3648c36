package cn.ellator.film.model;

/**
 * The head of a reply as the update check reads it: errCode and errMsg.
 */
public class HeadInfo {
    public String errorCode;
    public String errorMessage;
}
