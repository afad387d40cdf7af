/*
 * Public-field record of one puzzle image entry, where number is the only int field.
 */
package com.drasadex.lucky7game.model;

public class PuzzleModel {

    public String id;
    public String image_name;
    public String image;
    public int number;

    public String status;
}
