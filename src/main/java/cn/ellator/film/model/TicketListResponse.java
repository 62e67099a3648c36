package cn.ellator.film.model;

import java.util.List;

/**
 * The member's tickets changed since the last sync (syncVouchers); tickets holds TicketInfo items.
 */
public class TicketListResponse {
    public ResponseStatus status;
    public List tickets;
}
