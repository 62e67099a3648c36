package cn.ellator.film.model;

/**
 * The head of a cinema platform reply: errCode as code ("0" is success, "-1000" an expired
 * cinema session) and errMsg as message.
 */
public class ResponseStatus {
    public String code;
    public String message;
}
