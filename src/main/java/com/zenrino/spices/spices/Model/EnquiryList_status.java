/*
 * Gson model of the ErrorCode/Data/Message envelope, where Data is a list of listings. An absent
 * Data key leaves the list null.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to spices/user_spices: the user's own listings.
 */
public class EnquiryList_status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public ArrayList<EnquiryList_data> data = null;
    @SerializedName("Message")
    @Expose
    public String message;

    public Integer getErrorCode() {
        return errorCode;
    }

    public ArrayList<EnquiryList_data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
