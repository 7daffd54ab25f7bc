/*
 * Gson envelope pairing ErrorCode and Message with the Shop_data list under Data; it has no
 * getters, so callers read the public fields directly.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to shop: products of one category.
 */
public class Shop_status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public ArrayList<Shop_data> data = null;
    @SerializedName("Message")
    @Expose
    public String message;

}
