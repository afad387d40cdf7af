/*
 * Holds one draw result; only the game number is numeric, the rest are strings.
 */
package com.drasadex.lucky7game.model;

public class DrawResultModel {
    public String draw_win_no;
    public int draw_game_number;
    public String created_date;
    public String draw_time_id;
}
