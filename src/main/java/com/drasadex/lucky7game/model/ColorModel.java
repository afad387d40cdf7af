/*
 * Mutable pair of a colour name and its code, both strings.
 */
package com.drasadex.lucky7game.model;

public class ColorModel {
    public String colorname;
    public String colorcode;

    public ColorModel() {
    }
}
