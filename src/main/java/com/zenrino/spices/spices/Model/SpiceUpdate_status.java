/*
 * Gson envelope for a listing-details reply: ErrorCode and a Data list of SpiceUpdate_Data, both
 * with getters; Message is bound but has no getter and is read as a public field.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to spices/spices_details.
 */
public class SpiceUpdate_status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public ArrayList<SpiceUpdate_Data> data = null;
    @SerializedName("Message")
    @Expose
    public String message;

    public Integer getErrorCode() {
        return errorCode;
    }

    public ArrayList<SpiceUpdate_Data> getData() {
        return data;
    }

}
