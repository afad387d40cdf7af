/*
 * Mutable record of one played ticket, keeping its identifiers, dates and counts as strings.
 */
package com.drasadex.lucky7game.model;

public class LastPlayedModel {
    public String ticket_id;
    public String ticket_status;
    public String purchased_date;
    public String total_tickets;
    public String update_at;
    public String game_number;
    public String ticket_number;
    public String ticket_user_id;
    public String ticket_win_number;
    public String created_date;
    /**
     * These are primitives, so a new instance starts with 0 and false until they are set.
     */
    public int win_coin;
    public boolean is_win;
}
