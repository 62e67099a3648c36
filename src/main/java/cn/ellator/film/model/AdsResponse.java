package cn.ellator.film.model;

/**
 * Reply of the splash advert sync (not requested in library mode).
 */
public class AdsResponse {
    public HeadInfo headInfo;
}
