/*
 * Holds two int values and a selection flag, all as public fields.
 */
package com.drasadex.lucky7game.model;

public class NumberModel {
    public int number_top;
    public int number;

    /**
     * Starts as false on construction.
     */
    public boolean is_select;
}
