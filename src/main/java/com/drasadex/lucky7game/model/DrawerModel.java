/*
 * Pairs an int image value with a name, both as public fields.
 */
package com.drasadex.lucky7game.model;

public class DrawerModel {
    public int image;
    public String name;
}
