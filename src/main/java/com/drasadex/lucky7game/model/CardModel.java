/*
 * Public-field record for one gift card entry, with every value held as a String.
 */
package com.drasadex.lucky7game.model;

import java.io.Serializable;

/**
 * Serializable, so instances can go through standard Java object serialization.
 */
public class CardModel implements Serializable {
    public String id;
    public String trading;
    public String gift_card_name;
    public String gift_card_image;
    public String gift_card_point;
    public String gift_card_ammount;

}
