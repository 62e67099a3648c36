package cn.ellator.film.b;

/**
 * Reply of the splash advert sync (not requested in library mode).
 */
public class AdsResponse {
    public HeadInfo headInfo;
}
