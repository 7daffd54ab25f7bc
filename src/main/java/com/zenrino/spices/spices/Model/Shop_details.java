/*
 * One label and value pair from a product's details, both read from JSON as strings; an absent key
 * leaves its field null.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shop_details {

    @SerializedName("item")
    @Expose
    public String item;
    @SerializedName("value")
    @Expose
    public String value;

    public String getItem() {
        return item;
    }

    public String getValue() {
        return value;
    }

}
