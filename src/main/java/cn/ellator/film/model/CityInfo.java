package cn.ellator.film.model;

/**
 * One area (city) of the cinema platform.
 */
public class CityInfo {
    public String areaNo;
    public String areaName;
}
