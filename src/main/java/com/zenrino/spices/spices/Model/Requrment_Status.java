/*
 * Gson envelope pairing ErrorCode and Message with a list of Requrment_data rows; data starts null
 * and stays null when the reply has no Data key.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to spices/requirement_list.
 */
public class Requrment_Status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public ArrayList<Requrment_data> data = null;
    @SerializedName("Message")
    @Expose
    public String message;

}
