package cn.ellator.film.model.seat;

import java.util.List;

/**
 * One row of a section; seats holds its Seat items from left to right.
 */
public class SeatRow {
    public List seats;
    public String rowName;
    public String rowNo;
}
