package cn.ellator.film.model;

import java.util.ArrayList;

/**
 * One film of a film list; posters holds the poster image addresses.
 */
public class FilmInfo {
    public String filmNo;
    public String filmName;
    public String showDate;
    public ArrayList posters;
}
