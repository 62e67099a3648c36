package cn.ellator.film.model.seat;

/**
 * One seat. status: 0 free, 1 and 2 not for sale, 3 selected by the user. type 0 is no seat
 * (drawn blocked); colName "zl" marks an aisle column.
 */
public class Seat {
    public String colName;
    public String colNo;
    public String sectionName;
    public String sectionNo;
    public int status;
    public int type;
}
