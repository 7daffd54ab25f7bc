package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item/value row under a market rate.
 */
public class MarketRate_sub {

    @SerializedName("item")
    @Expose
    public String item;
    @SerializedName("value")
    @Expose
    public String value;

}
