package cn.ellator.film.model;

import java.util.List;

/**
 * The areas served by the cinema platform (getAreaList); cities holds CityInfo items.
 */
public class CityListResponse {
    public ResponseStatus status;
    public List cities;
}
