package cn.ellator.film.model;

import java.util.List;

/**
 * One section of a hall; rows holds its SeatRow items from front to back.
 */
public class SeatSection {
    public List rows;
}
