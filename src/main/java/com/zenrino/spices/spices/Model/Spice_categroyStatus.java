/*
 * Gson envelope for the category reply; besides ErrorCode, Message and the Spice_categoryData list
 * under Data, it binds a top-level banner key to a list of strings.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to spices/spices_category, with the shop banners.
 */
public class Spice_categroyStatus {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public ArrayList<Spice_categoryData> data = null;
    /**
     * banner has no getter, sits beside Data rather than inside it, and stays null when the reply
     * has no banner key.
     */
    @SerializedName("banner")
    @Expose
    public ArrayList<String> banner = null;
    @SerializedName("Message")
    @Expose
    public String message;

    public Integer getErrorCode() {
        return errorCode;
    }

    public ArrayList<Spice_categoryData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
