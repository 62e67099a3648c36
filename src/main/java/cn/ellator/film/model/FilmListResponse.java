package cn.ellator.film.model;

import java.util.List;

/**
 * A list of films (getComingFilms); films holds FilmInfo items.
 */
public class FilmListResponse {
    public ResponseStatus status;
    public List films;
}
