package cn.ellator.film.model;

import org.json.JSONObject;

/**
 * A cinema platform reply kept as its status and raw body, for calls whose body no screen reads
 * yet. body is null when the reply has none.
 */
public class DataResponse {
    public ResponseStatus status;
    public JSONObject body;
}
