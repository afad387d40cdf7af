/*
 * Plain mutable holder for one achievement record, with public fields and no behaviour, so callers
 * read and write them directly.
 */
package com.drasadex.lucky7game.model;

public class AchievementModel {
    public String achievement_id;
    public String achievement_name;
    public String achievement_coins;
    public String achievement_status;
    public String transaction_id;
    public String created_date;
    public String transaction_date;
    /**
     * Kept as text and separate from the boolean is_redeemed; nothing here keeps the two in step.
     */
    public String is_redeem;
    public boolean is_coin;
    public boolean is_redeemed;
    public boolean is_available;
}
